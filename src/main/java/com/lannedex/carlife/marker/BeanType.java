package com.lannedex.carlife.marker;

import com.google.gson.Gson;
import com.jaydenxiao.common.baserx.RxBus;
import com.lannedex.carlife.bean.gbean.BaseBean;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Parses the answer into the type argument of the anonymous subclass, e.g.
 * new BeanType&lt;QueryCarBean&gt;(){}. Only status 0 comes through; any other status throws with the
 * server's message, and status 3 (session invalid) also posts the relogin event.
 */
public abstract class BeanType<T> implements Converter<T> {

    @Override
    public T convertSuccess(Response response) throws Exception {
        if (!response.isSuccessful()) {
            throw new IllegalStateException("HTTP " + response.code() + " " + response.message());
        }
        String body = response.body().string();
        Gson gson = new Gson();
        BaseBean base = gson.fromJson(body, BaseBean.class);
        if (base.getStatus() == 3) {
            RxBus.getInstance().post("com.lannedex.carlife.event.relogin", base);
        }
        if (base.getStatus() != 0) {
            throw new IllegalStateException(base.getMessage());
        }
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return gson.fromJson(body, type);
    }
}
