/*
 * Connects ten views in a LivePullActivity layout to the activity's single onClick method, and
 * later undoes those connections. The constructor looks up each view by id and gives it a
 * debouncing click listener that forwards the clicked view to target.onClick. It keeps a reference
 * to each view so that unbind can remove the listeners. Calling unbind a second time throws,
 * because the first call clears target.
 */
package com.ixvador.qijianghelp.activity.live;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;

public class LivePullActivity_ViewBinding implements Unbinder {
    /**
     * A null value means the bindings have been cleared; unbind uses it to detect a repeated call.
     */
    private LivePullActivity target;

    /**
     * These references exist only so unbind can detach the listeners; the constructor sets them
     * and unbind clears them.
     */
    private View ivLikeView;
    private View etContentView;
    private View sendInputView;
    private View ivCloseView;
    private View tvFollowView;
    private View ivGiftView;
    private View rlsentimenttimeView;
    private View btnRabView;
    private View btnOrderView;
    private View avatarView;

    /**
     * Uses the window's decor view as the root, so every id below has to exist somewhere in the
     * activity's current content.
     */
    public LivePullActivity_ViewBinding(LivePullActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LivePullActivity_ViewBinding(final LivePullActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at once if the id is missing, and the quoted text names the
        // method that needed the view in the resulting error message.
        view = Utils.findRequiredView(source, R.id.ivLike, "method 'onClick'");
        ivLikeView = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the main thread
        // has finished handling the previous debounced click, so fast double taps reach onClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All ten views share this handler, so target.onClick has to tell them apart using
                // the view or id it receives.
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_content, "method 'onClick'");
        etContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.sendInput, "method 'onClick'");
        sendInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFollow, "method 'onClick'");
        tvFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivGift, "method 'onClick'");
        ivGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlsentimenttime, "method 'onClick'");
        rlsentimenttimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRab, "method 'onClick'");
        btnRabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOrder, "method 'onClick'");
        btnOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.avatar, "method 'onClick'");
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Must be called at most once: it clears target first, then detaches each click listener and
     * drops each view reference so the views no longer call back into the activity.
     */
    @Override
    public void unbind() {
        // A second call finds target already null and throws instead of touching the released
        // views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        ivLikeView.setOnClickListener(null);
        ivLikeView = null;
        etContentView.setOnClickListener(null);
        etContentView = null;
        sendInputView.setOnClickListener(null);
        sendInputView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvFollowView.setOnClickListener(null);
        tvFollowView = null;
        ivGiftView.setOnClickListener(null);
        ivGiftView = null;
        rlsentimenttimeView.setOnClickListener(null);
        rlsentimenttimeView = null;
        btnRabView.setOnClickListener(null);
        btnRabView = null;
        btnOrderView.setOnClickListener(null);
        btnOrderView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
    }
}
