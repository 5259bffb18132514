// Stand-in for the Tencent IM SDK: receiver of the new messages the signed-in user gets.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
