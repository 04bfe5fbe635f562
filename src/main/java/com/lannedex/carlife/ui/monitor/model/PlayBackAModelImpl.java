/*
 * Supplies the playback screen with data and a ticking clock. Four methods wrap CarLifeApi calls:
 * each maps the response bean to its inner list and applies the io_main transformer, and all of
 * them pass the context stored by setTag, which must be set first. queryCar clears the map and
 * builds a marker for every returned car, with no equipment filter. startPlayback and setDuration
 * share the duration field: the interval period is read once when startPlayback is called, while
 * each tick reads the field again.
 */
package com.lannedex.carlife.ui.monitor.model;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.lannedex.carlife.api.CarLifeApi;
import com.lannedex.carlife.bean.gbean.CountBean;
import com.lannedex.carlife.bean.gbean.DayPointsBean;
import com.lannedex.carlife.bean.gbean.QueryCarBean;
import com.lannedex.carlife.bean.gbean.QueryEqptsByCarIdBean;
import com.lannedex.carlife.bean.nbean.MarkerBean;
import com.lannedex.carlife.bean.nbean.PlayBackParamsBean;
import com.lannedex.carlife.marker.MapHelper;
import com.lannedex.carlife.ui.monitor.contract.PlayBackContract;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class PlayBackAModelImpl implements PlayBackContract.PlayBackModel {

    private Context mContext;
    /**
     * Playback step in milliseconds, and the default of 800 equals what setDuration(0) produces.
     */
    private long duration = 800L;
    private static final String TAG = "PlayBackAModelImpl~~~";

    @Override
    public Observable<List<Integer>> count(PlayBackParamsBean params) {
        return CarLifeApi.getInstance().queryCount(mContext, params)
                .map(new Func1<CountBean, List<Integer>>() {
                    @Override
                    public List<Integer> call(CountBean countBean) {
                        // The counts pass through unchanged as the raw Integer list from the
                        // response.
                        return countBean.getData();
                    }
                }).compose(RxSchedulers.<List<Integer>>io_main());
    }

    @Override
    public Observable<List<DayPointsBean.DataBean>> dayPoints(PlayBackParamsBean params) {
        return CarLifeApi.getInstance().queryDayPoints(mContext, params)
                .map(new Func1<DayPointsBean, List<DayPointsBean.DataBean>>() {
                    @Override
                    public List<DayPointsBean.DataBean> call(DayPointsBean dayPointsBean) {
                        // One request covers one day's parameters, and the presenter chains these
                        // calls day by day.
                        return dayPointsBean.getData();
                    }
                }).compose(RxSchedulers.<List<DayPointsBean.DataBean>>io_main());
    }

    @Override
    public Observable<List<MarkerBean>> queryCar(final BaiduMap mBaiduMap) {
        return CarLifeApi.getInstance().queryCar(mContext)
                .map(new Func1<QueryCarBean, List<MarkerBean>>() {
                    @Override
                    public List<MarkerBean> call(QueryCarBean queryCarBean) {
                        // Removes earlier overlays before adding markers, so a reload does not
                        // stack duplicates on the map.
                        mBaiduMap.clear();
                        List<MarkerBean> markerBeen = new ArrayList<>();
                        // Unlike the monitor model, every car gets a marker here, whether or not
                        // it owns equipment.
                        for (QueryCarBean.DataBean dataBean : queryCarBean.getData()) {
                            markerBeen.add(MapHelper.createMarker(mBaiduMap, dataBean));
                        }
                        return markerBeen;
                    }
                }).compose(RxSchedulers.<List<MarkerBean>>io_main());
    }

    @Override
    public Observable<List<QueryEqptsByCarIdBean.DataBean.ListBean>> queryEqptsByCarId(String carId) {
        return CarLifeApi.getInstance().queryEqptsByCarId(mContext, carId)
                .map(new Func1<QueryEqptsByCarIdBean, List<QueryEqptsByCarIdBean.DataBean.ListBean>>() {
                    @Override
                    public List<QueryEqptsByCarIdBean.DataBean.ListBean> call(QueryEqptsByCarIdBean queryEqptsByCarIdBean) {
                        return queryEqptsByCarIdBean.getData().getList();
                    }
                }).compose(RxSchedulers.<List<QueryEqptsByCarIdBean.DataBean.ListBean>>io_main());
    }

    /**
     * Stores 800 minus the value: setDuration(300) gives 500 ms, and setDuration(0) restores the
     * default 800.
     */
    @Override
    public void setDuration(long value) {
        // A larger value gives a shorter playback step
        duration = 800L - value;
    }

    @Override
    public void setTag(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Example: with the default 800 the ticks come every 800 ms, and a setDuration(300) during
     * playback makes later ticks emit 500 while they keep arriving 800 ms apart until the
     * presenter subscribes again.
     */
    @Override
    public Observable<Long> startPlayback() {
        // The duration argument is fixed for this subscription. A later setDuration changes only
        // the emitted values, not this argument.
        return Observable.interval(duration, TimeUnit.MILLISECONDS)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        // Emits the current field rather than the incoming value, so the presenter
                        // sees setDuration changes made during playback.
                        return duration;
                    }
                }).compose(RxSchedulers.<Long>io_main());
    }
}
