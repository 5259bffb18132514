// Stand-in for Tencent TUIKit: a contact as the profile screen hands it on.
package com.tencent.qcloud.tim.uikit.modules.contact;

import java.io.Serializable;

/**
 * Id is fixed at construction; remark and nickname stay null until set.
 */
public class ContactItemBean implements Serializable {
    private final String id;
    private String remark;
    private String nickname;

    public ContactItemBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
