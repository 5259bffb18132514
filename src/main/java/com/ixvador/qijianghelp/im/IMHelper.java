/*
 * Static wrappers over the IM SDK for a live room: creating, joining and dismissing the group,
 * sending messages into it, and signing the user in and out. Every SDK call is asynchronous. The
 * outcome of creating or joining reaches the rest of the app only as a boolean event through
 * EventBusHelper; all other results are only logged. A message goes from a LiveMsgBean to Gson
 * JSON, then to UTF-8 bytes, then into a single custom element sent to the group conversation.
 */
package com.ixvador.qijianghelp.im;

import com.google.gson.Gson;
import com.koloce.kulibrary.utils.LogUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.ixvador.qijianghelp.event.EventBusHelper;
import com.ixvador.qijianghelp.utils.UserHelper;

import java.nio.charset.StandardCharsets;

/**
 * Live-room chat over IM groups. A room's group id is the anchor's user id; room messages are
 * custom elements holding the JSON of a LiveMsgBean.
 */
public class IMHelper {
    private static final String TAG = "IMHelper";

    /**
     * The anchor creates the room and, as its owner, is in it: both results are posted.
     */
    public static void createChatRoom(String groupId) {
        // setGroupId makes the room's id the caller's value rather than one the SDK would assign,
        // so others can join the room by that same id.
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam("AVChatRoom", groupId);
        param.setGroupId(groupId);
        TIMGroupManager.getInstance().createGroup(param, new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.e(TAG, "创建聊天室失败》》》" + code + "==" + desc);
                EventBusHelper.createChatRoom(false);
            }

            @Override
            public void onSuccess(String s) {
                // The creation event is posted before the join event. On failure, only a false
                // creation event goes out and no join event is posted.
                EventBusHelper.createChatRoom(true);
                EventBusHelper.joinChatRoom(true);
            }
        });
    }

    public static void joinChatRoom(String groupId) {
        // The empty string is the message sent with the join application. Failure posts false so
        // listeners can react.
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.e(TAG, "加入聊天室失败》》》" + code + "==" + desc);
                EventBusHelper.joinChatRoom(false);
            }

            @Override
            public void onSuccess() {
                EventBusHelper.joinChatRoom(true);
            }
        });
    }

    public static void dismissGroup(String groupId) {
        // A null or empty id returns at once, without calling the SDK or logging anything.
        if (groupId == null || groupId.isEmpty()) {
            return;
        }
        TIMGroupManager.getInstance().deleteGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.e(TAG, "解散聊天室失败》》》" + code + "==" + desc);
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "解散聊天室成功》》》");
            }
        });
    }

    public static void sendTextMessage(String text, String groupId) {
        // Text messages carry the sender's id and nickname. Thumb and price go as empty strings,
        // and goodsType stays unset.
        sendCustomMessage(new LiveMsgBean("textmessage", UserHelper.getUserId(), "", text, "", UserHelper.getNickName()), groupId);
    }

    public static void sendCustomMessage(LiveMsgBean bean, String groupId) {
        TIMCustomElem elem = new TIMCustomElem();
        // Gson leaves out null fields by default, so an unset goodsType is absent from the JSON.
        // Encoding as UTF-8 explicitly keeps the bytes independent of the device's default
        // charset.
        elem.setData(new Gson().toJson(bean).getBytes(StandardCharsets.UTF_8));
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        // The message goes to the group conversation whose id is groupId. A failed send is only
        // logged; it is not retried or reported to the caller.
        TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId).sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.e(TAG, "发送消息失败》》》" + code + "==" + desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                LogUtils.d(TAG, "发送消息成功》》》" + bean.getType());
            }
        });
    }

    /**
     * Tells the anchor's room that the broadcast is over.
     */
    public static void finishLiving() {
        String userId = UserHelper.getUserId();
        // The group id is the caller's own user id, so only the caller's own room receives the
        // quit message.
        sendCustomMessage(new LiveMsgBean("anchorquit", userId, "", "", "", UserHelper.getNickName()), userId);
    }

    /**
     * Signs the app's user in to IM with the token stored at login.
     */
    public static void login() {
        // Uses the user id and IM token kept by UserHelper. Success and failure are only logged,
        // so callers get no signal either way.
        TUIKit.login(UserHelper.getUserId(), UserHelper.getImToken(), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                LogUtils.d(TAG, "IM登录成功》》》");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                LogUtils.e(TAG, "IM登录失败》》》" + errCode + "==" + errMsg);
            }
        });
    }

    public static void logout() {
        // The logout result is likewise only logged.
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                LogUtils.d(TAG, "IM退出成功》》》");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                LogUtils.e(TAG, "IM退出失败》》》" + errCode + "==" + errMsg);
            }
        });
    }
}
