/*
 * One no-argument callback, onSendSuccess, signalling that a send succeeded.
 */
package com.ixvador.qijianghelp.listener;

public interface OnSendSmsListener {
    void onSendSuccess();
}
