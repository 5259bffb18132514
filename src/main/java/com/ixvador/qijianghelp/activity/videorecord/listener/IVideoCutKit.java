/*
 * Defines the contract for a video cutting component. A caller sets the source path and the edit
 * flag, registers an OnCutListener, and controls preview playback with startPlay and stopPlay.
 * When a cut finishes, its outcome arrives through the listener as a UGCKitResult, or as a cancel.
 * getVideoOutputPath reports where output is written, and release frees the component.
 */
package com.ixvador.qijianghelp.activity.videorecord.listener;

import com.ixvador.qijianghelp.activity.videorecord.utils.UGCKitResult;

public interface IVideoCutKit {

    void setVideoPath(String path);

    void setOnCutListener(OnCutListener onCutListener);

    void setVideoEditFlag(boolean isEdit);

    String getVideoOutputPath();

    void startPlay();

    void stopPlay();

    void release();

    /**
     * Exactly one of these two methods reports how a cut ended: onCutterCanceled when it was
     * abandoned, or onCutterCompleted carrying the result data.
     */
    interface OnCutListener {

        void onCutterCanceled();

        void onCutterCompleted(UGCKitResult data);

    }
}
