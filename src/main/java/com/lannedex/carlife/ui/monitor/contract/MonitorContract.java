/*
 * Defines the model, view and presenter roles for the live monitor screen. The presenter turns
 * model Observables into calls on the view, such as drawing car markers, listing a car's devices
 * and updating the refresh timer text.
 */
package com.lannedex.carlife.ui.monitor.contract;

import com.baidu.mapapi.map.BaiduMap;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lannedex.carlife.bean.gbean.QueryEqptsByCarIdBean;
import com.lannedex.carlife.bean.nbean.MarkerBean;

import java.util.List;

import rx.Observable;

public interface MonitorContract {

    interface MonitorModel extends BaseModel {
        /**
         * Emits the devices fitted to one car. MonitorActivity passes the car id as a string.
         */
        Observable<List<QueryEqptsByCarIdBean.DataBean.ListBean>> queryEqptsByCarId(String carId);

        /**
         * Takes the map so the model can build markers on it. The emitted beans carry those
         * markers for click matching.
         */
        Observable<List<MarkerBean>> queryCar(BaiduMap baiduMap);
    }

    interface MonitorView extends BaseView {

        void showTimerText(CharSequence text);

        void showMarkers(List<MarkerBean> markers);

        void showEquipments(List<QueryEqptsByCarIdBean.DataBean.ListBean> list);
    }

    abstract class MonitorPresenter extends BasePresenter<MonitorView, MonitorModel> {

        public abstract void queryEqptsByCarId(String carId);

        /**
         * showDialog is passed through from the caller; MonitorActivity passes true on first load.
         */
        public abstract void queryCar(BaiduMap baiduMap, boolean showDialog);

        /**
         * startTimer and restartTimer take the map for repeated car refreshes, with progress
         * reported through showTimerText.
         */
        public abstract void startTimer(BaiduMap baiduMap);

        public abstract void restartTimer(BaiduMap baiduMap);
    }


}
