/*
 * Fetches the current user's info for an IUserMsgView and hands the parsed result back to it.
 * getUserMsg brackets the request with the view's onHttpStart and onHttpFinish callbacks. The
 * server response is first read with an untyped data field and only then converted to UserMsgBean.
 * A String data field is treated as a message to show instead of a user record.
 */
package com.ixvador.qijianghelp.activity.mine.chang.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.lzy.okgo.model.Response;
import com.ixvador.qijianghelp.base.BasePresenter;
import com.ixvador.qijianghelp.bean.UserMsgBean;
import com.ixvador.qijianghelp.utils.HttpUtil;
import com.ixvador.qijianghelp.utils.UserHelper;

public class UserMsgPresenter extends BasePresenter {
    /**
     * Receives loading callbacks and the parsed user; set once in the constructor and used from
     * the HTTP callback.
     */
    private IUserMsgView userMsgView;

    public UserMsgPresenter(Context context,IUserMsgView userMsgView){
        super(context);
        this.userMsgView = userMsgView;
    }

    public void getUserMsg() {
        // Signals loading before the request is queued, so the view can show progress even if the
        // call fails at once.
        userMsgView.onHttpStart();
        HttpUtil.getSelfUserInfo(new JsonCallback<ResponseBean<Object>>() {
            @Override
            protected void onResult(ResponseBean<Object> stringResponseBean) {
                // A String in data means the server sent no user object; its msg is toasted and
                // the view never gets getUserMsg.
                if (stringResponseBean.data instanceof String) {
                    toast(stringResponseBean.msg);
                } else {
                    Gson gson = new Gson();
                    // The declared data type is Object, so data is turned back into JSON and
                    // parsed again to get a typed UserMsgBean.
                    UserMsgBean userMsgBean = gson.fromJson(gson.toJson(stringResponseBean.data), new TypeToken<UserMsgBean>() {}.getType());
                    userMsgView.getUserMsg(userMsgBean);
                    // Runs only after the view has the new user data, and only on this success
                    // branch.
                    UserHelper.updateLevel();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the loading state started by onHttpStart.
                userMsgView.onHttpFinish();
            }

            @Override
            public void onError(Response<ResponseBean<Object>> response) {
                super.onError(response);
                // The error path also ends loading, so the view is not left waiting when the
                // request fails.
                userMsgView.onHttpFinish();
            }
        });
    }
}
