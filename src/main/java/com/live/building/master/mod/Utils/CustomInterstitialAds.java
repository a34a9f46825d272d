/*
 * Loads a Google interstitial into the static ginterstitialAd, where any class can reach it, once
 * SplashActivity reports that ad settings arrived. The unit key comes from one of two AdsModel
 * slots picked by SplashActivity.key_InterstitialAds, which a failed load moves from 1 to 2. The
 * same load callback is reused after each dismissal, so showing an ad queues the next one. The
 * exception is when SplashActivity.exit_int is 1, in which case ExitActivity opens instead.
 */
package com.live.building.master.mod.Utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.live.building.master.mod.activitys.ExitActivity;
import com.live.building.master.mod.activitys.SplashActivity;

public class CustomInterstitialAds {

    /**
     * Holds the loaded ad until it is shown; onAdShowedFullScreenContent clears it, so a null here
     * means no ad is ready.
     */
    static public InterstitialAd ginterstitialAd;

    Context context;
    InterstitialAdLoadCallback interstitialAdLoadCallback;

    /**
     * Set true on every successful load and false once the second slot also fails; it is static,
     * so it reflects the last load from any instance.
     */
    public static boolean ads = true;


    public CustomInterstitialAds(Context context) {
        this.context = context;
    }


    public void loadInterstitialAds() {

        if (SplashActivity.res_ads && SplashActivity.adsModel != null) {

            // A null adtype fails both comparisons and loads nothing.
            if ("admob".equals(SplashActivity.adsModel.getAdtype()) || "".equals(SplashActivity.adsModel.getAdtype())) {
                load_GinterstitialAd();
            }
        }
    }

    public void load_GinterstitialAd() {

        // Kept in a field because the dismissal handler passes this same callback to the next
        // load, so reloaded ads get the same handlers.
        interstitialAdLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {

                ads = true;
                ginterstitialAd = interstitialAd;
                if (ginterstitialAd == null) {
                    Toast.makeText(context, "Ad did not load", Toast.LENGTH_SHORT).show();
                }

                ginterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");

                        // exit_int is reset to 0 before navigating so the next dismissal reloads
                        // instead of reopening ExitActivity.
                        if (SplashActivity.exit_int == 1) {

                            SplashActivity.exit_int = 0;
                            context.startActivity(new Intent(context, ExitActivity.class));

                        } else {

                            // Reload with the slot in effect now; key_InterstitialAds values other
                            // than 1 or 2 reload nothing.
                            if (SplashActivity.key_InterstitialAds == 1) {

                                InterstitialAd.load(context, SplashActivity.adsModel.getInterstitialKey(),
                                        new AdRequest.Builder().build(), interstitialAdLoadCallback);

                            } else if (SplashActivity.key_InterstitialAds == 2) {

                                InterstitialAd.load(context, SplashActivity.adsModel.getInterstitialKey1(),
                                        new AdRequest.Builder().build(), interstitialAdLoadCallback);
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                        ginterstitialAd = null;

                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                // A failure here issues no retry. The slot switch takes effect at the next load.
                if (SplashActivity.key_InterstitialAds == 1) {

                    SplashActivity.key_InterstitialAds = 2;

                } else if (SplashActivity.key_InterstitialAds == 2) {

                    ads = false;

                }
            }
        };
        InterstitialAd.load(context, SplashActivity.key_InterstitialAds == 2 ? SplashActivity.adsModel.getInterstitialKey1()
                : SplashActivity.adsModel.getInterstitialKey(), new AdRequest.Builder().build(), interstitialAdLoadCallback);
    }

}
