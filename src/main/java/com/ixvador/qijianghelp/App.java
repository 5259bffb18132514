/*
 * Application class that sets up the HTTP client, key-value storage, the chat UI kit and the file
 * uploader when created. It also copies the saved login token into APIS. It gives static access to
 * itself, to a video cache proxy built on first use, and to the signed-in user object, which is
 * kept in memory only.
 */
package com.ixvador.qijianghelp;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.ixvador.qijianghelp.bean.UserMsgBean;
import com.ixvador.qijianghelp.cos.TXFilePoster;
import com.koloce.kulibrary.base.BaseApp;
import com.lzy.okgo.OkGo;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.TUIKit;

/**
 * The application: start-up of the libraries the screens use, and the signed-in user.
 */
public class App extends BaseApp {

    public static final int SUCCESS_CODE = 1;

    /**
     * Set in onCreate, so getInstance returns null before that.
     */
    private static App instance;

    /**
     * onCreate does not restore this, so it stays null until setUserInfo is called.
     */
    private UserMsgBean userInfo;

    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OkGo.getInstance().init(this);
        MMKV.initialize(this);
        // MMKV must be initialised before defaultMMKV is read. A missing "token" key gives null,
        // which is stored as an empty string so APIS starts with no null.
        String token = MMKV.defaultMMKV().decodeString("token");
        APIS.setTOKEN(token == null ? "" : token);
        TUIKit.init(this, 0);
        TXFilePoster.init(this);
    }

    public static App getInstance() {
        return instance;
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        // The proxy is reached through the application context, so any context of this app works.
        // It is created on the first call and reused after.
        App app = (App) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }

    public UserMsgBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserMsgBean userInfo) {
        this.userInfo = userInfo;
    }
}
