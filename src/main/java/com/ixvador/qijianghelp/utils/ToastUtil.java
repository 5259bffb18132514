/*
 * Shows short system toasts. Every overload funnels into the six-argument method, with
 * bottom-center gravity and zero offsets as defaults. Resource ids are turned into text through
 * getString.
 */
package com.ixvador.qijianghelp.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, String message) {
        showToast(context, message, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        showToast(context, resId, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Toast.LENGTH_SHORT);
    }

    /**
     * An invalid resource id makes getString throw before any toast is built.
     */
    public static void showToast(Context mContext, int resId, int gravity, int duration) {
        showToast(mContext, mContext.getString(resId), gravity, 0, 0, duration);
    }

    public static void showToast(Context mContext, String toast, int gravity, int duration) {
        showToast(mContext, toast, gravity, 0, 0, duration);
    }


    /**
     * 使用系统的toast机制
     */
    public static void showToast(Context context, String toast, int gravity, int xOffset, int yOffset,
                                 int duration) {
        Toast.makeText(context, toast, duration).show();
    }

}
