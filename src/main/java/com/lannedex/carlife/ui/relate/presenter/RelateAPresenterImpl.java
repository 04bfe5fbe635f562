/*
 * Presenter for device binding that subscribes each method to the matching model Observable,
 * forwards results to the view and errors to showErrorTip, and adds every subscription to
 * mRxManage. A successful code request starts smsTimer, whose ticks drive the view's countdown.
 */
package com.lannedex.carlife.ui.relate.presenter;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.lannedex.carlife.bean.gbean.BaseBean;
import com.lannedex.carlife.ui.relate.contract.RelateContract;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class RelateAPresenterImpl extends RelateContract.RelatePresenter {

    @Override
    public void handleCarScan(String imageUri) {
        mRxManage.add(mModel.handleCarScan(imageUri).subscribe(new RxSubscriber<String>(mContext, true) {
            @Override
            protected void _onNext(String license) {
                mView.showScanResult(license);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void relate(String license, String phone, String imei, String smsCode){
        mRxManage.add(mModel.relate(license,phone,imei,smsCode).subscribe(new RxSubscriber<BaseBean>(mContext) {
            @Override
            protected void _onNext(BaseBean baseBean) {
                mView.showMessage(baseBean.getMessage());
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void sendRelateSmsCode(String phone) {
        mRxManage.add(mModel.sendRelateSmsCode(phone).subscribe(new RxSubscriber<BaseBean>(mContext) {
            @Override
            protected void _onNext(BaseBean baseBean) {
                mView.showShortTip(baseBean.getMessage());
                // The countdown starts only after the server confirms the code was sent, not when
                // the button is pressed.
                smsTimer();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void smsTimer() {
        // interval emits 0, 1, 2 and so on one second apart, the first after a full second, and
        // take(60) stops after 60 ticks. The map turns tick n into 59 minus n, so the view sees 59
        // first and 0 last, and at 0 it re-enables the send button.
        mRxManage.add(Observable.interval(1, TimeUnit.SECONDS)
                .take(60)//60秒cd倒计时
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return 60 - aLong - 1;
                    }
                })
                .compose(RxSchedulers.<Long>io_main())
                .subscribe(new RxSubscriber<Long>(mContext, false) {
                    @Override
                    protected void _onNext(Long aLong) {
                        mView.showCountdown(aLong);
                    }

                    // Timer errors are ignored, leaving the view as the last tick set it.
                    @Override
                    protected void _onError(String message) {

                    }
                }));
    }
}
