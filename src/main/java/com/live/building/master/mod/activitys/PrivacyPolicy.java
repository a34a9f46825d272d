/*
 * Displays the privacy policy layout and sends the back key through the same interstitial gate as
 * the other screens, using the static SplashActivity counter and the shared
 * CustomInterstitialAds.ginterstitialAd.
 */
package com.live.building.master.mod.activitys;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.live.building.master.mod.R;
import com.live.building.master.mod.Utils.CustomInterstitialAds;
import com.live.building.master.mod.Utils.CustomTabs;
import com.live.building.master.mod.Utils.NoInternetDialog.InternetStateChecker;

public class PrivacyPolicy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        // Built here and again in onStart, which follows onCreate, so a first launch builds two
        // checkers.
        new InternetStateChecker.Builder(this).build();
    }
    @Override
    protected void onStart() {
        super.onStart();

        new InternetStateChecker.Builder(this).build();
    }
    @Override
    public void onBackPressed() {
        // Every path through checkAds ends in the default back handling, so back always leaves,
        // with or without an ad.
        checkAds();
    }

    /**
     * At getCounter(), with an admob or empty ad type and a loaded interstitial, the page
     * finishes, the ad shows and increment resets to 1. Other ad types leave without an ad. Below the
     * threshold, increment is bumped.
     */
    private void checkAds() {


        if (SplashActivity.res_ads) {
            if (SplashActivity.adsModel.getCounter() == SplashActivity.increment) {
                if ("admob".equals(SplashActivity.adsModel.getAdtype())||"".equals(SplashActivity.adsModel.getAdtype())) {


                    if (CustomInterstitialAds.ginterstitialAd != null) {
                        SplashActivity.increment = 1;

                            // super is needed here; this class's onBackPressed would call checkAds
                            // again.
                            super.onBackPressed();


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

                // With ads off, the counter does not change and no getQureka() page opens.
                super.onBackPressed();

        }
    }

    /**
     * Leaves the page first, then opens the getQureka() URL in a Custom Tab when it is non-empty.
     * The gate uses this for every ads-on case that shows no interstitial, including a missing ad.
     */
    private void load_data() {
        super.onBackPressed();
        if (!SplashActivity.adsModel.getQureka().equals("")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(PrivacyPolicy.this, R.color.purple_500));
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            CustomTabs.launchUrl(PrivacyPolicy.this, customTabsIntent, Uri.parse(SplashActivity.adsModel.getQureka()));
        }
    }
}
