/*
 * Callback handing over a chosen GridEntity together with the dialog and its context.
 */
package com.ixvador.uilibrary.dialog.listener;

import android.app.Dialog;
import android.content.Context;

import com.ixvador.uilibrary.dialog.Been.GridEntity;

public interface OnGridListener {
    void onClick(GridEntity gridEntity,Dialog dialog,Context context);
}
