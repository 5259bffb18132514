/*
 * Mirrors the Android activity lifecycle as plain callbacks, so a component can be driven through
 * create, start, resume, pause, stop, restart and destroy.
 */
package com.ixvador.qijianghelp.activity.videorecord.listener;

public interface LifeCycleListener {
    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onReStart();

    void onDestroy();
}
