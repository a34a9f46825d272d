/*
 * Loads one Google native ad and shows it in a TemplateView found in the hosting activity's
 * layout. The unit key comes from SplashActivity.key_nativeAds. A failure on slot 1 switches it to
 * 2 and retries once through the same method, while a failure on slot 2 stops. The Context must be
 * an Activity, since the load callback casts it to check destruction and look up the template
 * view.
 */
package com.live.building.master.mod.Utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.live.building.master.mod.R;
import com.live.building.master.mod.Utils.nativeads.NativeTemplateStyle;
import com.live.building.master.mod.Utils.nativeads.TemplateView;
import com.live.building.master.mod.activitys.SplashActivity;

public class CustomNativeAds {

    Context context;
    AdLoader.Builder builder;


    public CustomNativeAds(Context context) {
        this.context = context;
    }

    /**
     * ads_layout picks the template: true fills gnt_small_template_view, false fills
     * gnt_medium_template_view, and the chosen view is made visible only when an ad arrives.
     */
    public void loadNativeAds(boolean ads_layout) {

        if (SplashActivity.res_ads) {

            // Only "admob" or an empty adtype loads; any other value, including null, shows
            // nothing.
            if ("".equals(SplashActivity.adsModel.getAdtype()) || "admob".equals(SplashActivity.adsModel.getAdtype())) {

                loadGoogleNativeAds(ads_layout);

            }

        }
    }

    private void loadGoogleNativeAds(final boolean ads_layout) {

        // The builder is a field, so the retry below replaces it with one built on the second key.
        if (SplashActivity.key_nativeAds == 1) {

            builder = new AdLoader.Builder(context, SplashActivity.adsModel.getNativeKey());

        } else if (SplashActivity.key_nativeAds == 2) {

            builder = new AdLoader.Builder(context, SplashActivity.adsModel.getNativeKey1());

        }


        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // If this callback occurs after the activity is destroyed, you must call
                // destroy and return or you may get a memory leak.
                if (((Activity) context).isDestroyed()) {
                    nativeAd.destroy();
                    return;
                }

                if (ads_layout) {

                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                    TemplateView template = ((Activity) context).findViewById(R.id.gnt_small_template_view);
                    template.setVisibility(View.VISIBLE);
                    template.setStyles(styles);
                    template.setNativeAd(nativeAd);

                } else {
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                    TemplateView template = ((Activity) context).findViewById(R.id.gnt_medium_template_view);
                    template.setVisibility(View.VISIBLE);
                    template.setStyles(styles);
                    template.setNativeAd(nativeAd);

                }

            }
        });

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // key_nativeAds is static, so once switched to 2, later calls from any screen
                // start with the second key.
                if (SplashActivity.key_nativeAds == 1) {
                    SplashActivity.key_nativeAds = 2;
                    loadGoogleNativeAds(ads_layout);
                }
            }
        };

        // Default style and options; the listener must be attached before build() for the failure
        // retry to run.
        builder.withAdListener(adListener).withNativeAdOptions(new NativeAdOptions.Builder().build());
        builder.build().loadAd(new AdRequest.Builder().build());
    }
}
