/*
 * Read-only id, nickname and avatar, filled reflectively because there are no setters and no
 * constructor.
 */
package com.ixvador.qijianghelp.bean;

/**
 * 推荐关注的联系人
 */
public class ContactBean {
    private String id;
    private String nickname;
    private String avatar;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
