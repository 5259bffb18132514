/*
 * Debounces clicks with one shared record: the time and view id of the last accepted click.
 */
package com.ixvador.qijianghelp.utils;

import android.view.View;

public class WidgetComUtil {
    private static long lastClickTime;
    private static int lastViewId;

    /**
     * 同一个控件在 interval 毫秒内再次点击算快速点击
     */
    public static boolean isFastDoubleClick(View view, long interval) {
        long time = System.currentTimeMillis();
        // A different view or a later click is accepted and becomes the new record; rejected
        // clicks leave it unchanged, so the window counts from the last accepted click.
        if (view.getId() == lastViewId && time - lastClickTime < interval) {
            return true;
        }
        lastClickTime = time;
        lastViewId = view.getId();
        return false;
    }
}
