/*
 * Runs the login-related requests for a screen and reports back through ILoginView. login stores
 * the returned token in MMKV, in APIS and as UserHelper's IM token. It then either loads the
 * profile with updateUserInfo or, when the account has no mobile number, opens BindPhoneActivity;
 * bindPhone also ends in updateUserInfo. updateUserInfo parses the profile into UserHelper and
 * finishes with loginCallBack. requestValidate asks the server to send a verification code.
 */
package com.ixvador.qijianghelp.activity.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.koloce.kulibrary.utils.LogUtils;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.koloce.kulibrary.utils.http.exception.MyException;
import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;
import com.ixvador.qijianghelp.APIS;
import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.activity.mine.setting.BindPhoneActivity;
import com.ixvador.qijianghelp.base.BasePresenter;
import com.ixvador.qijianghelp.bean.UserMsgBean;
import com.ixvador.qijianghelp.bean.net.UserNetBean;
import com.ixvador.qijianghelp.utils.HttpUtil;
import com.ixvador.qijianghelp.utils.UserHelper;

public class LoginPresenter extends BasePresenter {
    private ILoginView iLoginView;
    private Context context;
    private String shareAccid;

    public LoginPresenter(Context context, ILoginView iLoginView) {
        super(context);
        this.iLoginView = iLoginView;
        this.context = context;
    }


    public void login(String mobile, String password, String code, String type, String longitude, String latitude, String city, String cityCode, String openid, String avatar, String nickname) {
        // Marks the view busy; each branch below either calls onHttpFinish itself or leaves that
        // to updateUserInfo's callbacks.
        iLoginView.onHttpStart();
        // HttpUtil.login takes the type before the password, unlike this method's parameter order.
        HttpUtil.login(mobile, type, password, code, longitude, latitude, city, cityCode, openid, avatar, nickname, new JsonCallback<ResponseBean<UserNetBean>>() {
            @Override
            protected void onResult(ResponseBean<UserNetBean> bean) {
                if (bean.code == App.SUCCESS_CODE) {
                    String token = bean.data.getToken();
                    // The token is saved under "token" in the default MMKV store and is also
                    // handed to APIS for later requests.
                    MMKV.defaultMMKV().encode("token", token);
                    APIS.setTOKEN(token);
                    UserHelper.setIMToken(bean.data.getImtoken());
                    LogUtils.e("LoginActivity", "token:" + token);
                    // An account without a mobile number goes to phone binding instead of loading
                    // the profile.
                    if (!TextUtils.isEmpty(bean.data.getMobile())) {
                        updateUserInfo();
                    } else {
                        iLoginView.onHttpFinish();
                        ActivityUtils.startActivity(BindPhoneActivity.class);
                    }
                } else {
                    iLoginView.onHttpFinish();
                    ToastUtils.showShort(bean.msg);
                    LogUtils.e("login", bean.msg);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Response<ResponseBean<UserNetBean>> response) {
                super.onError(response);
                iLoginView.onHttpFinish();
                // The message shown comes from the error bean carried by the MyException in the
                // response.
                ToastUtils.showShort(((MyException) response.getException()).getErrorBean().msg);
            }
        });


    }

    public void updateUserInfo() {
        HttpUtil.getSelfUserInfo(new JsonCallback<ResponseBean<Object>>() {
            @Override
            protected void onResult(ResponseBean<Object> bean) {
                // Only non-String data is treated as a profile; when data is a String, nothing
                // below runs.
                if (!(bean.data instanceof String)) {
                    Gson gson = new Gson();
                    // The data arrives untyped, so it is written back to JSON and read again as a
                    // UserMsgBean.
                    UserMsgBean userMsgBean = gson.fromJson(gson.toJson(bean.data), new TypeToken<UserMsgBean>() {
                    }.getType());
                    UserHelper.setUser(userMsgBean);
                    // 更新等级
                    UserHelper.updateLevel();
                    // loginCallBack comes before onHttpFinish, so the view learns of the login
                    // while it is still marked busy.
                    iLoginView.loginCallBack();
                    iLoginView.onHttpFinish();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Response<ResponseBean<Object>> response) {
                super.onError(response);
                // A failed profile request reports loginFail first and then ends the busy state.
                iLoginView.loginFail();
                iLoginView.onHttpFinish();
            }
        });


    }

    /**
     * 请求验证码
     *
     * @param phone 手机号
     */
    public void requestValidate(String phone) {
        HttpUtil.reqValidateCode(phone, new JsonCallback<ResponseBean>() {
            @Override
            protected void onResult(ResponseBean bean) {
                // Only a success code reaches the view; any other code does nothing.
                if (bean.code == App.SUCCESS_CODE) {
                    LogUtils.e("requestValidate", "success");
                    iLoginView.getValidateSuccess();
                }
            }
        });
    }


    public void bindPhone(String phone, String code){
        HttpUtil.bindPhone(phone, code, new JsonCallback<ResponseBean>() {
            @Override
            protected void onResult(ResponseBean bean) {
                // After binding succeeds, the profile is loaded again so the stored user is
                // refreshed.
                if (bean.code==App.SUCCESS_CODE){
                    updateUserInfo();
                }else {
                    ToastUtils.showShort(bean.msg);
                }
            }
        });
    }
}
