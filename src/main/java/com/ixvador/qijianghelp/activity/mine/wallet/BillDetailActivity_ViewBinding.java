/*
 * Binds BillDetailActivity's top bar, shop image and seven text views to views found by id, and
 * clears all of them on unbind.
 */
package com.ixvador.qijianghelp.activity.mine.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.TopBar;

public class BillDetailActivity_ViewBinding implements Unbinder {
    private BillDetailActivity target;

    /**
     * The single-argument form searches the window's decor view, covering everything the activity
     * has inflated.
     */
    public BillDetailActivity_ViewBinding(BillDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any other root view can be passed here, as long as it contains every required id.
     */
    public BillDetailActivity_ViewBinding(BillDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws at once if its id is absent or the view is not of the given class,
        // with the quoted text naming the field, so a layout change breaks binding rather than
        // leaving a null field.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
        target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvBillId = Utils.findRequiredViewAsType(source, R.id.tv_bill_id, "field 'tvBillId'", TextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
        // The image is bound last; the lookups are independent, so their order has no effect.
        target.imgShop = Utils.findRequiredViewAsType(source, R.id.img_shop, "field 'imgShop'", ImageView.class);
    }

    @Override
    public void unbind() {
        BillDetailActivity target = this.target;
        // Calling unbind twice throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the activity keeps no view
        // references after unbinding.
        target.mTopBar = null;
        target.shopName = null;
        target.money = null;
        target.tvDes = null;
        target.tvAddress = null;
        target.tvTime = null;
        target.tvBillId = null;
        target.tvOrderId = null;
        target.imgShop = null;
    }
}
