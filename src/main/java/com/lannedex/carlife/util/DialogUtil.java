package com.lannedex.carlife.util;

import android.content.Context;

import com.lannedex.carlife.widget.PopupDialog;

public class DialogUtil {

    /**
     * Offers to relate equipment; an empty text keeps the dialog layout's default.
     */
    public static void relateEquipment(Context context, String title, String message, String cancel, String confirm, PopupDialog.ClickListenerInterface listener) {
        new PopupDialog(context, title, message, cancel, confirm, listener).show();
    }
}
