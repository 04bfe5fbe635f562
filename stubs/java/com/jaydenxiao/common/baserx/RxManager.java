// Stand-in for the common MVP library's RxManager: a presenter's subscriptions and RxBus events, cleared together.
package com.jaydenxiao.common.baserx;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class RxManager {
    private final Map<String, Observable<?>> observables = new HashMap<>();
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void add(Subscription s) {
        subscriptions.add(s);
    }

    /** Delivers the events posted under eventName on the main thread. */
    public <T> void on(String eventName, Action1<T> action) {
        Observable<T> o = RxBus.getInstance().register(eventName);
        observables.put(eventName, o);
        subscriptions.add(o.observeOn(RxSchedulers.MAIN).subscribe(action, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                e.printStackTrace();
            }
        }));
    }

    public void clear() {
        subscriptions.clear();
        for (Map.Entry<String, Observable<?>> e : observables.entrySet()) {
            RxBus.getInstance().unregister(e.getKey(), e.getValue());
        }
        observables.clear();
    }
}
