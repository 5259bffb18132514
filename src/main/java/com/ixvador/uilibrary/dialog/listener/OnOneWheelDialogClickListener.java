/*
 * Button callback of both one-wheel dialogs below: dialog, context, button, selected string and
 * index.
 */
package com.ixvador.uilibrary.dialog.listener;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public interface OnOneWheelDialogClickListener {
    void onClick(Dialog dialog, Context context,View v,String data,int pos);
}
