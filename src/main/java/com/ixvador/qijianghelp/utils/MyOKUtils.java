/*
 * Thin OkGo wrappers that send a GET or a form POST to a full URL and pass the response to the
 * caller's Callback.
 */
package com.ixvador.qijianghelp.utils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;

import java.util.Map;

/**
 * 直接按地址请求，params 可为空
 */
public class MyOKUtils {

    /** GET，参数拼在地址上 */
    public static <T> void get(String url, Map<String, String> params, Callback<T> callback) {
        // Each call builds a new request and executes it asynchronously.
        OkGo.<T>get(url).params(params).execute(callback);
    }

    /** POST 表单 */
    public static <T> void post(String url, Map<String, String> params, Callback<T> callback) {
        OkGo.<T>post(url).params(params).execute(callback);
    }
}
