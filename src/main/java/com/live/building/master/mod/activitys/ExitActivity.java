/*
 * Calls finishAffinity from onCreate, so the screen finishes before it draws anything.
 */
package com.live.building.master.mod.activitys;

import android.app.Activity;
import android.os.Bundle;

/**
 * Ends the app: closes itself and every screen of the app below it in the task.
 */
public class ExitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAffinity();
    }
}
