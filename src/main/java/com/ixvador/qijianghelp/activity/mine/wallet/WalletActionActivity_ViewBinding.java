/*
 * Looks up the nine views WalletActionActivity uses, from the top bar to the two SelectItemView
 * entries, and assigns them to its fields; unbind sets each one back to null. Constructing with
 * only the activity searches its window decor view.
 */
package com.ixvador.qijianghelp.activity.mine.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.SelectItemView;
import com.ixvador.qijianghelp.view.TopBar;

public class WalletActionActivity_ViewBinding implements Unbinder {
  private WalletActionActivity target;

  public WalletActionActivity_ViewBinding(WalletActionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletActionActivity_ViewBinding(WalletActionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view's type differs, quoting the
    // field name in the error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.coinTitle = Utils.findRequiredViewAsType(source, R.id.coin_title, "field 'coinTitle'", TextView.class);
    target.moneyNum = Utils.findRequiredViewAsType(source, R.id.money_num, "field 'moneyNum'", TextView.class);
    target.txLeft = Utils.findRequiredViewAsType(source, R.id.tx_left, "field 'txLeft'", TextView.class);
    target.leftNum = Utils.findRequiredViewAsType(source, R.id.left_num, "field 'leftNum'", TextView.class);
    target.rightNum = Utils.findRequiredViewAsType(source, R.id.right_num, "field 'rightNum'", TextView.class);
    target.txRight = Utils.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", TextView.class);
    // The consume detail and QR receive entries are bound as SelectItemView, so their layout views
    // must be of that type or binding fails.
    target.consumeDetail = Utils.findRequiredViewAsType(source, R.id.consume_detail, "field 'consumeDetail'", SelectItemView.class);
    target.QRCodeSale = Utils.findRequiredViewAsType(source, R.id.QRCode_sale, "field 'QRCodeSale'", SelectItemView.class);
  }

  @Override
  public void unbind() {
    WalletActionActivity target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, and the local copy is then used to clear the activity's
    // fields.
    this.target = null;

    target.mTopBar = null;
    target.coinTitle = null;
    target.moneyNum = null;
    target.txLeft = null;
    target.leftNum = null;
    target.rightNum = null;
    target.txRight = null;
    target.consumeDetail = null;
    target.QRCodeSale = null;
  }
}
