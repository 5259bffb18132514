/*
 * Static access to the WeChat API object, which is created on first use from the application
 * context and registered with the app id. It also has getters for the app id and secret constants.
 */
package com.ixvador.qijianghelp.activity.videorecord.utils;

import com.ixvador.qijianghelp.App;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信开放平台接口
 */
public class WXHelper {
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_SECRET = "YOUR_WX_SECRET";
    private static IWXAPI iwxapi;

    public static IWXAPI getIwxapi() {
        if (iwxapi == null) {
            // Created and registered once, then cached; later calls reuse it without registering
            // again.
            iwxapi = WXAPIFactory.createWXAPI(App.getContext(), WX_APP_ID, true);
            iwxapi.registerApp(WX_APP_ID);
        }
        return iwxapi;
    }

    public static String getWXAppId() {
        return WX_APP_ID;
    }

    public static String getWxSECRET() {
        return WX_SECRET;
    }
}
