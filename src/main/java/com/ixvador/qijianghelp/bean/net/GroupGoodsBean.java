/*
 * Wraps a goods list as data.list, where each GoodsBean holds id, thumb, title, price and type
 * strings with getters only.
 */
package com.ixvador.qijianghelp.bean.net;

import java.util.List;

public class GroupGoodsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * getList returns the list exactly as held, so it is null rather than empty when nothing
         * filled it.
         */
        private List<GoodsBean> list;

        public List<GoodsBean> getList() {
            return list;
        }
    }

    public static class GoodsBean {
        private String id;
        private String thumb;
        private String title;
        private String price;
        private String type;

        public String getId() {
            return id;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        /**
         * The price getter here matches getProductprice in ShowCaseGoodBean.
         */
        public String getPrice() {
            return price;
        }

        public String getType() {
            return type;
        }
    }
}
