/*
 * Binds the login-password screen's views to the activity's fields and sends clicks on the save
 * and forgot-password text views to its one onViewClicked handler. The constructor looks up every
 * view by id and throws at once if one is missing or of the wrong type. unbind reverses this by
 * clearing the fields and detaching both listeners, and it can run only once because it nulls
 * target and throws on a second call.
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

public class ChangeLoginPwdActivity_ViewBinding implements Unbinder {
  private ChangeLoginPwdActivity target;

  /**
   * Kept apart from the target's field so the listener can still be removed after unbind nulls
   * target.mSaveTv; mForgetPasswordTvView below serves the same purpose.
   */
  private View mSaveTvView;

  private View mForgetPasswordTvView;

  public ChangeLoginPwdActivity_ViewBinding(ChangeLoginPwdActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeLoginPwdActivity_ViewBinding(final ChangeLoginPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    view = Utils.findRequiredView(source, R.id.mSaveTv, "field 'mSaveTv' and method 'onViewClicked'");
    target.mSaveTv = Utils.castView(view, R.id.mSaveTv, "field 'mSaveTv'", TextView.class);
    mSaveTvView = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mForgetPasswordTv, "field 'mForgetPasswordTv' and method 'onViewClicked'");
    target.mForgetPasswordTv = Utils.castView(view, R.id.mForgetPasswordTv, "field 'mForgetPasswordTv'", TextView.class);
    mForgetPasswordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.mEtOldPwd, "field 'mEtOldPwd'", EditText.class);
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.mEtNewPwd, "field 'mEtNewPwd'", EditText.class);
    target.mEtReNewPwd = Utils.findRequiredViewAsType(source, R.id.mEtReNewPwd, "field 'mEtReNewPwd'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangeLoginPwdActivity target = this.target;
    // A second call fails here because the next line nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mSaveTv = null;
    target.mForgetPasswordTv = null;
    target.mEtOldPwd = null;
    target.mEtNewPwd = null;
    target.mEtReNewPwd = null;

    // Listeners are removed through the saved views, since the target's own fields were nulled
    // just above.
    mSaveTvView.setOnClickListener(null);
    mSaveTvView = null;
    mForgetPasswordTvView.setOnClickListener(null);
    mForgetPasswordTvView = null;
  }
}
