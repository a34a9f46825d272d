package com.live.building.master.mod.activitys;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.live.building.master.mod.R;
import com.live.building.master.mod.Utils.CustomInterstitialAds;
import com.live.building.master.mod.Utils.NoInternetDialog.InternetStateChecker;

/**
 * Static policy page. Leaving with the back key is the counter-gated action.
 */
public class PrivacyPolicy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        new InternetStateChecker.Builder(this).build();
    }
    @Override
    protected void onStart() {
        super.onStart();

        new InternetStateChecker.Builder(this).build();
    }
    @Override
    public void onBackPressed() {
        checkAds();
    }

    /**
     * At getCounter(), with an admob or empty ad type and a loaded interstitial, the page
     * finishes, the ad shows and increment resets to 1. Other ad types do nothing. Below the
     * threshold, increment is bumped.
     */
    private void checkAds() {


        if (SplashActivity.res_ads) {
            if (SplashActivity.adsModel.getCounter() == SplashActivity.increment) {
                if (SplashActivity.adsModel.getAdtype().equals("admob")||SplashActivity.adsModel.getAdtype().equals("")) {


                    if (CustomInterstitialAds.ginterstitialAd != null) {
                        SplashActivity.increment = 1;

                            // Calls super; this.onBackPressed() would call checkAds again.
                            super.onBackPressed();


                        CustomInterstitialAds.ginterstitialAd.show(this);
                    } else {
                       load_data();

                    }
                }

            } else {
                SplashActivity.increment++;
                load_data();
            }

        } else {

                super.onBackPressed();

        }
    }

    private void load_data() {
        // Finishes first, then opens the non-empty getQureka() URL in a Chrome Custom Tab.
        super.onBackPressed();
        if (!SplashActivity.adsModel.getQureka().equals("")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

            CustomTabsIntent customTabsIntent = builder.build();
            builder.addDefaultShareMenuItem();
            customTabsIntent.intent.setPackage("com.android.chrome");
            builder.setToolbarColor(ContextCompat.getColor(PrivacyPolicy.this, R.color.purple_500));
            customTabsIntent.launchUrl(PrivacyPolicy.this, Uri.parse(SplashActivity.adsModel.getQureka()));
        }
    }
}
