/*
 * Holds the login token in one static field and builds addresses from it. Web addresses get the
 * token added as a query parameter, and relative image paths get HOST put in front. App sets the
 * token at start-up from stored data.
 */
package com.ixvador.qijianghelp;

import com.koloce.kulibrary.utils.StringUtil;

/**
 * 登录令牌，以及网页和图片地址的拼接
 */
public class APIS {
    public static final String HOST = "https://api.mall-service.example";

    private static String TOKEN = "";

    public static String getTOKEN() {
        return TOKEN;
    }

    public static void setTOKEN(String token) {
        TOKEN = token;
    }

    /**
     * 网页地址带上登录令牌
     */
    public static String addWebUrlToken(String url) {
        if (StringUtil.isEmpty(url)) {
            return url;
        }
        // The separator depends on whether a query is already there: "page?id=3" becomes
        // "page?id=3&token=" plus the token, and "page" becomes "page?token=" plus it. An empty
        // token still adds the parameter.
        return url + (url.contains("?") ? "&" : "?") + "token=" + TOKEN;
    }

    public static String generateGoodsOutLinkUrl(String url) {
        return addWebUrlToken(url);
    }

    /**
     * 接口返回的相对图片路径补全为完整地址
     */
    public static String replaceImageUrl(String url) {
        // Anything starting with http, including https, is returned unchanged. Both "img/a.png"
        // and "/img/a.png" become HOST + "/img/a.png".
        if (StringUtil.isEmpty(url) || url.startsWith("http")) {
            return url;
        }
        return HOST + (url.startsWith("/") ? "" : "/") + url;
    }
}
