/*
 * Looks up SystemMsgActivity's mTopBar, mRecyclerView and mSmartRefreshLayout by id in a root view
 * and stores them on the activity, then nulls them on unbind. The single-argument constructor uses
 * the activity window's decor view as that root.
 */
package com.ixvador.qijianghelp.activity.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.TopBar;

public class SystemMsgActivity_ViewBinding implements Unbinder {
    private SystemMsgActivity target;

    public SystemMsgActivity_ViewBinding(SystemMsgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SystemMsgActivity_ViewBinding(SystemMsgActivity target, View source) {
        this.target = target;

        // A lookup throws, citing the quoted field, if the id is absent under source or the view
        // is not of the requested class.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SystemMsgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes unbind one-shot: a second call throws.
        this.target = null;

        target.mTopBar = null;
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
    }
}
