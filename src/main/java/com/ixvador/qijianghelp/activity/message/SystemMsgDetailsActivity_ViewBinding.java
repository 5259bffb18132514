/*
 * Binds SystemMsgDetailsActivity's TopBar and ProgressWebView fields to views found by id, and
 * clears both on unbind. It searches the decor view unless a root is passed.
 */
package com.ixvador.qijianghelp.activity.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.ProgressWebView;
import com.ixvador.qijianghelp.view.TopBar;

public class SystemMsgDetailsActivity_ViewBinding implements Unbinder {
    private SystemMsgDetailsActivity target;

    public SystemMsgDetailsActivity_ViewBinding(SystemMsgDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SystemMsgDetailsActivity_ViewBinding(SystemMsgDetailsActivity target, View source) {
        this.target = target;

        // A missing or mistyped view throws with the quoted field name instead of yielding null.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", ProgressWebView.class);
    }

    @Override
    public void unbind() {
        SystemMsgDetailsActivity target = this.target;
        // Since target is nulled next, calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mWebView = null;
    }
}
