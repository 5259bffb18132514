/*
 * Singleton holding one flag that decides what happens after a cut. It starts true and no method
 * sets it, so getEditFlagFromCut returns true.
 */
package com.ixvador.qijianghelp.activity.videorecord.utils;

/**
 * 裁剪后的去向：true 时预处理后进入编辑，false 时直接生成裁剪后的视频
 */
public class JumpActivityMgr {
    private static JumpActivityMgr instance;
    private boolean editFlagFromCut = true;

    public static synchronized JumpActivityMgr getInstance() {
        if (instance == null) {
            instance = new JumpActivityMgr();
        }
        return instance;
    }

    public boolean getEditFlagFromCut() {
        return editFlagFromCut;
    }
}
