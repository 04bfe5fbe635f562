/*
 * Defines the view, model and presenter for the equipment list. The model fetches one page by
 * number, and the presenter takes a page number plus a mode. The view receives page data with a
 * mode and is told when to stop its loading indicators.
 */
package com.lannedex.carlife.ui.myzoe.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lannedex.carlife.bean.gbean.QueryEqptListBean;

import rx.Observable;

public interface MyEquContract {
    interface MyEquView extends BaseView {
        void showEquipments(QueryEqptListBean.DataBean bean, int mode);
        void stopListLoading();
    }

    interface MyEquModel extends BaseModel {
        Observable<QueryEqptListBean.DataBean> queryEqptList(int pageNo);
    }

    abstract class MyEquPresenter extends BasePresenter<MyEquView, MyEquModel> {
        /**
         * MyEquActivity passes 0 for the first load, 1 for refresh and 2 for load-more, and its
         * showEquipments appends only for 2.
         */
        public abstract void queryEqptList(int pageNo, int mode);
    }
}
