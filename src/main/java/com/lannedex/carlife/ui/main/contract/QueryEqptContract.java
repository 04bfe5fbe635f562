/*
 * Declares the presenter, model and view for checking equipment before monitoring or playback. The
 * model answers with a Boolean per page. The presenter also takes a target, which the view
 * receives with the result.
 */
package com.lannedex.carlife.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import rx.Observable;

public interface QueryEqptContract {

    interface View extends BaseView {

        void onMenuItemSelected(int menuItem);

        void onEqptListResult(Boolean hasEquipment, int target);

    }

    interface Model extends BaseModel {

        Observable<Boolean> queryEqptList(int pageNum);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void queryEqptList(int pageNum, int target);

    }

}
