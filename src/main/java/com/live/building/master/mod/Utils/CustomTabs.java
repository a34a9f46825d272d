/*
 * Launches the tab once as configured and, if no activity matches, once more with the package pin
 * removed.
 */
package com.live.building.master.mod.Utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Opens a link in a custom tab. When the tab is pinned to a browser package that is not installed,
 * it opens in whichever browser the system picks.
 */
public class CustomTabs {

    public static void launchUrl(Context context, CustomTabsIntent customTabsIntent, Uri uri) {
        try {
            customTabsIntent.launchUrl(context, uri);
        } catch (ActivityNotFoundException e) {
            // With the package cleared, the system resolves the VIEW intent against any handler;
            // if there is none, the second launch throws to the caller.
            customTabsIntent.intent.setPackage(null);
            customTabsIntent.launchUrl(context, uri);
        }
    }
}
