/*
 * Offers three buttons that each open CategoryActivity with a different skin_position and heading,
 * and counts clicks, back presses included, to decide when a full-screen ad is shown. Each button
 * and the back key call checkAds with positions 0 to 3; it either starts the navigation and then
 * shows the interstitial, or goes through load_data, which navigates and then opens the configured
 * URL in a custom tab. The counter and ad settings are static fields of SplashActivity, shared
 * with ShowingActivity, so clicks on either screen move the same count.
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

public class SkinActivity extends AppCompatActivity {

    RelativeLayout btn_skin,btn_block,btn_advance_skin;

    CustomNativeAds customNativeAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin);

        new InternetStateChecker.Builder(SkinActivity.this).build();

        btn_skin=findViewById(R.id.btn_skin);
        btn_block=findViewById(R.id.btn_block);
        btn_advance_skin=findViewById(R.id.btn_advance_skin);

        // Loaded with false here, unlike the true used in ShowingActivity.
        customNativeAds=new CustomNativeAds(SkinActivity.this);
        if (SplashActivity.res_ads) {
            customNativeAds.loadNativeAds(false);
        }

        // Positions 0, 1 and 2 pass skin_position 0, 1 and 2 to CategoryActivity with matching
        // heading texts; the ShowingActivity branches are keyed on these same three values.
        btn_skin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkAds(0);

            }
        });

        btn_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkAds(1);
            }
        });

        btn_advance_skin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 checkAds(2);
            }
        });

    }

    // positions 0-2 open a category list, 3 goes back; an interstitial is shown once the click counter is reached
    private void checkAds(int position) {

        // The same counter rule as in ShowingActivity: with a count of 3 and the increment at 1,
        // the third tap shows the ad and resets the increment to 1.
        if (SplashActivity.res_ads) {

            if (SplashActivity.adsModel.getCounter() == SplashActivity.increment) {

                if ("admob".equals(SplashActivity.adsModel.getAdtype())||"".equals(SplashActivity.adsModel.getAdtype())) {

                    if(CustomInterstitialAds.ginterstitialAd!=null){

                        // Reset before navigating, so the navigation below and the ad always go
                        // together.
                        SplashActivity.increment = 1;

                        if (position == 0) {


                            Intent intent = new Intent(SkinActivity.this, CategoryActivity.class);
                            intent.putExtra("skin_position", 0);
                            intent.putExtra("had_name", "Mod Master");
                            startActivity(intent);
                        }
                        else if (position == 1) {

                            Intent intent = new Intent(SkinActivity.this, CategoryActivity.class);
                            intent.putExtra("skin_position", 1);
                            intent.putExtra("had_name", "Category");
                            startActivity(intent);

                        }
                        else if (position == 2) {

                            Intent intent = new Intent(SkinActivity.this, CategoryActivity.class);
                            intent.putExtra("skin_position", 2);
                            intent.putExtra("had_name", "Advanced Category");
                            startActivity(intent);

                        }
                        else if (position == 3) {
                            // super skips this class's onBackPressed, which would call checkAds(3)
                            // again.
                            super.onBackPressed();
                        }



                        // Shown after startActivity or finishing, so it covers the next screen.
                        CustomInterstitialAds.ginterstitialAd.show(SkinActivity.this);

                    }
                    else {
                        load_data(position);
                    }

                } else {
                    load_data(position);
                }

            } else {

                // Only non-ad taps raise the shared increment, including taps made on
                // ShowingActivity.
                SplashActivity.increment = SplashActivity.increment +1;
                load_data(position);

            }
        }
        else {

            // With ads off, only navigation happens: no counting and no URL.
            if (position == 0) {


                Intent intent = new Intent(SkinActivity.this, CategoryActivity.class);
                intent.putExtra("skin_position", 0);
                intent.putExtra("had_name", "Mod Master");
                startActivity(intent);
            }
            else if (position == 1) {

                Intent intent = new Intent(SkinActivity.this, CategoryActivity.class);
                intent.putExtra("skin_position", 1);
                intent.putExtra("had_name", "Category");
                startActivity(intent);

            }
            else if (position == 2) {

                Intent intent = new Intent(SkinActivity.this, CategoryActivity.class);
                intent.putExtra("skin_position", 2);
                intent.putExtra("had_name", "Advanced Category");
                startActivity(intent);

            }
            else if (position == 3) {
                super.onBackPressed();
            }

        }
    }

    /**
     * Navigates for the position, then opens the URL when it is not empty, for every position
     * including back.
     */
    private void load_data(int position) {
        if (position == 0) {


            Intent intent = new Intent(SkinActivity.this, CategoryActivity.class);
            intent.putExtra("skin_position", 0);
            intent.putExtra("had_name", "Mod Master");
            startActivity(intent);
        }
        else if (position == 1) {

            Intent intent = new Intent(SkinActivity.this, CategoryActivity.class);
            intent.putExtra("skin_position", 1);
            intent.putExtra("had_name", "Category");
            startActivity(intent);

        }
        else if (position == 2) {

            Intent intent = new Intent(SkinActivity.this, CategoryActivity.class);
            intent.putExtra("skin_position", 2);
            intent.putExtra("had_name", "Advanced Category");
            startActivity(intent);

        }
        else if (position == 3) {
            super.onBackPressed();
        }




        // Opened after navigation, so the tab sits on top of CategoryActivity, or of the previous
        // screen after a back press.
        if (!SplashActivity.adsModel.getQureka().equals("")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(this, R.color.purple_500));
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            CustomTabs.launchUrl(this, customTabsIntent, Uri.parse(SplashActivity.adsModel.getQureka()));
        }
    }



    @Override
    protected void onStart() {
        super.onStart();

        // Repeats the connection check whenever the screen comes back to the foreground.
        new InternetStateChecker.Builder(SkinActivity.this).build();
    }

    @Override
    public void onBackPressed() {

        // Back counts as a click under position 3, so it can trigger the ad or the URL.
        checkAds(3);
    }
}
