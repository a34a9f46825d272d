/*
 * Serves as the home screen. Its start button leads to ContinueActivity through the shared
 * interstitial gate, while share and rate go straight to system intents. The back key opens an
 * exit dialog instead of closing, and confirming it runs a separate gate toward ExitActivity that
 * sets SplashActivity.exit_int rather than resetting increment. With ads enabled it creates an
 * AppOpenManager only while the static AppOpenManager.app_open flag is false, and onResume adjusts
 * SplashActivity.openAd_Manager.
 */
package com.live.building.master.mod.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.live.building.master.mod.PermissionUtils;
import com.live.building.master.mod.R;
import com.live.building.master.mod.Utils.AppOpenManager;
import com.live.building.master.mod.Utils.CustomInterstitialAds;
import com.live.building.master.mod.Utils.CustomNativeAds;
import com.live.building.master.mod.Utils.CustomTabs;
import com.live.building.master.mod.Utils.NoInternetDialog.InternetStateChecker;

public class MainActivity extends AppCompatActivity {

    CustomNativeAds customNativeAds;
    CustomInterstitialAds customInterstitialAds;
    RelativeLayout btn_start,btn_share,btn_rate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        btn_start=findViewById(R.id.btn_start);
        btn_share=findViewById(R.id.btn_share);
        btn_rate=findViewById(R.id.btn_rat);

        new InternetStateChecker.Builder(this).build();

        customNativeAds=new CustomNativeAds(this);
        // Constructed before any gate runs; the gates in this class read only the static
        // ginterstitialAd.
        customInterstitialAds=new CustomInterstitialAds(this);

        // The instance is built with this activity before the static check is called.
        new PermissionUtils(this);
        PermissionUtils.checkPermissionsGranted();

        if (SplashActivity.res_ads){

            // The flag is set before the constructor runs, so returning to this screen or
            // recreating it does not build a second AppOpenManager while the flag stays true.
            if (!AppOpenManager.app_open){
                AppOpenManager.app_open=true;
                new AppOpenManager(this);

            }

            customNativeAds.loadNativeAds(false);

        }

        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkAds();

            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));

                // The store link is built from getPackageName(), so it follows the installed
                // package id.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" +
                        "https://play.google.com/store/apps/details?id="+getPackageName());

                startActivity(Intent.createChooser(sendIntent, "choose one"));
            }
        });

        btn_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });


    }

    private void checkAds() {

        if (SplashActivity.res_ads) {
            // increment counts actions between interstitials. With getCounter() 3, the third
            // action shows the ad and increment goes back to 1. Other ad types at the threshold go
            // on without an ad.
            if (SplashActivity.adsModel.getCounter() == SplashActivity.increment) {
                if ("admob".equals(SplashActivity.adsModel.getAdtype())||"".equals(SplashActivity.adsModel.getAdtype())) {
                    if (CustomInterstitialAds.ginterstitialAd != null) {
                        // Reset and navigation come before show(), so the start action does not
                        // wait for the ad.
                        SplashActivity.increment = 1;

                            startActivity(new Intent(this, ContinueActivity.class));



                        CustomInterstitialAds.ginterstitialAd.show(this);
                    } else {
                       load_data();
                    }
                } else {
                    load_data();
                }

            } else {
                SplashActivity.increment++;
                load_data();
            }

        } else {
            // With ads off, the counter is untouched and no getQureka() page opens.
            startActivity(new Intent(this, ContinueActivity.class));

        }
    }

    /**
     * Starts ContinueActivity, then opens getQureka() in a Custom Tab when it is non-empty;
     * checkAds runs it for every ads-on case without an interstitial.
     */
    private void load_data() {
        startActivity(new Intent(this, ContinueActivity.class));
        if (!SplashActivity.adsModel.getQureka().equals("")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.purple_500));
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            CustomTabs.launchUrl(MainActivity.this, customTabsIntent, Uri.parse(SplashActivity.adsModel.getQureka()));
        }
    }

    @Override
    public void onBackPressed() {
        // Back never calls super: the dialog replaces the default exit, and only its yes button
        // leads on, via refresh_exit.
        View view = getLayoutInflater().inflate(R.layout.warning,null);
        AlertDialog alertDio = new AlertDialog.Builder(this).setView(view).show();
        // Clears the dialog window background so only the inflated warning layout is drawn.
        alertDio.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txt_yes=view.findViewById(R.id.txt_yes);
        TextView txt_no=view.findViewById(R.id.txt_no);
        TextView txt_rate=view.findViewById(R.id.txt_rate);


        txt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDio.dismiss();
            }
        });


        txt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                refresh_exit();

            }
        });

        txt_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));


            }
        });
    }

    /**
     * Exit gate: unlike checkAds, a shown interstitial sets SplashActivity.exit_int to 1 and
     * leaves increment unchanged, and ExitActivity is not started on that path from here. Every
     * other path starts ExitActivity, with increment growing by one below the threshold.
     */
    private void refresh_exit() {
        if (SplashActivity.res_ads) {
            if (SplashActivity.adsModel.getCounter() == SplashActivity.increment) {
                if ("admob".equals(SplashActivity.adsModel.getAdtype())||"".equals(SplashActivity.adsModel.getAdtype())) {

                    if (CustomInterstitialAds.ginterstitialAd != null) {
                        SplashActivity.exit_int = 1;

                        CustomInterstitialAds.ginterstitialAd.show(this);
                    } else {
                        startActivity(new Intent(this, ExitActivity.class));

                    }
                } else {
                    startActivity(new Intent(this, ExitActivity.class));
                }

            } else {
                SplashActivity.increment++;
                startActivity(new Intent(this, ExitActivity.class));
            }

        } else {

            startActivity(new Intent(this, ExitActivity.class));

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onStart always runs before onResume and clears onStart_app on its first call, so this
        // test is true on every resume, the first one included. Each resume turns an
        // openAd_Manager of 2 into 1 and leaves other values alone.
        if (onStart_app==false) {

            if (SplashActivity.openAd_Manager == 2)
                SplashActivity.openAd_Manager = 1;
        }
    }

    /**
     * Declared after its users; starts true and is only ever set to false.
     */
    boolean onStart_app=true;

    @Override
    protected void onStart() {
        super.onStart();

        if(onStart_app){
            onStart_app = false;
        }
    }
}
