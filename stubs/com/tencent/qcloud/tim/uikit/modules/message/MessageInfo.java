// Stand-in for Tencent TUIKit: one message as the chat list shows it (who sent it, whether it is one's own, its text).
package com.tencent.qcloud.tim.uikit.modules.message;

public class MessageInfo {
    private final String fromUser;
    private final boolean self;
    private final String text;

    public MessageInfo(String fromUser, boolean self, String text) {
        this.fromUser = fromUser;
        this.self = self;
        this.text = text;
    }

    public String getFromUser() {
        return fromUser;
    }

    public boolean isSelf() {
        return self;
    }

    public String getText() {
        return text;
    }
}
