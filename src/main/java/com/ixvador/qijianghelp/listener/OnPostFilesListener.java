package com.ixvador.qijianghelp.listener;

import java.util.List;

/**
 * 批量上传文件
 */

public interface OnPostFilesListener {

    /**
     * 开始上传
     */
    void onStart();

    /**
     * 上传进度
     */
    void onProgress(double progress);

    /**
     * 获取当前上传位置
     */
    void onPostIndex(int index);

    /**
     * 上传成功
     */
    void onSuccess(List<String> files);

    /**
     * 停止上传
     */
    void onFinish();

    /**
     * 上传失败
     */
    void onFailed(String msg);

    /**
     * 是否取消上传
     */
    boolean isCancel();
}
