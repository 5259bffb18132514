/*
 * Declares the callbacks a timeline view exposes: setting up the video progress layout, refreshing
 * the interface for the fragment at a given index, and changing the current progress icon.
 */
package com.ixvador.qijianghelp.activity.videorecord.listener;

public interface ITimeLineView
{
    //初始化视频进度布局
    void initVideoProgressLayout();
    //根据当前显示的fragment更新界面
    void updateUIByFragment(int index);

    /**
     * Takes an Android resource id for the image drawn as the current progress marker.
     */
    void setCurrentProgressIconResource(int resId);
}
