/*
 * Binds a SettingForgetPasswordActivity to its layout. It finds the top bar, the four input
 * fields, the get-code button and the save view under a root view, and sends clicks on the two
 * buttons to the activity's onViewClicked through debouncing listeners. unbind clears the
 * activity's fields, then detaches both listeners, and may be called only once.
 */
package com.ixvador.qijianghelp.activity.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.TopBar;

public class SettingForgetPasswordActivity_ViewBinding implements Unbinder {
  private SettingForgetPasswordActivity target;

  private View mGetCodeBtnView;

  private View mSaveTvView;

  public SettingForgetPasswordActivity_ViewBinding(SettingForgetPasswordActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingForgetPasswordActivity_ViewBinding(final SettingForgetPasswordActivity target,
      View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.mPhoneCode = Utils.findRequiredViewAsType(source, R.id.mPhoneCode, "field 'mPhoneCode'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.mEtPwd, "field 'mEtPwd'", EditText.class);
    target.mEtRePwd = Utils.findRequiredViewAsType(source, R.id.mEtRePwd, "field 'mEtRePwd'", EditText.class);
    View view;
    // Each clickable view is also kept in a field of this class, so unbind can still reach it
    // after the activity's field is nulled.
    view = Utils.findRequiredView(source, R.id.mGetCodeBtn, "field 'mGetCodeBtn' and method 'onViewClicked'");
    target.mGetCodeBtn = Utils.castView(view, R.id.mGetCodeBtn, "field 'mGetCodeBtn'", TextView.class);
    mGetCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSaveTv, "field 'mSaveTv' and method 'onViewClicked'");
    target.mSaveTv = Utils.castView(view, R.id.mSaveTv, "field 'mSaveTv'", TextView.class);
    mSaveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingForgetPasswordActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mPhoneCode = null;
    target.mEtPhone = null;
    target.mEtPwd = null;
    target.mEtRePwd = null;
    target.mGetCodeBtn = null;
    target.mSaveTv = null;

    // Removing the listeners drops their references back to the activity.
    mGetCodeBtnView.setOnClickListener(null);
    mGetCodeBtnView = null;
    mSaveTvView.setOnClickListener(null);
    mSaveTvView = null;
  }
}
