/*
 * Connects SetLoginPwdActivity's view fields and click handling to its layout, and unbind undoes
 * that. The constructor looks up each required view by id, casts it to the field's type, and sets
 * a DebouncingOnClickListener that forwards to onViewClicked, which then tells the views apart by
 * id. The clickable View references are kept so unbind can detach their listeners.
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

public class SetLoginPwdActivity_ViewBinding implements Unbinder {
  private SetLoginPwdActivity target;

  private View mBackIvView;
  private View mPwdLawsIvView;
  private View mAccountLoginButtonView;
  private View tvSkipView;

  public SetLoginPwdActivity_ViewBinding(SetLoginPwdActivity target) {
    // When only the activity is given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public SetLoginPwdActivity_ViewBinding(final SetLoginPwdActivity target, View source) {
    this.target = target;

    View view;
    // If a view is absent from the layout or has another type, the lookup throws, and the quoted
    // text names the field or method that needed it.
    view = Utils.findRequiredView(source, R.id.mBackIv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
    mBackIvView = view;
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
    view = Utils.findRequiredView(source, R.id.mAccountLoginButton, "field 'mAccountLoginButton' and method 'onViewClicked'");
    target.mAccountLoginButton = Utils.castView(view, R.id.mAccountLoginButton, "field 'mAccountLoginButton'", TextView.class);
    mAccountLoginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvSkip has no field in the activity, so only its listener is set and kept.
    view = Utils.findRequiredView(source, R.id.tvSkip, "method 'onViewClicked'");
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetLoginPwdActivity target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
    target.mPwdEv = null;
    target.mPwdLawsIv = null;
    target.mAccountLoginButton = null;

    // The listeners are removed so these views no longer hold references back to the activity.
    mBackIvView.setOnClickListener(null);
    mBackIvView = null;
    mPwdLawsIvView.setOnClickListener(null);
    mPwdLawsIvView = null;
    mAccountLoginButtonView.setOnClickListener(null);
    mAccountLoginButtonView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
