/*
 * Holds one OnUpdateUIListener for subclasses to notify; the setter replaces it, and null clears
 * it.
 */
package com.ixvador.qijianghelp.activity.videorecord.cut;

public class BaseGenerateKit {


    protected OnUpdateUIListener mOnUpdateUIListener;

    public void setOnUpdateUIListener(OnUpdateUIListener mOnUpdateUIListener) {
        this.mOnUpdateUIListener = mOnUpdateUIListener;
    }
}
