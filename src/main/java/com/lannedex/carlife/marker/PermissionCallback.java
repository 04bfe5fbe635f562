/*
 * Outcome of a permission request: all granted, or not.
 */
package com.lannedex.carlife.marker;

public interface PermissionCallback {
    void onGranted();

    void onDenied();
}
