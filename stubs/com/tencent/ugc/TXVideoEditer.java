// Stand-in for Tencent LiteAV UGC's TXVideoEditer (preview, cut, effects, generate). Plain for now:
// calls return success codes and deliver no callbacks; the record issue makes them real. No renderer.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;

public class TXVideoEditer {
    private String videoPath;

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
    }

    public void setVideoProcessListener(TXVideoProcessListener listener) {
    }

    public void setThumbnail(TXVideoEditConstants.TXThumbnail thumbnail) {
    }

    public void setThumbnailListener(TXThumbnailListener listener) {
    }

    public void getThumbnail(int count, int width, int height, boolean fast, TXThumbnailListener listener) {
    }

    public void processVideo() {
    }

    public void initWithPreview(TXVideoEditConstants.TXPreviewParam param) {
    }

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
    }

    public void startEffect(int type, long startMs) {
    }

    public void stopEffect(int type, long endMs) {
    }

    public void deleteLastEffect() {
    }

    public void setVideoBitrate(int bitrate) {
    }

    public void generateVideo(int quality, String outputPath) {
    }

    public void cancel() {
    }

    public void release() {
    }
}
