/*
 * Connects ReplyCommentActivity's top bar, list and refresh layout fields to views in its layout,
 * and clears them again on unbind. The one-argument constructor searches the window's decor view,
 * and the two-argument one searches any given root. unbind may run only once.
 */
package com.ixvador.qijianghelp.activity.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.TopBar;

public class ReplyCommentActivity_ViewBinding implements Unbinder {
    private ReplyCommentActivity target;

    public ReplyCommentActivity_ViewBinding(ReplyCommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReplyCommentActivity_ViewBinding(ReplyCommentActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the given class; the quoted field name
        // is used only in the error raised when the view is absent or of the wrong type.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ReplyCommentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
    }
}
