/*
 * Reports which beauty option was picked, passed back as an integer type code.
 */
package com.ixvador.qijianghelp.activity.videorecord.listener;

public interface OnBeautySelectedListener {
    void selectedBack(int type);
}
