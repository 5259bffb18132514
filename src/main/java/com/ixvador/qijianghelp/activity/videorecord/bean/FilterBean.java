/*
 * Filter entry that pairs a thumbnail resource with the filter image resource. It also has a
 * checked flag for the list's selection, which starts false and is the only field that changes.
 */
package com.ixvador.qijianghelp.activity.videorecord.bean;

/**
 * 滤镜：缩略图与滤镜图资源，filterSrc 为 0 表示无滤镜
 */
public class FilterBean {
    private int imgSrc;
    private int filterSrc;
    private boolean checked;

    public FilterBean(int imgSrc, int filterSrc) {
        this.imgSrc = imgSrc;
        this.filterSrc = filterSrc;
    }

    public int getImgSrc() {
        return imgSrc;
    }

    public int getFilterSrc() {
        return filterSrc;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
