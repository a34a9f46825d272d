/*
 * All the work happens in the constructor, which Builder.build calls. It checks the active
 * network, shows a dialog the user cannot cancel, and registers a network callback that dismisses
 * it. The dismiss listener removes the activity from the static set and unregisters the callback,
 * so a later check can show the dialog again.
 */
package com.live.building.master.mod.Utils.NoInternetDialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.live.building.master.mod.R;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * While the device has no active network, shows the no_internet_dialog layout over an activity
 * (its Retry stays hidden) until the network comes back.
 */
public class InternetStateChecker {

    /** Activities that show the dialog now, so that a second check adds no second dialog. */
    private static final Set<Activity> showing = Collections.newSetFromMap(new WeakHashMap<>());

    private InternetStateChecker(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network test comes first, so a check made while online leaves the set alone; add
        // returns false for an activity that already shows the dialog, which ends a second check
        // here.
        if (manager.getActiveNetworkInfo() != null || !showing.add(activity)) {
            return;
        }
        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.no_internet_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(dialogLayout)
                .setCancelable(false)
                .show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // onAvailable does not run on the main thread, so the dismiss is posted to the activity's
        // UI thread.
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                activity.runOnUiThread(dialog::dismiss);
            }
        };
        // A matching network that is already up is reported right after registering, so a network
        // that came back after the check above still dismisses the dialog.
        manager.registerNetworkCallback(new NetworkRequest.Builder().build(), callback);
        dialog.setOnDismissListener(d -> {
            showing.remove(activity);
            manager.unregisterNetworkCallback(callback);
        });
    }

    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public InternetStateChecker build() {
            return new InternetStateChecker(activity);
        }
    }
}
