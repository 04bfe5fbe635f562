// Stand-in for the common MVP library's BasePresenter: holds view, model and the presenter's subscriptions.
package com.jaydenxiao.common.base;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxManager;

public abstract class BasePresenter<T, E> {
    public Context mContext;
    public E mModel;
    public T mView;
    public RxManager mRxManage = new RxManager();

    public void setVM(T v, E m) {
        mView = v;
        mModel = m;
        if (m instanceof BaseModel) ((BaseModel) m).setTag(mContext);
        onStart();
    }

    public void onStart() {
    }

    public void onDestroy() {
        mRxManage.clear();
    }
}
