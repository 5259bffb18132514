/*
 * Merges several network video response shapes into one item for the video feed. Each static
 * parseBy factory creates a fresh bean, sets type to VIDEO_TYPE_NORMAL and copies only the fields
 * its source offers. Fields a source lacks stay at Java defaults (null, 0 or false). Public fields
 * and accessors expose the same state, so callers may change it either way, and toString renders
 * most fields for logging.
 */
package com.ixvador.qijianghelp.bean;

import com.ixvador.qijianghelp.bean.net.FollowVideoBean;
import com.ixvador.qijianghelp.bean.net.NetVideoBean;
import com.ixvador.qijianghelp.bean.net.SameCityBean;
import com.ixvador.qijianghelp.utils.Constants;

import java.io.Serializable;

/**
 * 视频圈数据类
 */

public class VideoZoneBean implements Serializable {
    /**
     * Every factory below assigns VIDEO_TYPE_NORMAL; the goods and advertise values must be set by
     * callers through setType or the public field.
     */
    public static final int VIDEO_TYPE_NORMAL = 0;   //普通视频
    public static final int VIDEO_TYPE_GOODS = 1;    //助力视频
    public static final int VIDEO_TYPE_ADVERTISE = 2;    //广告视频

    public int type;
    public String id;
    public String userId;
    /**
     * Like commentNum, this count is kept as a string exactly as the source getters return it.
     */
    public String giveUp;
    public String commentNum;
    public String title;
    public String music;
    public String video;
    public String gift;
    public String createTime;
    public String updateTime;
    public String del;
    public String nickname;
    public String avatar;
    /**
     * True only when the source had a non-null shop object; shopId and shopName are filled in that
     * same branch, so they stay null whenever shop is false.
     */
    public boolean shop;
    public String shopName;
    /**
     * Copied only by parseByMyVideo and parseByFloatingVideo; the other factories leave it null.
     */
    public String follow_video;
    /**
     * Both is_adv and link are copied only by parseByNetVideoBean; other sources leave them at 0
     * and null.
     */
    public int is_adv;
    public String link;
    /**
     * Derived differently per source: the string "1" for UGC videos and the integer 1 for
     * same-city videos. The other three factories leave it false.
     */
    public boolean living = false;

    public boolean isLiving() {
        return living;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGiveUp() {
        return giveUp;
    }

    public void setGiveUp(String giveUp) {
        this.giveUp = giveUp;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public NetVideoBean.UGCVideoBean.ShareBean getShare() {
        return share;
    }

    public void setShare(NetVideoBean.UGCVideoBean.ShareBean share) {
        this.share = share;
    }

    /**
     * Copied by parseByNetVideoBean and parseByFollowVideoBean only, and printed by toString
     * through the share object's own toString.
     */
    public NetVideoBean.UGCVideoBean.ShareBean share;
    public String shopId;
    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getDel() {
        return del;
    }

    public void setDel(String del) {
        this.del = del;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isShop() {
        return shop;
    }

    public void setShop(boolean shop) {
        this.shop = shop;
    }

    public int getMeGive() {
        return meGive;
    }

    public void setMeGive(int meGive) {
        this.meGive = meGive;
    }

    /**
     * Copied by every factory except parseByFollowVideoBean, which leaves it at 0.
     */
    public int meGive;
    /**
     * No factory sets this; only setDescription fills it, and toString leaves it out.
     */
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Each of the five factories copies this from its source.
     */
    private String cover;//封面图

    /**
     * The fullest mapping and the only one copying is_adv and link. The follow flag is true only
     * on a match with Constants.FOLLOW_YES. A null argument throws NullPointerException at the
     * first getter call.
     */
    public static VideoZoneBean parseByNetVideoBean(NetVideoBean.UGCVideoBean netVideoBean) {
        VideoZoneBean bean = new VideoZoneBean();
        bean.id = netVideoBean.getId();
        bean.type = VIDEO_TYPE_NORMAL;
        bean.userId = netVideoBean.getUser_id();
        bean.giveUp = netVideoBean.getGive_up();
        bean.commentNum = netVideoBean.getComment_num();
        bean.title = netVideoBean.getTitle();
        bean.music = netVideoBean.getMusic();
        bean.video = netVideoBean.getVideo();
        bean.gift = netVideoBean.getGift();
        bean.share=netVideoBean.getShare();
        bean.createTime = netVideoBean.getCreate_time();
        bean.updateTime = netVideoBean.getUpdate_time();
        bean.del = netVideoBean.getDel();
        bean.nickname = netVideoBean.getNickname();
        bean.avatar = netVideoBean.getAvatar();
        // Shop details are read only when a shop object exists; otherwise shopId and shopName
        // remain null while shop is set false.
        if (netVideoBean.getShop() != null) {
            bean.shop = true;
            bean.shopId = netVideoBean.getShop().getShop_id();
            bean.shopName = netVideoBean.getShop().getTitle();
        } else {
            bean.shop = false;
        }
        // Any value other than Constants.FOLLOW_YES gives false, including an unfollowed or
        // unknown state.
        bean.follow = netVideoBean.getFollow() == Constants.FOLLOW_YES;
        bean.cover = netVideoBean.getCover();
        // Comparing from the literal side means a null liveing value yields false instead of
        // throwing; only the exact string "1" makes living true, so "0" or "true" give false.
        bean.living = "1".equals(netVideoBean.getLiveing());
        bean.meGive = netVideoBean.getMe_give();
        bean.is_adv = netVideoBean.getIs_adv();
        bean.link = netVideoBean.getLink();
        return bean;
    }

    /**
     * Every item from this source is treated as followed, so follow is hard-coded true and shop
     * false. The fields living, meGive, distance, shopId and shopName are not copied and keep
     * their defaults.
     */
    public static VideoZoneBean parseByFollowVideoBean(FollowVideoBean netVideoBean) {
        VideoZoneBean bean = new VideoZoneBean();
        bean.id = netVideoBean.getId();
        bean.type = VIDEO_TYPE_NORMAL;
        bean.userId = netVideoBean.getUser_id();
        bean.giveUp = netVideoBean.getGive_up();
        bean.commentNum = netVideoBean.getComment_num();
        bean.title = netVideoBean.getTitle();
        bean.music = netVideoBean.getMusic();
        bean.video = netVideoBean.getVideo();
        bean.gift = netVideoBean.getGift();
        bean.createTime = netVideoBean.getCreate_time();
        bean.updateTime = netVideoBean.getUpdate_time();
        bean.del = netVideoBean.getDel();
        bean.nickname = netVideoBean.getNickname();
        bean.avatar = netVideoBean.getAvatar();
        bean.shop = false;
        bean.follow = true;
        bean.cover = netVideoBean.getCover();
        bean.share=netVideoBean.getShare();
        return bean;
    }

    /**
     * The only factory that fills distance. It also sets living and shop data, but never follow,
     * share, is_adv or link.
     */
    public static VideoZoneBean parseBySameCityBean(SameCityBean.DataBean sameCityBean) {
        VideoZoneBean bean = new VideoZoneBean();
        bean.id = sameCityBean.getId();
        bean.type = VIDEO_TYPE_NORMAL;
        bean.userId = sameCityBean.getUser_id();
        bean.giveUp = sameCityBean.getGive_up();
        bean.commentNum = sameCityBean.getComment_num();
        bean.title = sameCityBean.getTitle();
        bean.music = sameCityBean.getMusic();
        bean.video = sameCityBean.getVideo();
        bean.gift = sameCityBean.getGift();
        bean.createTime = sameCityBean.getCreate_time();
        bean.updateTime = sameCityBean.getUpdate_time();
        bean.del = sameCityBean.getDel();
        bean.nickname = sameCityBean.getNickname();
        bean.avatar = sameCityBean.getAvatar();
        bean.cover = sameCityBean.getCover();
        // Appends the unit by string concatenation, so a kilometre value of 3 becomes "3km";
        // distance is therefore display text, not a number.
        bean.distance = sameCityBean.getKilometre() + "km";
        // Unlike the UGC mapping, this source reports live status as an integer, and any value
        // other than 1 gives false.
        bean.living = sameCityBean.getLiveing() == 1;
        if (sameCityBean.getShop() != null) {
            bean.shop = true;
            bean.shopId = sameCityBean.getShop().getShop_id();
            bean.shopName = sameCityBean.getShop().getTitle();
        } else {
            bean.shop = false;
        }
        bean.meGive = sameCityBean.getMe_give();
        return bean;
    }

    /**
     * Writes through setters rather than direct field access, with the same effect. It copies
     * follow_video and meGive, but leaves share, shop, follow and living at their defaults.
     */
    public static VideoZoneBean parseByMyVideo(MyVideoBean bean) {
        VideoZoneBean videoZoneBean = new VideoZoneBean();
        videoZoneBean.setId(bean.getId());
        videoZoneBean.type = VIDEO_TYPE_NORMAL;
        videoZoneBean.setUserId(bean.getUser_id());
        videoZoneBean.setGiveUp(bean.getGive_up());
        videoZoneBean.setCommentNum(bean.getComment_num());
        videoZoneBean.setTitle(bean.getTitle());
        videoZoneBean.setMusic(bean.getMusic());
        videoZoneBean.setVideo(bean.getVideo());
        videoZoneBean.setGift(bean.getGift());
        videoZoneBean.setCreateTime(bean.getCreate_time());
        videoZoneBean.setUpdateTime(bean.getUpdate_time());
        videoZoneBean.setDel(bean.getDel());
        videoZoneBean.setNickname(bean.getNickname());
        videoZoneBean.setAvatar(bean.getAvatar());
        videoZoneBean.setCover(bean.getCover());
        videoZoneBean.follow_video = bean.getFollow_video();
        videoZoneBean.setMeGive(bean.getMe_give());
        return videoZoneBean;
    }

    /**
     * Copies exactly the same fields as parseByMyVideo, only from FloatingBean.ListBean, so both
     * mappings must be kept in step when a field is added.
     */
    public static VideoZoneBean parseByFloatingVideo(FloatingBean.ListBean bean) {
        VideoZoneBean videoZoneBean = new VideoZoneBean();
        videoZoneBean.setId(bean.getId());
        videoZoneBean.type = VIDEO_TYPE_NORMAL;
        videoZoneBean.setUserId(bean.getUser_id());
        videoZoneBean.setGiveUp(bean.getGive_up());
        videoZoneBean.setCommentNum(bean.getComment_num());
        videoZoneBean.setTitle(bean.getTitle());
        videoZoneBean.setMusic(bean.getMusic());
        videoZoneBean.setVideo(bean.getVideo());
        videoZoneBean.setGift(bean.getGift());
        videoZoneBean.setCreateTime(bean.getCreate_time());
        videoZoneBean.setUpdateTime(bean.getUpdate_time());
        videoZoneBean.setDel(bean.getDel());
        videoZoneBean.setNickname(bean.getNickname());
        videoZoneBean.setAvatar(bean.getAvatar());
        videoZoneBean.setCover(bean.getCover());
        videoZoneBean.follow_video = bean.getFollow_video();
        videoZoneBean.setMeGive(bean.getMe_give());
        return videoZoneBean;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Defaults to false; parseByFollowVideoBean sets it true, parseByNetVideoBean sets it by
     * comparison with Constants.FOLLOW_YES, and otherwise only setFollow changes it.
     */
    public boolean follow;
    /**
     * Filled only by parseBySameCityBean, already formatted with the km suffix; every other source
     * leaves it null.
     */
    private String distance; //相距距离

    /**
     * Lists most fields for debugging output; description, follow_video, is_adv and link are not
     * included.
     */
    @Override
    public String toString() {
        return "VideoZoneBean{" +
                "type=" + type +
                ", id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", giveUp='" + giveUp + '\'' +
                ", commentNum='" + commentNum + '\'' +
                ", title='" + title + '\'' +
                ", music='" + music + '\'' +
                ", video='" + video + '\'' +
                ", gift='" + gift + '\'' +
                ", share='" + share + '\'' +
                ", shopId='" + shopId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", del='" + del + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", shop=" + shop +
                ", shopName='" + shopName + '\'' +
                ", meGive=" + meGive +
                ", cover='" + cover + '\'' +
                ", distance='" + distance + '\'' +
                ", follow=" + follow +
                ", living=" + living +
                '}';
    }
}
