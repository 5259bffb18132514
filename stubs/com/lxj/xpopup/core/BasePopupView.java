// Stand-in for XPopup: a popup view shown in a Dialog; on the first show it inflates getImplLayoutId() and calls onCreate().
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.SimpleCallback;

public class BasePopupView extends FrameLayout {
    private Dialog dialog;
    private boolean shadowBg = true;
    private boolean moveUpToKeyboard = true;
    private boolean autoOpenSoftInput;
    private SimpleCallback callback;

    public BasePopupView(Context context) {
        super(context);
    }

    public void setOptions(boolean shadowBg, boolean moveUpToKeyboard, boolean autoOpenSoftInput, SimpleCallback callback) {
        this.shadowBg = shadowBg;
        this.moveUpToKeyboard = moveUpToKeyboard;
        this.autoOpenSoftInput = autoOpenSoftInput;
        this.callback = callback;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    int getGravity() {
        return Gravity.CENTER;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (dialog == null) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(getGravity());
            window.setLayout(getGravity() == Gravity.BOTTOM ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setDimAmount(shadowBg ? 0.5f : 0f);
            window.setSoftInputMode((moveUpToKeyboard ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                    | (autoOpenSoftInput ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE : 0));
            dialog.setOnShowListener(d -> {
                onShow();
                if (callback != null) callback.onShow();
            });
            dialog.setOnDismissListener(d -> {
                onDismiss();
                if (callback != null) callback.onDismiss();
            });
            onCreate();
        }
        // The dialog appears and disappears at once with no enter or exit animation, whereas
        // XPopup animates its popups in and out.
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = getMaxHeight();
        super.onMeasure(widthMeasureSpec, max > 0 ? MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST) : heightMeasureSpec);
    }
}
