/*
 * Shows a Google app-open ad over the splash screen and then moves on to MainActivity or
 * AcceptPrivacyPolicy, depending on SplashActivity.firstTime_Boolean. open_ads calls
 * showAdIfAvailable, which fetches first when no ad is held; a successful load calls
 * showAdIfAvailable again, so the ad shows as soon as it loads. A failed load on slot 1 switches
 * OpenManager_key to 2 and fetches again, and a failure on slot 2 navigates without an ad.
 * SplashActivity.splashAds guards both navigation paths so only the first one to run starts an
 * activity.
 */
package com.live.building.master.mod.Utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.live.building.master.mod.activitys.AcceptPrivacyPolicy;
import com.live.building.master.mod.activitys.MainActivity;
import com.live.building.master.mod.activitys.SplashActivity;

public class splesh_OpenManager extends Application {
    private static final String LOG_TAG = "AppOpenManager";
    AppOpenAd appOpenAd = null;
    private static AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private long loadTime = 0;
    /**
     * Static and set by the constructor, so the latest instance's activity is the one used to
     * load, show and navigate from.
     */
    public static Activity activity;
    /**
     * Static flag, true between the ad being shown and its dismissal, blocking a second show.
     */
    public static boolean isShowingAd = false;

    public splesh_OpenManager(Activity activity) {
        this.activity = activity;
    }


    public void open_ads() {

        // Requires res_ads true and adsModel non-null, since fetchAd reads the unit keys from
        // adsModel.
        if (SplashActivity.res_ads && SplashActivity.adsModel != null) {

            showAdIfAvailable();

        }
    }

    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;

                            // splashAds 0 means the splash has not navigated yet. It becomes 1
                            // after a dismissed or unshown ad, or 2 after both slots fail, so
                            // navigation happens only once.
                            if (SplashActivity.splashAds == 0) {
                                SplashActivity.splashAds = 1;
                                if (SplashActivity.firstTime_Boolean) {
                                    activity.startActivity(new Intent(activity, MainActivity.class));
                                } else {
                                    Intent intent = new Intent(activity, AcceptPrivacyPolicy.class);
                                    activity.startActivity(intent);
                                }
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Moves on as after a dismissed ad.
                            onAdDismissedFullScreenContent();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };
            // The callback is attached before show() so that dismissal or a show failure reaches
            // the navigation step.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(activity);

        } else {
            fetchAd();
        }
    }

    public void fetchAd() {
        // Skips loading while an unshown ad is held.
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Storing the ad first makes isAdAvailable true, so the showAdIfAvailable
                        // call shows it rather than fetching again.
                        appOpenAd = ad;
                        showAdIfAvailable();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        // Slot 1 failure: retry once with the second app-open key.
                        if (SplashActivity.OpenManager_key == 1) {

                            SplashActivity.OpenManager_key = 2;
                            fetchAd();

                        } else if (SplashActivity.OpenManager_key == 2) {

                            if (SplashActivity.splashAds == 0) {
                                SplashActivity.splashAds = 2;
                                if (SplashActivity.firstTime_Boolean) {
                                    activity.startActivity(new Intent(activity, MainActivity.class));
                                } else {
                                    Intent intent = new Intent(activity, AcceptPrivacyPolicy.class);
                                    activity.startActivity(intent);
                                }
                            }
                        }
                    }
                };
        // Any OpenManager_key other than 1 or 2 starts no load, and then no navigation happens
        // from here either.
        if (SplashActivity.OpenManager_key == 1) {

            AppOpenAd.load(activity, SplashActivity.adsModel.getAppOpenAds(), getAdRequest(),
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);

        } else if (SplashActivity.OpenManager_key == 2) {

            AppOpenAd.load(activity, SplashActivity.adsModel.getAppOpenAds1(), getAdRequest(),
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);

        }

    }

    /**
     * Fresh default request for each load.
     */
    public static AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }


    /**
     * True from a successful load until dismissal or a show failure clears appOpenAd.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null;
    }


}
