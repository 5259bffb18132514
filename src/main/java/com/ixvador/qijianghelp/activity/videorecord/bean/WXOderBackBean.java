/*
 * Wraps the PayReqBean returned for an order. There is no setter, and getData returns null until
 * the field is filled.
 */
package com.ixvador.qijianghelp.activity.videorecord.bean;

import com.ixvador.qijianghelp.wxapi.PayReqBean;

/**
 * 微信支付下单返回，data 为调起支付的参数
 */
public class WXOderBackBean {
    private PayReqBean data;

    public PayReqBean getData() {
        return data;
    }
}
