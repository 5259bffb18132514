/*
 * Read-only anchor info, with one LogListBean for each entry of log_list. The types are mixed: the
 * top-level credits is an int while each entry's credits is a String, and follow is a String while
 * follow_status is an int.
 */
package com.ixvador.qijianghelp.bean;

import java.util.List;

/**
 * 直播间主播信息：credits 收到的礼物，log_list 送礼最多的粉丝，follow 关注人数
 */
public class LiveInfoBean {
    private String avatar;
    private String nickname;
    private int credits;
    private List<LogListBean> log_list;
    private String follow;
    private int follow_status;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getCredits() {
        return credits;
    }

    public List<LogListBean> getLog_list() {
        return log_list;
    }

    public String getFollow() {
        return follow;
    }

    public int getFollow_status() {
        return follow_status;
    }

    /**
     * One entry of log_list, with id, avatar and credits all kept as text.
     */
    public static class LogListBean {
        private String id;
        private String avatar;
        private String credits;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCredits() {
            return credits;
        }
    }
}
