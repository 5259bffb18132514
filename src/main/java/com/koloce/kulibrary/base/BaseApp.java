/*
 * Stores the application instance in a static field on creation, so code with no context can reach
 * one; getContext returns null before onCreate runs.
 */
package com.koloce.kulibrary.base;

import android.app.Application;
import android.content.Context;

public class BaseApp extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
