/*
 * Connects VideoDetailActivity to its layout: the shop view goes into the activity's shop field,
 * and seven more views get click handlers that call viewClick or clickBack. Each view is looked up
 * in the given root, which is the window's decor view when only the activity is passed, and a view
 * missing from the layout fails at once with the quoted member description. Every bound view is
 * kept in a field so that unbind can remove its listener and drop the reference. unbind may run
 * only once; a second call throws.
 */
package com.ixvador.qijianghelp.outlink;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.ixvador.qijianghelp.R;

public class VideoDetailActivity_ViewBinding implements Unbinder {
    private VideoDetailActivity target;

    /**
     * Each of these fields holds one view that got a click listener, so unbind can detach it
     * later.
     */
    private View view7f090464;

    private View view7f0901fb;

    private View view7f0904af;

    private View view7f0902dd;

    private View view7f0902a2;

    private View view7f0902c6;

    private View view7f090317;

    private View view7f090563;

    public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.shop, "field 'shop' and method 'viewClick'");
        target.shop = Utils.castView(view, R.id.shop, "field 'shop'", QMUIRoundLinearLayout.class);
        view7f090464 = view;
        // Each handler is a debouncing listener, so a second click that arrives before the first
        // has been handled is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The shop, avatar, like, comment, gift, share and follow views all go to
                // viewClick, which picks the action from the view id.
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imBack, "method 'clickBack'");
        view7f0901fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.temp_avatar, "method 'viewClick'");
        view7f0904af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLikeLl, "method 'viewClick'");
        view7f0902dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mChatLl, "method 'viewClick'");
        view7f0902a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mInvitationLl, "method 'viewClick'");
        view7f0902c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mShareLl, "method 'viewClick'");
        view7f090317 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_follow, "method 'viewClick'");
        view7f090563 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VideoDetailActivity target = this.target;
        // Clearing target first marks the binding as used, so a second unbind is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shop = null;

        // Removing the listeners stops their inner classes from keeping the activity reachable
        // through the views.
        view7f090464.setOnClickListener(null);
        view7f090464 = null;
        view7f0901fb.setOnClickListener(null);
        view7f0901fb = null;
        view7f0904af.setOnClickListener(null);
        view7f0904af = null;
        view7f0902dd.setOnClickListener(null);
        view7f0902dd = null;
        view7f0902a2.setOnClickListener(null);
        view7f0902a2 = null;
        view7f0902c6.setOnClickListener(null);
        view7f0902c6 = null;
        view7f090317.setOnClickListener(null);
        view7f090317 = null;
        view7f090563.setOnClickListener(null);
        view7f090563 = null;
    }
}
