/*
 * Supplies the splash delay: jump2Main returns a timer that emits 0 after one second and 1 after
 * two seconds, then completes.
 */
package com.lannedex.carlife.ui.main.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.lannedex.carlife.ui.main.contract.SplashContract;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class SplashAModelImpl implements SplashContract.Model {
    private Context mContext;

    @Override
    public Observable<Long> jump2Main() {
        return Observable.interval(1L, TimeUnit.SECONDS).take(2).compose(RxSchedulers.<Long>io_main());
    }

    @Override
    public void setTag(Context context) {
        this.mContext = context;
    }
}
