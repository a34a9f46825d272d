/*
 * Registers lifecycle callbacks on the Application and tracks which activities are started,
 * treating the moment that set empties as the app going to the background. The next
 * onActivityStarted after that shows the loaded ad if the SplashActivity statics allow it. fetchAd
 * keeps one ad ready: it loads again after each display and moves from slot 1 to slot 2 once on
 * failure. isShowingAd blocks a second display while one ad is on screen.
 */
package com.live.building.master.mod.Utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.live.building.master.mod.activitys.SplashActivity;

import java.util.HashSet;
import java.util.Set;

/**
 * From its creation on, shows an app-open ad each time the user comes back to the app: when one
 * of its activities starts after all of them had stopped. SplashActivity.openAd_Manager 1 lets it
 * show while the splash's configuration turned ads on; SplashActivity.key_openads picks the slot.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    /** Set once the first MainActivity of the process has created the manager. */
    public static boolean app_open;

    private final Context context;
    /**
     * Holds only activities started after registration, so an activity that was already started
     * when the manager was created is never added.
     */
    private final Set<Activity> started = new HashSet<>();
    /**
     * False at creation, so the first start after the constructor never shows an ad.
     */
    private boolean inBackground;
    private boolean isShowingAd;
    private AppOpenAd appOpenAd;

    public AppOpenManager(Activity activity) {
        context = activity.getApplicationContext();
        activity.getApplication().registerActivityLifecycleCallbacks(this);
        fetchAd();
    }

    /**
     * Slot 1 loads getAppOpenAds and slot 2 getAppOpenAds1. A failure on slot 1 moves to slot 2
     * and loads again.
     */
    private void fetchAd() {
        // key_openads is read on every load, so after a failover every later load in the process
        // uses slot 2.
        String adUnitId = SplashActivity.key_openads == 1
                ? SplashActivity.adsModel.getAppOpenAds() : SplashActivity.adsModel.getAppOpenAds1();
        AppOpenAd.load(context, adUnitId, new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Only slot 1 fails over, so a failure on slot 2 ends the chain instead of
                        // looping.
                        if (SplashActivity.key_openads == 1) {
                            SplashActivity.key_openads = 2;
                            fetchAd();
                        }
                    }
                });
    }

    private void showAdIfAvailable(Activity activity) {
        // With nothing loaded, this return shows no ad; the load started here serves a later
        // return.
        if (appOpenAd == null) {
            fetchAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // An app-open ad shows only once, so it is dropped and a new one is loaded.
                appOpenAd = null;
                isShowingAd = false;
                fetchAd();
            }
        });
        appOpenAd.show(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (inBackground && SplashActivity.openAd_Manager == 1 && !isShowingAd
                && SplashActivity.res_ads && SplashActivity.adsModel != null) {
            showAdIfAvailable(activity);
        }
        // The check above runs before inBackground is cleared, so only the first start after a
        // full stop can show an ad.
        inBackground = false;
        started.add(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started.remove(activity);
        // Going from A to B, B starts before A stops, so the set goes from {A, B} to {B} and stays
        // non-empty; Home then stops B, empties the set and makes this true.
        inBackground = started.isEmpty();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
