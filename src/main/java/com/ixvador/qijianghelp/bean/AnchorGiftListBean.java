/*
 * Read-only ranking row. Every field is a String, including credits, so numeric use needs parsing
 * first. The private fields have no setters and are filled reflectively.
 */
package com.ixvador.qijianghelp.bean;

/**
 * 主播礼物榜的一行：follow_status "1" 表示已关注
 */
public class AnchorGiftListBean {
    private String id;
    private String avatar;
    private String nickname;
    private String credits;
    private String follow_status;

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCredits() {
        return credits;
    }

    public String getFollow_status() {
        return follow_status;
    }
}
