/*
 * Defines the feedback contract. The model posts a message and yields a BaseBean, the presenter
 * exposes suggest and startTimer, and the view is told only whether submission succeeded.
 */
package com.lannedex.carlife.ui.myzoe.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lannedex.carlife.bean.gbean.BaseBean;

import rx.Observable;

public interface SuggestContract {
    interface SuggestView extends BaseView {
        void showSubmitResult(boolean isSuccess);
    }

    interface SuggestModel extends BaseModel {
        Observable<BaseBean> suggest(String msg);
    }

    abstract class SuggestPresenter extends BasePresenter<SuggestView, SuggestModel> {
        public abstract void suggest(String msg);
        public abstract void startTimer();
    }
}
