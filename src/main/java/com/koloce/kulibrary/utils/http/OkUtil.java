package com.koloce.kulibrary.utils.http;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;

/** POST helpers over OkGo. */
public class OkUtil {

    public static <T> void post(String url, Object tag, Callback<T> callback) {
        OkGo.<T>post(url).tag(tag).execute(callback);
    }

    /** Posts params as a form. */
    public static <T> void post(String url, Object tag, ArrayMap<String, String> params, Callback<T> callback) {
        OkGo.<T>post(url).tag(tag).params(params).execute(callback);
    }

    /** Posts params as a JSON object body. */
    public static <T> void postJsonStr(String url, ArrayMap<String, String> params, Callback<T> callback) {
        OkGo.<T>post(url).upJson(new Gson().toJson(params)).execute(callback);
    }
}
