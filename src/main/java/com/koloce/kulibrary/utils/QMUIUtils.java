/*
 * Passes each call unchanged to QMUI's keyboard, drawable and display helpers.
 * createDrawableWithSize adds only one step, taking the Resources from the given context.
 */
package com.koloce.kulibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

public class QMUIUtils {

    /**
     * delay is passed on as is, so the keyboard can be shown after the EditText's layout settles.
     */
    public static void showKeyboard(EditText editText, int delay) {
        QMUIKeyboardHelper.showKeyboard(editText, delay);
    }

    public static void hideKeyboard(View view) {
        QMUIKeyboardHelper.hideKeyboard(view);
    }

    /**
     * The listener is told when the soft keyboard opens or closes in this activity.
     */
    public static void setVisibilityEventListener(Activity activity, QMUIKeyboardHelper.KeyboardVisibilityEventListener listener) {
        QMUIKeyboardHelper.setVisibilityEventListener(activity, listener);
    }

    public static Drawable createDrawableWithSize(Context context, int width, int height, int radius, int color) {
        return QMUIDrawableHelper.createDrawableWithSize(context.getResources(), width, height, radius, color);
    }

    /**
     * Converts by screen density: 10 dp at density 2.0 is 20 px.
     */
    public static int dp2px(Context context, int dp) {
        return QMUIDisplayHelper.dp2px(context, dp);
    }
}
