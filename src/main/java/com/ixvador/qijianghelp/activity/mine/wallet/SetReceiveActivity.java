/*
 * Collects a receive amount and an optional remark and returns them to the caller under SET_NUM
 * and SET_REMARK. setDone accepts only text that parses as an int, then sets the result and closes
 * the screen.
 */
package com.ixvador.qijianghelp.activity.mine.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.koloce.kulibrary.utils.StringUtil;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.view.TopBar;

/**
 * 设置收款金额
 */
public class SetReceiveActivity extends BaseActivity {
    public final static String SET_NUM = "setNum";
    public final static String SET_REMARK = "setRemark";
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_mark)
    EditText etMark;

    int num;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_receive;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        mTopBar.setTitle("设置收款金额");
    }

    /**
     * The remark field stays hidden until the user opens it, but its text is returned either way,
     * empty if untouched.
     */
    public void openMark(View view) {
        etMark.setVisibility(View.VISIBLE);
    }

    public void setDone(View view) {
        String temp = etNum.getText().toString();
        if (StringUtil.isEmpty(temp)) {
            toast("请设置金额");
            return;
        }
        try {
            // Accepts only whole numbers in int range: "150" gives 150, while "12.5" or
            // "3000000000" throw and get the same prompt as empty input. A leading minus parses,
            // e.g. -5.
            num = Integer.parseInt(temp);
        } catch (NumberFormatException e) {
            toast("请设置金额");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra(SET_NUM, num);
        intent.putExtra(SET_REMARK, etMark.getText().toString());
        // The result code is REQUEST_CODE_SETTING, not RESULT_OK; QRReceiveActivity matches only
        // on the request code and non-null data.
        setResult(QRReceiveActivity.REQUEST_CODE_SETTING, intent);
        doOnBackPressed();
    }
}
