/*
 * Turns OkGo string responses into typed results. onSuccess parses a non-empty body with Gson into
 * T and passes it to the subclass's onResult. An empty body, a null parse or any parse exception
 * is set on the response and routed to onError, which logs the message before the base handling.
 */
package com.ixvador.qijianghelp.listener;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class NetStringCallback<T> extends StringCallback {

    private static String TAG= NetStringCallback.class.getSimpleName();
    private Gson mGson;

    public NetStringCallback() {
        mGson = new Gson();
    }

    @Override
    public void onSuccess(Response<String> response) {
        if(!TextUtils.isEmpty(response.body())){
            try {
                String body = response.body();
                T t;
                // A getType override wins. Otherwise T is taken from the first type argument of
                // the subclass's generic superclass, so new NetStringCallback<Foo>(){} parses to
                // Foo.
                if(getType()!=null){
                    t=(T)mGson.fromJson(response.body(), getType());
                }else {
                    Type superType = getClass().getGenericSuperclass();
                    t = mGson.fromJson(body, superType instanceof ParameterizedType
                            ? ((ParameterizedType) superType).getActualTypeArguments()[0]
                            : new TypeToken<T>() {}.getType());
                }

                // Gson yields null for a body such as the JSON literal null, which is then
                // reported the same way as an empty body.
                if(t==null){
                    response.setException(new Throwable("暂无数据"));
                    onError(response);
                }else {
                    onResult(t);
                }
            } catch (Exception e) {
                response.setException(e);
                onError(response);
            }
        }else {
            response.setException(new Throwable("暂无数据"));
            onError(response);
        }
    }

    @Override
    public void onError(Response<String> response) {
        LogUtils.e(TAG,"onError: "+response.getException().getMessage());
        super.onError(response);
    }

    public abstract void onResult(T response);

    public Type getType(){
        return null;
    }
}
