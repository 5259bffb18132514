/*
 * Callbacks reporting a job's progress fraction, completion code and message, or cancellation.
 */
package com.ixvador.qijianghelp.activity.videorecord.cut;

public interface OnUpdateUIListener {

    void onUIProgress(float progress);

    void onUIComplete(int resultCode, String resultMsg);

    void onUICancel();
}
