/*
 * Finds DepositActivity's six bound views by id, under an explicit root or the window's decor
 * view, and assigns them to its package-visible fields. This has to happen before initView, which
 * hands btnGetCode to the countdown helper. unbind nulls target before clearing the fields, so a
 * second call throws IllegalStateException.
 */
package com.ixvador.qijianghelp.activity.mine.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.TopBar;

public class DepositActivity_ViewBinding implements Unbinder {
  private DepositActivity target;

  public DepositActivity_ViewBinding(DepositActivity target) {
    // Uses the decor view as root so any view in the activity's window is reachable.
    this(target, target.getWindow().getDecorView());
  }

  public DepositActivity_ViewBinding(DepositActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.toAccount = Utils.findRequiredViewAsType(source, R.id.to_account, "field 'toAccount'", TextView.class);
    target.etDeposit = Utils.findRequiredViewAsType(source, R.id.et_deposit, "field 'etDeposit'", EditText.class);
    target.validateCode = Utils.findRequiredViewAsType(source, R.id.validate_code, "field 'validateCode'", EditText.class);
    target.btnDeposit = Utils.findRequiredViewAsType(source, R.id.btn_deposit, "field 'btnDeposit'", Button.class);
    // get_val_code is bound as a TextView into btnGetCode, the view the countdown helper changes.
    target.btnGetCode = Utils.findRequiredViewAsType(source, R.id.get_val_code, "field 'btnGetCode'", TextView.class);
  }

  @Override
  public void unbind() {
    DepositActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.toAccount = null;
    target.etDeposit = null;
    target.validateCode = null;
    target.btnDeposit = null;
    target.btnGetCode = null;
  }
}
