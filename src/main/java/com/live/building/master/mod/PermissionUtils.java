/*
 * Checks the storage write permission against the activity stored by the last PermissionUtils
 * constructor call, and starts the system request when the permission is missing.
 */
package com.live.building.master.mod;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The storage permission that saving a picture into the Download folder needs.
 */
public class PermissionUtils {

    private static final int REQUEST_STORAGE = 1;
    /**
     * Static, so all instances share it and the last constructor call wins;
     * checkPermissionsGranted needs at least one constructor call before it runs.
     */
    private static Activity activity;

    public PermissionUtils(Activity activity) {
        PermissionUtils.activity = activity;
    }

    /**
     * Tells whether the app holds the permission, and asks the user for it when it doesn't.
     */
    public static boolean checkPermissionsGranted() {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The user answers later, so false only means the request was started, and the caller must
        // check again afterwards.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_STORAGE);
        return false;
    }
}
