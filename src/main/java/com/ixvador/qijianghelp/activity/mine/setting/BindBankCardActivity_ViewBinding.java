/*
 * ButterKnife binding for BindBankCardActivity. The constructor assigns each annotated view under
 * a root to the activity's field. It also attaches debounced click listeners to the bank-name and
 * get-code views, and both forward to the activity's click method. The two clickable views are
 * kept in fields so unbind can detach their listeners after clearing the activity's fields. unbind
 * throws if called twice.
 */
package com.ixvador.qijianghelp.activity.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.TopBar;

public class BindBankCardActivity_ViewBinding implements Unbinder {
  private BindBankCardActivity target;

  /**
   * Kept so unbind can remove the listener from this view; the get-code view is stored the same
   * way below.
   */
  private View bankNameClickView;

  private View getCodeClickView;

  @UiThread
  public BindBankCardActivity_ViewBinding(BindBankCardActivity target) {
    // The lookup root defaults to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankCardActivity_ViewBinding(BindBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.mEtName, "field 'mEtName'", EditText.class);
    target.mEtIDCard = Utils.findRequiredViewAsType(source, R.id.mEtIDCard, "field 'mEtIDCard'", EditText.class);
    target.mEtBankCard = Utils.findRequiredViewAsType(source, R.id.mEtBankCard, "field 'mEtBankCard'", EditText.class);
    // The view is looked up once and used both as the field value and as the click source; the
    // message names the field and method for the error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.mTvBankName, "field 'mTvBankName' and method 'click'");
    target.mTvBankName = Utils.castView(view, R.id.mTvBankName, "field 'mTvBankName'", TextView.class);
    bankNameClickView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled on the
    // main thread, which stops double taps from opening the bank picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.mEtCode, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mGetCodeBtn, "field 'mGetCodeBtn' and method 'click'");
    target.mGetCodeBtn = Utils.castView(view, R.id.mGetCodeBtn, "field 'mGetCodeBtn'", TextView.class);
    getCodeClickView = view;
    // Same routing as the bank-name view; click tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindBankCardActivity target = this.target;
    // Refuses a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mEtName = null;
    target.mEtIDCard = null;
    target.mEtBankCard = null;
    target.mTvBankName = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mGetCodeBtn = null;

    // The listeners hold the target, so detaching them stops the views from keeping the activity
    // alive.
    bankNameClickView.setOnClickListener(null);
    bankNameClickView = null;
    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;
  }
}
