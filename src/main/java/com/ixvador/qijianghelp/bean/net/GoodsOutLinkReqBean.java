package com.ixvador.qijianghelp.bean.net;

/**
 * Reply of the goods link request: data.url is the goods page.
 */
public class GoodsOutLinkReqBean {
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
