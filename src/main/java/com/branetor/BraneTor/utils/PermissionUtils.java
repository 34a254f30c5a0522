/*
 * Wraps the support-library runtime-permission calls so that a whole set of permissions can be
 * checked or requested in one call.
 */
package com.branetor.BraneTor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks and requests for a group of permissions.
 */
public class PermissionUtils {

    public static boolean checkPermissionsGroup(Context context, String[] permissions) {
        // Stops at the first permission not granted, and an empty array counts as granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // The outcome reaches the activity's permission-result callback under requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
