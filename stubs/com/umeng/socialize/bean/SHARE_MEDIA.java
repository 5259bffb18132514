// Stand-in for UMeng share (socialize): the share targets and the app package each one needs.
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

public enum SHARE_MEDIA {
    WEIXIN("wxsession", "com.tencent.mm"), WEIXIN_CIRCLE("wxtimeline", "com.tencent.mm"), SINA("sina", "com.sina.weibo");

    private final String name;
    public final String appPackage;

    SHARE_MEDIA(String name, String appPackage) {
        this.name = name;
        this.appPackage = appPackage;
    }

    public String getName() {
        return name;
    }

    public SnsPlatform toSnsPlatform() {
        return new SnsPlatform(this);
    }
}
