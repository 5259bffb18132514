// Stand-in for the Tencent IM SDK: a conversation (C2C with a user, Group, System); sending goes to the IM service of the backend stand-in.
package com.tencent.imsdk;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        TIMManager.call("send", TIMManager.done(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                cb.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                msg.sender = TIMManager.getInstance().getLoginUser();
                msg.conversation = TIMConversation.this;
                cb.onSuccess(msg);
            }
        }, null), "type", type.name(), "peer", peer, "elems", TIMManager.encode(msg).toString());
    }
}
