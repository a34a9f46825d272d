/*
 * Shows a fixed three-step text guide under the heading held in CategoryActivity.had_name, with a
 * native ad when SplashActivity.res_ads is set. Leaving is the only action, so the back key goes
 * through the shared interstitial gate. Every branch of checkAds ends by running the default back
 * handling.
 */
package com.live.building.master.mod.activitys;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.live.building.master.mod.R;
import com.live.building.master.mod.Utils.CustomInterstitialAds;
import com.live.building.master.mod.Utils.CustomNativeAds;
import com.live.building.master.mod.Utils.CustomTabs;
import com.live.building.master.mod.Utils.NoInternetDialog.InternetStateChecker;

public class GuideActivity extends AppCompatActivity {

    CustomNativeAds customNativeAds;
    TextView txt_guide,had_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        new InternetStateChecker.Builder(this).build();

        customNativeAds=new CustomNativeAds(this);
        had_title=findViewById(R.id.had_title);

        if (SplashActivity.res_ads)
            customNativeAds.loadNativeAds(false);


        // Reads the static CategoryActivity.had_name once, so later changes to it do not update
        // this title.
        had_title.setText(CategoryActivity.had_name);
        txt_guide=findViewById(R.id.txt_guide);
        txt_guide.setText("1.Download the asset file from the application.\n\n" +
                "2.open the asset file you just downloaded.\n\n" +
                "3.In the Minecraft game, drag and drop the downloaded file. ");
    }

    /**
     * No position is needed because back is the only action. At the threshold, with a loaded admob
     * or empty-type interstitial, increment returns to 1 and the activity leaves before show() is
     * called. Below the threshold, increment grows by one.
     */
    private void checkAds() {

        if (SplashActivity.res_ads) {
            if (SplashActivity.adsModel.getCounter() == SplashActivity.increment) {
                if ("admob".equals(SplashActivity.adsModel.getAdtype())||"".equals(SplashActivity.adsModel.getAdtype())) {

                    if (CustomInterstitialAds.ginterstitialAd != null) {
                        SplashActivity.increment = 1;

                            // super is required: this class's onBackPressed calls checkAds and
                            // would recurse.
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

                super.onBackPressed();

        }
    }

    /**
     * Leaves first, then opens the getQureka() URL when it is non-empty. The Custom Tab launch
     * uses this activity as context after the back handling has run.
     */
    private void load_data() {
        super.onBackPressed();
        if (!SplashActivity.adsModel.getQureka().equals("")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(GuideActivity.this, R.color.purple_500));
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            CustomTabs.launchUrl(GuideActivity.this, customTabsIntent, Uri.parse(SplashActivity.adsModel.getQureka()));
        }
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


}
