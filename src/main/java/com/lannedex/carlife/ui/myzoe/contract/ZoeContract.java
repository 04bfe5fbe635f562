/*
 * Contract for the personal-center screen. Its view, model and presenter add nothing to their base
 * types, so the screen does all its own work.
 */
package com.lannedex.carlife.ui.myzoe.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

public interface ZoeContract {
    interface ZoeView extends BaseView {
    }

    interface ZoeModel extends BaseModel {
    }

    public abstract class ZoePresenter extends BasePresenter<ZoeView, ZoeModel> {

    }
}
