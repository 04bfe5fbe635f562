/*
 * Submits a suggestion through the model and drives the view's submit state in two steps. When the
 * model emits a reply, the view gets showSubmitResult(false) and startTimer begins. The timer's
 * subscriber then calls showSubmitResult(true) from its _onAfter hook, not from the ticks. Both
 * subscriptions are added to mRxManage.
 */
package com.lannedex.carlife.ui.myzoe.presenter;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.lannedex.carlife.bean.gbean.BaseBean;
import com.lannedex.carlife.ui.myzoe.contract.SuggestContract;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class SuggestAPresenter extends SuggestContract.SuggestPresenter {
    @Override
    public void startTimer() {
        // interval emits 0, 1 and 2 one second apart, and take(3) ends the stream after the third
        // value, about three seconds in; the tick values themselves are ignored.
        mRxManage.add(Observable.interval(1, TimeUnit.SECONDS)
                .take(3)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<Long>(mContext,false) {
                    @Override
                    protected void _onNext(Long aLong) {

                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onAfter() {
                        super._onAfter();
                        mView.showSubmitResult(true);
                    }
                }));
    }

    @Override
    public void suggest(String content) {
        mRxManage.add(mModel
                .suggest(content)
                .subscribe(new RxSubscriber<BaseBean>(mContext) {
                    @Override
                    protected void _onNext(BaseBean baseBean) {
                        mView.showSubmitResult(false);
                        startTimer();
                    }

                    // A failed submission goes only to showErrorTip and never starts the timer.
                    @Override
                    protected void _onError(String message) {
                            mView.showErrorTip(message);
                    }
                }));

    }
}
