/*
 * Stand-in for the Google Mobile Ads SDK, which this build cannot have: an ad service is not
 * rebuilt here. Only the members that the app calls; a load answers later on the main looper.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
