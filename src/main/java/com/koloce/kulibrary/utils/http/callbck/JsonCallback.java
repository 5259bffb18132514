package com.koloce.kulibrary.utils.http.callbck;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.koloce.kulibrary.utils.http.exception.MyException;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parses the reply with Gson into the subclass's type argument and hands it, whatever its code, to
 * onResult. A network or parse failure reaches onError with a MyException.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    private static final Gson GSON = new Gson();

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T result;
        try {
            result = GSON.fromJson(response.body().string(), type);
        } catch (JsonParseException e) {
            result = null;
        }
        if (result == null) throw new MyException("数据解析失败");
        return result;
    }

    @Override
    public void onSuccess(Response<T> response) {
        onResult(response.body());
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        if (!(response.getException() instanceof MyException)) response.setException(new MyException("网络连接失败，请稍后重试"));
    }

    protected abstract void onResult(T t);
}
