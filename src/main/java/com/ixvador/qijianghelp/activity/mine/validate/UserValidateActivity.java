/*
 * Shows the real-name verification screen, with fixed explanatory text and a status area whose
 * images, messages and button state reflect one of four verification states. initView fills the
 * static text first. It then calls getValidateStatus, which posts the stored token, maps the
 * returned status string to a STATUS_ constant and calls the matching show method. The button
 * leads on to ValidateInfoActivity and is disabled while a request is under review or after it has
 * passed.
 */
package com.ixvador.qijianghelp.activity.mine.validate;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.ixvador.qijianghelp.APIS;
import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.bean.CertificationStatusBean;
import com.ixvador.qijianghelp.listener.NetStringCallback;
import com.ixvador.qijianghelp.utils.MyOKUtils;
import com.ixvador.qijianghelp.view.TopBar;

import java.lang.reflect.Type;
import java.util.Collections;

public class UserValidateActivity extends BaseActivity {
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_sec)
    TextView tvSec;
    @BindView(R.id.btn_goto)
    Button btnGoto;
    @BindView(R.id.status_img)
    ImageView statusImg;
    @BindView(R.id.fail_img)
    ImageView failImg;
    @BindView(R.id.tv_status1)
    TextView tvStatus1;
    @BindView(R.id.tv_status2)
    TextView tvStatus2;
    /**
     * Status codes matching the server strings "0" to "3"; getValidateStatus uses them to pick
     * which show method runs.
     */
    public static final int STATUS_INIT = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_CHECKING = 2;
    public static final int STATUS_FAIL = 3;
    private int status = STATUS_INIT;

    /**
     * Contains <br/> tags, so initText passes it through Html.fromHtml instead of setting it as
     * plain text.
     */
    private String validateWhy = "1、应《中华人民共和国网络安全法》要求，自2017年6<br/>月1日起，使用互联网服务需进行账号实名认证<br/>2、认证后可跟平台申请商家入驻、维修工人、外卖骑手等职业赚钱";
    private String privacy = "您上传的任何身份照片等资料，仅供审核使用。不会在<br/>APP内展示，敬请放心!";
    private String checkingStr = "您的实名认证正在审核中请耐心等待...";
    private String failSr = "抱歉，你的实名认证申请未通过";
    private String successSr = "恭喜您!您的实名认证已通过";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_id_validate;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        initText();
        getValidateStatus();
    }

    /**
     * Default state with no status image or messages and the button enabled; it is also the
     * fallback for empty data and failed requests.
     */
    private void showInit() {
        btnGoto.setEnabled(true);
        statusImg.setVisibility(View.GONE);
        failImg.setVisibility(View.GONE);
        tvStatus1.setVisibility(View.GONE);
        tvStatus2.setVisibility(View.GONE);
    }

    private void showChecking() {
        btnGoto.setEnabled(false);
        statusImg.setVisibility(View.VISIBLE);
        statusImg.setImageResource(R.mipmap.validate_check);
        failImg.setVisibility(View.GONE);
        tvStatus1.setVisibility(View.VISIBLE);
        tvStatus1.setText(checkingStr);
        tvStatus2.setVisibility(View.GONE);
    }

    /**
     * Failure is the only state that relabels the button. None of the other show methods restore
     * its text, so a later switch to another state on the same screen keeps the retry label.
     */
    private void showFail() {
        btnGoto.setEnabled(true);
        btnGoto.setText("重新认证");
        statusImg.setVisibility(View.GONE);
        failImg.setVisibility(View.VISIBLE);
        tvStatus1.setVisibility(View.VISIBLE);
        tvStatus1.setText(failSr);
        tvStatus2.setVisibility(View.VISIBLE);
    }

    private void showSuccess() {
        btnGoto.setEnabled(false);
        statusImg.setVisibility(View.VISIBLE);
        statusImg.setImageResource(R.mipmap.validate_success);
        failImg.setVisibility(View.GONE);
        tvStatus1.setVisibility(View.VISIBLE);
        tvStatus1.setText(successSr);
        tvStatus2.setVisibility(View.GONE);
    }

    private void initText() {
        mTopBar.setTitle("实名认证");
        mTopBar.initListener();

        // Html.fromHtml turns the <br/> tags in the strings into line breaks.
        Spanned secSpanned = Html.fromHtml(validateWhy);
        tvFirst.setText(secSpanned);

        Spanned privacySpanned = Html.fromHtml(privacy);
        tvSec.setText(privacySpanned);
    }

    /**
     * Finishing here means that leaving the form does not land back on this status screen.
     */
    public void gotoValidate(View v) {
        startActivity(new Intent(this, ValidateInfoActivity.class));
        finish();
    }

    /**
     * 获取认证状态
     */
    public void getValidateStatus() {
        // The loading indicator stays up until a result or an error arrives; both callbacks
        // dismiss it.
        showLoading();
        MyOKUtils.post("https://api.shop.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&r=member.certification.check_status",
                Collections.singletonMap("token", APIS.getTOKEN()), new NetStringCallback<CertificationStatusBean>() {
            @Override
            public void onResult(CertificationStatusBean bean) {
                dissmissLoading();
                // If the code is not App.SUCCESS_CODE, only the loader is hidden and the views
                // stay as they are.
                if (bean.getCode() == App.SUCCESS_CODE) {
                    if (bean.getData() != null) {
                        String statusStr = bean.getData().getStatus();
                        int current = -1;
                        // An unrecognised string leaves current at -1, which matches no case
                        // below, so the views keep their layout defaults. For example, "2" becomes
                        // STATUS_CHECKING, which shows the review image and disables the button.
                        switch (statusStr) {
                            case "0":
                                current = STATUS_INIT;
                                break;
                            case "1":
                                current = STATUS_SUCCESS;
                                break;
                            case "2":
                                current = STATUS_CHECKING;
                                break;
                            case "3":
                                current = STATUS_FAIL;
                                break;
                        }
                        switch (current) {
                            case STATUS_INIT:
                                showInit();
                                break;
                            case STATUS_SUCCESS:
                                showSuccess();
                                break;
                            case STATUS_CHECKING:
                                showChecking();
                                break;
                            case STATUS_FAIL:
                                showFail();
                                break;
                        }
                    } else {
                        showInit();
                    }
                }

            }

            // Tells the callback which type to parse the response body into.
            @Override
            public Type getType() {
                return new TypeToken<CertificationStatusBean>() {
                }.getType();
            }

            // Any failed request falls back to the initial state, so the user can still start
            // verification.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dissmissLoading();
                showInit();
            }
        });
    }
}
