/*
 * Click callback receiving the dialog, context, clicked view and the input text string.
 */
package com.ixvador.uilibrary.dialog.listener;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public interface OnInputDialogClickListener {
    void onClick(Dialog dialog,Context context,View view,String inputStr);
}
