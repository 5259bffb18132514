/*
 * One static timestamp is shared by every caller, so a tap on any button blocks taps on all others
 * within the window.
 */
package com.ixvador.qijianghelp.utils;

/**
 * 防止重复点击: true 表示距上次有效点击太近
 */
public class ButtonHelper {
    private static long lastClickTime;

    public static boolean isFastClick() {
        return isFastClick(500);
    }

    public static boolean isFastClick(int ms) {
        long now = System.currentTimeMillis();
        // A rejected click leaves lastClickTime unchanged, so the window counts from the last
        // accepted click. With 500 ms, clicks at 0, 300 and 600 ms give false, true, false.
        if (now - lastClickTime < ms) return true;
        lastClickTime = now;
        return false;
    }
}
