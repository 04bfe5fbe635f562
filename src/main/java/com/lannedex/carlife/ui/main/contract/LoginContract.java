/*
 * Declares the presenter, model and view for phone and SMS login. The model returns RxJava
 * Observables for logging in and sending a code. The presenter exposes those actions plus a
 * countdown timer. The view receives the logged-in bean and each countdown tick.
 */
package com.lannedex.carlife.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lannedex.carlife.bean.gbean.BaseBean;
import com.lannedex.carlife.bean.gbean.LoginBean;

import rx.Observable;

public interface LoginContract {
    interface View extends BaseView {
        void onLoginSuccess(LoginBean loginBean);

        void onCountdownTick(Long aLong);
    }

    interface Model extends BaseModel {
        Observable<LoginBean> login(String phone,String smsCode);

        Observable<BaseBean> sendSmsCode(String phone);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void sendSmsCode(String phone);
        public abstract void login(String phone, String smsCode);
        public abstract void smsTimer();
    }
}
