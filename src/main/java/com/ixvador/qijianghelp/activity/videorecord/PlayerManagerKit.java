/*
 * Singleton that runs the editor's preview playback over the cut range and passes its progress and
 * finish callbacks on to registered listeners. The editor and the range are read from
 * VideoEditUtil on every call, and the methods do nothing while no editor exists. The playing flag
 * records whether a preview was started, so stopPlay only tells the editor to stop when one is
 * running.
 */
package com.ixvador.qijianghelp.activity.videorecord;

import com.ixvador.qijianghelp.utils.VideoEditUtil;
import com.tencent.ugc.TXVideoEditer;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑器预览播放：按裁剪区间播放，把预览进度转给登记的监听
 */
public class PlayerManagerKit implements TXVideoEditer.TXVideoPreviewListener {
    private static PlayerManagerKit instance;
    private final List<OnPreviewListener> previewListeners = new ArrayList<>();
    /**
     * Set by startPlay and cleared by stopPlay or when the preview finishes.
     */
    private boolean playing;

    public interface OnPreviewListener {
        void onPreviewProgress(int time);

        void onPreviewFinish();
    }

    public static synchronized PlayerManagerKit getInstance() {
        if (instance == null) {
            instance = new PlayerManagerKit();
        }
        return instance;
    }

    public void startPlay() {
        TXVideoEditer editor = VideoEditUtil.getInstance().getVideoEditor();
        if (editor == null) {
            return;
        }
        // The editor callback is attached only if a listener is already registered. If none is,
        // listeners added later get nothing until a later startPlay.
        if (!previewListeners.isEmpty()) {
            editor.setTXVideoPreviewListener(this);
        }
        VideoEditUtil util = VideoEditUtil.getInstance();
        // An end time of 0 or less means no cut end was set, so playback runs to the full length.
        // For example, start 2000, end 0 and duration 15000 plays 2000 to 15000.
        long end = util.getCutterEndTime() > 0 ? util.getCutterEndTime() : util.getVideoDuration();
        editor.startPlayFromTime(util.getCutterStartTime(), end);
        playing = true;
    }

    public void stopPlay() {
        TXVideoEditer editor = VideoEditUtil.getInstance().getVideoEditor();
        if (editor != null && playing) {
            editor.stopPlay();
        }
        playing = false;
    }

    public void restartPlay() {
        // startPlay reads the cut range again, so after the range changes this plays the new
        // range.
        stopPlay();
        startPlay();
    }

    public void previewAtTime(long timeMs) {
        TXVideoEditer editor = VideoEditUtil.getInstance().getVideoEditor();
        if (editor != null) {
            // Playback is stopped before jumping to a single frame.
            stopPlay();
            editor.previewAtTime(timeMs);
        }
    }

    public void addOnPreviewLitener(OnPreviewListener listener) {
        // Duplicates are ignored, so each listener gets each callback once.
        if (!previewListeners.contains(listener)) {
            previewListeners.add(listener);
        }
    }

    public void removeOnPreviewListener(OnPreviewListener listener) {
        previewListeners.remove(listener);
    }

    public void removeAllPreviewListener() {
        previewListeners.clear();
    }

    /**
     * 不再接收编辑器的预览回调
     */
    public void removeAllPlayStateListener() {
        // Detaches this object from the editor but keeps the listener list.
        TXVideoEditer editor = VideoEditUtil.getInstance().getVideoEditor();
        if (editor != null) {
            editor.setTXVideoPreviewListener(null);
        }
    }

    @Override
    public void onPreviewProgress(int timeMs) {
        // Loops over a copy, so a listener can add or remove listeners inside its callback without
        // a ConcurrentModificationException.
        for (OnPreviewListener l : new ArrayList<>(previewListeners)) {
            l.onPreviewProgress(timeMs);
        }
    }

    @Override
    public void onPreviewFinished() {
        playing = false;
        for (OnPreviewListener l : new ArrayList<>(previewListeners)) {
            l.onPreviewFinish();
        }
    }
}
