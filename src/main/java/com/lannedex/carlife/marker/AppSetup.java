package com.lannedex.carlife.marker;

import android.content.Context;

import com.blankj.utilcode.utils.Utils;

/**
 * Hands the app context to the utility library, whose context-free calls need it.
 */
public class AppSetup {

    public static void init(Context context) {
        Utils.init(context);
    }
}
