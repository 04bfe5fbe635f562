/*
 * Fetches one page of the equipment list from CarLifeApi, unwraps the response to its data part,
 * and applies the RxSchedulers io_main transformer before handing the Observable to the presenter.
 * The context stored by setTag is passed to the request, so setTag has to run before
 * queryEqptList; until then the field is null.
 */
package com.lannedex.carlife.ui.myzoe.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.lannedex.carlife.api.CarLifeApi;
import com.lannedex.carlife.bean.gbean.QueryEqptListBean;
import com.lannedex.carlife.ui.myzoe.contract.MyEquContract;

import rx.Observable;
import rx.functions.Func1;

public class MyEquModelImpl implements MyEquContract.MyEquModel {
    private Context mContext;

    @Override
    public Observable<QueryEqptListBean.DataBean> queryEqptList(int pagenum) {
        return CarLifeApi.getInstance()
                .queryEqptList(mContext,pagenum)
                .map(new Func1<QueryEqptListBean, QueryEqptListBean.DataBean>() {
                    @Override
                    public QueryEqptListBean.DataBean call(QueryEqptListBean queryEqptListBean) {
                        return queryEqptListBean.getData();
                    }
                })
                .compose(RxSchedulers.io_main());

    }

    @Override
    public void setTag(Context context) {
        mContext=context;
    }
}
