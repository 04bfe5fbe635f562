/*
 * Asks the model for one page of equipment and routes the outcome to the view: the page data goes
 * to showEquipments and an error message goes to showErrorTip.
 */
package com.lannedex.carlife.ui.myzoe.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.lannedex.carlife.bean.gbean.QueryEqptListBean;
import com.lannedex.carlife.ui.myzoe.contract.MyEquContract;

public class MyEquPresenterImpl extends MyEquContract.MyEquPresenter {
    @Override
    public void queryEqptList(int pagenum, final int refreshmode) {
        // The subscription is added to mRxManage alongside the presenter's other subscriptions.
        mRxManage.add(mModel
                .queryEqptList(pagenum)//获取数据
                .subscribe(new RxSubscriber<QueryEqptListBean.DataBean>(mContext,false) {//设置监听
                    @Override
                    protected void _onNext(QueryEqptListBean.DataBean dataBean) {

                        mView.showEquipments(dataBean,refreshmode);//加载，展示数据
                    }

                    @Override
                    protected void _onAfter() {
                        super._onAfter();
                        // stopListLoading is called only from _onAfter. Neither _onNext nor _onError
                        // calls it.
                        mView.stopListLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }


}
