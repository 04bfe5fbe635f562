/*
 * Turns the car and equipment responses from CarLifeApi into lists that the monitor presenter can
 * show, and builds map markers as a side effect. Each query takes the API observable, maps its
 * bean to a list, and applies the io_main transformer from RxSchedulers. Both queries pass the
 * stored context to the API, so setTag must be called before either of them.
 */
package com.lannedex.carlife.ui.monitor.model;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.lannedex.carlife.api.CarLifeApi;
import com.lannedex.carlife.bean.gbean.QueryCarBean;
import com.lannedex.carlife.bean.gbean.QueryEqptsByCarIdBean;
import com.lannedex.carlife.bean.nbean.MarkerBean;
import com.lannedex.carlife.marker.MapHelper;
import com.lannedex.carlife.ui.monitor.contract.MonitorContract;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MonitorAModelImpl implements MonitorContract.MonitorModel {

    /**
     * Set only by setTag, so it stays null until then, and that null is what the API calls would
     * receive.
     */
    private Context mContext;

    @Override
    public Observable<List<MarkerBean>> queryCar(final BaiduMap mBaiduMap) {
        return CarLifeApi.getInstance().queryCar(mContext)
                .map(new Func1<QueryCarBean, List<MarkerBean>>() {
                    @Override
                    public List<MarkerBean> call(QueryCarBean queryCarBean) {
                        // Clearing first removes the markers of the previous load, so each refresh
                        // leaves only the markers built below.
                        mBaiduMap.clear();
                        List<MarkerBean> markerBeen = new ArrayList<>();
                        // Only cars that own equipment get a marker
                        for (QueryCarBean.DataBean dataBean : queryCarBean.getData()) {
                            if (dataBean.isOwnEqpts()) {
                                // createMarker receives the map as well as the car data, and the
                                // returned beans are what the presenter hands to the view.
                                markerBeen.add(MapHelper.createMarker(mBaiduMap, dataBean));
                            }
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
                    public List<QueryEqptsByCarIdBean.DataBean.ListBean> call(QueryEqptsByCarIdBean data) {
                        // Unwraps two levels, data and then list, so the presenter receives the
                        // equipment entries directly.
                        return data.getData().getList();
                    }
                }).compose(RxSchedulers.<List<QueryEqptsByCarIdBean.DataBean.ListBean>>io_main());
    }

    @Override
    public void setTag(Context mContext) {
        this.mContext = mContext;
    }
}
