/*
 * Reports a payment outcome as data, or a message and code, each tagged with a type.
 */
package com.ixvador.qijianghelp.listener;

public interface OnPayCallback {
    void onSuccess(Object data,String type);
    void onError(String msg,int code,String type);
}
