/*
 * Finds ChargeActivity's seven bound views by id, either under an explicit root or under the
 * activity window's decor view, and writes them straight into its package-visible fields. Binding
 * has to happen before initView, which uses mTopBar, the pay rows and recyclerView. unbind nulls
 * target before clearing the fields, so a second call throws IllegalStateException.
 */
package com.ixvador.qijianghelp.activity.mine.wallet;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.SelectItemView;
import com.ixvador.qijianghelp.view.TopBar;

public class ChargeActivity_ViewBinding implements Unbinder {
  private ChargeActivity target;

  public ChargeActivity_ViewBinding(ChargeActivity target) {
    // Uses the decor view as the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ChargeActivity_ViewBinding(ChargeActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view has a
    // different type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.chargePay = Utils.findRequiredViewAsType(source, R.id.charge_pay, "field 'chargePay'", SelectItemView.class);
    target.wxPay = Utils.findRequiredViewAsType(source, R.id.wx_pay, "field 'wxPay'", SelectItemView.class);
    target.aliPay = Utils.findRequiredViewAsType(source, R.id.ali_pay, "field 'aliPay'", SelectItemView.class);
    target.bankPay = Utils.findRequiredViewAsType(source, R.id.bank_pay, "field 'bankPay'", SelectItemView.class);
    target.btnCharge = Utils.findRequiredViewAsType(source, R.id.btn_charge, "field 'btnCharge'", Button.class);
  }

  @Override
  public void unbind() {
    ChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.recyclerView = null;
    target.chargePay = null;
    target.wxPay = null;
    target.aliPay = null;
    target.bankPay = null;
    target.btnCharge = null;
  }
}
