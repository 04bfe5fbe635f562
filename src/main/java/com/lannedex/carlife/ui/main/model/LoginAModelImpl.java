/*
 * Data source for the login screen. It sends the SMS code and logs in through the shared
 * CarLifeApi instance, applying the RxSchedulers io_main transformer to each Observable. Each call
 * uses the context last stored by setTag, which is null until setTag is called.
 */
package com.lannedex.carlife.ui.main.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.lannedex.carlife.api.CarLifeApi;
import com.lannedex.carlife.bean.gbean.BaseBean;
import com.lannedex.carlife.bean.gbean.LoginBean;
import com.lannedex.carlife.ui.main.contract.LoginContract;

import rx.Observable;

public class LoginAModelImpl implements LoginContract.Model {
    private Context mContext;

    @Override
    public Observable<LoginBean> login(String phone, String smsCode) {
        return CarLifeApi.getInstance().login(mContext,phone,smsCode).compose(RxSchedulers.<LoginBean>io_main());
    }

    @Override
    public Observable<BaseBean> sendSmsCode(String phone) {
        return CarLifeApi.getInstance().sendSmsCode(mContext,phone).compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public void setTag(Context context) {
        mContext = context;
    }
}
