/*
 * Tests the no-internet dialog by clearing Robolectric's active network. On ordinary screens the
 * dialog has no retry button. On the splash screen it has one: retry keeps the dialog up while the
 * network is still gone, and once the network is back it closes the dialog and goes on to the
 * consent screen.
 */
package com.live.building.master.mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.live.building.master.mod.activitys.AcceptPrivacyPolicy;
import com.live.building.master.mod.activitys.ContinueActivity;
import com.live.building.master.mod.activitys.MainActivity;
import com.live.building.master.mod.activitys.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

public class OfflineTest extends AppTest {

    /**
     * Returns the network that was active, so a test can put it back. A null active network is the
     * offline state these tests check.
     */
    private NetworkInfo goOffline() {
        ShadowConnectivityManager connectivity = shadowOf(app.getSystemService(ConnectivityManager.class));
        NetworkInfo online = app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        connectivity.setActiveNetworkInfo(null);
        return online;
    }

    @Test
    public void screensShowTheNoInternetDialogOnlyOffline() {
        MainActivity home = home();
        // While online, home has shown no dialog.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        goOffline();
        click(home, R.id.btn_start, ContinueActivity.class);

        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Off the splash screen, the retry button is GONE.
        assertEquals(View.GONE, dialog.findViewById(R.id.retry_1).getVisibility());
    }

    @Test
    public void splashOfflineWaitsForRetryOnceTheNetworkIsBack() {
        NetworkInfo online = goOffline();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View retry = dialog.findViewById(R.id.retry_1);
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        // Retry while still offline leaves the dialog showing and starts no activity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app).peekNextStartedActivity());

        // Puts the saved network back before the second retry.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(online);
        ShadowDialog.getLatestDialog().findViewById(R.id.retry_1).performClick();

        // Once online, retry closes the dialog and the splash goes on to AcceptPrivacyPolicy.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        next(AcceptPrivacyPolicy.class);
    }
}
