// Stand-in for the Tencent IM SDK: group (live room) operations. The chat issue completes the real work over the backend stand-in; until then it answers "not logged in".
package com.tencent.imsdk;

import java.util.List;

public class TIMGroupManager {
    static final int ERR_NOT_LOGGED_IN = 6014;
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        cb.onError(ERR_NOT_LOGGED_IN, "not logged in");
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        cb.onError(ERR_NOT_LOGGED_IN, "not logged in");
    }

    public void createGroup(CreateGroupParam param, TIMValueCallBack<String> cb) {
        cb.onError(ERR_NOT_LOGGED_IN, "not logged in");
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        cb.onError(ERR_NOT_LOGGED_IN, "not logged in");
    }

    public void deleteGroup(String groupId, TIMCallBack cb) {
        cb.onError(ERR_NOT_LOGGED_IN, "not logged in");
    }

    public static class CreateGroupParam {
        final String type, name;
        String groupId;

        public CreateGroupParam(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }
    }
}
