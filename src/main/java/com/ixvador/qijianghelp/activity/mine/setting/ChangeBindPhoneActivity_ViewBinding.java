/*
 * Connects ChangeBindPhoneActivity's nine annotated view fields to its window and sends clicks on
 * the two get-code buttons and the save button to onViewClicked. unbind nulls every field, removes
 * the three listeners and throws if called again.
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

public class ChangeBindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private ChangeBindPhoneActivity target;

  /**
   * Keeps the old-number get-code button so unbind can remove its listener.
   */
  private View view2131296960;

  /**
   * Keeps the new-number get-code button for the same purpose.
   */
  private View view2131297014;

  /**
   * Keeps the save button for the same purpose.
   */
  private View view2131297043;

  public ChangeBindPhoneActivity_ViewBinding(ChangeBindPhoneActivity target) {
    // Searches the whole activity window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeBindPhoneActivity_ViewBinding(final ChangeBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.mCodeTv = Utils.findRequiredViewAsType(source, R.id.mCodeTv, "field 'mCodeTv'", TextView.class);
    target.mPhoneCode = Utils.findRequiredViewAsType(source, R.id.mPhoneCode, "field 'mPhoneCode'", EditText.class);
    target.mNewPhoneCode = Utils.findRequiredViewAsType(source, R.id.mNewPhoneCode, "field 'mNewPhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mGetCodeBtn, "field 'mGetCodeBtn' and method 'onViewClicked'");
    target.mGetCodeBtn = Utils.castView(view, R.id.mGetCodeBtn, "field 'mGetCodeBtn'", TextView.class);
    view2131296960 = view;
    // The debouncing listener ignores a repeat click in the same frame, so a double tap does not
    // post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mNewGetCodeBtn, "field 'mNewGetCodeBtn' and method 'onViewClicked'");
    target.mNewGetCodeBtn = Utils.castView(view, R.id.mNewGetCodeBtn, "field 'mNewGetCodeBtn'", TextView.class);
    view2131297014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSaveTv, "field 'mSaveTv' and method 'onViewClicked'");
    target.mSaveTv = Utils.castView(view, R.id.mSaveTv, "field 'mSaveTv'", TextView.class);
    view2131297043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two number inputs are bound after the listeners are attached. Clicks can only arrive
    // after the constructor returns, so this order is harmless.
    target.mEtOld = Utils.findRequiredViewAsType(source, R.id.edit_old_mobile, "field 'mEtOld'", EditText.class);
    target.mEtNew = Utils.findRequiredViewAsType(source, R.id.edit_new_mobile, "field 'mEtNew'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangeBindPhoneActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mCodeTv = null;
    target.mPhoneCode = null;
    target.mNewPhoneCode = null;
    target.mGetCodeBtn = null;
    target.mNewGetCodeBtn = null;
    target.mSaveTv = null;
    target.mEtOld = null;
    target.mEtNew = null;

    // Removing the listeners stops the three buttons from keeping the activity alive.
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131297014.setOnClickListener(null);
    view2131297014 = null;
    view2131297043.setOnClickListener(null);
    view2131297043 = null;
  }
}
