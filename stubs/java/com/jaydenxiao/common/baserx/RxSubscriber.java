// Stand-in for the common MVP library's RxSubscriber: optional progress dialog, error message, _onAfter at the end.
package com.jaydenxiao.common.baserx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import java.io.IOException;

import rx.Subscriber;

public abstract class RxSubscriber<T> extends Subscriber<T> {
    private final Context mContext;
    private final String msg;
    private final boolean showDialog;
    private ProgressDialog dialog;

    public RxSubscriber(Context context) {
        this(context, true);
    }

    public RxSubscriber(Context context, boolean showDialog) {
        this(context, "加载中...", showDialog);
    }

    public RxSubscriber(Context context, String msg, boolean showDialog) {
        this.mContext = context;
        this.msg = msg;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        if (showDialog && mContext instanceof Activity) {
            dialog = ProgressDialog.show(mContext, null, msg, true, true);
        }
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onCompleted() {
        _onAfter();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        _onError(e instanceof IOException ? "网络不给力，请检查网络设置" : e.getMessage());
        _onAfter();
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);

    /** Called once when the stream ends, completed or failed. */
    protected void _onAfter() {
        if (dialog != null) dialog.dismiss();
        dialog = null;
    }
}
