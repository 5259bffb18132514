package com.ixvador.qijianghelp.listener;

/**
 * 文件上传接口
 */

public interface OnPostFileListener {

    /**
     * 开始
     */
    void onStart();

    /**
     * 上传进度
     */
    void onProgress(double progress);

    /**
     * 完成
     * @param filePath 文件地址
     */
    void onSuccess(String filePath);

    /**
     * 上传失败
     */
    void onFailed(String msg);

    /**
     * 结束
     */
    void onFinish();

    /**
     * 判断上传是否取消
     */
    boolean isCancel();
}
