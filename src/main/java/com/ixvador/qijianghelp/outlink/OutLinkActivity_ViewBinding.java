/*
 * Connects OutLinkActivity's top bar, a plain view and its progress web view to the activity's
 * fields by looking up their ids under a root view, and sets those fields back to null on unbind.
 */
package com.ixvador.qijianghelp.outlink;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.ProgressWebView;
import com.ixvador.qijianghelp.view.TopBar;

public class OutLinkActivity_ViewBinding implements Unbinder {
    private OutLinkActivity target;

    public OutLinkActivity_ViewBinding(OutLinkActivity target) {
        // With no root given, the views are searched in the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public OutLinkActivity_ViewBinding(OutLinkActivity target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", ProgressWebView.class);
    }

    @Override
    public void unbind() {
        OutLinkActivity target = this.target;
        // Unbinding is allowed only once; clearing target first makes a second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.view = null;
        target.mWebView = null;
    }
}
