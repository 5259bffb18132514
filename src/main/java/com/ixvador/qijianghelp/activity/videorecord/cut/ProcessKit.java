/*
 * Singleton that runs the editor's pre-processing on the video path from VideoEditUtil. Each
 * thumbnail it produces is stored back in VideoEditUtil, and progress and completion are passed to
 * the UI listener from BaseGenerateKit. startProcess does nothing when no editor exists, and
 * stopProcess cancels the editor's current work.
 */
package com.ixvador.qijianghelp.activity.videorecord.cut;

import android.graphics.Bitmap;

import com.ixvador.qijianghelp.utils.VideoEditUtil;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

/**
 * 裁剪后进入编辑前的预处理：按裁剪区间处理视频并取缩略图
 */
public class ProcessKit extends BaseGenerateKit {
    private static ProcessKit instance;

    public static synchronized ProcessKit getInstance() {
        if (instance == null) {
            instance = new ProcessKit();
        }
        return instance;
    }

    public void startProcess() {
        VideoEditUtil util = VideoEditUtil.getInstance();
        TXVideoEditer editor = util.getVideoEditor();
        if (editor == null) {
            return;
        }
        util.preProcessVideo(new TXVideoEditer.TXThumbnailListener() {
            @Override
            public void onThumbnail(int index, long timeMs, Bitmap bitmap) {
                // Thumbnails are added in the order they arrive; the index and time are not used.
                util.addVideoBitmap(bitmap);
            }
        }, new TXVideoEditer.TXVideoProcessListener() {
            @Override
            public void onProcessProgress(float progress) {
                // The UI listener is checked on every callback, so progress is dropped while none
                // is set.
                if (mOnUpdateUIListener != null) {
                    mOnUpdateUIListener.onUIProgress(progress);
                }
            }

            @Override
            public void onProcessComplete(TXVideoEditConstants.TXGenerateResult result) {
                if (mOnUpdateUIListener != null) {
                    // The editor's return code and message are passed through unchanged; this kit
                    // does not judge success itself.
                    mOnUpdateUIListener.onUIComplete(result.retCode, result.descMsg);
                }
            }
        }, util.getVideoPath());
    }

    public void stopProcess() {
        TXVideoEditer editor = VideoEditUtil.getInstance().getVideoEditor();
        if (editor != null) {
            // cancel goes to the shared editor instance, which VideoGenerateKit also uses and
            // cancels.
            editor.cancel();
        }
    }
}
