// Stand-in for the Tencent IM SDK: a user's IM profile.
package com.tencent.imsdk;

public class TIMUserProfile {
    String identifier;
    String nickName;
    String faceUrl;

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
