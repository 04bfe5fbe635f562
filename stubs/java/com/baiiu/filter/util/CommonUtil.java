// Stand-in for the filter library's click guard: isFastDoubleClick() is true for a click within 500 ms of the last accepted one.
package com.baiiu.filter.util;

import android.os.SystemClock;

public class CommonUtil {
    private static long lastClick = -500;

    public static boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        if (now - lastClick < 500) return true;
        lastClick = now;
        return false;
    }
}
