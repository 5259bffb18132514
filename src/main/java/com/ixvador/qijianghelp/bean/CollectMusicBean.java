/*
 * Single read-only field kept as a String, so the status check is a text comparison.
 */
package com.ixvador.qijianghelp.bean;

/**
 * 收藏音乐的结果，status 为 "1" 表示已收藏
 */
public class CollectMusicBean {
    private String status;

    public String getStatus() {
        return status;
    }
}
