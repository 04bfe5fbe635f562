// Stand-in for OkGo's CallAdapter: wraps a prepared call and its converter into the caller's form R.
package com.lzy.okgo.adapter;

import com.lzy.okgo.convert.Converter;

import okhttp3.Call;

public interface CallAdapter<R> {
    <T> R adapt(Call call, Converter<T> converter);
}
