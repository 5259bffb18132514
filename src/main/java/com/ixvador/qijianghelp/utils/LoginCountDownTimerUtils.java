/*
 * Counts down 60 seconds on a TextView, showing the seconds left and disabling clicks until it
 * ends. The caller must start it.
 */
package com.ixvador.qijianghelp.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的 60 秒倒计时
 */
public class LoginCountDownTimerUtils extends CountDownTimer {
    private final TextView mTextView;

    public LoginCountDownTimerUtils(TextView textView) {
        super(60000, 1000);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division floors the seconds, so 42500 ms left shows 42s.
        mTextView.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        cancel();
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
    }
}
