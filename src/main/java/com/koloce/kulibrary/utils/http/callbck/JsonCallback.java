package com.koloce.kulibrary.utils.http.callbck;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.exception.MyException;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parses a 2xx reply with Gson into the subclass's type argument and hands it, whatever its code, to
 * onResult. A refusal sent with a 4xx status reaches onError as the response's body and as a
 * MyException carrying the server's {code, msg}; a network or parse failure reaches onError with a
 * MyException too.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    private static final Gson GSON = new Gson();
    private static final String NETWORK_FAILED = "网络连接失败，请稍后重试";

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T result = parse(response.body().string(), type);
        if (!response.isSuccessful()) {
            ResponseBean<?> refusal = result instanceof ResponseBean ? (ResponseBean<?>) result : null;
            throw refusal == null || refusal.msg == null ? new MyException(NETWORK_FAILED) : new MyException(refusal);
        }
        if (result == null) throw new MyException("数据解析失败");
        return result;
    }

    private static <R> R parse(String body, Type type) {
        try {
            return GSON.fromJson(body, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    @Override
    public void onSuccess(Response<T> response) {
        onResult(response.body());
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        Throwable e = response.getException();
        if (!(e instanceof MyException)) response.setException(new MyException(NETWORK_FAILED));
        else if (((MyException) e).isRefusal()) response.setBody((T) ((MyException) e).getErrorBean());
    }

    protected abstract void onResult(T t);
}
