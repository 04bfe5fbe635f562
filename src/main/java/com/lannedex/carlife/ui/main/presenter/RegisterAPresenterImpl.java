/*
 * Presenter for the sign-up screen: registerSendMsg asks mModel to send a code to the number,
 * shows the server's message and starts a countdown on the view. registerUser sends name, phone
 * and code and passes the returned LoginBean to onLoginSuccess. Errors from both requests go to
 * showErrorTip, while the countdown reports each remaining second to showCountdown and its errors
 * reach no view method.
 */
package com.lannedex.carlife.ui.main.presenter;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.lannedex.carlife.bean.gbean.BaseBean;
import com.lannedex.carlife.bean.gbean.LoginBean;
import com.lannedex.carlife.ui.main.contract.RegisterContract;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class RegisterAPresenterImpl extends RegisterContract.Presenter {

    @Override
    public void registerSendMsg(String phoneNumber) {
        mRxManage.add(mModel.registerSendMsg(phoneNumber).subscribe(new RxSubscriber<BaseBean>(mContext) {

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(BaseBean result) {
                mView.showShortTip(result.getMessage());
                // The timer starts only on a successful send; another successful send starts a
                // second countdown beside any earlier one.
                smsTimer();
            }

        }));

    }

    @Override
    public void smsTimer() {
        //60秒倒计时，每秒发出剩余秒数
        mRxManage.add(Observable.interval(1L, TimeUnit.SECONDS)
                .take(60).map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        // interval emits 0, 1, 2 and so on; after take(60) the last is 59, so the
                        // view sees 59 down to 0, one per second.
                        return 60 - aLong - 1;
                    }
                }).compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<Long>(mContext, false) {

                    @Override
                    protected void _onNext(Long t) {
                        mView.showCountdown(t);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                }));
    }

    @Override
    public void registerUser(String realName, String phone, String verifyCode) {
        mRxManage.add(mModel.registerUser(realName, phone, verifyCode).subscribe(new RxSubscriber<LoginBean>(mContext) {

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(LoginBean result) {
                mView.onLoginSuccess(result);
            }

        }));
    }

}
