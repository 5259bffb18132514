// Stand-in for Tencent LiteAV's TXBeautyManager (camera beauty); a renderer, so it only keeps the settings.
package com.tencent.liteav.beauty;

public class TXBeautyManager {
    private int style;
    private float level;

    public void setBeautyStyle(int style) {
        this.style = style;
    }

    public void setBeautyLevel(float level) {
        this.level = level;
    }
}
