package com.ixvador.qijianghelp.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 短视频发布。上传到后端尚未接入（录制发布一并完成）：publishVideo 在主线程异步回调一个失败结果。
 */
public class TXUGCPublish {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener videoListener;
    private TXUGCPublishTypeDef.ITXMediaPublishListener mediaListener;

    public TXUGCPublish(Context context) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        videoListener = listener;
    }

    public void setListener(TXUGCPublishTypeDef.ITXMediaPublishListener listener) {
        mediaListener = listener;
    }

    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        handler.post(() -> {
            TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
            result.retCode = -1;
            result.descMsg = "没有可用的上传服务器";
            if (videoListener != null) {
                videoListener.onPublishComplete(result);
            }
        });
        return 0;
    }
}
