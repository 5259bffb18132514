/*
 * Reports which chat-room action ran and whether it succeeded; type is fixed at construction,
 * while success is set afterwards.
 */
package com.ixvador.qijianghelp.event;

/**
 * 聊天室结果：type 1 创建，2 加入
 */
public class ChatRoomEvent {
    private int type;
    /**
     * success starts as false, so an event posted without a call to setSuccess reports failure.
     */
    private boolean success;

    public ChatRoomEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
