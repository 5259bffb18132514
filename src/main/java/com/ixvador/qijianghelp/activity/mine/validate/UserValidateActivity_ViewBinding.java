/*
 * Looks up each view of UserValidateActivity by id, stores it in the matching field, and clears
 * those fields again on unbind. The one-argument constructor searches from the window's decor
 * view, so it needs the activity's layout to be set already.
 */
package com.ixvador.qijianghelp.activity.mine.validate;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.TopBar;

public class UserValidateActivity_ViewBinding implements Unbinder {
  private UserValidateActivity target;

  public UserValidateActivity_ViewBinding(UserValidateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserValidateActivity_ViewBinding(UserValidateActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvSec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'tvSec'", TextView.class);
    target.btnGoto = Utils.findRequiredViewAsType(source, R.id.btn_goto, "field 'btnGoto'", Button.class);
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.status_img, "field 'statusImg'", ImageView.class);
    target.failImg = Utils.findRequiredViewAsType(source, R.id.fail_img, "field 'failImg'", ImageView.class);
    target.tvStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_status1, "field 'tvStatus1'", TextView.class);
    target.tvStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_status2, "field 'tvStatus2'", TextView.class);
  }

  @Override
  public void unbind() {
    UserValidateActivity target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tvFirst = null;
    target.tvSec = null;
    target.btnGoto = null;
    target.statusImg = null;
    target.failImg = null;
    target.tvStatus1 = null;
    target.tvStatus2 = null;
  }
}
