/*
 * Declares the presenter, model and view for registration by real name, phone and verification
 * code. The model returns Observables for registering and sending the code, the presenter adds a
 * countdown timer, and the view gets the LoginBean and each countdown value.
 */
package com.lannedex.carlife.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lannedex.carlife.bean.gbean.BaseBean;
import com.lannedex.carlife.bean.gbean.LoginBean;

import rx.Observable;

public interface RegisterContract {
    interface View extends BaseView {
        //正确的登录信息。
        void onLoginSuccess(LoginBean loginBean);
        //刷新倒计时
        void showCountdown(Long aLong);
    }
    //Model层，负责获取数据真正来源
    interface Model extends BaseModel {
        /**
         * Registration yields a LoginBean, the same type that login returns.
         */
        Observable<LoginBean> registerUser(String realName, String phone, String verifyCode);
        Observable<BaseBean> registerSendMsg(String phone);
    }

    //标识结合上面两个接口
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void registerSendMsg(String phone);

        public abstract void registerUser(String realName, String phone, String verifyCode);
        //计时器
        public abstract void smsTimer();
    }

}
