/*
 * Connects the playback screen's view to its model. The queries for counts, cars and equipment
 * each subscribe once and forward the list or the error message to the view. playBack starts or
 * stops a ticking subscription whose values are the current step duration, and setDuration changes
 * that value through the model. queryAllPoints loads a list of days one request at a time and
 * consumes the list as it goes.
 */
package com.lannedex.carlife.ui.monitor.presenter;

import com.baidu.mapapi.map.BaiduMap;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.lannedex.carlife.bean.gbean.DayPointsBean;
import com.lannedex.carlife.bean.gbean.QueryEqptsByCarIdBean;
import com.lannedex.carlife.bean.nbean.MarkerBean;
import com.lannedex.carlife.bean.nbean.PlayBackParamsBean;
import com.lannedex.carlife.ui.monitor.contract.PlayBackContract;

import java.util.List;

import rx.Subscription;

public class PlayBackAPresenterImpl extends PlayBackContract.PlayBackPresenter {

    /**
     * Set by playBack(true) and cancelled by playBack(false), so the stop branch expects a start
     * to have run first.
     */
    private Subscription timerSubscription;

    @Override
    public void count(PlayBackParamsBean params) {
        mRxManage.add(mModel.count(params).subscribe(new RxSubscriber<List<Integer>>(mContext) {

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(List<Integer> counts) {
                mView.showCounts(counts);
            }
        }));
    }

    @Override
    public void playBack(boolean isPlay) {
        if (!isPlay) {
            // Stopping only unsubscribes and sends nothing to the view, so the view keeps the last
            // duration it showed.
            timerSubscription.unsubscribe();
            return;
        }
        mRxManage.add(timerSubscription = mModel.startPlayback()
                .subscribe(new RxSubscriber<Long>(mContext, false) {

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    protected void _onNext(Long duration) {
                        // Each tick carries the step from the model, for example 500 after
                        // setDuration(300), so the view can react to speed changes while playing.
                        mView.showDuration(duration);
                    }
                }));
    }

    @Override
    public void queryAllPoints(final List<PlayBackParamsBean> playList) {
        if (playList.isEmpty()) {
            return;
        }
        // Loads one day at a time, then recurses on the rest
        final PlayBackParamsBean params = playList.get(0);
        mRxManage.add(mModel.dayPoints(params)
                .subscribe(new RxSubscriber<List<DayPointsBean.DataBean>>(mContext, false) {

                    // On error the chain stops with a tip. The failed day and all later ones stay
                    // in the list and are not shown.
                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    protected void _onNext(List<DayPointsBean.DataBean> points) {
                        mView.showDayPoints(points);
                        // The caller's list is emptied in place, so it must be mutable: with three
                        // days, three requests run in order and the list ends empty.
                        playList.remove(0);
                        queryAllPoints(playList);
                    }
                }));
    }

    @Override
    public void queryCar(BaiduMap mBaiduMap) {
        // Unlike the monitor presenter, no timer follows here, so the cars load once per call.
        mRxManage.add(mModel.queryCar(mBaiduMap).subscribe(new RxSubscriber<List<MarkerBean>>(mContext) {

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(List<MarkerBean> markerBeen) {
                mView.showMarkers(markerBeen);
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
    public void setDuration(long value) {
        // Only the model's field changes: a running playback keeps its tick period and emits the
        // new value from the next tick.
        mModel.setDuration(value);
    }
}
