// Stand-in for the common MVP library's PickerDialog: a single-choice list dialog over the items.
package com.jaydenxiao.common.commonwidget.pickerutil.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

public class PickerDialog {
    private final AlertDialog dialog;

    public PickerDialog(Context context, String title, final List<String> items, final onPickedListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(items.toArray(new String[0]), -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onPicked(items.get(which));
                        d.dismiss();
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    public interface onPickedListener {
        void onPicked(String item);
    }
}
