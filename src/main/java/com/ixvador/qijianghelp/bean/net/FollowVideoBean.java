/*
 * Extends MyVideoBean with a single share object, reusing NetVideoBean.UGCVideoBean.ShareBean
 * rather than declaring a share class of its own.
 */
package com.ixvador.qijianghelp.bean.net;

import com.ixvador.qijianghelp.bean.MyVideoBean;

/**
 * 关注的人发布的视频
 */
public class FollowVideoBean extends MyVideoBean {
    private NetVideoBean.UGCVideoBean.ShareBean share;

    public NetVideoBean.UGCVideoBean.ShareBean getShare() {
        return share;
    }
}
