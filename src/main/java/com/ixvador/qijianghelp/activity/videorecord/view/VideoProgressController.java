/*
 * Holds the timeline position and passes seeks to one optional listener. seek always stores the
 * time first, then calls either the in-progress callback or the finished callback according to its
 * flag.
 */
package com.ixvador.qijianghelp.activity.videorecord.view;

/**
 * 时间轴的当前位置与拖动通知
 */
public class VideoProgressController {
    private long currentTimeMs;
    private VideoProgressSeekListener seekListener;

    public interface VideoProgressSeekListener {
        void onVideoProgressSeek(long timeMs);

        void onVideoProgressSeekFinish(long timeMs);
    }

    public void setVideoProgressSeekListener(VideoProgressSeekListener listener) {
        seekListener = listener;
    }

    public long getCurrentTimeMs() {
        return currentTimeMs;
    }

    public void seek(long timeMs, boolean finish) {
        currentTimeMs = timeMs;
        // With no listener, the position is still recorded for getCurrentTimeMs.
        if (seekListener == null) {
            return;
        }
        if (finish) {
            seekListener.onVideoProgressSeekFinish(timeMs);
        } else {
            seekListener.onVideoProgressSeek(timeMs);
        }
    }
}
