/*
 * Wraps one video's details under data: ids, urls, title, author fields, counts, a shop id and a
 * shop object. Only give_up, follow and me_give have setters, so those three are the only fields
 * that can be changed in place after the object is filled.
 */
package com.ixvador.qijianghelp.bean.net;

public class SingleVideoNetBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String user_id;
        private String video;
        private String title;
        private String cover;
        /**
         * give_up is a count held as a string, so changing it means parsing, adjusting and writing
         * a string back; for example, "12" plus one is stored as "13".
         */
        private String give_up;
        private String music;
        private String nickname;
        private String comment_num;
        private String avatar;
        /**
         * shop_id and shop are separate fields, and nothing here keeps the two in step.
         */
        private String shop_id;
        private NetVideoBean.UGCVideoBean.ShopBean shop;
        /**
         * follow and me_give are ints and default to 0 when absent.
         */
        private int follow;
        private int me_give;

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getVideo() {
            return video;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getGive_up() {
            return give_up;
        }

        public void setGive_up(String give_up) {
            this.give_up = give_up;
        }

        public String getMusic() {
            return music;
        }

        public String getNickname() {
            return nickname;
        }

        public String getComment_num() {
            return comment_num;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getShop_id() {
            return shop_id;
        }

        public NetVideoBean.UGCVideoBean.ShopBean getShop() {
            return shop;
        }

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public int getMe_give() {
            return me_give;
        }

        public void setMe_give(int me_give) {
            this.me_give = me_give;
        }
    }
}
