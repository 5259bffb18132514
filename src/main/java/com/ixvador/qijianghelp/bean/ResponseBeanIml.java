/*
 * Search response whose data list holds DataBean items. Unlike ABean, play_url and cover_medium
 * are nested objects here, so the playable link is play_url.uri and covers come as a url_list.
 */
package com.ixvador.qijianghelp.bean;

import java.util.List;

/**
 * 搜索音乐的结果
 */
public class ResponseBeanIml {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String author;
        private String status;
        private PlayUrlBean play_url;
        private CoverBean cover_medium;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getStatus() {
            return status;
        }

        public PlayUrlBean getPlay_url() {
            return play_url;
        }

        public CoverBean getCover_medium() {
            return cover_medium;
        }
    }

    public static class PlayUrlBean {
        /**
         * The playable link for the item.
         */
        private String uri;

        public String getUri() {
            return uri;
        }
    }

    public static class CoverBean {
        /**
         * A list rather than a single link, and null when the field was never filled.
         */
        private List<String> url_list;

        public List<String> getUrl_list() {
            return url_list;
        }
    }
}
