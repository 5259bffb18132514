/*
 * liveing is an int flag and user_id is a String. ListBean adds nothing to MyVideoBean, so each
 * list item carries every video field.
 */
package com.ixvador.qijianghelp.bean;

import java.util.List;

/**
 * 首页悬浮窗：直播中的用户或其视频列表
 */
public class FloatingBean {
    private int liveing;
    private String user_id;
    private List<ListBean> list;

    public int getLiveing() {
        return liveing;
    }

    public String getUser_id() {
        return user_id;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends MyVideoBean {
    }
}
