/*
 * Holds a page of videos, each a UGCVideoBean that extends MyVideoBean with share, shop, follow,
 * live, ad and link data. Its nested ShareBean and ShopBean are reused by FollowVideoBean,
 * SameCityBean and SingleVideoNetBean, so changing either class changes all of those.
 */
package com.ixvador.qijianghelp.bean.net;

import com.ixvador.qijianghelp.bean.MyVideoBean;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐/搜索视频分页
 */
public class NetVideoBean {
    private List<UGCVideoBean> list;

    public List<UGCVideoBean> getList() {
        return list;
    }

    public static class UGCVideoBean extends MyVideoBean {
        private ShareBean share;
        private ShopBean shop;
        private int follow;
        /**
         * liveing is a string here, while SameCityBean declares the same name as an int, so code
         * handling both kinds must convert one of them.
         */
        private String liveing;
        /**
         * is_adv is an int and defaults to 0 when absent.
         */
        private int is_adv;
        private String link;

        public ShareBean getShare() {
            return share;
        }

        public ShopBean getShop() {
            return shop;
        }

        public int getFollow() {
            return follow;
        }

        public String getLiveing() {
            return liveing;
        }

        public int getIs_adv() {
            return is_adv;
        }

        public String getLink() {
            return link;
        }

        /**
         * ShareBean has no fields; it is Serializable so objects that hold one can themselves be
         * serialized.
         */
        public static class ShareBean implements Serializable {
        }

        public static class ShopBean {
            private String shop_id;
            private String title;

            public String getShop_id() {
                return shop_id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
