/*
 * Tests the home screen: its start button, the share and rate intents, the confirmation shown on
 * back, and the storage permission request. Share and rate are both read from the application's
 * queue of started activities, in the order their buttons are pressed.
 */
package com.live.building.master.mod;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;

import com.live.building.master.mod.activitys.ContinueActivity;
import com.live.building.master.mod.activitys.ExitActivity;
import com.live.building.master.mod.activitys.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomeTest extends AppTest {

    private static final String STORE_PAGE =
            "play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;

    @Test
    public void startShareAndRate() {
        MainActivity home = home();
        // The share check below takes the next started intent, so click must already have taken
        // ContinueActivity off that queue.
        click(home, R.id.btn_start, ContinueActivity.class);

        home.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(home.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://" + STORE_PAGE));

        home.findViewById(R.id.btn_rat).performClick();
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://" + STORE_PAGE, rate.getDataString());
    }

    @Test
    public void backAsksBeforeTheAppEnds() {
        MainActivity home = home();
        // Back does not finish home directly. It opens a dialog, and pressing No on it hides the
        // dialog and leaves home running.
        home.onBackPressed();
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        warning.findViewById(R.id.txt_no).performClick();
        assertFalse(warning.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // Yes leads to ExitActivity, which must be finishing as soon as it starts.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.txt_yes).performClick();
        ExitActivity exit = next(ExitActivity.class);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void homeAsksForStorageOnlyWithoutIt() {
        MainActivity home = home();
        // Without the grant, opening home requests exactly WRITE_EXTERNAL_STORAGE and nothing
        // else.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A second home, opened after the grant, must request no permission at all.
        assertNull(shadowOf(home()).getLastRequestedPermission());
    }
}
