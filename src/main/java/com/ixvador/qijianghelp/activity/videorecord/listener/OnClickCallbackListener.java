/*
 * A callback with no arguments, for reporting that a click happened.
 */
package com.ixvador.qijianghelp.activity.videorecord.listener;

public interface OnClickCallbackListener {
    void callBack();
}
