/*
 * Builds and wires the whole dialog in the constructor, so callers only need to call show. Both
 * click handlers call the listener without a null check, so the listener must be non-null.
 */
package com.lannedex.carlife.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lannedex.carlife.R;

/**
 * Title, message and two buttons; a button click dismisses the dialog, then calls the listener.
 * Empty texts keep the layout's defaults.
 */
public class PopupDialog extends Dialog {

    /**
     * doConfirm and doCancel each run once per click on their button.
     */
    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }

    public PopupDialog(Context context, String title, String message, String cancel, String confirm, final ClickListenerInterface listener) {
        super(context);
        // Window features must be requested before content is set, or Android throws; this call
        // also removes the default title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_popup);
        setText(R.id.tv_popup_title, title);
        setText(R.id.tv_popup_message, message);
        setText(R.id.tv_popup_cancel, cancel);
        setText(R.id.tv_popup_confirm, confirm);
        findViewById(R.id.tv_popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.doCancel();
            }
        });
        findViewById(R.id.tv_popup_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.doConfirm();
            }
        });
    }

    /**
     * TextUtils.isEmpty counts null as empty, so a null text also keeps the layout's text.
     */
    private void setText(int id, String text) {
        if (!TextUtils.isEmpty(text)) {
            ((TextView) findViewById(id)).setText(text);
        }
    }
}
