/*
 * Connects the QR card layout's seven views to fields on QRCodeCardActivity, looking them up under
 * the window's decor view unless another root is given. Only the back button gets a click
 * listener, which calls the activity's no-argument onViewClicked, so the clicked view is not
 * passed on. unbind may run once; it clears every bound field and removes that one listener.
 */
package com.ixvador.qijianghelp.activity.mine.chang;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ixvador.qijianghelp.R;

public class QRCodeCardActivity_ViewBinding implements Unbinder {
    private QRCodeCardActivity target;

    /**
     * Holds the back button so unbind can remove its listener.
     */
    private View view7f090238;

    public QRCodeCardActivity_ViewBinding(QRCodeCardActivity target) {
        // The decor view is the search root, so the layout must already be set or the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public QRCodeCardActivity_ViewBinding(final QRCodeCardActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'ivLeftBack' and method 'onViewClicked'");
        target.ivLeftBack = Utils.castView(view, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
        view7f090238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Delegates to the no-argument handler, so p0 is dropped.
                target.onViewClicked();
            }
        });
        // These six views are only bound and get no listeners; each lookup throws if the id is
        // missing or the type differs.
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", QMUIRadiusImageView.class);
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrCode, "field 'ivQrCode'", QMUIRadiusImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.icSex = Utils.findRequiredViewAsType(source, R.id.icSex, "field 'icSex'", ImageView.class);
    }

    @Override
    public void unbind() {
        QRCodeCardActivity target = this.target;
        // Throws on a second call because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeftBack = null;
        target.ivHeader = null;
        target.ivQrCode = null;
        target.tvNickname = null;
        target.mTvAge = null;
        target.tvAddress = null;
        target.icSex = null;

        // The anonymous listener captures target, so it is detached to stop the button keeping the
        // activity reachable.
        view7f090238.setOnClickListener(null);
        view7f090238 = null;
    }
}
