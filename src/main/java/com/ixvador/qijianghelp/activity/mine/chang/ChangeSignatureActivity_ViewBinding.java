/*
 * Assigns ChangeSignatureActivity's view fields from its layout by id and routes taps on the save
 * view to onViewClicked. unbind reverses both steps. Each lookup is "required": a view that is
 * missing or of the wrong type throws an exception naming the field. The save view is also kept in
 * this object's own field, so unbind can still detach its listener after it has nulled the
 * activity's fields.
 */
package com.ixvador.qijianghelp.activity.mine.chang;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.TopBar;

public class ChangeSignatureActivity_ViewBinding implements Unbinder {
  private ChangeSignatureActivity target;

  private View mSaveTvView;

  public ChangeSignatureActivity_ViewBinding(ChangeSignatureActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeSignatureActivity_ViewBinding(final ChangeSignatureActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.mSignatureEv = Utils.findRequiredViewAsType(source, R.id.mSignatureEv, "field 'mSignatureEv'", EditText.class);
    // One lookup serves both the field and the click method, which is why the error description
    // names both.
    view = Utils.findRequiredView(source, R.id.mSaveTv, "field 'mSaveTv' and method 'onViewClicked'");
    target.mSaveTv = Utils.castView(view, R.id.mSaveTv, "field 'mSaveTv'", TextView.class);
    mSaveTvView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap does not post two events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeSignatureActivity target = this.target;
    // A binding can be cleared only once. A second unbind call throws, because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mSignatureEv = null;
    target.mSaveTv = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    mSaveTvView.setOnClickListener(null);
    mSaveTvView = null;
  }
}
