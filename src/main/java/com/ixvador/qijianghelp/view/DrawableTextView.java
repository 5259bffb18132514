/*
 * Adds no behaviour to AppCompatTextView; its two constructors allow creation from code and
 * inflation from XML.
 */
package com.ixvador.qijianghelp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 带上下左右图标的文字按钮
 */
public class DrawableTextView extends AppCompatTextView {
    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
