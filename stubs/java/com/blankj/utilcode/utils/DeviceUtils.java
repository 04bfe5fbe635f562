// Stand-in for the utilcode library's DeviceUtils: SDK level, model and Wi-Fi MAC address.
package com.blankj.utilcode.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;

public class DeviceUtils {
    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getMacAddress() {
        WifiManager wifi = (WifiManager) Utils.getContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }
}
