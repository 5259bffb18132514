/*
 * Read-only holder for the parameters that launch a WeChat payment; with no setters or
 * constructor, its fields can only be filled reflectively and are read through the getters.
 */
package com.ixvador.qijianghelp.wxapi;

/**
 * 微信支付调起参数，字段同 PayReq
 */
public class PayReqBean {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private long timestamp;
    /**
     * Named packageValue because package is a Java keyword.
     */
    private String packageValue;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}
