/*
 * Binds the top bar of ValidateSubmitActivity by id, searching from the window's decor view when
 * only the activity is given, and clears the field on unbind.
 */
package com.ixvador.qijianghelp.activity.mine.validate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.TopBar;

public class ValidateSubmitActivity_ViewBinding implements Unbinder {
  private ValidateSubmitActivity target;

  public ValidateSubmitActivity_ViewBinding(ValidateSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ValidateSubmitActivity_ViewBinding(ValidateSubmitActivity target, View source) {
    this.target = target;

    // Fails with an error naming mTopBar if the layout lacks that id or the view is not a TopBar.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
  }

  @Override
  public void unbind() {
    ValidateSubmitActivity target = this.target;
    // unbind can run only once; after the first call target is null, so a repeat throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
  }
}
