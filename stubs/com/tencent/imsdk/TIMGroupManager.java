// Stand-in for the Tencent IM SDK: group (live room) operations, done by the IM service of the backend stand-in.
package com.tencent.imsdk;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        TIMManager.call("group/members", new TIMValueCallBack<JsonElement>() {
            @Override
            public void onError(int code, String desc) {
                cb.onError(code, desc);
            }

            @Override
            public void onSuccess(JsonElement data) {
                List<TIMGroupMemberInfo> list = new ArrayList<>();
                for (JsonElement id : data.getAsJsonArray()) {
                    TIMGroupMemberInfo info = new TIMGroupMemberInfo();
                    // Only the user ID is set here, whereas the SDK's member info also carries the
                    // member's role, name card and join time.
                    info.user = id.getAsString();
                    list.add(info);
                }
                cb.onSuccess(list);
            }
        }, "groupId", groupId);
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        TIMManager.call("group/quit", TIMManager.done(cb, null), "groupId", groupId);
    }

    public void createGroup(CreateGroupParam param, TIMValueCallBack<String> cb) {
        TIMManager.call("group/create", new TIMValueCallBack<JsonElement>() {
            @Override
            public void onError(int code, String desc) {
                cb.onError(code, desc);
            }

            @Override
            public void onSuccess(JsonElement data) {
                cb.onSuccess(data.getAsString());
            }
        }, "groupId", param.groupId, "type", param.type, "name", param.name);
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        // The reason is not sent here, whereas in the IM SDK it goes to the group's admins with
        // the join request.
        TIMManager.call("group/join", TIMManager.done(cb, null), "groupId", groupId);
    }

    public void deleteGroup(String groupId, TIMCallBack cb) {
        TIMManager.call("group/dismiss", TIMManager.done(cb, null), "groupId", groupId);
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
