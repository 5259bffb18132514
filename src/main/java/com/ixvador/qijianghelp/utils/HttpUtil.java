package com.ixvador.qijianghelp.utils;

import android.util.ArrayMap;

import com.koloce.kulibrary.utils.http.OkUtil;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.ixvador.qijianghelp.APIS;

/**
 * App 接口，r 为接口名
 */
public class HttpUtil {
    private static final String BASE_URL = APIS.HOST + "/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&r=";

    private static ArrayMap<String, String> params() {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("token", APIS.getTOKEN());
        return map;
    }

    /**
     * 关注用户，已关注时取消（服务端切换）
     */
    public static void followUser(String userId, JsonCallback<ResponseBean<String>> callback) {
        ArrayMap<String, String> map = params();
        map.put("user_id", userId);
        OkUtil.post(BASE_URL + "followUser", null, map, callback);
    }
}
