// Stand-in for the Tencent IM SDK: profiles and friends, kept by the IM service of the backend stand-in.
package com.tencent.imsdk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /**
     * forceUpdate is ignored, and profiles always come from the server, whereas in the IM SDK
     * false lets locally cached profiles answer.
     */
    public void getUsersProfile(List<String> users, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> cb) {
        TIMManager.call("profiles", new TIMValueCallBack<JsonElement>() {
            @Override
            public void onError(int code, String desc) {
                cb.onError(code, desc);
            }

            @Override
            public void onSuccess(JsonElement data) {
                List<TIMUserProfile> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    TIMUserProfile p = new TIMUserProfile();
                    p.identifier = o.get("identifier").getAsString();
                    p.nickName = o.get("nickName").getAsString();
                    p.faceUrl = o.get("faceUrl").getAsString();
                    list.add(p);
                }
                cb.onSuccess(list);
            }
        }, "users", String.join(",", users));
    }

    public void deleteFriends(List<String> identifiers, TIMCallBack cb) {
        TIMManager.call("friend/delete", TIMManager.done(cb, null), "peers", String.join(",", identifiers));
    }
}
