/*
 * Every request here is a form POST to BASE_URL with the endpoint name appended as r, sent through
 * OkUtil with the caller's Callback. Each call builds a fresh map that starts with the current
 * token from APIS, adds the endpoint's fields and hands it off. No state is kept between calls.
 * Public methods differ only in the endpoint name and the fields they pass, and the response type
 * T is whatever the caller's Callback parses. Most methods go through the varargs post; the three
 * payment methods pass a ready-made map through the second post.
 */
package com.ixvador.qijianghelp.utils;

import android.util.ArrayMap;

import com.ixvador.qijianghelp.APIS;
import com.koloce.kulibrary.utils.http.OkUtil;
import com.lzy.okgo.callback.Callback;

/**
 * App 接口，r 为接口名
 */
public class HttpUtil {
    /**
     * Ends with r= so that appending an endpoint name, such as login, completes the query string.
     */
    private static final String BASE_URL = APIS.HOST + "/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&r=";

    private static ArrayMap<String, String> params() {
        ArrayMap<String, String> map = new ArrayMap<>();
        // The token is read fresh on every call, so each request carries whatever APIS holds at
        // that moment.
        map.put("token", APIS.getTOKEN());
        return map;
    }

    /** 带 token 以表单提交到接口 r，kv 为字段名与值交替 */
    private static <T> void post(String r, Callback<T> callback, Object... kv) {
        ArrayMap<String, String> map = params();
        // kv holds name, value pairs, so it needs an even length. Values go through
        // String.valueOf, turning the int 2 into "2", while null values stay null rather than
        // becoming the text null. A later duplicate name, including token, overwrites the earlier
        // one.
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1] == null ? null : String.valueOf(kv[i + 1]));
        // The second argument is null for every request in this class.
        OkUtil.post(BASE_URL + r, null, map, callback);
    }

    private static <T> void post(String r, ArrayMap<String, String> extra, Callback<T> callback) {
        ArrayMap<String, String> map = params();
        // putAll runs after the token is added, so a token key in extra replaces the stored one.
        map.putAll(extra);
        OkUtil.post(BASE_URL + r, null, map, callback);
    }

    /** 关注用户，已关注时取消（服务端切换） */
    public static <T> void followUser(String userId, Callback<T> callback) {
        post("followUser", callback, "user_id", userId);
    }

    /** 登录/注册，type：1 验证码 2 密码 3 微信 */
    public static <T> void login(String mobile, String type, String password, String code, String longitude, String latitude, String city,
                                 String cityCode, String openid, String avatar, String nickname, Callback<T> callback) {
        // All eleven fields are always sent, whatever the type, so fields a login type does not
        // use go as whatever the caller passed, often null.
        post("login", callback, "mobile", mobile, "type", type, "password", password, "code", code, "longitude", longitude,
                "latitude", latitude, "city", city, "city_code", cityCode, "openid", openid, "avatar", avatar, "nickname", nickname);
    }

    /** 发送短信验证码 */
    public static <T> void reqValidateCode(String mobile, Callback<T> callback) {
        post("reqValidateCode", callback, "mobile", mobile);
    }

    /** 绑定手机号 */
    public static <T> void bindPhone(String code, String mobile, Callback<T> callback) {
        post("bindPhone", callback, "code", code, "mobile", mobile);
    }

    /** 设置登录密码 */
    public static <T> void setLoginPwd(String mobile, String password, Callback<T> callback) {
        post("setLoginPwd", callback, "mobile", mobile, "password", password);
    }

    /** 退出登录 */
    public static <T> void getLogOut(Callback<T> callback) {
        // Posts a map holding only the token.
        post("getLogOut", callback);
    }

    /** 当前用户信息 */
    public static <T> void getSelfUserInfo(Callback<T> callback) {
        post("getSelfUserInfo", callback);
    }

    /** 用户主页信息 */
    public static <T> void getUserInfo(String userId, Callback<T> callback) {
        post("getUserInfo", callback, "user_id", userId);
    }

    /** 用户等级与权限 */
    public static <T> void reqUserLevel(String userId, Callback<T> callback) {
        post("reqUserLevel", callback, "user_id", userId);
    }

    /** 钱包余额 */
    public static <T> void updateWallet(Callback<T> callback) {
        post("updateWallet", callback);
    }

    /** 推荐视频，keyword 不为空时为搜索 */
    public static <T> void getVideoInfo(int page, String keyword, Callback<T> callback) {
        // keyword is always included. For example, page 2 with a null keyword sends token, page
        // "2" and keyword null.
        post("getVideoInfo", callback, "page", page, "keyword", keyword);
    }

    /** 关注的人的视频 */
    public static <T> void getFollowVideo(int page, Callback<T> callback) {
        post("getFollowVideo", callback, "page", page);
    }

    /** 关注的人的新视频数 */
    public static <T> void getFollowVideoNum(Callback<T> callback) {
        post("getFollowVideoNum", callback);
    }

    /** 同城视频 */
    public static <T> void getCityVideo(int page, String longitude, String latitude, String city, String cityCode, Callback<T> callback) {
        // Location fields are sent as the caller's strings; nothing here checks that longitude and
        // latitude are present.
        post("getCityVideo", callback, "page", page, "longitude", longitude, "latitude", latitude, "city", city, "city_code", cityCode);
    }

    /** 单个视频详情 */
    public static <T> void getSingleVideoInfo(String videoId, Callback<T> callback) {
        post("getSingleVideoInfo", callback, "video_id", videoId);
    }

    /** 用户发布的视频 */
    public static <T> void getUserVideo(String userId, Callback<T> callback) {
        post("getUserVideo", callback, "user_id", userId);
    }

    /** 用户喜欢的视频 */
    public static <T> void getUseLoveVideo(String userId, Callback<T> callback) {
        post("getUseLoveVideo", callback, "user_id", userId);
    }

    /** 用户收藏的视频 */
    public static <T> void getUserCollectVideo(String userId, Callback<T> callback) {
        post("getUserCollectVideo", callback, "user_id", userId);
    }

    /** 删除自己的视频 */
    public static <T> void deleteVideo(String videoId, Callback<T> callback) {
        post("deleteVideo", callback, "video_id", videoId);
    }

    /** 点赞视频，已点赞时取消 */
    public static <T> void likeVideo(int videoId, Callback<T> callback) {
        // Takes an int id while collectVideo takes a String; both reach the form as the same
        // decimal text.
        post("likeVideo", callback, "video_id", videoId);
    }

    /** 收藏视频，已收藏时取消 */
    public static <T> void collectVideo(String videoId, Callback<T> callback) {
        post("collectVideo", callback, "video_id", videoId);
    }

    /** 带水印的视频地址 */
    public static <T> void getWaterMarker(String videoId, Callback<T> callback) {
        post("getWaterMarker", callback, "video_id", videoId);
    }

    /** 发布视频 */
    public static <T> void releaseVideo(String caseType, String title, String music, String video, String goodsId, String longitude, String latitude,
                                        String location, String cover, String locationCode, String videoId, Callback<T> callback) {
        // All eleven fields are sent; video_id goes along as whatever the caller passes.
        post("releaseVideo", callback, "case_type", caseType, "title", title, "music", music, "video", video, "goods_id", goodsId,
                "longitude", longitude, "latitude", latitude, "location", location, "cover", cover, "location_code", locationCode, "video_id", videoId);
    }

    /** 视频评论 */
    public static <T> void getVideoComment(int videoId, int page, Callback<T> callback) {
        // Both ints are stringified, so video 12, page 1 sends video_id "12" and page "1".
        post("getVideoComment", callback, "video_id", videoId, "page", page);
    }

    /** 发表评论，回复时带 main_id 与 pid */
    public static <T> void releaseVideoComment(String mainId, int videoId, String pid, String comment, Callback<T> callback) {
        // main_id and pid go along even for top-level comments, as whatever the caller passes.
        post("releaseVideoComment", callback, "main_id", mainId, "video_id", videoId, "pid", pid, "comment", comment);
    }

    /** 点赞评论，已点赞时取消 */
    public static <T> void likeComment(String commentId, Callback<T> callback) {
        post("likeComment", callback, "comment_id", commentId);
    }

    /** 推荐音乐 */
    public static <T> void getMusic(int page, Callback<T> callback) {
        post("getMusic", callback, "page", page);
    }

    /** 搜索音乐 */
    public static <T> void searchMusic(String keyword, int page, Callback<T> callback) {
        post("searchMusic", callback, "keyword", keyword, "page", page);
    }

    /** 收藏音乐，已收藏时取消 */
    public static <T> void collectMusic(String musicId, Callback<T> callback) {
        post("collectMusic", callback, "music_id", musicId);
    }

    /** 收藏的音乐 */
    public static <T> void getCollectMusicList(int page, Callback<T> callback) {
        post("getCollectMusicList", callback, "page", page);
    }

    /** 首页悬浮窗（直播或视频） */
    public static <T> void getFloating(Callback<T> callback) {
        post("getFloating", callback);
    }

    /** 橱窗商品，type：p 普通 t 团购 */
    public static <T> void listShowCase(String type, String userId, Callback<T> callback) {
        // type is passed through as given; the two values named above are not checked here.
        post("listShowCase", callback, "type", type, "user_id", userId);
    }

    /** 商品外链地址 */
    public static <T> void reqGoodsOutLinkUrl(String goodsId, Callback<T> callback) {
        post("reqGoodsOutLinkUrl", callback, "goods_id", goodsId);
    }

    /** 直播间商品链接 */
    public static <T> void getGoodsLinkUrl(String goodsId, String type, Callback<T> callback) {
        post("getGoodsLinkUrl", callback, "goods_id", goodsId, "type", type);
    }

    /** 标记消息已读 */
    public static <T> void haveRead(String read, Callback<T> callback) {
        post("haveRead", callback, "read", read);
    }

    /** 开播，取推流地址 */
    public static <T> void getLivePushUrl(String cover, String title, String goodsId, String goodsType, String longitude, String latitude, Callback<T> callback) {
        post("getLivePushUrl", callback, "cover", cover, "title", title, "goods_id", goodsId, "goods_type", goodsType,
                "longitude", longitude, "latitude", latitude);
    }

    /** 主播直播间信息 */
    public static <T> void getLiveInfo(String userId, Callback<T> callback) {
        post("getLiveInfo", callback, "user_id", userId);
    }

    /** 主播拉流地址 */
    public static <T> void getLiveUrl(String userId, Callback<T> callback) {
        post("getLiveUrl", callback, "user_id", userId);
    }

    /** 结束直播 */
    public static <T> void stopLiving(Callback<T> callback) {
        post("stopLiving", callback);
    }

    /** 直播间欢迎语 */
    public static <T> void welcome(Callback<T> callback) {
        post("welcome", callback);
    }

    /** 礼物列表 */
    public static <T> void getGiftList(Callback<T> callback) {
        post("getGiftList", callback);
    }

    /** 送礼物 */
    public static <T> void sendGift(String userId, String giftId, int num, Callback<T> callback) {
        // The receiving user's id, the gift id and num all go as form fields; num 3 is sent as the
        // text "3".
        post("sendGift", callback, "user_id", userId, "gift_id", giftId, "num", num);
    }

    /** 主播礼物榜 */
    public static <T> void getAnchorGiftList(String userId, Callback<T> callback) {
        post("getAnchorGiftList", callback, "user_id", userId);
    }

    /** 充值套餐与支付方式 */
    public static <T> void getBBCoinList(Callback<T> callback) {
        post("getBBCoinList", callback);
    }

    /** 充值下单，返回 ordersn */
    public static <T> void chargeBBCoin(String valueId, String payType, Callback<T> callback) {
        post("chargeBBCoin", callback, "value_id", valueId, "pay_type", payType);
    }

    /** 按金额充值下单：value 元买 num 帮帮币（type 1），或充 value 元零钱（type 2），返回 ordersn */
    public static <T> void chargeValue(int value, int num, int type, String payType, Callback<T> callback) {
        // value, num and type are stringified ints, and num is sent even for type 2.
        post("chargeValue", callback, "value", value, "num", num, "type", type, "pay_type", payType);
    }

    /** 余额支付订单 */
    public static <T> void payChargeOrderWallet(ArrayMap<String, String> params, Callback<T> callback) {
        // Takes the caller's map as it is, so the order fields must already be in it. The token is
        // added first and can be overridden by that map.
        post("payChargeOrderWallet", params, callback);
    }

    /** 微信支付订单 */
    public static <T> void payChargeOrderByWX(ArrayMap<String, String> params, Callback<T> callback) {
        // Same map path as wallet payment; only the endpoint name differs.
        post("payChargeOrderByWX", params, callback);
    }

    /** 支付宝支付订单 */
    public static <T> void payChargeOrderByAli(ArrayMap<String, String> params, Callback<T> callback) {
        post("payChargeOrderByAli", params, callback);
    }
}
