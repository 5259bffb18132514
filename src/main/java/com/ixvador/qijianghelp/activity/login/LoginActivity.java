/*
 * Login screen with three modes: SMS code, password, and WeChat through Umeng. A tap sets the
 * shared phone, pass and validate fields and checks them. Code and password logins then wait for
 * the agreement dialog before calling LoginPresenter.login with the location cached in
 * LocationHelper. The presenter reports back through the ILoginView callbacks, and loginCallBack
 * decides where to go next. Location is requested once permissions pass, and onLocationChanged
 * fills the cache that every login call reads. The static invoke() reopens this screen from
 * anywhere, and CommonConst.IS_LOGIN_SHOW keeps it from stacking.
 */
package com.ixvador.qijianghelp.activity.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.util.StrUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.koloce.kulibrary.utils.ActivityManager;
import com.koloce.kulibrary.utils.CountDownTimerHelper;
import com.koloce.kulibrary.utils.PermissionsUtils;
import com.koloce.kulibrary.utils.StringUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.MainActivity;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.login.presenter.ILoginView;
import com.ixvador.qijianghelp.activity.login.presenter.LoginPresenter;
import com.ixvador.qijianghelp.activity.videorecord.utils.LocationHelper;
import com.ixvador.qijianghelp.activity.videorecord.utils.WXHelper;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.bean.LocationEvent;
import com.ixvador.qijianghelp.bean.UserMsgBean;
import com.ixvador.qijianghelp.dialog.UserAgreementDialog;
import com.ixvador.qijianghelp.outlink.OutLinkActivity;
import com.ixvador.qijianghelp.utils.GpsUtil;
import com.ixvador.qijianghelp.utils.LoginCountDownTimerUtils;
import com.ixvador.qijianghelp.utils.MyOKUtils;
import com.ixvador.qijianghelp.utils.UserHelper;
import com.ixvador.qijianghelp.utils.constant.CommonConst;
import com.ixvador.qijianghelp.wxapi.WxCodeBean;
import com.ixvador.qijianghelp.wxapi.WxUserInfoBean;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ILoginView to receive presenter results and AMapLocationListener to receive the
 * single location fix requested in initView.
 */
public class LoginActivity extends BaseActivity implements  ILoginView<UserMsgBean>, AMapLocationListener {

    /**
     * Type codes sent as the fourth argument of presenter.login; they match the ints 2, 3 and 1
     * that onViewClicked passes to login(int).
     */
    public static final String PASS_LOGIN = "2";
    public static final String WX_LOGIN = "3";
    public static final String YZM_LOGIN = "1";

    @BindView(R.id.ckSelect)
    CheckBox ckSelect;
    @BindView(R.id.mPhoneEv)
    EditText mPhoneEv;
    @BindView(R.id.mValidateCode)
    EditText mValidateCode;
    @BindView(R.id.mGetCodeBtn)
    TextView mGetCodeBtn;
    @BindView(R.id.mPhoneLoginButton)
    TextView mPhoneLoginButton;
    @BindView(R.id.mPhoneLoginTv)
    TextView mPhoneLoginTv;
    @BindView(R.id.mPhoneLoginLine)
    View mPhoneLoginLine;
    @BindView(R.id.mPhoneLoginTab)
    LinearLayout mPhoneLoginTab;
    @BindView(R.id.mPhoneLoginView)
    LinearLayout mPhoneLoginView;
    @BindView(R.id.mPhonePwd)
    EditText mPhonePwd;
    @BindView(R.id.mAccountLoginButton)
    TextView mAccountLoginButton;
    @BindView(R.id.mAccountLoginTv)
    TextView mAccountLoginTv;
    @BindView(R.id.mAccountLoginLine)
    View mAccountLoginLine;
    @BindView(R.id.mAccountLoginTab)
    LinearLayout mAccountLoginTab;
    @BindView(R.id.mAccountLoginView)
    LinearLayout mAccountLoginView;
    @BindView(R.id.mForgetPwdTv)
    TextView mForgetPwdTv;
    @BindView(R.id.mRegisterTv)
    TextView mRegisterTv;
    @BindView(R.id.mWxLoginLl)
    LinearLayout mWxLoginLl;

    /**
     * Runs the countdown on mGetCodeBtn after a code request; reqValidate starts it and onDestroy
     * cancels it.
     */
    private LoginCountDownTimerUtils timerUtils;
    private boolean isAgreeAgreement = false;//是否同意注册协议
    /**
     * login(int) resets this to false on every call, and only the WeChat onComplete callback sets
     * it to true; loginCallBack reads it to skip the set-password screen for WeChat logins.
     */
    private boolean isWeiXin = false;

    /**
     * Shared request fields. checkPhone and checkValidateCode overwrite phone and validate with
     * trimmed text. The click handler clears whichever of pass or validate the chosen mode does
     * not use, so presenter.login gets an empty string for it.
     */
    String phone = null;
    String pass = "";
    String validate = "";
    private LoginPresenter presenter;
    private CountDownTimerHelper helper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Setting IS_LOGIN_SHOW here makes invoke() return early while this screen exists, so a
        // second login screen is not started on top.
        ActivityManager.getInstance().finishAllActivity(LoginActivity.class);
        CommonConst.IS_LOGIN_SHOW = true;
        timerUtils = new LoginCountDownTimerUtils(mGetCodeBtn);
        presenter = new LoginPresenter(mActivity, LoginActivity.this);
        Math.random();
        //请求定位权限
        getInitPermissions(new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {
                if (GpsUtil.isOPen(mActivity)) {
                    getLocation();
                } else {
                    showGpsDialog();
                }
            }

            @Override
            public void forbitPermissons() {
                toast("我们需要这些权限哟~");
            }
        });
    }

    @Override
    protected void initListener() {
    }



    @Override
    protected void onStart() {
        super.onStart();
        //从定位设置回来时定位已开启，重新定位
        if (isGpsDialogShowing && GpsUtil.isOPen(mActivity)) {
            getLocation();
        }
    }

    /**
     * One handler for every bound view; each case prepares the shared fields and then hands off to
     * a helper.
     */
    @OnClick({R.id.mPhoneLoginButton, R.id.mPhoneLoginTab, R.id.mAccountLoginButton,
            R.id.mAccountLoginTab, R.id.mForgetPwdTv, R.id.mGetCodeBtn, R.id.mRegisterTv, R.id.mWxLoginLl,
            R.id.tvPact})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tvPact: {
                Intent intent = new Intent(mActivity, OutLinkActivity.class);
                intent.putExtra("type", OutLinkActivity.PACT);
                startActivity(intent);
            }
            break;
            case R.id.mPhoneLoginButton://验证码登陆
                // Only the code-login button checks the agreement checkbox at this point; the
                // other modes go through the agreement dialog or straight to WeChat.
                if (!ckSelect.isChecked()) {
                    ToastUtils.showShort("请勾选注册协议后登录~");
                    return;
                }
                validate = mValidateCode.getText().toString();
                // Clears any password typed on the other tab so a code login never sends it.
                pass = "";
                login(1);
                break;

            case R.id.mPhoneLoginTab:
                setLoginType(true);
                break;
            case R.id.mAccountLoginButton://密码登陆
                validate = "";
                pass = mPhonePwd.getText().toString();
                login(2);
                break;
            case R.id.mAccountLoginTab:
                setLoginType(false);
                break;
            case R.id.mForgetPwdTv:
                toNextActivity(ForgetPwdActivity.class);
                break;
            case R.id.mRegisterTv:
                toNextActivity(RegisterActivity.class);
                break;
            case R.id.mGetCodeBtn:
                reqValidate();
                break;
            case R.id.mWxLoginLl://微信登录

                // WeChat login skips the phone checks and the agreement dialog and goes straight
                // to getWXInfo.
                login(3);

                break;
        }
    }

    /**
     * The loading indicator is shown before the number is checked, so the failure branch must
     * dismiss it. On a valid number the code is requested and the countdown starts at once,
     * without waiting for the server; getValidateSuccess later dismisses the loading.
     */
    private void reqValidate() {
        showLoading();
        if (!checkPhone()) {
            dissmissLoading();
            return;
        } else {
            presenter.requestValidate(phone);
            timerUtils.start();
        }
    }

    /**
     * For modes 1 and 2 the request is sent only from the agreement dialog's listener, so closing
     * the dialog any other way sends nothing. Location values are read from LocationHelper when
     * the user confirms, so a login before the first fix sends whatever the helper already holds.
     */
    private void login(int type) {
        //1是验证码登录，2是密码登录，3是微信登录
        isWeiXin = false;
        phone = mPhoneEv.getText().toString();
        switch (type) {
            case 1:
                if (!checkPhone()) {
                    return;
                }
                if (!checkValidateCode()) {
                    return;
                }
                showProtocolDialog(new UserAgreementDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, Context context, View view, boolean isAlwaysChecked) {
                        dialog.dismiss();
                        isAgreeAgreement = isAlwaysChecked;
                        // Re-reads the code and phone untrimmed at confirm time, so edits made
                        // while the dialog was open are sent; this replaces the trimmed values
                        // stored by the checks.
                        validate = mValidateCode.getText().toString();
                        phone = mPhoneEv.getText().toString();
                        String lng = LocationHelper.getLocationBean().getLongitude();
                        String lat = LocationHelper.getLocationBean().getLatitude();
                        String city = LocationHelper.getLocationBean().getCity();
                        String cityCode = LocationHelper.getLocationBean().getCityCode();
                        // The last three arguments (openid, avatar, nickname) apply only to WeChat
                        // login and are empty here.
                        presenter.login(phone, pass, validate, YZM_LOGIN, lng, lat, city, cityCode, "", "", "");

                    }
                });
                break;
            case 2:
                if (!checkPhone()) {
                    return;
                }
                if (!checkPass()) {
                    return;
                }
                showProtocolDialog(new UserAgreementDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, Context context, View view, boolean isAlwaysChecked) {
                        dialog.dismiss();
                        isAgreeAgreement = isAlwaysChecked;
                        // Unlike mode 1, phone and pass are not re-read here; the values stored by
                        // checkPhone and the click handler are sent.
                        String lng = LocationHelper.getLocationBean().getLongitude();
                        String lat = LocationHelper.getLocationBean().getLatitude();
                        String city = LocationHelper.getLocationBean().getCity();
                        String cityCode = LocationHelper.getLocationBean().getCityCode();
                        presenter.login(phone, pass, validate, PASS_LOGIN, lng, lat, city, cityCode, "", "", "");
                    }
                });

                break;
            case 3:
                getWXInfo();
                break;
        }

    }

    /**
     * An empty or whitespace-only code returns false with no toast, unlike checkPhone and
     * checkPass.
     */
    private boolean checkValidateCode() {
        validate = mValidateCode.getText().toString().trim();
        if (StringUtil.isEmpty(validate)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The active tab gets orange text and a visible underline, the other dark text and a hidden
     * one. INVISIBLE keeps the underline's space so both tabs keep the same height, while the
     * forms use GONE.
     */
    private void setLoginType(boolean isPhone) {
        mPhoneLoginView.setVisibility(isPhone ? View.VISIBLE : View.GONE);
        mPhoneLoginTv.setTextColor(isPhone ? Color.parseColor("#FFA200") : Color.parseColor("#292722"));
        mPhoneLoginLine.setVisibility(isPhone ? View.VISIBLE : View.INVISIBLE);

        mAccountLoginView.setVisibility(!isPhone ? View.VISIBLE : View.GONE);
        mAccountLoginTv.setTextColor(isPhone ? Color.parseColor("#292722") : Color.parseColor("#FFA200"));
        mAccountLoginLine.setVisibility(isPhone ? View.INVISIBLE : View.VISIBLE);
    }


    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long exitTime;

    //重写此方法，用户点击返回键时触发-再按一次退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Example: a press at t shows the hint and sets exitTime = t. A press at t+1500 gives
            // 1500, which is not > 2000, so the app exits. A press at t+2500 shows the hint again
            // and restarts the window. Returning true consumes the key so the activity is not
            // simply finished.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                ActivityManager.getInstance().AppExit(mActivity);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does nothing while IS_LOGIN_SHOW is set. Otherwise it starts this screen from the last
     * tracked activity, or from the application context with FLAG_ACTIVITY_NEW_TASK, which Android
     * requires when starting an activity from a non-activity context.
     */
    public static void invoke() {
        if (CommonConst.IS_LOGIN_SHOW) {
            return;
        }
        if (ActivityManager.getInstance().getLastActivity() != null) {
            Intent intent = new Intent(ActivityManager.getInstance().getLastActivity(), LoginActivity.class);
            ActivityManager.getInstance().getLastActivity().startActivity(intent);
            Toast.makeText(App.getContext(), "您账号登录失效,请重新登录", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(App.getContext(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getContext().startActivity(intent);
            Toast.makeText(App.getContext(), "您账号登录失效,请重新登录", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Left empty; results reach this screen through loginCallBack, loginFail and
     * getValidateSuccess instead.
     */
    @Override
    public void onHttpSuccess(UserMsgBean data) {
    }

    @Override
    public void onHttpStart() {
        showLoading();
    }

    @Override
    public void onHttpFinish() {
        dissmissLoading();
    }



    /**
     * A new dialog is built on each call; its listener receives isAlwaysChecked, which the login
     * listeners store in isAgreeAgreement.
     */
    private void showProtocolDialog(UserAgreementDialog.OnDialogClickListener listener) {
        UserAgreementDialog dialog = new UserAgreementDialog(mActivity);
        dialog.setOnOkClickListener(listener);
        dialog.show();
    }



    //校验手机号格式
    private boolean checkPhone() {
        // Stores the trimmed number in the shared phone field as a side effect, so callers can use
        // phone right after a true result.
        phone = mPhoneEv.getText().toString().trim();
        if (!StringUtil.isMobilePhone(phone)) {
            toast("请输入正确的手机号！");
            return false;
        }
        return true;
    }

    /**
     * Checks the untrimmed text and does not write pass; the click handler has already copied the
     * password into pass.
     */
    private boolean checkPass() {
        if (StringUtil.isEmpty(mPhonePwd.getText().toString())) {
            toast("请输入登录密码！");
            return false;
        }
        return true;
    }

    //请求定位
    private void getLocation() {
        // Registers this activity as the listener, so the result arrives in onLocationChanged.
        LocationHelper.getLocation(this, LoginActivity.this);
    }

    @Override
    public void getValidateSuccess() {
        dissmissLoading();
        toast("验证码已发送");
    }

    /**
     * Phone users with no stored password (UserHelper.getPwd empty) go to the set-password screen;
     * WeChat users and users with a password go to MainActivity. In both cases the login screen is
     * then finished.
     */
    @Override
    public void loginCallBack() {
        dissmissLoading();
        if (StrUtil.isEmpty(UserHelper.getPwd())&&!isWeiXin) {
            SetLoginPwdActivity.invoke(mActivity, phone);
        } else {
            ActivityUtils.startActivity(MainActivity.class);
        }
        ActivityManager.getInstance().finishActivity(LoginActivity.class);
    }

    @Override
    public void loginFail() {
        toast("登陆失败");
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An AMap error code of 0 means success. Only then is the fix cached in LocationHelper and
        // a LocationEvent posted for subscribers; failures are only logged.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                LogUtils.e("Location", "onLocationChanged: lat:" + aMapLocation.getLatitude() + "lng:" + aMapLocation.getLongitude() +
                        "city:" + aMapLocation.getCity() + "cityCode:" + aMapLocation.getCityCode());
                LocationHelper.setLocationBean(aMapLocation);
                EventBus.getDefault().post(new LocationEvent());
            } else {
                LogUtils.e("LocationError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
            }
        }
        // Runs on every callback, including errors and null, so location is single-shot; the GPS
        // prompt and loading indicator are also dismissed.
        LocationHelper.stopLocationOption();
        dismissGpsDialog();
        dissmissLoading();
    }

    /**
     * Builds a WeChat SDK auth request with the userinfo scope and sends it through the API object
     * held by WXHelper.
     */
    private void sendAuth() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        WXHelper.getIwxapi().sendReq(req);
    }

    //调用SDK中的读取信息函数即u-share里的
    private void getWXInfo() {
        // Umeng's getPlatformInfo performs both authorization and the profile fetch; onComplete
        // receives the profile as a string map keyed by Umeng's field names.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Set before calling the presenter so that loginCallBack, which runs after the
                // response, sees a WeChat login.
                isWeiXin = true;
                String headimgurl = map.get("profile_image_url");
                String name = map.get("screen_name");
                String openid = map.get("openid");


                LogUtils.e("weixindenglu",">>>"+headimgurl+">>>"+name+">>>"+openid);
                String lng = LocationHelper.getLocationBean().getLongitude();
                String lat = LocationHelper.getLocationBean().getLatitude();
                String city = LocationHelper.getLocationBean().getCity();
                String cityCode = LocationHelper.getLocationBean().getCityCode();
                // Phone, password and code are empty for WeChat; the openid, avatar and nickname
                // from Umeng are sent in the last three slots.
                presenter.login("", "", "", WX_LOGIN, lng, lat, city, cityCode,
                        openid, headimgurl,name);

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Only errors get a toast; a cancelled authorization in onCancel ends silently.
                LogUtils.e("weixindenglu",">>>"+throwable.getMessage());
                toast("微信授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

    /**
     * Exchanges a WeChat authorization code for an access token, passing app id, secret, code and
     * the authorization_code grant type. The body is parsed into WxCodeBean only when it is not
     * empty.
     */
    private void getWxCode(String code) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("appid", WXHelper.getWXAppId());
        params.put("secret", WXHelper.getWxSECRET());
        params.put("code", code);
        params.put("grant_type", "authorization_code");
        MyOKUtils.get("https://api.weixin.qq.com/sns/oauth2/access_token", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!TextUtils.isEmpty(response.body())) {
                    WxCodeBean wxCodeBean = new Gson().fromJson(response.body(), new TypeToken<WxCodeBean>() {
                    }.getType());
                }
            }
        });
    }

    /**
     * Asks the WeChat OAuth service to renew a token, using the app id and the refresh_token grant
     * type.
     */
    private void refreshToken(String refreshToken) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("appid", WXHelper.getWXAppId());
        params.put("refresh_token", refreshToken);
        params.put("grant_type", "refresh_token");
        MyOKUtils.get("https://api.weixin.qq.com/sns/oauth2/refresh_token", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }
        });
    }

    /**
     * Fetches the WeChat profile for an access token and openid and parses the nickname and avatar
     * URL out of WxUserInfoBean.
     */
    private void wxGetUserMsg(String accessToken, String openId) {

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("access_token", accessToken);
        params.put("openid", openId);
        MyOKUtils.get("https://api.weixin.qq.com/sns/userinfo", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                WxUserInfoBean wxUserInfoBean = new Gson().fromJson(response.body(), new TypeToken<WxUserInfoBean>() {
                }.getType());
                String nickName = wxUserInfoBean.getNickName();
                String nickHeader = wxUserInfoBean.getHeadimgurl();

            }
        });
    }


    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer updates mGetCodeBtn after the screen is gone; the
        // null check covers a destroy before initView ran.
        if (timerUtils != null) {
            timerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to Umeng, which the authorization started in getWXInfo needs
        // in order to deliver its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


}
