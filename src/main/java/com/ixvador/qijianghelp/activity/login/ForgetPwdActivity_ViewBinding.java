/*
 * Binds ForgetPwdActivity's nine views into its fields, sends taps on five of them to its
 * onViewClicked, and clears both in unbind. Each clickable view is found untyped, cast for the
 * activity field, and also kept here so unbind can remove its listener after the activity fields
 * are nulled. Every lookup is required, so a missing id fails construction, and unbind may be
 * called only once.
 */
package com.ixvador.qijianghelp.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here marks the bindings as already released.
   */
  private ForgetPwdActivity target;

  /**
   * This field and the View fields after it keep the five clickable views and are used only by
   * unbind to detach their listeners.
   */
  private View mBackIvView;

  private View mGetCodeBtnView;

  private View mPwdLawsIvView;

  private View mPwd2LawsIvView;

  private View mAccountLoginButtonView;

  /**
   * Searches the window's decor view, so the activity's content layout must already be set.
   */
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and onViewClicked, so a failed lookup reports which
    // binding needed the id.
    view = Utils.findRequiredView(source, R.id.mBackIv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
    mBackIvView = view;
    // All five listeners go to onViewClicked, which switches on the view id;
    // DebouncingOnClickListener filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone and code inputs take no clicks, so they are bound straight to EditText and no
    // reference is kept here.
    target.mPhoneEv = Utils.findRequiredViewAsType(source, R.id.mPhoneEv, "field 'mPhoneEv'", EditText.class);
    target.mPhoneCode = Utils.findRequiredViewAsType(source, R.id.mPhoneCode, "field 'mPhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mGetCodeBtn, "field 'mGetCodeBtn' and method 'onViewClicked'");
    target.mGetCodeBtn = Utils.castView(view, R.id.mGetCodeBtn, "field 'mGetCodeBtn'", TextView.class);
    mGetCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPwdEv = Utils.findRequiredViewAsType(source, R.id.mPwdEv, "field 'mPwdEv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mPwdLawsIv, "field 'mPwdLawsIv' and method 'onViewClicked'");
    target.mPwdLawsIv = Utils.castView(view, R.id.mPwdLawsIv, "field 'mPwdLawsIv'", ImageView.class);
    mPwdLawsIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPwd2Ev = Utils.findRequiredViewAsType(source, R.id.mPwd2Ev, "field 'mPwd2Ev'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mPwd2LawsIv, "field 'mPwd2LawsIv' and method 'onViewClicked'");
    target.mPwd2LawsIv = Utils.castView(view, R.id.mPwd2LawsIv, "field 'mPwd2LawsIv'", ImageView.class);
    mPwd2LawsIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAccountLoginButton, "field 'mAccountLoginButton' and method 'onViewClicked'");
    target.mAccountLoginButton = Utils.castView(view, R.id.mAccountLoginButton, "field 'mAccountLoginButton'", TextView.class);
    mAccountLoginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target null and throws IllegalStateException instead of acting on a
    // released activity.
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
    target.mPhoneEv = null;
    target.mPhoneCode = null;
    target.mGetCodeBtn = null;
    target.mPwdEv = null;
    target.mPwdLawsIv = null;
    target.mPwd2Ev = null;
    target.mPwd2LawsIv = null;
    target.mAccountLoginButton = null;

    // Listeners are removed through the kept references, which also releases the anonymous
    // listeners that capture target.
    mBackIvView.setOnClickListener(null);
    mBackIvView = null;
    mGetCodeBtnView.setOnClickListener(null);
    mGetCodeBtnView = null;
    mPwdLawsIvView.setOnClickListener(null);
    mPwdLawsIvView = null;
    mPwd2LawsIvView.setOnClickListener(null);
    mPwd2LawsIvView = null;
    mAccountLoginButtonView.setOnClickListener(null);
    mAccountLoginButtonView = null;
  }
}
