/*
 * Keeps the splash screen up while mModel.jump2Main() runs, ignoring its values and errors, and
 * opens the main screen from _onAfter; removeTimer lets the screen unsubscribe it.
 */
package com.lannedex.carlife.ui.main.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.lannedex.carlife.ui.main.contract.SplashContract;

import rx.Subscription;

public class SplashAPresenterImpl extends SplashContract.Presenter {

    private Subscription jumpSubscription;

    @Override
    public void jump2Main() {
        mRxManage.add(jumpSubscription = mModel.jump2Main().subscribe(new RxSubscriber<Long>(mContext, false) {

            @Override
            protected void _onError(String message) {
            }

            @Override
            protected void _onNext(Long t) {
            }

            @Override
            protected void _onAfter() {
                super._onAfter();
                mView.navigateToMain();
            }
        }));
    }

    @Override
    public void removeTimer() {
        // jumpSubscription is null until jump2Main runs, so calling this first throws a
        // NullPointerException.
        jumpSubscription.unsubscribe();
    }
}
