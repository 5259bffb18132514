/*
 * Runs the same setup order as UiDialog but makes the window background transparent, so only the
 * layout's own background shows; it has no helper for cancel behaviour.
 */
package com.koloce.kulibrary.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/** Dialog whose layout and views are set up on first show: getLayout, findView, setListener, initView. */
public abstract class BaseDialog extends Dialog {
    protected Context mContent;

    public BaseDialog(Context context) {
        super(context);
        mContent = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayout());
        // Replaces the default dialog frame after the content is set, so the layout's own shape
        // and corners show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        findView();
        setListener();
        initView();
    }

    protected abstract int getLayout();

    protected abstract void findView();

    protected abstract void setListener();

    protected abstract void initView();

    public void setGravityType(GravityType type) {
        Window window = getWindow();
        // Keeps the window's decor padding, which UiDialog clears for bottom dialogs.
        if (type == GravityType.BOTTOM) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            window.setGravity(Gravity.CENTER);
        }
    }

    public enum GravityType {
        BOTTOM, MIDDLE
    }
}
