// Stand-in for the common MVP library's BaseActivity: layout, ButterKnife, presenter/model from the type arguments, toasts, progress dialog.
package com.jaydenxiao.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.jaydenxiao.common.baseapp.AppManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;

public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity {
    public T mPresenter;
    public E mModel;
    public Context mContext;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        _doBeforeSetcontentView();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        createPresenterAndModel();
        if (mPresenter != null) mPresenter.mContext = this;
        initPresenter();
        initView();
    }

    /** Makes T and E from the first parameterised BaseActivity type above; a raw subclass gets none. */
    @SuppressWarnings("unchecked")
    private void createPresenterAndModel() {
        Class<?> c = getClass();
        while (BaseActivity.class.isAssignableFrom(c)) {
            Type s = c.getGenericSuperclass();
            if (s instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) s).getActualTypeArguments();
                if (args.length == 2 && args[0] instanceof Class && args[1] instanceof Class) {
                    try {
                        mPresenter = ((Class<T>) args[0]).newInstance();
                        mModel = ((Class<E>) args[1]).newInstance();
                    } catch (Exception e) {
                        // If the presenter or model cannot be made, onCreate stops with this
                        // exception. The library's TUtil.getT prints the error and leaves the
                        // field null instead.
                        throw new RuntimeException(e);
                    }
                }
                return;
            }
            c = (Class<?>) s;
        }
    }

    public void _doBeforeSetcontentView() {
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showShortToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    public void startProgressDialog() {
        startProgressDialog("加载中...");
    }

    public void startProgressDialog(String msg) {
        stopProgressDialog();
        progressDialog = ProgressDialog.show(this, null, msg, true, true);
    }

    public void stopProgressDialog() {
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) mPresenter.onDestroy();
        ButterKnife.unbind(this);
        AppManager.getAppManager().removeActivity(this);
    }
}
