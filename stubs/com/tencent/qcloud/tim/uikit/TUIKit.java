// Stand-in for Tencent TUIKit: IM sign-in and sign-out, and the registered IM event listeners, which get the new messages
// that the IM SDK stand-in fetches from the backend stand-in (on the main thread).
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKit {
    private static final List<IMEventListener> listeners = new CopyOnWriteArrayList<>();

    static {
        TIMManager.getInstance().addMessageListener(msgs -> {
            for (IMEventListener l : listeners) l.onNewMessages(msgs);
            return false;
        });
    }

    /**
     * The context and app id are ignored in this stub, while TUIKit sets up the IM SDK here;
     * sign-in works without it.
     */
    public static void init(Context context, int sdkAppID) {
    }

    public static void login(String userId, String userSig, IUIKitCallBack callBack) {
        TIMManager.getInstance().login(userId, userSig, callback(callBack));
    }

    public static void logout(IUIKitCallBack callBack) {
        TIMManager.getInstance().logout(callback(callBack));
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        listeners.remove(listener);
    }

    private static TIMCallBack callback(IUIKitCallBack callBack) {
        return new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError("TUIKit", code, desc);
            }

            @Override
            public void onSuccess() {
                callBack.onSuccess(null);
            }
        };
    }
}
