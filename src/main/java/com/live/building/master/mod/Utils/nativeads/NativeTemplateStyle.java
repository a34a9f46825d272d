/*
 * Builder returns an empty style, and TemplateView.setStyles reads nothing from it.
 */
package com.live.building.master.mod.Utils.nativeads;

/**
 * The look of a TemplateView beyond its layout style. The app sets nothing on it.
 */
public class NativeTemplateStyle {

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
