/*
 * Click callback for a dialog, given the dialog, its context and the clicked view.
 */
package com.ixvador.uilibrary.dialog.listener;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public interface OnDialogClickListener {
    void onClick(Dialog dialog,Context context,View v);
}
