/*
 * Passes a click on to onNotFastClick only when at least 500 ms of elapsed real time have passed
 * since the last click it passed on.
 */
package com.koloce.kulibrary.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * 忽略 500ms 内的重复点击
 */
public abstract class NotFastClickListener implements View.OnClickListener {
    private static final long INTERVAL = 500;
    /**
     * Starting at -INTERVAL means the first click always passes, since elapsedRealtime is never
     * negative.
     */
    private long lastClick = -INTERVAL;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < INTERVAL) return;
        lastClick = now;
        onNotFastClick(v);
    }

    public abstract void onNotFastClick(View v);
}
