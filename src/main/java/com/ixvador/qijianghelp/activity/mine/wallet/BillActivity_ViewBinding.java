/*
 * Looks up BillActivity's top bar, tab segment and view pager by id and assigns them to its
 * fields, then clears those fields on unbind.
 */
package com.ixvador.qijianghelp.activity.mine.wallet;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.TopBar;

public class BillActivity_ViewBinding implements Unbinder {
    private BillActivity target;

    /**
     * Searches from the window's decor view, so the whole activity layout is covered.
     */
    public BillActivity_ViewBinding(BillActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BillActivity_ViewBinding(BillActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another class, naming the
        // field in the message.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
        target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", QMUITabSegment.class);
        target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        BillActivity target = this.target;
        // Unbinding twice throws, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mTabSegment = null;
        target.mContentViewPager = null;
    }
}
