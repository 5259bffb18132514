/*
 * Connects BindPhoneActivity's annotated view fields to the views in its window and sends clicks
 * on the get-code and save buttons to onViewClicked. The constructor does all the lookups and
 * listener setup. unbind clears the fields and listeners, and it can run only once.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value is how a second unbind is detected.
   */
  private BindPhoneActivity target;

  /**
   * Keeps the get-code button so unbind can remove its listener.
   */
  private View view2131296960;

  /**
   * Keeps the save button for the same reason.
   */
  private View view2131297043;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the decor view as the search root, so lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.mCodeTv = Utils.findRequiredViewAsType(source, R.id.mCodeTv, "field 'mCodeTv'", TextView.class);
    target.mPhoneCode = Utils.findRequiredViewAsType(source, R.id.mPhoneCode, "field 'mPhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mGetCodeBtn, "field 'mGetCodeBtn' and method 'onViewClicked'");
    target.mGetCodeBtn = Utils.castView(view, R.id.mGetCodeBtn, "field 'mGetCodeBtn'", TextView.class);
    view2131296960 = view;
    // The debouncing listener drops a repeat click that arrives in the same frame, so a double tap
    // does not send two requests.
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
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mCodeTv = null;
    target.mPhoneCode = null;
    target.mGetCodeBtn = null;
    target.mSaveTv = null;

    // Removing the listeners stops the buttons from keeping a reference to the finished activity.
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131297043.setOnClickListener(null);
    view2131297043 = null;
  }
}
