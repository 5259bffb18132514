/*
 * Holds the order-info string returned in data, read through its only getter.
 */
package com.ixvador.qijianghelp.bean.net;

/**
 * 支付宝下单返回，data 为订单信息串
 */
public class NetPayBackBean {
    private String data;

    public String getData() {
        return data;
    }
}
