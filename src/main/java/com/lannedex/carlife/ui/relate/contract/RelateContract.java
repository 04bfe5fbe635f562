/*
 * Declares the model, view and presenter roles of the relate screen. The model returns Observables
 * for requesting an SMS code, for the relate call with license, phone, imei and code, and for
 * handling a scanned image. The presenter exposes the matching actions plus an SMS countdown, and
 * the view shows the countdown, a scan result and messages.
 */
package com.lannedex.carlife.ui.relate.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lannedex.carlife.bean.gbean.BaseBean;

import rx.Observable;

public interface RelateContract {
    interface RelateModel extends BaseModel {
        /**
         * 发送关联ICCID的短信验证码
         */
        Observable<BaseBean> sendRelateSmsCode(String phone);

        /**
         *根据验证码进行关联
         */
        Observable<BaseBean> relate(String license, String phone, String imei, String smsCode);


        /**
         * Takes the path of an image file and emits a String result.
         */
        Observable<String> handleCarScan(String imagePath);
    }

    interface RelateView extends BaseView {
        /**
         * 显示time每秒倒计时
         */
        void showCountdown(Long time);



        void showScanResult(String plateNum);

        void showMessage(String message);

    }
    abstract class RelatePresenter extends BasePresenter<RelateView, RelateModel>{


        /**
         * 获取短信验证码
         */
        public abstract void sendRelateSmsCode(String phone);

        /**
         * 发送短信倒计时
         */
        public abstract void smsTimer();

         /**
         * 关联ICCID操作
         */
        public abstract void relate(String license, String phone, String imei, String smsCode);


        public abstract void handleCarScan(String imagePath);
    }

}
