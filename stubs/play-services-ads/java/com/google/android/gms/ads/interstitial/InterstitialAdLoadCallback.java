/*
 * Stand-in for the Google Mobile Ads SDK, which this build cannot have: an ad service is not
 * rebuilt here. Only the members that the app calls; a load answers later on the main looper.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
