/*
 * Holds the nickname and avatar address from the WeChat user-info response.
 */
package com.ixvador.qijianghelp.wxapi;

import com.google.gson.annotations.SerializedName;

/**
 * 微信用户信息
 */
public class WxUserInfoBean {
    /**
     * Maps the JSON key nickname onto the camel-case field; headimgurl needs no annotation because
     * its name matches its key.
     */
    @SerializedName("nickname")
    private String nickName;
    private String headimgurl;

    public String getNickName() {
        return nickName;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
