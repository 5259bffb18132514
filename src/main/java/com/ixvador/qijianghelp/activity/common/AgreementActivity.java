/*
 * Shows a screen titled "用户协议" with a top bar and a web view, both bound by ButterKnife from
 * R.layout.activity_agreement. Other screens open it only through invoke, which stores an
 * agreement-type integer in the launching intent under the AGREEMENT_TYPE key.
 */
package com.ixvador.qijianghelp.activity.common;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.webview.QMUIWebView;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.view.TopBar;

public class AgreementActivity extends BaseActivity {
    private static final String AGREEMENT_TYPE = "AGREEMENT_TYPE";

    //标题栏
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mWebView)
    QMUIWebView mWebView;


    @Override
    protected void initView() {
        getIntent().getIntExtra(AGREEMENT_TYPE, 0);

        mTopBar.setTitle("用户协议");
        mTopBar.initListener();

    }

    @Override
    protected void initListener() {

    }

    /**
     * Starts the screen from the caller's context. The type travels as an int extra, and initView
     * reads it back with a default of 0.
     */
    public static void invoke(Context context, int agreementType) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra(AGREEMENT_TYPE, agreementType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

}
