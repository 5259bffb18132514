/*
 * One callback that carries an Intent of data and an int index.
 */
package com.ixvador.qijianghelp.listener;

import android.content.Intent;

public interface OnDialogCallbackListener {
    void onCallback(Intent data, int index);
}
