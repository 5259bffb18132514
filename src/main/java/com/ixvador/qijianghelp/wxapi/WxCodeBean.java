/*
 * The fields are named exactly like the token response keys, for filling by name.
 */
package com.ixvador.qijianghelp.wxapi;

/**
 * 微信 access_token 接口结果
 */
public class WxCodeBean {
    private String access_token;
    private String refresh_token;
    private String openid;
}
