// Stand-in for Tencent TUIKit: keeps the registered IM event listeners and hands new messages to them; the chat issue completes the real work (login and messages over the backend stand-in).
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKit {
    private static final List<IMEventListener> listeners = new CopyOnWriteArrayList<>();
    private static Context appContext;
    private static String loginUser;

    public static void init(Context context, int sdkAppID) {
        appContext = context.getApplicationContext();
    }

    public static void login(String userId, String userSig, IUIKitCallBack callBack) {
        loginUser = userId;
        callBack.onSuccess(null);
    }

    public static void logout(IUIKitCallBack callBack) {
        loginUser = null;
        callBack.onSuccess(null);
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    static void deliverNewMessages(List<TIMMessage> msgs) {
        for (IMEventListener l : listeners) {
            l.onNewMessages(msgs);
        }
    }
}
