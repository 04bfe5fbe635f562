// Stand-in for the filter library's click guard a_2: a() is true for a click within 500 ms of the last accepted one.
package com.baiiu.filter.a;

import android.os.SystemClock;

public class a_2 {
    private static long lastClick = -500;

    public static boolean a() {
        long now = SystemClock.uptimeMillis();
        if (now - lastClick < 500) return true;
        lastClick = now;
        return false;
    }
}
