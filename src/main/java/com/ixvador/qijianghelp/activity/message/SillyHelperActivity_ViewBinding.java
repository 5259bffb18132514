/*
 * Assigns SillyHelperActivity's top bar, RecyclerView and SmartRefreshLayout fields from the view
 * tree, and nulls them again on unbind. Without an explicit root, the window's decor view is
 * searched.
 */
package com.ixvador.qijianghelp.activity.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.TopBar;

public class SillyHelperActivity_ViewBinding implements Unbinder {
    private SillyHelperActivity target;

    public SillyHelperActivity_ViewBinding(SillyHelperActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SillyHelperActivity_ViewBinding(SillyHelperActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view class raises an error naming the quoted field, rather than
        // leaving the field null.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SillyHelperActivity target = this.target;
        // target is cleared before the fields, so a repeated unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
    }
}
