package com.koloce.kulibrary.utils;

/** Drops taps that come within 500 ms of the last accepted one. */
public class ButtonUtils {
    private static final long INTERVAL = 500;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < INTERVAL) return true;
        lastClickTime = now;
        return false;
    }

    public static boolean canClick() {
        return !isFastClick();
    }
}
