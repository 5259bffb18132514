/*
 * Wraps a single url string as data.url; getData returns null until the data object is filled.
 */
package com.ixvador.qijianghelp.bean.net;

public class NetGoodsOutLinkBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
