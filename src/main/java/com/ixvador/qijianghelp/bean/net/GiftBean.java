/*
 * Holds one gift's id, thumb, title and price strings plus a selected flag, and is Serializable so
 * a gift can be passed whole wherever Java serialization is used.
 */
package com.ixvador.qijianghelp.bean.net;

import java.io.Serializable;

/**
 * 礼物：marketPrice 为帮帮币价格，selected 只在本地记录选中状态
 */
public class GiftBean implements Serializable {
    private String id;
    private String thumb;
    private String title;
    /**
     * marketPrice is a string, so it must be parsed before any arithmetic.
     */
    private String marketPrice;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
