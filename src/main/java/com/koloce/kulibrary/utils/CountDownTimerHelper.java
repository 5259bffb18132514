/*
 * Turns a TextView into a countdown button. The Builder gathers the button, its label, two text
 * colors and a length in seconds (60 by default). start disables the button and shows the seconds
 * left as "Ns" each second. onFinish, called by the timer or directly to stop early, re-enables
 * the button and restores its label and color.
 */
package com.koloce.kulibrary.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/** Counts a button down in seconds; it is disabled until the count ends. */
public class CountDownTimerHelper {
    private final Builder builder;
    private CountDownTimer timer;

    private CountDownTimerHelper(Builder builder) {
        this.builder = builder;
    }

    public void start() {
        // Cancels any running countdown, so a restart never leaves two timers writing to the same
        // button.
        if (timer != null) timer.cancel();
        builder.btn.setEnabled(false);
        builder.btn.setTextColor(builder.cannotClickTextColor);
        timer = new CountDownTimer(builder.maxTime * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the seconds up: 59,400 ms left gives (59400+999)/1000 = 60, so the first
                // tick shows "60s", not "59s".
                builder.btn.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                CountDownTimerHelper.this.onFinish();
            }
        }.start();
    }

    public void onFinish() {
        // Also called directly to end early; cancelling here stops any later tick from overwriting
        // the restored label.
        if (timer != null) timer.cancel();
        timer = null;
        builder.btn.setEnabled(true);
        builder.btn.setText(builder.text);
        builder.btn.setTextColor(builder.canClickTextColor);
    }

    public static class Builder {
        private final TextView btn;
        private final String text;
        private int canClickTextColor;
        private int cannotClickTextColor;
        private int maxTime = 60;

        public Builder(TextView btn, String text) {
            this.btn = btn;
            this.text = text;
            // Both colors start as the button's current text color, so setting neither keeps the
            // color unchanged.
            canClickTextColor = cannotClickTextColor = btn.getCurrentTextColor();
        }

        public Builder setCanClickTextColor(int color) {
            canClickTextColor = color;
            return this;
        }

        public Builder setCannotClickTextColor(int color) {
            cannotClickTextColor = color;
            return this;
        }

        public Builder setMaxTime(int seconds) {
            maxTime = seconds;
            return this;
        }

        public CountDownTimerHelper build() {
            return new CountDownTimerHelper(this);
        }
    }
}
