/*
 * Callback for three-wheel choices: the dialog, context, three selected values and their
 * positions.
 */
package com.ixvador.uilibrary.dialog.listener;

import android.app.Dialog;
import android.content.Context;

public interface OnMoreWheelDialogClickListener {
    void onClick(Dialog dialog,Context context,Object dataOne,Object dataTwo,Object dataThree,int posOne,int posTwo,int posThree);
}
