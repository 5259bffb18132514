/*
 * Read-only video item with no setters and no constructor, so its fields are filled reflectively.
 * FloatingBean.ListBean extends it unchanged. Counts such as give_up and comment_num are Strings,
 * while me_give and view_count are ints, so the two groups need different handling when shown or
 * compared.
 */
package com.ixvador.qijianghelp.bean;

/**
 * 视频列表项，字段名同接口返回的 JSON
 */
public class MyVideoBean {
    private String id;
    private String user_id;
    private String give_up;
    private String comment_num;
    private String title;
    private String music;
    private String video;
    private String gift;
    /**
     * Timestamps stay as raw Strings and are not parsed here.
     */
    private String create_time;
    private String update_time;
    private String del;
    private String nickname;
    private String avatar;
    private String cover;
    private String follow_video;
    /**
     * The int fields are 0 when absent, while absent String fields stay null.
     */
    private int me_give;
    private int view_count;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getGive_up() {
        return give_up;
    }

    public String getComment_num() {
        return comment_num;
    }

    public String getTitle() {
        return title;
    }

    public String getMusic() {
        return music;
    }

    public String getVideo() {
        return video;
    }

    public String getGift() {
        return gift;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getDel() {
        return del;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCover() {
        return cover;
    }

    public String getFollow_video() {
        return follow_video;
    }

    public int getMe_give() {
        return me_give;
    }

    public int getView_count() {
        return view_count;
    }
}
