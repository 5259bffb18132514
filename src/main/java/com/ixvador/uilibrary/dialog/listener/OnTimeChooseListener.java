/*
 * Callback delivering year, month, day, hour and minute strings with the context and
 * TimeWheelChooseDialog.
 */
package com.ixvador.uilibrary.dialog.listener;

import android.content.Context;

import com.ixvador.uilibrary.dialog.TimeWheelChooseDialog;

public interface OnTimeChooseListener {
    void onSuccess(Context context,TimeWheelChooseDialog dialog,String year,String month,String day,String hour,String min);
}
