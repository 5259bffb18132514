package com.ixvador.qijianghelp.activity.videorecord.utils;

/**
 * Holds the callback VideoCutLayout uses to report each rotation step.
 */
public interface IVideoCutLayout {

    /**
     * 旋转视频，rotation 为 0、90、180、270
     */
    interface OnRotateVideoListener {
        void onRotate(int rotation);
    }
}
