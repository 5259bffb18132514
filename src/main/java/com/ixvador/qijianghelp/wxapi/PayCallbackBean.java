package com.ixvador.qijianghelp.wxapi;

/**
 * EventBus event with the result of a WeChat payment: errCode 0 paid, -2 cancelled.
 */
public class PayCallbackBean {
    public int errCode;
    public String errStr;
}
