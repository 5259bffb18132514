/*
 * Lets the user edit a nickname. The current nickname arrives in the "content" intent extra and is
 * shown in the edit box. Saving trims the text, rejects it if empty with a toast, and otherwise
 * posts it as a ChangeUserNameEvent on the default EventBus and closes. View fields and the save
 * click come from the companion binding class.
 */
package com.ixvador.qijianghelp.activity.mine.chang;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.koloce.kulibrary.utils.StringUtil;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.event.ChangeUserNameEvent;
import com.ixvador.qijianghelp.view.TopBar;

import org.greenrobot.eventbus.EventBus;

public class ChangeUserNameActivity extends BaseActivity {

    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mUserNameEv)
    EditText mUserNameEv;
    @BindView(R.id.mSaveTv)
    TextView mSaveTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_user_name;
    }

    @Override
    protected void initView() {
        mTopBar.setTitle("修改昵称");
        mTopBar.initListener();
        // A missing extra gives null, which setText shows as an empty box.
        if (getIntent() != null) {
            String content = getIntent().getStringExtra("content");
            mUserNameEv.setText(content);
        }

    }

    @Override
    protected void initListener() {

    }


    @OnClick(R.id.mSaveTv)
    public void onViewClicked() {
        // Leading and trailing spaces are cut before checking, so "   " counts as empty and " Ann
        // " is sent as "Ann".
        String trim = mUserNameEv.getText().toString().trim();
        if (StringUtil.isEmpty(trim)) {
            toast("昵称不能为空");
            return;
        }
        // Nothing is returned through setResult. A subscriber such as the edit profile screen
        // receives the name only through this event.
        EventBus.getDefault().post(new ChangeUserNameEvent(trim));
        finish();
    }
}
