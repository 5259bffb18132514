// Stand-in for Tencent TUIKit: receiver of IM events registered with TUIKit.addIMEventListener.
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

public abstract class IMEventListener {
    public void onNewMessages(List<TIMMessage> msgs) {
    }
}
