// Plain stand-in for Tencent LiteAV's live pusher (camera and RTMP push can't run here): returns success codes and lets the code run.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
    }

    public int startCameraPreview(TXCloudVideoView view) {
        return 0;
    }

    public int startPusher(String url) {
        return 0;
    }

    public void stopPusher() {
    }

    public void stopCameraPreview(boolean clearLastFrame) {
    }

    public void setPushListener(ITXLivePushListener listener) {
    }

    public void switchCamera() {
    }

    public void setFilter(Bitmap bitmap) {
    }

    public void setSpecialRatio(float ratio) {
    }

    public boolean setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        return true;
    }
}
