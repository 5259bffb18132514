/*
 * Contract for a play control view, giving callers a way to set its play and pause icons and the
 * size and colour of its running time text.
 */
package com.ixvador.qijianghelp.activity.videorecord.view;

public interface IPlayControlLayout {
    /**
     * 设置播放状态图标
     */
    void setPlayIconResource(int resId);

    /**
     * 设置暂停状态图标
     */
    void setPauseIconResource(int resId);

    /**
     * 设置自增时间字体大小
     */
    void setCurrentTimeTextSize(int sizePx);

    /**
     * 设置自增时间字体颜色
     */
    void setCurrentTimeTextColor(int color);
}
