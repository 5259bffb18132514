/*
 * Holds a list of same-city videos, each extending MyVideoBean with a distance string, an int
 * liveing flag and a shop that reuses NetVideoBean's ShopBean.
 */
package com.ixvador.qijianghelp.bean.net;

import com.ixvador.qijianghelp.bean.MyVideoBean;

import java.util.List;

/**
 * 同城视频
 */
public class SameCityBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends MyVideoBean {
        /**
         * kilometre stays a string, so it is either shown as is or parsed by the caller.
         */
        private String kilometre;
        private int liveing;
        private NetVideoBean.UGCVideoBean.ShopBean shop;

        public String getKilometre() {
            return kilometre;
        }

        public int getLiveing() {
            return liveing;
        }

        public NetVideoBean.UGCVideoBean.ShopBean getShop() {
            return shop;
        }
    }
}
