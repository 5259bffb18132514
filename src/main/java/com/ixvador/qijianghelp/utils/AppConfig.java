/*
 * Holds app-wide constants and a lazily created single instance that caches the server config
 * parsed from stored JSON. The path constants are built once, when the class loads, from the app
 * context's storage directories. The cached config is read from preferences on first demand.
 */
package com.ixvador.qijianghelp.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.activity.videorecord.bean.ConfigBean;

import java.io.File;

public class AppConfig {

    public static final String HOST = "http://api.app-host.example";
    public static final boolean SYSTEM_MSG_APP_ICON = false;
    public static final boolean QQ_LOGIN_WITH_PC = false;
    //直播间滑动
    public static final boolean LIVE_ROOM_SCROLL = false;

    public static final boolean TI_BEAUTY_ENABLE = true;
    public static final boolean GAME_ENABLE = true;

    private static final String DIR_NAME = "qijianghelp";
    /**
     * Evaluated at class load, so App.getContext() must already return a context before AppConfig
     * is first touched.
     */
    public static final String DCMI_PATH = FileUtil.getSDPath(App.getContext());//文件缓存sd目录
    public static final String INNER_PATH = App.getContext().getFilesDir().getAbsolutePath();//内部存储
    public static final String CACHE_VIDEO_FILE_PAHT = DCMI_PATH + File.separator + DIR_NAME;//应用缓存目录
    public static final String VIDEO_PATH = DCMI_PATH + File.separator + DIR_NAME + File.separator + "video" + File.separator;
    public static final String VIDEO_TIE_ZHI_PATH = DCMI_PATH + File.separator + DIR_NAME + File.separator + "tieZhi" + File.separator;
    public static final String MUSIC_PATH = DCMI_PATH + File.separator + DIR_NAME + File.separator + "music" + File.separator;
    public static final String CAMERA_IMAGE_PATH = DCMI_PATH + File.separator + DIR_NAME + File.separator + "camera" + File.separator;//拍照 相册 视频首帧
    public static final String GIF_PATH = INNER_PATH + File.separator + "gif" + File.separator;//动图文件夹

    private static AppConfig sInstance;
    private ConfigBean mConfig;

    private AppConfig() {
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static AppConfig getInstance() {
        if (sInstance == null) {
            synchronized (AppConfig.class) {
                if (sInstance == null) {
                    sInstance = new AppConfig();
                }
            }
        }
        return sInstance;
    }

    /**
     * Parses the JSON stored under the "config" key on the first call that finds a value. It
     * returns null while that value is empty, and once parsed it keeps returning the same object.
     */
    public ConfigBean getConfig() {
        if (mConfig == null) {
            String configJson = SPUtil.getString("config");
            if (!TextUtils.isEmpty(configJson)) {
                mConfig = JSON.parseObject(configJson, ConfigBean.class);
            }
        }
        return mConfig;
    }
}
