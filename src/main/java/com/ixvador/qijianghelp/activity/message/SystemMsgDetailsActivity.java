/*
 * Shows one system message in a web view and lets the user delete it after confirming. Callers
 * start it through invoke, which packs the list position and message id into the Intent; initView
 * reads them back and loads a fixed page. Confirming in the dialog posts DeleteSystemEvent
 * carrying both values, so list screens registered on EventBus remove that row, and then this
 * screen closes.
 */
package com.ixvador.qijianghelp.activity.message;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.event.DeleteSystemEvent;
import com.ixvador.qijianghelp.view.ProgressWebView;
import com.ixvador.qijianghelp.view.TopBar;
import com.ixvador.uilibrary.dialog.DialogManager;
import com.ixvador.uilibrary.dialog.listener.OnDialogClickListener;

import org.greenrobot.eventbus.EventBus;

public class SystemMsgDetailsActivity extends BaseActivity {

    @BindView(R.id.mTopBar)
    TopBar mTopBar;

    @BindView(R.id.mWebView)
    ProgressWebView mWebView;

    private static final String SYSTEM_MSG_POSITION = "SYSTEM_MSG_POSITION";
    private static final String SYSTEM_MSG_ID = "SYSTEM_MSG_ID";

    private int    position;
    private String systemId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_msg_details;
    }

    @Override
    protected void initView() {

        mTopBar.setTitle("消息详情");
        mTopBar.setRightText("删除");
        mTopBar.initListener();
        // Defaults to 0 when the extra is missing; systemId is null in that case.
        position = getIntent().getIntExtra(SYSTEM_MSG_POSITION, 0);
        systemId = getIntent().getStringExtra(SYSTEM_MSG_ID);

        mWebView.loadUrl("https://www.baidu.com/");
    }

    @Override
    protected void initListener() {
        mTopBar.setOnRightTextClickListener(new TopBar.onRightTextClickListener() {
            @Override
            public void onRightTextClickListener(View view) {
                DialogManager.getUniversalDialogBuilder(mActivity)
                        .setContentTxt("确定删除本条信息吗？")
                        .setRightListener(new OnDialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog, Context context, View view) {
                                dialog.dismiss();
                                // Posted on the main thread from a click, so MAIN-mode subscribers
                                // handle it before finish returns to the list.
                                EventBus.getDefault().post(new DeleteSystemEvent(position, systemId));
                                finish();
                            }
                        }).build().show();
            }
        });

    }

    /**
     * The keys put here are the ones initView reads, so the two must stay in step.
     */
    public static void invoke(Context context, int position, String systemId) {
        Intent intent = new Intent(context, SystemMsgDetailsActivity.class);
        intent.putExtra(SYSTEM_MSG_POSITION, position);
        intent.putExtra(SYSTEM_MSG_ID, systemId);
        context.startActivity(intent);
    }
}
