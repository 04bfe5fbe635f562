/*
 * Defines the model, view and presenter roles for track playback. It reuses the car and device
 * queries from the monitor screen and adds per-parameter counts, loading a day's track points, and
 * a playback ticker. The model's startPlayback emits Long values and setDuration adjusts it; the
 * view receives counts, points and durations in return.
 */
package com.lannedex.carlife.ui.monitor.contract;

import com.baidu.mapapi.map.BaiduMap;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lannedex.carlife.bean.gbean.DayPointsBean;
import com.lannedex.carlife.bean.gbean.QueryEqptsByCarIdBean;
import com.lannedex.carlife.bean.nbean.MarkerBean;
import com.lannedex.carlife.bean.nbean.PlayBackParamsBean;

import java.util.List;

import rx.Observable;

public interface PlayBackContract {

    interface PlayBackModel extends BaseModel {
        Observable<List<QueryEqptsByCarIdBean.DataBean.ListBean>> queryEqptsByCarId(String carId);

        Observable<List<MarkerBean>> queryCar(BaiduMap baiduMap);

        /**
         * Each PlayBackParamsBean request yields a list of integers, which the view receives
         * through showCounts.
         */
        Observable<List<Integer>> count(PlayBackParamsBean params);

        Observable<List<DayPointsBean.DataBean>> dayPoints(PlayBackParamsBean params);

        /**
         * A stream of Long ticks; the presenter's playBack toggles it on and off.
         */
        Observable<Long> startPlayback();

        void setDuration(long duration);
    }

    interface PlayBackView extends BaseView {
        void showMarkers(List<MarkerBean> markers);

        void showEquipments(List<QueryEqptsByCarIdBean.DataBean.ListBean> list);

        void showCounts(List<Integer> counts);

        void showDayPoints(List<DayPointsBean.DataBean> pointsList);

        void showDuration(long duration);
    }

    abstract class PlayBackPresenter extends BasePresenter<PlayBackView, PlayBackModel> {

        public abstract void queryEqptsByCarId(String carId);

        public abstract void queryCar(BaiduMap baiduMap);

        public abstract void count(PlayBackParamsBean params);

        /**
         * Takes several parameter beans at once, while dayPoints in the model takes one bean per
         * call.
         */
        public abstract void queryAllPoints(List<PlayBackParamsBean> paramsList);

        public abstract void playBack(boolean start);

        public abstract void setDuration(long duration);
    }
}
