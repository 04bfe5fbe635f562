// Stand-in for OkGo's PostRequest: a JSON POST built for OkHttp 3.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.convert.Converter;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest {
    private final Request.Builder builder;

    /**
     * Unlike OkGo's requests, this one adds none of the common headers or params set on OkGo.
     */
    public PostRequest(String url) {
        builder = new Request.Builder().url(url);
    }

    public PostRequest tag(Object tag) {
        builder.tag(tag);
        return this;
    }

    public PostRequest upJson(String json) {
        builder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
        return this;
    }

    public <T, R> R getCall(Converter<T> converter, CallAdapter<R> adapter) {
        return adapter.adapt(OkGo.getInstance().getOkHttpClient().newCall(builder.build()), converter);
    }
}
