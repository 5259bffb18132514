// Stand-in for the Tencent IM SDK: profile look-ups. The chat issue completes the real work over the backend stand-in; until then it answers "not logged in".
package com.tencent.imsdk;

import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void getUsersProfile(List<String> users, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> cb) {
        cb.onError(TIMGroupManager.ERR_NOT_LOGGED_IN, "not logged in");
    }
}
