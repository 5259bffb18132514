/*
 * Keeps the signed-in user's state in three places: the user bean in the App singleton,
 * credentials and tokens in the default MMKV store, and static fields filled by the user-level
 * request. setUser and logout tie this state to the IM session. Getters that read the App bean
 * throw NullPointerException when no user is set, so callers should check isLogin first. The
 * level-based flags keep their zero or null defaults until updateLevel gets a response.
 */
package com.ixvador.qijianghelp.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.koloce.kulibrary.utils.LogUtils;
import com.koloce.kulibrary.utils.StringUtil;
import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;
import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.bean.UserMsgBean;
import com.ixvador.qijianghelp.bean.net.NetMoneyBean;
import com.ixvador.qijianghelp.bean.net.UserLevelBean;
import com.ixvador.qijianghelp.im.IMHelper;
import com.ixvador.qijianghelp.listener.NetStringCallback;

import java.lang.reflect.Type;

/**
 * <pre>
 *     desc   : 用户信息包装工具类
 * </pre>
 */
public class UserHelper {

    private static final String TAG = "UserHelper";

    private static final String IMTOKEN = "imtoken";
    private static final String AVATAR = "avatar";
    private static final String NICKNAME = "nickname";
    //设置IM token
    public static void setIMToken(String imToken) {
        // A null or empty token is ignored, so the previously stored token stays in place.
        if (StringUtil.isEmpty(imToken)) {
            return;
        }
        MMKV.defaultMMKV().encode(IMTOKEN, imToken);
    }

    public static String getImToken() {
        return MMKV.defaultMMKV().decodeString(IMTOKEN);
    }

    private static Gson mGson;

    private static Gson getGson() {
        if (mGson == null) {
            mGson = new Gson();
        }
        return mGson;
    }

    //保存用户信息
    public static void setUser(UserMsgBean bean) {
        // Order matters: updateUserSp reads the user back from App, so it must run after
        // setUserInfo. The IM login follows once the user is stored.
        App.getInstance().setUserInfo(bean);
        updateUserSp();
        IMHelper.login();
    }

    public static String getNickName(){
        return App.getInstance().getUserInfo().getNickname();
    }

    private static  String open_live;

    private static int userLevel;

    public static boolean isCanLiving() {
        // open_live is null until updateLevel succeeds, and comparing from the literal side makes
        // that case return false instead of throwing.
        return "1".equals(open_live);
    }


    private static int fans;

    /**
     * Two thresholds over the cached fan count: 1500 fans passes fansNuma at 1000 but not fansNumb
     * at 2000.
     */
    public static boolean fansNumb() {

        return fans >= 2000;
    }

    public static boolean fansNuma() {
        return fans >= 1000;
    }

    public static int userLevel() {
        return userLevel;
    }

    private static int ordermoney;

    public static int ordermoney() {
        return ordermoney;
    }

    private static int is_vip;

    public static int is_vip() {
        return is_vip;
    }


    public static int fans() {
        return fans;
    }

    /**
     * Removes the stored credentials, token and auto-login flag, and drops the in-memory user;
     * after that, isLogin returns false and the bean-reading getters throw.
     */
    public static void clearUser() {
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.remove("mobile");
        mmkv.remove("password");
        mmkv.remove("token");
        mmkv.remove("autoLogin");
        App.getInstance().setUserInfo(null);
    }

    public static void updateUserSp() {
        UserMsgBean user = App.getInstance().getUserInfo();
        if (user == null) {
            return;
        }
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode("mobile", user.getMobile());
        mmkv.encode("password", user.getPwd());
    }

    public static String getAvatar() {
        return App.getInstance().getUserInfo().getAvatar();
    }

    public static String getNickname() {
        return App.getInstance().getUserInfo().getNickname();
    }

    public static boolean isLogin() {
        return App.getInstance().getUserInfo() != null;
    }

    public static boolean canAutoLogin() {
        String token = MMKV.defaultMMKV().decodeString("token");
        // The auto-login flag defaults to AUTO_LOGIN_YES when it was never stored, so a non-empty
        // token alone allows auto-login unless the flag was set to another value.
        return !TextUtils.isEmpty(token) && MMKV.defaultMMKV().decodeInt("autoLogin", Constants.AUTO_LOGIN_YES) == Constants.AUTO_LOGIN_YES;
    }

    public static void logout() {
        // The IM logout runs first, while the user state is still present.
        IMHelper.logout();
        clearUser();
    }

    public static String getUserId() {
        return App.getInstance().getUserInfo().getId();
    }

    private static int userWindows;


    public static boolean canAddGoods() {
        // userWindows stays 0 until updateLevel succeeds, so this returns false before then.
        return userWindows > 0;
    }


    public static String getUserBBCoin() {
        return String.valueOf(App.getInstance().getUserInfo().getCredit1());
    }

    public static String getPwd(){
        return App.getInstance().getUserInfo().getPwd();
    }
    public static void setUserBBCoin(String bbCoin) {
        App.getInstance().getUserInfo().setCredit1(bbCoin);
    }

    public static void setUserMoney(String money) {
        App.getInstance().getUserInfo().setCredit2(money);
    }


    public static String getUserMoney() {
        return String.valueOf(App.getInstance().getUserInfo().getCredit2());
    }


    public static void updateMoney() {
        // The callback runs after the request returns and writes into whatever user App holds at
        // that time, so a logout in between makes these setters throw.
        HttpUtil.updateWallet(new NetStringCallback<NetMoneyBean>() {

            @Override
            public void onResult(NetMoneyBean bean) {
                setUserBBCoin(bean.getData().getCredit1());
                setUserMoney(String.valueOf(bean.getData().getCredit2()));
            }

            @Override
            public Type getType() {
                // Gives the callback the full generic type so the response JSON is parsed into
                // NetMoneyBean.
                return new TypeToken<NetMoneyBean>() {
                }.getType();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.e("devlog", "更新钱包" + response.toString());
            }
        });
    }

    public static void updateLevel() {
        // Reading the id throws when no user is set; only an empty id returns early without
        // sending a request.
        String userId = App.getInstance().getUserInfo().getId();
        if (StringUtil.isEmpty(userId)) {
            return;
        }
        HttpUtil.reqUserLevel(userId, new NetStringCallback<UserLevelBean>() {


            @Override
            public void onResult(UserLevelBean bean) {
                // A null bean leaves all six cached values as they were.
                if (bean != null) {
                    // All six fields are overwritten from the same response, which updates the
                    // values behind isCanLiving, fansNuma, fansNumb, canAddGoods and the getters.
                    userLevel = bean.getData().getLevel();
                    userWindows = bean.getData().getWindows();
                    open_live = bean.getData().getOpen_live();
                    fans = bean.getData().getFans();
                    ordermoney = bean.getData().getOrdermoney();
                    is_vip = bean.getData().getIs_vip();
                }
            }

            @Override
            public Type getType() {
                return new TypeToken<UserLevelBean>() {
                }.getType();
            }
        });
    }

}
