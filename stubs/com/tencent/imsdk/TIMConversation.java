// Stand-in for the Tencent IM SDK: the conversation a message belongs to.
package com.tencent.imsdk;

public class TIMConversation {
    private final TIMConversationType type;

    TIMConversation(TIMConversationType type) {
        this.type = type;
    }

    public TIMConversationType getType() {
        return type;
    }
}
