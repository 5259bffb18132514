/*
 * Connects the edit-profile layout's views to fields on an EditProfileActivity and sends clicks on
 * the clickable ones to its single onViewClicked handler, following Butter Knife's Unbinder
 * contract. The one-argument constructor uses the window's decor view as the search root and
 * passes it to the two-argument constructor. That constructor resolves each id, casts the view to
 * its field's type and stores it on the target. For clickable views it also keeps its own
 * reference so the listener can be removed later. unbind may run only once after construction; it
 * clears the target's view fields and detaches every listener set here.
 */
package com.ixvador.qijianghelp.activity.mine.chang;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.SelectItemView;
import com.ixvador.qijianghelp.view.TopBar;

public class EditProfileActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null value marks the bindings as already cleared.
     */
    private EditProfileActivity target;

    /**
     * Each view7f… field holds one clickable view so unbind can remove its listener without
     * searching the layout again; there is one per setOnClickListener call below.
     */
    private View view7f0902ce;
    private View view7f0902c8;
    private View view7f0902c9;
    private View view7f0902ca;
    private View view7f0902cb;
    private View view7f0902cc;
    private View view7f0902cd;
    private View view7f090313;
    private View view7f0902d0;

    public EditProfileActivity_ViewBinding(EditProfileActivity target) {
        // Searching from the decor view covers the whole window, so this must run after the
        // content view is set or the required lookups will throw.
        this(target, target.getWindow().getDecorView());
    }

    public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not a TopBar; the
        // quoted text only names the field in that error.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
        // One lookup serves both the field and the click listener, which is why the description
        // names both uses.
        view = Utils.findRequiredView(source, R.id.mItem7, "field 'mItem7' and method 'onViewClicked'");
        target.mItem7 = Utils.castView(view, R.id.mItem7, "field 'mItem7'", RelativeLayout.class);
        view7f0902ce = view;
        // Butter Knife's debouncing listener suppresses a rapid repeat click, so a double tap runs
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every item shares this handler and passes the clicked view, so the activity must
                // branch on p0's id to know which item was tapped.
                target.onViewClicked(p0);
            }
        });
        // mItem7Iv is only bound and gets no listener, unlike its container mItem7.
        target.mItem7Iv = Utils.findRequiredViewAsType(source, R.id.mItem7Iv, "field 'mItem7Iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mItem1, "field 'mItem1' and method 'onViewClicked'");
        target.mItem1 = Utils.castView(view, R.id.mItem1, "field 'mItem1'", RelativeLayout.class);
        view7f0902c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mItem2, "field 'mItem2' and method 'onViewClicked'");
        // mItem2 is cast to SelectItemView while mItem1 and mItem3 are RelativeLayout; the
        // layout's class for each id must match or castView throws.
        target.mItem2 = Utils.castView(view, R.id.mItem2, "field 'mItem2'", SelectItemView.class);
        view7f0902c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mItem3, "field 'mItem3' and method 'onViewClicked'");
        target.mItem3 = Utils.castView(view, R.id.mItem3, "field 'mItem3'", RelativeLayout.class);
        view7f0902ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mItem4, "field 'mItem4' and method 'onViewClicked'");
        target.mItem4 = Utils.castView(view, R.id.mItem4, "field 'mItem4'", SelectItemView.class);
        view7f0902cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mItem5, "field 'mItem5' and method 'onViewClicked'");
        target.mItem5 = Utils.castView(view, R.id.mItem5, "field 'mItem5'", SelectItemView.class);
        view7f0902cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mItem6, "field 'mItem6' and method 'onViewClicked'");
        target.mItem6 = Utils.castView(view, R.id.mItem6, "field 'mItem6'", SelectItemView.class);
        view7f0902cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The save button goes through the same onViewClicked as the profile rows, so the handler
        // must treat mSaveTv's id as its own case.
        view = Utils.findRequiredView(source, R.id.mSaveTv, "field 'mSaveTv' and method 'onViewClicked'");
        target.mSaveTv = Utils.castView(view, R.id.mSaveTv, "field 'mSaveTv'", TextView.class);
        view7f090313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mItem8, "field 'mItem8' and method 'onViewClicked'");
        target.mItem8 = Utils.castView(view, R.id.mItem8, "field 'mItem8'", SelectItemView.class);
        view7f0902d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The avatar view is bound last and has no click listener here.
        target.mUserIconIv = Utils.findRequiredViewAsType(source, R.id.mUserIconIv, "field 'mUserIconIv'", QMUIRadiusImageView.class);
    }

    @Override
    public void unbind() {
        EditProfileActivity target = this.target;
        // A second unbind call fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields stops the activity from holding views of a layout that is being
        // torn down.
        target.mTopBar = null;
        target.mItem7 = null;
        target.mItem7Iv = null;
        target.mItem1 = null;
        target.mItem2 = null;
        target.mItem3 = null;
        target.mItem4 = null;
        target.mItem5 = null;
        target.mItem6 = null;
        target.mSaveTv = null;
        target.mItem8 = null;
        target.mUserIconIv = null;

        // Each anonymous listener captures target, so leaving it attached would keep the activity
        // reachable through the view.
        view7f0902ce.setOnClickListener(null);
        view7f0902ce = null;
        view7f0902c8.setOnClickListener(null);
        view7f0902c8 = null;
        view7f0902c9.setOnClickListener(null);
        view7f0902c9 = null;
        view7f0902ca.setOnClickListener(null);
        view7f0902ca = null;
        view7f0902cb.setOnClickListener(null);
        view7f0902cb = null;
        view7f0902cc.setOnClickListener(null);
        view7f0902cc = null;
        view7f0902cd.setOnClickListener(null);
        view7f0902cd = null;
        view7f090313.setOnClickListener(null);
        view7f090313 = null;
        view7f0902d0.setOnClickListener(null);
        view7f0902d0 = null;
    }
}
