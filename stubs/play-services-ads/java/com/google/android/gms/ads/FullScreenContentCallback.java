/*
 * Stand-in for the Google Mobile Ads SDK, which this build cannot have: an ad service is not
 * rebuilt here. Only the members that the app calls; a load answers later on the main looper.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
