// Stand-in for Tencent LiteAV UGC's TXUGCRecord (camera recorder; camera and encoder are not rebuilt): recording time
// runs on the main thread's clock with a progress callback every 100 ms, pause closes a part, stop writes a placeholder
// video of the parts' length and a solid cover image to the cache and reports them.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXUGCRecord {
    private static TXUGCRecord instance;
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private final TXUGCPartsManager partsManager = new TXUGCPartsManager();
    private TXRecordCommon.ITXVideoRecordListener recordListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private File dir;
    private boolean recording;
    private long part;

    public interface VideoCustomProcessListener {
        int onTextureCustomProcess(int textureId, int width, int height);

        void onDetectFacePoints(float[] points);

        void onTextureDestroyed();
    }

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) {
            instance = new TXUGCRecord();
            instance.dir = new File(context.getCacheDir(), "TXUGC");
        }
        return instance;
    }

    public void setHomeOrientation(int orientation) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setAspectRatio(int ratio) {
    }

    /**
     * Ignored in this stub, as is the special ratio, while the real recorder applies the filter
     * image to the camera picture.
     */
    public void setFilter(Bitmap bitmap) {
    }

    public void setSpecialRatio(float ratio) {
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        recordListener = listener;
    }

    public void setVideoProcessListener(VideoCustomProcessListener listener) {
    }

    /**
     * Opens no camera and shows nothing in the view, yet still reports success.
     */
    public int startCameraSimplePreview(TXRecordCommon.TXUGCSimpleConfig config, TXCloudVideoView view) {
        return 0;
    }

    public void stopCameraPreview() {
    }

    public int startRecord() {
        if (recording) return -1;
        partsManager.deleteAllParts();
        return resumeRecord();
    }

    public int pauseRecord() {
        if (!recording) return -1;
        recording = false;
        handler.removeCallbacks(tick);
        partsManager.parts.add(part);
        part = 0;
        if (recordListener != null) recordListener.onRecordEvent(1, null);
        return 0;
    }

    public int resumeRecord() {
        if (recording) return -1;
        recording = true;
        handler.postDelayed(tick, 100);
        return 0;
    }

    private void tick() {
        part += 100;
        handler.postDelayed(tick, 100);
        if (recordListener != null) recordListener.onRecordProgress(partsManager.duration() + part);
    }

    public int stopRecord() {
        pauseRecord();
        TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        long stamp = System.currentTimeMillis();
        dir.mkdirs();
        result.videoPath = new File(dir, "TXUGC_" + stamp + ".mp4").getPath();
        result.coverPath = new File(dir, "TXUGC_" + stamp + ".jpg").getPath();
        Bitmap cover = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        cover.eraseColor(Color.rgb(0x3a, 0x6e, 0xa5));
        try (FileOutputStream out = new FileOutputStream(result.coverPath)) {
            cover.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            result.retCode = -1;
        }
        if (partsManager.parts.isEmpty() || !TXVideoInfoReader.writePlaceholder(result.videoPath, partsManager.duration())) {
            result.retCode = -1;
        }
        result.descMsg = result.retCode == 0 ? "record success" : "record failed";
        handler.post(() -> {
            if (recordListener != null) recordListener.onRecordComplete(result);
        });
        return 0;
    }

    /**
     * These background-music calls play nothing and only return true, while the real recorder
     * plays the music and mixes it into the recording.
     */
    public boolean setBGM(String path) {
        return true;
    }

    public boolean setBGMVolume(float volume) {
        return true;
    }

    public boolean playBGMFromTime(int startMs, int endMs) {
        return true;
    }

    public boolean pauseBGM() {
        return true;
    }

    public boolean resumeBGM() {
        return true;
    }

    public boolean stopBGM() {
        return true;
    }

    /**
     * Recording speed, camera switching and the torch are ignored in this stub, while the real
     * recorder changes them on the live camera.
     */
    public void setRecordSpeed(int speed) {
    }

    public void switchCamera(boolean isFront) {
    }

    public boolean toggleTorch(boolean enable) {
        return true;
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public TXUGCPartsManager getPartsManager() {
        return partsManager;
    }

    public void onDeleteAllParts() {
    }

    public void release() {
        pauseRecord();
        recordListener = null;
    }
}
