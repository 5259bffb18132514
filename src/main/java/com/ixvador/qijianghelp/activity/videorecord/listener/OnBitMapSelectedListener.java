/*
 * Hands a picked Bitmap back to the code that asked for it.
 */
package com.ixvador.qijianghelp.activity.videorecord.listener;

import android.graphics.Bitmap;

public interface OnBitMapSelectedListener {
    void selectedBack(Bitmap bitmap);
}
