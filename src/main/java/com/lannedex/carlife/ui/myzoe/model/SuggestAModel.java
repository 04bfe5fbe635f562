/*
 * Sends suggestion text through CarLifeApi and returns the reply as a BaseBean Observable after
 * the RxSchedulers io_main transformer. The request uses the context saved by setTag, so setTag
 * must be called first.
 */
package com.lannedex.carlife.ui.myzoe.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.lannedex.carlife.api.CarLifeApi;
import com.lannedex.carlife.bean.gbean.BaseBean;
import com.lannedex.carlife.ui.myzoe.contract.SuggestContract;

import rx.Observable;

public class SuggestAModel implements SuggestContract.SuggestModel {
    private Context mContext;

    @Override
    public void setTag(Context context) {
        mContext=context;
    }

    @Override
    public Observable<BaseBean> suggest(String content) {
        return CarLifeApi.getInstance()
                .sendSuggestion(mContext,content)
                .compose(RxSchedulers.io_main());
    }
}
