/*
 * Data source for registration. It requests the registration SMS and submits the name, phone
 * number and code through the shared CarLifeApi, applying RxSchedulers io_main to each result.
 * Both calls pass the context saved by setTag, which is null until setTag runs, so setTag has to
 * be called first.
 */
package com.lannedex.carlife.ui.main.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.lannedex.carlife.api.CarLifeApi;
import com.lannedex.carlife.bean.gbean.BaseBean;
import com.lannedex.carlife.bean.gbean.LoginBean;
import com.lannedex.carlife.ui.main.contract.RegisterContract;

import rx.Observable;

public class RegisterAModelImpl implements RegisterContract.Model {
    private Context context;

    @Override
    public Observable<BaseBean> registerSendMsg(String phone) {
        return CarLifeApi.getInstance().sendRegisterSms(context,phone).compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public Observable<LoginBean> registerUser(String nickName, String phone, String sms) {
        return CarLifeApi.getInstance().registerUser(context,nickName,phone,sms).compose(RxSchedulers.<LoginBean>io_main());
    }

    @Override
    public void setTag(Context context) {
        this.context = context;
    }
}
