/*
 * One item in the beauty and filter lists: an icon resource id and its label, both public and set
 * in the constructor.
 */
package com.ixvador.qijianghelp.activity.videorecord.bean;

/**
 * 美颜、滤镜列表的一项：图标与名称
 */
public class BeautyData {
    public int icon;
    public String text;

    public BeautyData(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }
}
