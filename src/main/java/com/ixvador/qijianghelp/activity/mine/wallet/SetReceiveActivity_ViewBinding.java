/*
 * Fills SetReceiveActivity's top bar and both input fields from its layout and clears them on
 * unbind.
 */
package com.ixvador.qijianghelp.activity.mine.wallet;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.TopBar;

public class SetReceiveActivity_ViewBinding implements Unbinder {
  private SetReceiveActivity target;

  public SetReceiveActivity_ViewBinding(SetReceiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetReceiveActivity_ViewBinding(SetReceiveActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view is not the requested type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etMark = Utils.findRequiredViewAsType(source, R.id.et_mark, "field 'etMark'", EditText.class);
  }

  @Override
  public void unbind() {
    SetReceiveActivity target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.etNum = null;
    target.etMark = null;
  }
}
