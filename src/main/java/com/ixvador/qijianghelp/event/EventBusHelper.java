/*
 * Wraps posting of chat-room events to the default EventBus, so senders and subscribers share that
 * bus. Each method builds a fresh event tagged with a Constants type code, and the two chat-room
 * methods also record success.
 */
package com.ixvador.qijianghelp.event;

import com.tencent.imsdk.TIMGroupTipsElem;
import com.ixvador.qijianghelp.utils.Constants;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {

    public static void createChatRoom(boolean success) {
        ChatRoomEvent event = new ChatRoomEvent(Constants.EVENT_CHATROOM_CREATE);
        event.setSuccess(success);
        EventBus.getDefault().post(event);
    }

    public static void joinChatRoom(boolean success) {
        ChatRoomEvent event = new ChatRoomEvent(Constants.EVENT_CHATROOM_JOIN);
        event.setSuccess(success);
        EventBus.getDefault().post(event);
    }

    /**
     * The tips element is passed on as given, with no copy or null check.
     */
    public static void sendNewGroupTips(TIMGroupTipsElem elem) {
        GroupTipsEvent event = new GroupTipsEvent(Constants.EVENT_CHATROOM_GROUP,elem);
        EventBus.getDefault().post(event);
    }
}
