/*
 * Offers two buttons, one opening SkinActivity and one opening PrivacyPolicy, and sends both
 * clicks and the back key through a shared interstitial gate. The gate reads static state from
 * SplashActivity (res_ads, adsModel, increment) and CustomInterstitialAds.ginterstitialAd, so each
 * action here moves the same counter that the other screens move. Every path ends in the chosen
 * navigation. The path taken only decides whether an interstitial or a getQureka() page comes with
 * it.
 */
package com.live.building.master.mod.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.live.building.master.mod.R;
import com.live.building.master.mod.Utils.CustomInterstitialAds;
import com.live.building.master.mod.Utils.CustomNativeAds;
import com.live.building.master.mod.Utils.CustomTabs;
import com.live.building.master.mod.Utils.NoInternetDialog.InternetStateChecker;

public class ContinueActivity extends AppCompatActivity {

    CustomNativeAds customNativeAds;
    RelativeLayout btn_continue,btn_policy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continue);

        // Built here and again in onStart, which follows onCreate, so a first launch builds two
        // checkers.
        new InternetStateChecker.Builder(this).build();

        btn_continue=findViewById(R.id.btn_continue);
        btn_policy=findViewById(R.id.btn_policy);

        customNativeAds=new CustomNativeAds(this);

        // res_ads gates every ad call in this class; with it false the buttons navigate directly.
        if (SplashActivity.res_ads)
            customNativeAds.loadNativeAds(false);

        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkAds(0);

            }
        });

        btn_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAds(1);

            }
        });
    }

    // position: 0 = skins, 1 = privacy policy, 2 = back
    private void checkAds(int position) {

        if (SplashActivity.res_ads) {
            // Only exact equality triggers the ad: with getCounter() 3 and increment already 4,
            // the else branch below keeps incrementing.
            if (SplashActivity.adsModel.getCounter() == SplashActivity.increment) {
                // At the threshold, any other ad type navigates without an ad, and increment is
                // not reset.
                if ("admob".equals(SplashActivity.adsModel.getAdtype())||"".equals(SplashActivity.adsModel.getAdtype())) {
                    if (CustomInterstitialAds.ginterstitialAd != null) {
                        // Reset comes before show() so the next gate counts from 1 again;
                        // navigation is started first and does not wait for the ad to close.
                        SplashActivity.increment = 1;
                        if (position == 0) {
                            startActivity(new Intent(this, SkinActivity.class));
                        } else if (position == 1){
                            startActivity(new Intent(this, PrivacyPolicy.class));
                        } else if (position==2){
                            // super is needed because this class's onBackPressed calls
                            // checkAds(2), which would loop back here.
                            super.onBackPressed();
                        }

                        CustomInterstitialAds.ginterstitialAd.show(this);
                    } else {
                       load_data(position);
                    }
                } else {
                    load_data(position);
                }

            } else {
                SplashActivity.increment++;
                load_data(position);
            }

        } else {
            // With ads off, navigation happens with no counter change and no getQureka() page.
            if (position == 0) {
                startActivity(new Intent(this, SkinActivity.class));
            } else if (position == 1){
                startActivity(new Intent(this, PrivacyPolicy.class));
            } else if (position==2){
                super.onBackPressed();
            }
        }
    }

    /**
     * Runs the navigation for position, then the getQureka() step; checkAds uses it for every
     * ads-on case in which no interstitial is shown, including a missing ad.
     */
    private void load_data(int position) {
        if (position == 0) {
            startActivity(new Intent(this, SkinActivity.class));
        } else if (position == 1){
            startActivity(new Intent(this, PrivacyPolicy.class));
        } else if (position==2){
            super.onBackPressed();
        }

        // An empty getQureka() opens nothing. Otherwise the URL opens in a Custom Tab bound to
        // com.android.chrome where it is installed, after the navigation above.
        if (!SplashActivity.adsModel.getQureka().equals("")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(ContinueActivity.this, R.color.purple_500));
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            CustomTabs.launchUrl(ContinueActivity.this, customTabsIntent, Uri.parse(SplashActivity.adsModel.getQureka()));
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; it goes through the same gate as the buttons, with
        // position 2.
        checkAds(2);
    }
    @Override
    protected void onStart() {
        super.onStart();
        new InternetStateChecker.Builder(this).build();
    }
}
