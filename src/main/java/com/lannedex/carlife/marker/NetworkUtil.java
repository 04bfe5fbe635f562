/*
 * Reads the carrier name and the active connection type as plain strings from system services,
 * falling back to an empty name or "NONE" instead of failing.
 */
package com.lannedex.carlife.marker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Carrier name and network type for the common request parameters.
 */
public class NetworkUtil {

    public static String getServiceProvider(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any failure, e.g. a null service on a device without telephony, yields an empty name
            // rather than an exception.
            return tm.getNetworkOperatorName();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * "WIFI", "MOBILE" or "NONE" when nothing is connected.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Any connected type other than Wi-Fi is reported as "MOBILE".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }
}
