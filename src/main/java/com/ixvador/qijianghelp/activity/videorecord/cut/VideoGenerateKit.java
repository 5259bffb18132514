/*
 * Singleton that encodes the cut video into a new file through the shared editor. It reports
 * progress, completion and cancellation to the UI listener from BaseGenerateKit. Each
 * startGenerate gets a fresh output path from VideoEditUtil and clears the cover. When the return
 * code is zero, a cover is saved from the finished file, so getCoverPath is null before that and
 * after any failure.
 */
package com.ixvador.qijianghelp.activity.videorecord.cut;

import com.ixvador.qijianghelp.utils.BitmapUtil;
import com.ixvador.qijianghelp.utils.VideoEditUtil;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

/**
 * 按裁剪区间生成新视频，成功后从成片取封面
 */
public class VideoGenerateKit extends BaseGenerateKit {
    private static final int QUALITY_720P = 3;
    private static VideoGenerateKit instance;
    /**
     * 0 keeps the editor's own bitrate; only a positive value is passed on.
     */
    private int videoBitrate;
    private String videoOutputPath;
    private String coverPath;

    public static synchronized VideoGenerateKit getInstance() {
        if (instance == null) {
            instance = new VideoGenerateKit();
        }
        return instance;
    }

    public void setCustomVideoBitrate(int bitrate) {
        videoBitrate = bitrate;
    }

    public void startGenerate() {
        TXVideoEditer editor = VideoEditUtil.getInstance().getVideoEditor();
        if (editor == null) {
            return;
        }
        videoOutputPath = VideoEditUtil.getInstance().generateVideoOutputPath();
        coverPath = null;
        // Set before generateVideo is called, so it applies to this run.
        if (videoBitrate > 0) {
            editor.setVideoBitrate(videoBitrate);
        }
        editor.setVideoGenerateListener(new TXVideoEditer.TXVideoGenerateListener() {
            @Override
            public void onGenerateProgress(float progress) {
                if (mOnUpdateUIListener != null) {
                    mOnUpdateUIListener.onUIProgress(progress);
                }
            }

            @Override
            public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
                // The cover is saved only on success, and before the UI is told of completion, so
                // a listener that reads getCoverPath in onUIComplete already sees it.
                if (result.retCode == 0) {
                    coverPath = BitmapUtil.saveVideoCover(videoOutputPath);
                }
                if (mOnUpdateUIListener != null) {
                    mOnUpdateUIListener.onUIComplete(result.retCode, result.descMsg);
                }
            }
        });
        editor.generateVideo(QUALITY_720P, videoOutputPath);
    }

    public void stopGenerate() {
        TXVideoEditer editor = VideoEditUtil.getInstance().getVideoEditor();
        if (editor != null) {
            editor.cancel();
        }
        // The UI is told of the cancellation right away, whether or not there was an editor to
        // cancel.
        if (mOnUpdateUIListener != null) {
            mOnUpdateUIListener.onUICancel();
        }
    }

    /**
     * Keeps the last path handed out, even if that run failed or was cancelled.
     */
    public String getVideoOutputPath() {
        return videoOutputPath;
    }

    public String getCoverPath() {
        return coverPath;
    }
}
