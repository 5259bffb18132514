/*
 * Wraps under data a user's level, window count, live-open flag, fan count, order amount and vip
 * flag.
 */
package com.ixvador.qijianghelp.bean.net;

/**
 * 用户等级与权限
 */
public class UserLevelBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int level;
        private int windows;
        /**
         * open_live is a string while the other five fields are ints, so checking it is a string
         * comparison, and the ints read 0 when absent.
         */
        private String open_live;
        private int fans;
        private int ordermoney;
        private int is_vip;

        public int getLevel() {
            return level;
        }

        public int getWindows() {
            return windows;
        }

        public String getOpen_live() {
            return open_live;
        }

        public int getFans() {
            return fans;
        }

        public int getOrdermoney() {
            return ordermoney;
        }

        public int getIs_vip() {
            return is_vip;
        }
    }
}
