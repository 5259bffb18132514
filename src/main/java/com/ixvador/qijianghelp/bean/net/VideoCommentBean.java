/*
 * Holds a video's comments as a two-level tree: each CommentBean is a top-level comment, and its
 * zdata list holds the replies under it as ZdataBean. Both levels carry an author, text, time, a
 * string like count and an int me_give. Only replies carry main_id, and only top-level comments
 * carry create_time.
 */
package com.ixvador.qijianghelp.bean.net;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoCommentBean {
    /**
     * The outer list and each CommentBean's text field are both named comment; they live at
     * different levels and never clash.
     */
    private List<CommentBean> comment;

    public List<CommentBean> getComment() {
        return comment;
    }

    public static class CommentBean {
        private String id;
        private String user_id;
        private String avatar;
        private String nickname;
        private String comment;
        private String create_time;
        private String update_time;
        /**
         * give_up is a count held as a string, while me_give just below is an int that defaults to
         * 0 when absent.
         */
        private String give_up;
        private int me_give;
        /**
         * zdata is null rather than empty when nothing fills it, so check it for null before
         * iterating.
         */
        private List<ZdataBean> zdata;

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getComment() {
            return comment;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getGive_up() {
            return give_up;
        }

        public int getMe_give() {
            return me_give;
        }

        public List<ZdataBean> getZdata() {
            return zdata;
        }

        public static class ZdataBean {
            private String id;
            /**
             * main_id appears only on replies; nothing here checks that it matches the enclosing
             * comment's id.
             */
            private String main_id;
            private String user_id;
            private String avatar;
            private String nickname;
            private String update_time;
            private String give_up;
            private int me_give;
            /**
             * SerializedName makes Gson read and write this field under the key comment, so the
             * Java field can be renamed freely, but changing the annotation value breaks the
             * mapping.
             */
            @SerializedName("comment")
            private String commentX;

            public String getId() {
                return id;
            }

            public String getMain_id() {
                return main_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getGive_up() {
                return give_up;
            }

            public int getMe_give() {
                return me_give;
            }

            public String getCommentX() {
                return commentX;
            }
        }
    }
}
