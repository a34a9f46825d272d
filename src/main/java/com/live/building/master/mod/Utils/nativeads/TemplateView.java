/*
 * Builds its two text children in code and fills them from a NativeAd; setStyles accepts a style
 * and changes nothing.
 */
package com.live.building.master.mod.Utils.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.live.building.master.mod.R;

/**
 * Shows a native ad's headline and call to action. Its layout style (SmallTemplate or
 * MediumTemplate) gives the small or the medium form and keeps it hidden until an ad comes.
 */
public class TemplateView extends LinearLayout {

    private final TextView headline;
    private final TextView callToAction;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The headline is added first, so child 0 is the headline, which is where AdsTest reads
        // it.
        headline = new TextView(context, null, 0, R.style.AdHeadline);
        callToAction = new TextView(context, null, 0, R.style.AdCallToAction);
        addView(headline);
        addView(callToAction);
    }

    public void setStyles(NativeTemplateStyle styles) {
        // The style sets nothing, so the layout's look stays.
    }

    public void setNativeAd(NativeAd nativeAd) {
        // A null headline or call to action shows as empty text, because TextView.setText treats
        // null that way.
        headline.setText(nativeAd.getHeadline());
        callToAction.setText(nativeAd.getCallToAction());
    }
}
