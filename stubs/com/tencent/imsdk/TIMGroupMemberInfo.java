// Stand-in for the Tencent IM SDK: one member of a group.
package com.tencent.imsdk;

public class TIMGroupMemberInfo {
    String user;

    public String getUser() {
        return user;
    }
}
