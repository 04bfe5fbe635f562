/*
 * Drives the monitor screen's auto-refresh loop: queryCar loads the car markers, and each
 * successful load starts a ten-second countdown whose end loads the cars again. The model builds
 * the markers and equipment lists, while this presenter forwards results and errors to the view
 * and registers every subscription with mRxManage. The countdown updates a two-colored label each
 * second and switches it to a refreshing message before the next load. The loop goes on for as
 * long as each load succeeds.
 */
package com.lannedex.carlife.ui.monitor.presenter;

import android.text.SpannableStringBuilder;

import com.baidu.mapapi.map.BaiduMap;
import com.blankj.utilcode.utils.SpannableStringUtils;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.lannedex.carlife.R;
import com.lannedex.carlife.bean.gbean.QueryEqptsByCarIdBean;
import com.lannedex.carlife.bean.nbean.MarkerBean;
import com.lannedex.carlife.ui.monitor.contract.MonitorContract;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class MonitorAPresenterImpl extends MonitorContract.MonitorPresenter {

    /**
     * Holds the countdown subscription from the most recent startTimer call.
     */
    private Subscription timerSubscription;

    @Override
    public void queryCar(final BaiduMap mBaiduMap, boolean showDialog) {
        // showDialog goes to the subscriber: the timer-driven reload passes false, and callers
        // choose the value for the first load.
        mRxManage.add(mModel.queryCar(mBaiduMap).subscribe(new RxSubscriber<List<MarkerBean>>(mContext, showDialog) {

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(List<MarkerBean> markerBeen) {
                mView.showMarkers(markerBeen);
                // Starting the countdown only after the markers arrive makes loads and countdowns
                // take turns, and a failed load shows its error and starts no timer.
                startTimer(mBaiduMap);
            }
        }));
    }

    @Override
    public void queryEqptsByCarId(String carId) {
        mRxManage.add(mModel.queryEqptsByCarId(carId)
                .subscribe(new RxSubscriber<List<QueryEqptsByCarIdBean.DataBean.ListBean>>(mContext) {

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    protected void _onNext(List<QueryEqptsByCarIdBean.DataBean.ListBean> listBeen) {
                        mView.showEquipments(listBeen);
                    }
                }));
    }

    @Override
    public void restartTimer(BaiduMap mBaiduMap) {
    }

    @Override
    public void startTimer(final BaiduMap mBaiduMap) {
        // Counts down from 10 seconds, then reloads the cars
        mRxManage.add(timerSubscription =
                Observable.interval(1, TimeUnit.SECONDS).take(10)
                        .map(new Func1<Long, Long>() {
                            @Override
                            public Long call(Long along) {
                                // interval emits 0 to 9 and take(10) stops after ten ticks, so 10
                                // minus the tick gives 10, 9 and so on down to 1, one per second.
                                return 10L - along;
                            }
                        })
                        .compose(RxSchedulers.<Long>io_main())
                        .subscribe(new RxSubscriber<Long>(mContext, false) {

                            @Override
                            protected void _onError(String message) {

                            }

                            @Override
                            protected void _onNext(Long along) {
                                // The number is drawn in one color and the suffix text in another,
                                // and both are appended into one builder.
                                SpannableStringBuilder builder = SpannableStringUtils
                                        .getBuilder(along + " ")
                                        .setForegroundColor(mContext.getResources().getColor(R.color.c_4e7fff)).create();
                                mView.showTimerText(builder.append(SpannableStringUtils
                                        .getBuilder("秒后刷新")
                                        .setForegroundColor(mContext.getResources().getColor(R.color.c_8891a0)).create()));
                            }

                            @Override
                            protected void _onAfter() {
                                super._onAfter();
                                // Runs after the countdown ends: it shows the refreshing text and
                                // reloads without a dialog, which starts the next countdown on
                                // success.
                                mView.showTimerText("正在刷新...");
                                queryCar(mBaiduMap, false);
                            }
                        })
        );
    }
}
