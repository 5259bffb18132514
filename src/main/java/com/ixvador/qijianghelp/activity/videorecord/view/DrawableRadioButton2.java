/*
 * Text view that works as a two-state toggle. doToggle flips the private checked flag and copies
 * it into the view's selected state, so a selector drawable can show which state it is in.
 */
package com.ixvador.qijianghelp.activity.videorecord.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 带图标的开关按钮，状态只由 doToggle 改变，选中时处于 selected 状态
 */
public class DrawableRadioButton2 extends AppCompatTextView {
    /**
     * Starts false. Only doToggle changes it, so calling setSelected directly does not change what
     * isChecked reports.
     */
    private boolean checked;

    public DrawableRadioButton2(Context context) {
        super(context);
    }

    public DrawableRadioButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChecked() {
        return checked;
    }

    public void doToggle() {
        checked = !checked;
        setSelected(checked);
    }
}
