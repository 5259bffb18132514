/*
 * Shared keys and codes used across screens: intent and result extra names, IM message type
 * strings, request and result codes, event ids, dialog callback codes, and stored user field
 * names. Several groups reuse the same numbers, so a value is only meaningful within its own
 * group.
 */
package com.ixvador.qijianghelp.utils;

public class Constants {
    public static final String PAYLOAD = "payload";
    public static final String PUSH_URL = "push_url";


    public static final String CHATROOM_NAME = "living_room";
    public static final String GROUP_REASON = "apply to chatroom";
    /**
     * Type strings carried in chatroom IM messages; senders and receivers must use the same
     * lowercase values.
     */
    public static final String IM_MESSAGE_FOLLOW_USER = "followuser";//关注
    public static final String IM_MESSAGE_UN_FOLLOW_USER = "unfollowuser";//取消关注
    public static final String IM_MESSAGE_USER_LEAVE = "userleave";//离开直播间
    public static final String IM_MESSAGE_ANCHOR_QUIT = "anchorquit";//出席或者退出直播间：如果uid是主播，则为退出或出席直播间
    public static final String IM_MESSAGE_ADD_GOODS = "newgoods";//聊天消息里面的商品
    public static final String IM_MESSAGE_TEXT_MESSAGE = "textmessage";//聊天消息
    public static final String IM_MESSAGE_JOIN_ROOM = "joinroom";//加入房间
    public static final String IM_MESSAGE_DELETE_GOOD = "deletegoods";//删除商品
    public static final String GOODS_ITEM = "goods_item";
    public static final String GOODS_URL = "goods_url";
    public static final String VIDEO_URI = "uri";


    /**
     * Request codes 0x3001 and 0x3002, that is 12289 and 12290, kept apart from the 0x1001 dialog
     * codes below.
     */
    public static final int REQ_EDIT_USER_INFO = 0X3001;
    public static final int REQ_ADD_GOODS = 0X3002;

    public static final int RESULT_ADD_SHOWCASE = 2;
    public static final int RESULT_FOLLOW_CHANGED = 1;

    /**
     * Chatroom event ids are numbered 1 to 4; they overlap the result codes above, so check the
     * context before comparing.
     */
    public static final int EVENT_CHATROOM_CREATE = 1;
    public static final int EVENT_CHATROOM_JOIN = 2;
    public static final int EVENT_CHATROOM_MESSAGE = 3;
    public static final int EVENT_CHATROOM_GROUP = 4;

    public static final String GROUP_TYPE_CHATROOM = "ChatRoom";

    /**
     * Video list types and share targets both use 17 and 18, so a 17 means same-city only where a
     * video type is expected.
     */
    public static final int REQ_VIDEO_TYPE_SAMECITY = 17;
    public static final int SHARE_WX_FRIEND = 17;//微信
    public static final int REQ_VIDEO_TYPE_DATALIST = 18;
    public static final int SHARE_WX_CIRCLE = 18;//朋友圈
    public static final int SHARE_WEIBO = 19;//微博

    /**
     * Collect state is a string, "1" or "0", while follow state is an int where 2, not 0, means
     * not followed.
     */
    public static final String COLLECT_YES = "1";
    public static final String COLLECT_NO = "0";
    public static final int FOLLOW_YES = 1;//已关注
    public static final int FOLLOW_NO = 2;//未关注


    public static final String VIDEO_DURATION = "videoDuration";
    public static final String VIDEO_MAX_DURATION = "maxVideoDuration";//视频最大时长
    public static final String VIDEO_PATH = "videoPath";
    public static final String VIDEO_COVER_PATH = "coverPath";
    public static final String IM_MESSAGE_GOODS_TYPE = "sendGift";
    /**
     * Save choices: 1 saves and publishes, 2 only saves.
     */
    public static final int VIDEO_SAVE_SAVE = 2;
    public static final int VIDEO_SAVE_SAVE_AND_PUB = 1;
    public static final String VIDEO_SAVE_TYPE = "videoSaveType";
    /**
     * RESULT_CODE__FOLLOW_ID and OUTLINK_USERID both map to "userId", so putting both in one
     * bundle would overwrite one with the other.
     */
    public static final String RESULT_CODE__FOLLOW_ID = "userId";
    public static final String RESULT_CODE__FOLLOW_POS = "position";
    public static final String RESULT_CODE__FOLLOW_CHANGE = "change";
    public static final int AUTO_LOGIN_YES = 1;//自动登录
    public static final int AUTO_LOGIN_NO = 0;//不自动登录

    public static final String VIDEO_MUSIC_BEAN = "videoMusicBean";//视频音频对象
    /**
     * Prepended to a music name to build its file name.
     */
    public static final String VIDEO_MUSIC_NAME_PREFIX = "videoMusicName_";//关于音频名字的前缀，用于文件名字

    /**
     * Dialog callback codes run from 0x1001 to 0x1007, that is 4097 to 4103.
     */
    public static final int DIALOG_BACK_SHOW_CHARGE = 0X1001;//点击充值界面
    public static final int DIALOG_BACK_SHOW_CHARGE_TYPE = 0X1002;//充值 类型 微信或支付宝
    public static final int DIALOG_BACK_UPDATE_WALLET = 0X1003;//更新 我的钱包
    public static final int DIALOG_BACK_UPDATE_ONLINE_NUM = 0X1004;//更新在线人数
    public static final int DIALOG_BACK_UPDATE_UPDATE_GIFT = 0X1005;//更新 关注界面礼物
    public static final int DIALOG_BACK_UPDATE__COMMENT_NUM = 0X1006;//更新 评论数目
    public static final int DIALOG_BACK_UPDATE__GIFT = 0X1007;//赠送礼物刷新

    /**
     * Showcase types are single letters: p for normal, t for group.
     */
    public static final String SHOWCASE_TYPE_NORMAL = "p";
    public static final String SHOWCASE_TYPE_GROUP = "t";
    public static final String USER_TOKEN = "token";
    public static final String OUTLINK_USERID = "userId";
    public static final String USER_MOBILE = "mobile";
    public static final String USER_PASSWORD = "password";
    public static final String USER_AUTO_LOGIN = "autoLogin";

    public static final String INTENT_NEED_FRESH = "needFresh";

}
