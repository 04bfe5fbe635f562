// Stand-in for the analytics SDK's entry b_2: records nothing, only logs.
package com.a.b;

import android.content.Context;
import android.util.Log;

public class b_2 {
    public enum a_2 { E_UM_NORMAL }

    public static void a(Context context, a_2 type) {
        Log.i("Analytics", "start " + type);
    }

    public static void a(boolean debug) {
        Log.i("Analytics", "debug " + debug);
    }
}
