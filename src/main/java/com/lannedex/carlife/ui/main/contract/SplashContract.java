/*
 * Declares the presenter, model and view for the splash screen. The model emits a Long Observable,
 * the presenter starts it and can remove the timer, and the view is told to navigate to main.
 */
package com.lannedex.carlife.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import rx.Observable;

public interface SplashContract {
    interface View extends BaseView {
        void navigateToMain();
    }

    interface Model extends BaseModel {
        Observable<Long> jump2Main();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void jump2Main();

        public abstract void removeTimer();
    }
}
