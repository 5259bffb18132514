// Stand-in for Tencent LiteAV UGC's TXVideoEditer (no renderer: preview and effects are only accepted): processing,
// thumbnails (solid images) and generating report on the main thread; generating writes a placeholder video of the cut length.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class TXVideoEditer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Object jobs = new Object();
    private final Context context;
    private String videoPath;
    private long cutStart, cutEnd;
    private TXVideoEditConstants.TXThumbnail thumbnail;
    private TXThumbnailListener thumbnailListener;
    private TXVideoProcessListener processListener;
    private TXVideoGenerateListener generateListener;

    public interface TXThumbnailListener {
        void onThumbnail(int index, long timeMs, Bitmap bitmap);
    }

    public interface TXVideoProcessListener {
        void onProcessProgress(float progress);

        void onProcessComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    public interface TXVideoPreviewListener {
        void onPreviewProgress(int timeMs);

        void onPreviewFinished();
    }

    public TXVideoEditer(Context context) {
        this.context = context;
    }

    private void later(long delayMs, Runnable r) {
        handler.postAtTime(r, jobs, SystemClock.uptimeMillis() + delayMs);
    }

    private long sourceDuration() {
        TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance(context).getVideoFileInfo(videoPath);
        return info == null ? -1 : info.duration;
    }

    private static TXVideoEditConstants.TXGenerateResult result(boolean ok) {
        TXVideoEditConstants.TXGenerateResult r = new TXVideoEditConstants.TXGenerateResult();
        r.retCode = ok ? 0 : -1;
        r.descMsg = ok ? "success" : "unreadable video";
        return r;
    }

    public int setVideoPath(String path) {
        videoPath = path;
        return 0;
    }

    public void setVideoVolume(float volume) {
    }

    public void setTXVideoPreviewListener(TXVideoPreviewListener listener) {
    }

    public void setVideoGenerateListener(TXVideoGenerateListener listener) {
        generateListener = listener;
    }

    public void setVideoProcessListener(TXVideoProcessListener listener) {
        processListener = listener;
    }

    public void setThumbnail(TXVideoEditConstants.TXThumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setThumbnailListener(TXThumbnailListener listener) {
        thumbnailListener = listener;
    }

    /**
     * Each thumbnail here is a solid-colour bitmap posted about 10 ms apart, unlike the LiteAV
     * editor, which decodes real frames from the video.
     */
    public void getThumbnail(int count, int width, int height, boolean fast, TXThumbnailListener listener) {
        long duration = Math.max(0, sourceDuration());
        for (int i = 0; i < count; i++) {
            int index = i;
            later(10 * (i + 1), () -> {
                Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bmp.eraseColor(Color.rgb(0x3a, 0x6e + 10 * (index % 8), 0xa5));
                listener.onThumbnail(index, duration * index / count, bmp);
            });
        }
    }

    public void processVideo() {
        boolean ok = sourceDuration() >= 0;
        if (ok && thumbnail != null && thumbnailListener != null) {
            getThumbnail(thumbnail.count, thumbnail.width, thumbnail.height, true, thumbnailListener);
        }
        TXVideoProcessListener listener = processListener;
        later(100, () -> listener.onProcessProgress(0.5f));
        later(200, () -> listener.onProcessComplete(result(ok)));
    }

    /**
     * Nothing is drawn into param.videoView in this stub, and a preview listener passed to
     * setTXVideoPreviewListener is dropped, unlike the LiteAV editor, which renders the preview
     * into that view and reports playback progress.
     */
    public void initWithPreview(TXVideoEditConstants.TXPreviewParam param) {
    }

    /**
     * No playback happens here, so onPreviewProgress and onPreviewFinished are never called,
     * unlike the LiteAV editor, which plays the given range.
     */
    public void startPlayFromTime(long startMs, long endMs) {
    }

    public void previewAtTime(long timeMs) {
    }

    public void pausePlay() {
    }

    public void stopPlay() {
    }

    public int setBGM(String path) {
        return 0;
    }

    public void setBGMLoop(boolean loop) {
    }

    public void setBGMStartTime(long startMs, long endMs) {
    }

    public void setBGMAtVideoTime(long timeMs) {
    }

    public void setBeautyFilter(int style, int level) {
    }

    public void setFilter(Bitmap bitmap) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setCutFromTime(long startMs, long endMs) {
        cutStart = startMs;
        cutEnd = endMs;
    }

    public void startEffect(int type, long startMs) {
    }

    public void stopEffect(int type, long endMs) {
    }

    public void deleteLastEffect() {
    }

    public void setVideoBitrate(int bitrate) {
    }

    /**
     * Generating here writes a one-line text file holding the cut length rather than encoding a
     * video, and quality, BGM, filters and effects are all ignored.
     */
    public void generateVideo(int quality, String outputPath) {
        long duration = sourceDuration();
        long length = cutEnd > cutStart ? Math.min(cutEnd, duration) - cutStart : duration;
        TXVideoGenerateListener listener = generateListener;
        later(100, () -> listener.onGenerateProgress(0.5f));
        later(200, () -> listener.onGenerateComplete(result(length > 0 && TXVideoInfoReader.writePlaceholder(outputPath, length))));
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(jobs);
    }

    public void release() {
        cancel();
    }
}
