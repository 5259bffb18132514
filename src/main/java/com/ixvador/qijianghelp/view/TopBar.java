/*
 * Inflates a fixed title-bar layout into itself and keeps the four child views it needs. Screens
 * set the title, opt into the finishing back click with initListener, and reveal the right text or
 * image only by setting text or an image click listener. Both start however the layout declares
 * them.
 */
package com.ixvador.qijianghelp.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvador.qijianghelp.R;

/**
 * Title bar: back button, centred title, and an optional right text and right image.
 */
public class TopBar extends RelativeLayout {

    private View backView;
    private TextView titleView;
    private TextView rightTextView;
    private ImageView rightImageView;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true places the layout's views under this RelativeLayout; the four ids
        // below must exist in that layout, or the fields stay null.
        LayoutInflater.from(context).inflate(R.layout.view_top_bar, this, true);
        backView = findViewById(R.id.topBarBack);
        titleView = findViewById(R.id.topBarTitle);
        rightTextView = findViewById(R.id.topBarRightText);
        rightImageView = findViewById(R.id.topBarRightImg);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The back button finishes the hosting activity.
     */
    public void initListener() {
        // Casts the context to Activity, so the bar must be inflated with an activity context, or
        // the click throws ClassCastException.
        backView.setOnClickListener(v -> ((Activity) getContext()).finish());
    }

    public View getBackView() {
        return backView;
    }

    public void setRightText(String text) {
        rightTextView.setText(text);
        // Setting text also makes it visible; nothing here hides it again.
        rightTextView.setVisibility(VISIBLE);
    }

    public void setOnRightTextClickListener(onRightTextClickListener listener) {
        // Adapts the custom listener to a view click listener, replacing any earlier one.
        rightTextView.setOnClickListener(listener::onRightTextClickListener);
    }

    /**
     * Shows the right image, which has no other setter.
     */
    public void setOnRightImageClickListener(onRightImageClickListener listener) {
        rightImageView.setVisibility(VISIBLE);
        rightImageView.setOnClickListener(listener::onRightImageClickListener);
    }

    /**
     * The interface names are used as they stand; each has one method taking the clicked view, so
     * a lambda fits.
     */
    public interface onRightTextClickListener {
        void onRightTextClickListener(View view);
    }

    public interface onRightImageClickListener {
        void onRightImageClickListener(View view);
    }
}
