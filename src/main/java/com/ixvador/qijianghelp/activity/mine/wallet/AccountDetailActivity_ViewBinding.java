/*
 * Binds AccountDetailActivity's top bar and record list fields to views looked up by id, and nulls
 * them again on unbind.
 */
package com.ixvador.qijianghelp.activity.mine.wallet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.TopBar;

public class AccountDetailActivity_ViewBinding implements Unbinder {
    private AccountDetailActivity target;

    /**
     * Uses the window's decor view as the search root, so lookups cover the whole activity layout.
     */
    public AccountDetailActivity_ViewBinding(AccountDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountDetailActivity_ViewBinding(AccountDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has the wrong class; the
        // quoted text names the field in that error.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
        target.detailRecycler = Utils.findRequiredViewAsType(source, R.id.detail_recycler, "field 'detailRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AccountDetailActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.detailRecycler = null;
    }
}
