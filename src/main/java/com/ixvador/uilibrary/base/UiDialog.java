/*
 * Abstract base for dialogs without a title bar: subclasses supply the layout and set up views
 * through hooks that onCreate runs once, in the order layout, findView, setListener, initView.
 * setCanClose switches back-key and outside-touch dismissal together, and setGravityType either
 * docks the window at the bottom at full width or centres it.
 */
package com.ixvador.uilibrary.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public abstract class UiDialog extends Dialog {
    protected Context mContent;

    public UiDialog(Context context) {
        super(context);
        mContent = context;
    }

    public UiDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContent = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayout());
        findView();
        setListener();
        initView();
    }

    protected abstract int getLayout();

    protected abstract void findView();

    protected abstract void setListener();

    protected abstract void initView();

    public void setCanClose(boolean canClose) {
        setCancelable(canClose);
        setCanceledOnTouchOutside(canClose);
    }

    public void setGravityType(GravityType type) {
        Window window = getWindow();
        if (window == null) return;
        if (type == GravityType.BOTTOM) {
            window.setGravity(Gravity.BOTTOM);
            // Clears the decor padding so a bottom dialog reaches both screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            window.setGravity(Gravity.CENTER);
        }
    }

    public enum GravityType {
        BOTTOM, MIDDLE
    }
}
