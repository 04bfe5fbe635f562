/*
 * Adds short-named helpers to the generic presenter/model activity base. showProgress and
 * showLoading start the inherited progress dialog, without or with a message, and stopLoading
 * stops it. showErrorTip and showShortTip both show the same short toast. popupDialog is a public
 * field.
 */
package com.lannedex.carlife.base;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.lannedex.carlife.widget.PopupDialog;

public abstract class BaseAppActivity<T extends BasePresenter, E extends BaseModel> extends BaseActivity<T, E> {

    public PopupDialog popupDialog;

    public void showProgress() {
        startProgressDialog();
    }

    public void showErrorTip(String msg) {
        showShortToast(msg);
    }

    public void showLoading(String strMsg) {
        startProgressDialog(strMsg);
    }

    public void showShortTip(String strMsg) {
        showShortToast(strMsg);
    }

    public void stopLoading() {
        stopProgressDialog();
    }
}
