// Stand-in for Tencent LiteAV UGC's TXUGCRecord (camera recorder). Plain for now: calls return success
// codes and deliver no callbacks; the record issue makes them real. Camera and encoder are not rebuilt.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXUGCRecord {
    private static TXUGCRecord instance;
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private final TXUGCPartsManager partsManager = new TXUGCPartsManager();
    private TXRecordCommon.ITXVideoRecordListener recordListener;

    public interface VideoCustomProcessListener {
        int onTextureCustomProcess(int textureId, int width, int height);

        void onDetectFacePoints(float[] points);

        void onTextureDestroyed();
    }

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) {
            instance = new TXUGCRecord();
        }
        return instance;
    }

    public void setHomeOrientation(int orientation) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setAspectRatio(int ratio) {
    }

    public void setFilter(Bitmap bitmap) {
    }

    public void setSpecialRatio(float ratio) {
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        recordListener = listener;
    }

    public void setVideoProcessListener(VideoCustomProcessListener listener) {
    }

    public int startCameraSimplePreview(TXRecordCommon.TXUGCSimpleConfig config, TXCloudVideoView view) {
        return 0;
    }

    public void stopCameraPreview() {
    }

    public int startRecord() {
        return 0;
    }

    public int pauseRecord() {
        return 0;
    }

    public int resumeRecord() {
        return 0;
    }

    public int stopRecord() {
        return 0;
    }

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
        recordListener = null;
    }
}
