/*
 * Presenter for the main screen: in onStart it subscribes through mRxManage to a relogin event and
 * a main-jump event, and queryEqptList runs a paged equipment query. A relogin event hands its
 * status to ApkInstaller.handleRelogin for the current activity from AppManager, but only when
 * that activity is a BaseAppActivity. A jump event passes its target straight to the view's
 * onMenuItemSelected.
 */
package com.lannedex.carlife.ui.main.presenter;

import android.app.Activity;

import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.lannedex.carlife.base.BaseAppActivity;
import com.lannedex.carlife.bean.gbean.BaseBean;
import com.lannedex.carlife.bean.nbean.JumpBean;
import com.lannedex.carlife.marker.ApkInstaller;
import com.lannedex.carlife.ui.main.contract.QueryEqptContract;

import rx.functions.Action1;

public class MainAPresenterImpl extends QueryEqptContract.Presenter {

    @Override
    public void onStart() {
        super.onStart();
        mRxManage.on("com.lannedex.carlife.event.relogin", new Action1<BaseBean>() {
            @Override
            public void call(BaseBean bean) {
                int status = bean.getStatus();

                Activity activity = AppManager.getAppManager().currentActivity();
                // instanceof is also false for a null current activity, so a relogin event with no
                // activity to use is dropped.
                if (activity instanceof BaseAppActivity) {
                    ApkInstaller.handleRelogin((BaseAppActivity) activity, status);
                }
            }

        });
        mRxManage.on("com.lannedex.carlife.event.mainjump", new Action1<JumpBean>() {
            @Override
            public void call(JumpBean bean) {
                int target = bean.getTarget();
                mView.onMenuItemSelected(target);
            }
        });
    }

    @Override
    public void queryEqptList(int pageNum, final int target) {
        // A failed query reaches the view as false with the same target, so the view gets one
        // onEqptListResult call either way.
        mRxManage.add(mModel.queryEqptList(pageNum).subscribe(new RxSubscriber<Boolean>(mContext) {

            @Override
            protected void _onError(String message) {
                mView.onEqptListResult(false, target);
            }

            @Override
            protected void _onNext(Boolean result) {
                mView.onEqptListResult(result, target);
            }

        }));

    }

}
