// Stand-in for the common MVP library's RxSchedulers: work on the io scheduler, results on the main looper.
package com.jaydenxiao.common.baserx;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

public class RxSchedulers {
    static final Scheduler MAIN = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable r) {
            new Handler(Looper.getMainLooper()).post(r);
        }
    });

    public static <T> Observable.Transformer<T, T> io_main() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> o) {
                return o.subscribeOn(Schedulers.io()).observeOn(MAIN);
            }
        };
    }
}
