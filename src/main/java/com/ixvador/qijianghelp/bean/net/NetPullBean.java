/*
 * Wraps under data a pull address, an int live flag and one shop item, where ShopBean carries id,
 * thumb, price, title and type strings.
 */
package com.ixvador.qijianghelp.bean.net;

/**
 * 拉流地址：anchorActive 1 表示主播正在直播，shop 为直播间展示的商品
 */
public class NetPullBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * anchorActive is an int and defaults to 0 when absent, so a missing value never reads as
         * the 1 that means live.
         */
        private int anchorActive;
        private String play_url;
        /**
         * shop is null when nothing fills it, so check it before reading its fields.
         */
        private ShopBean shop;

        public int getAnchorActive() {
            return anchorActive;
        }

        public String getPlay_url() {
            return play_url;
        }

        public ShopBean getShop() {
            return shop;
        }
    }

    public static class ShopBean {
        private String id;
        private String thumb;
        private String price;
        private String title;
        private String type;

        public String getId() {
            return id;
        }

        public String getThumb() {
            return thumb;
        }

        public String getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }
}
