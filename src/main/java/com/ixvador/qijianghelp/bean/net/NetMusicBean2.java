/*
 * Holds a list of music entries, each with an id, title, author, play_url, two cover urls and a
 * status, all strings with getters only.
 */
package com.ixvador.qijianghelp.bean.net;

import java.util.List;

/**
 * 推荐音乐列表
 */
public class NetMusicBean2 {
    private List<MusicBean> musicList;

    public List<MusicBean> getMusicList() {
        return musicList;
    }

    public static class MusicBean {
        private String id;
        private String title;
        private String author;
        private String play_url;
        /**
         * Two cover sizes are kept side by side, and choosing between cover_medium and cover_hd is
         * left to the caller.
         */
        private String cover_medium;
        private String cover_hd;
        /**
         * status is a string, so any check against it is a string comparison rather than a numeric
         * one.
         */
        private String status;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getPlay_url() {
            return play_url;
        }

        public String getCover_medium() {
            return cover_medium;
        }

        public String getCover_hd() {
            return cover_hd;
        }

        public String getStatus() {
            return status;
        }
    }
}
