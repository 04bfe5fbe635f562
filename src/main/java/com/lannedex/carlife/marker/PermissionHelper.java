/*
 * Filters the requested permissions down to those not yet granted and answers at once when none
 * are missing; otherwise it parks the callback in a static field and asks the system. The activity
 * must forward its onRequestPermissionsResult here, where the callback is taken, cleared and told
 * the outcome.
 */
package com.lannedex.carlife.marker;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks only for the permissions not yet granted and keeps the callback until the activity passes
 * the system result to onRequestPermissionsResult.
 */
public class PermissionHelper {
    private static final int REQUEST_CODE = 1001;
    /**
     * Holds one pending request; a second request before the first result replaces it.
     */
    private static PermissionCallback callback;

    public static void requestPermissions(Activity activity, String[] permissions, PermissionCallback permissionCallback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Everything already granted: the callback fires synchronously and nothing is stored.
        if (missing.isEmpty()) {
            permissionCallback.onGranted();
            return;
        }
        callback = permissionCallback;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_CODE);
    }

    /**
     * An empty result (the request was cancelled) counts as denied.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // Cleared before calling out, so the callback may start a new request itself.
        PermissionCallback cb = callback;
        callback = null;
        // Granted only if the result is non-empty and every entry is granted, e.g. {GRANTED,
        // DENIED} gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            cb.onGranted();
        } else {
            cb.onDenied();
        }
    }
}
