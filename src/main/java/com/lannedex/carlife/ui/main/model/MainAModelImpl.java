/*
 * Tells the main screen whether any equipment exists. It fetches one page of the equipment list
 * through CarLifeApi, using the context stored by setTag.
 */
package com.lannedex.carlife.ui.main.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.lannedex.carlife.api.CarLifeApi;
import com.lannedex.carlife.bean.gbean.QueryEqptListBean;
import com.lannedex.carlife.ui.main.contract.QueryEqptContract;

import rx.Observable;
import rx.functions.Func1;

public class MainAModelImpl implements QueryEqptContract.Model {
    private Context context;

    @Override
    public Observable<Boolean> queryEqptList(int pageNum) {
        return CarLifeApi.getInstance().queryEqptList(context,pageNum).map(new Func1<QueryEqptListBean, Boolean>() {
            @Override
            public Boolean call(QueryEqptListBean queryEqptListBean) {
                // True when the page has at least one entry: 3 items give true and an empty list
                // gives false. An exception thrown here, such as from a null list, reaches
                // subscribers through onError.
                return  queryEqptListBean.getData().getList().size() > 0;
            }
        }).compose(RxSchedulers.<Boolean>io_main());
    }

    @Override
    public void setTag(Context context) {
        this.context = context;
    }
}
