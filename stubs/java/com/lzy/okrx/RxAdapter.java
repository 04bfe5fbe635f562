// Stand-in for OkRx's RxAdapter: an Observable that runs the call on the subscribing thread and emits the converted body.
package com.lzy.okrx;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.convert.Converter;

import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Response;
import rx.Observable;

public class RxAdapter<T> implements CallAdapter<Observable<T>> {

    public static <T> RxAdapter<T> create() {
        return new RxAdapter<>();
    }

    @Override
    public <C> Observable<T> adapt(final Call call, final Converter<C> converter) {
        return Observable.fromCallable(new Callable<T>() {
            @SuppressWarnings("unchecked")
            @Override
            public T call() throws Exception {
                // A fresh copy per subscription: an OkHttp call runs only once.
                Response response = call.clone().execute();
                try {
                    return (T) converter.convertSuccess(response);
                } finally {
                    response.close();
                }
            }
        });
    }
}
