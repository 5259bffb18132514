/*
 * Lets the user edit a personal signature. The current text arrives in the "content" intent extra
 * and is shown in the edit box. Tapping save trims the text, rejects it if empty, and otherwise
 * posts it as a ChangeSignatureEvent on the default EventBus before closing. The companion binding
 * class fills the view fields and sends save taps to onViewClicked.
 */
package com.ixvador.qijianghelp.activity.mine.chang;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.koloce.kulibrary.utils.StringUtil;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.event.ChangeSignatureEvent;
import com.ixvador.qijianghelp.view.TopBar;

import org.greenrobot.eventbus.EventBus;

public class ChangeSignatureActivity extends BaseActivity {

    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mSignatureEv)
    EditText mSignatureEv;
    @BindView(R.id.mSaveTv)
    TextView mSaveTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_signature;
    }

    @Override
    protected void initView() {
        mTopBar.setTitle("个性签名");
        mTopBar.initListener();

        // When the extra is missing, getStringExtra returns null, and setText(null) leaves the box
        // empty.
        if (getIntent() != null) {
            String content = getIntent().getStringExtra("content");
            mSignatureEv.setText(content);
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.mSaveTv)
    public void onViewClicked() {
        // Trimming comes before the empty check, so a signature made only of spaces is rejected,
        // and "  hi " is posted as "hi".
        String trim = mSignatureEv.getText().toString().trim();
        if(StringUtil.isEmpty(trim)){
            toast("签名不能为空");
            return;
        }

        // The new text goes back only through this event, with no activity result, so the previous
        // screen must be subscribed to see it.
        EventBus.getDefault().post(new ChangeSignatureEvent(trim));
        finish();
    }

}
