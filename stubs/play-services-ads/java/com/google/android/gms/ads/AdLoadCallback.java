/*
 * Stand-in for the Google Mobile Ads SDK, which this build cannot have: an ad service is not
 * rebuilt here. Only the members that the app calls; a load answers later on the main looper.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /**
     * The stand-in's answer to a load, later on the main looper: the ad for a set ad unit id, a
     * LoadAdError for a null or empty one.
     */
    public void answer(String adUnitId, AdT ad) {
        // The SDK has no such method. Nothing is requested here; the answer simply arrives on the
        // main looper.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                onAdFailedToLoad(new LoadAdError("No ad unit id"));
            } else {
                onAdLoaded(ad);
            }
        });
    }
}
