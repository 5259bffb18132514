// Stand-in for Tencent TUIKit: a title bar with a back text, a title and a right icon.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the bar in code: a fixed back text, a title with weight 1 taking the free width, and an
 * empty icon.
 */
public class TitleBarLayout extends LinearLayout {
    private final TextView left;
    private final TextView middle;
    private final ImageView right;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        left = new TextView(context);
        left.setText("返回");
        middle = new TextView(context);
        middle.setGravity(Gravity.CENTER);
        right = new ImageView(context);
        addView(left);
        addView(middle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(right);
    }

    public TextView getMiddleTitle() {
        return middle;
    }

    public ImageView getRightIcon() {
        return right;
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        left.setOnClickListener(listener);
    }
}
