// Stand-in for the common MVP library's RxBus: tagged event subjects, posted to every registered observer.
package com.jaydenxiao.common.baserx;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final ConcurrentHashMap<Object, List<Subject<Object, Object>>> subjects = new ConcurrentHashMap<>();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> Observable<T> register(Object tag) {
        subjects.putIfAbsent(tag, new CopyOnWriteArrayList<Subject<Object, Object>>());
        Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());
        subjects.get(tag).add(subject);
        return (Observable<T>) (Observable<?>) subject;
    }

    public void unregister(Object tag, Observable<?> o) {
        List<Subject<Object, Object>> list = subjects.get(tag);
        if (list != null) list.remove(o);
    }

    public void post(Object tag, Object content) {
        List<Subject<Object, Object>> list = subjects.get(tag);
        if (list == null) return;
        for (Subject<Object, Object> subject : list) subject.onNext(content);
    }
}
