// Stand-in for the Tencent IM SDK: the conversation a message belongs to. Sending answers "not logged in" until the chat issue sends over the backend stand-in.
package com.tencent.imsdk;

public class TIMConversation {
    private final TIMConversationType type;
    private String peer;

    TIMConversation(TIMConversationType type) {
        this.type = type;
    }

    TIMConversation(TIMConversationType type, String peer) {
        this(type);
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        cb.onError(TIMGroupManager.ERR_NOT_LOGGED_IN, "not logged in");
    }
}
