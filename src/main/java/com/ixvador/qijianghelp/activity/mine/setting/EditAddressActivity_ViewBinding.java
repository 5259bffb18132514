/*
 * Connects the address editor's layout to its fields. Each view is found by id under the source
 * view and cast to the field's type, and a missing or mismatched view throws at once. Only the
 * city text view gets a click listener, which forwards to the activity's click method. unbind
 * nulls every field, removes that listener and refuses to run a second time.
 */
package com.ixvador.qijianghelp.activity.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.TopBar;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  /**
   * Held separately so unbind can remove the listener after target.mTvCity has been nulled.
   */
  private View mTvCityView;

  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.mEtName, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    // findRequiredView followed by castView is used here, rather than findRequiredViewAsType,
    // because the plain View is needed to attach the click listener.
    view = Utils.findRequiredView(source, R.id.mTvCity, "field 'mTvCity' and method 'click'");
    target.mTvCity = Utils.castView(view, R.id.mTvCity, "field 'mTvCity'", TextView.class);
    mTvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.mEtAddress, "field 'mEtAddress'", EditText.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", Switch.class);
  }

  @Override
  public void unbind() {
    EditAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvCity = null;
    target.mEtAddress = null;
    target.mSwitch = null;

    mTvCityView.setOnClickListener(null);
    mTvCityView = null;
  }
}
