/*
 * Base presenter holding a Context for reading string and color resources and for showing short or
 * long toasts.
 */
package com.ixvador.qijianghelp.base;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.koloce.kulibrary.utils.StringUtil;

public class BasePresenter {

    public Context mContext;

    /**
     * The context is used for every resource lookup; getString and getColor have no null check on
     * it.
     */
    public BasePresenter(Context context) {
        this.mContext = context;
    }

    protected String getString(@StringRes int string) {
        return mContext.getResources().getString(string);
    }

    protected int getColor(@ColorRes int color) {
        return mContext.getResources().getColor(color);
    }

    /**
     * Null or empty hints and a null context are ignored, so callers need not check either before
     * calling.
     */
    protected void toast(String hint) {
        if (StringUtil.isEmpty(hint)) {
            return;
        }

        if (mContext != null) {
            Toast.makeText(mContext, hint, Toast.LENGTH_SHORT).show();
        }
    }

    protected void toastLong(String hint) {
        if (StringUtil.isEmpty(hint)) {
            return;
        }

        if (mContext != null) {
            Toast.makeText(mContext, hint, Toast.LENGTH_LONG).show();
        }
    }
}
