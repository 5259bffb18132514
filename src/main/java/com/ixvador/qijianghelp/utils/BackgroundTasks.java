/*
 * Eager singleton holding one Handler on the main looper, used to hand runnables to the UI thread.
 */
package com.ixvador.qijianghelp.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 切回主线程执行
 */
public class BackgroundTasks {
    private static final BackgroundTasks instance = new BackgroundTasks();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static BackgroundTasks getInstance() {
        return instance;
    }

    public void runOnUiThread(Runnable runnable) {
        // Always queues, even when called from the UI thread, so the runnable runs later rather
        // than inline.
        handler.post(runnable);
    }
}
