/*
 * Binds FeedbackActivity's four annotated fields by id and sends submit button taps through a
 * debouncing listener to onViewClicked, which takes no view argument. unbind nulls those fields,
 * detaches the button listener and throws if called a second time.
 */
package com.ixvador.qijianghelp.activity.mine;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.TopBar;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View mSubmitBtnView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPhoneNumEv = Utils.findRequiredViewAsType(source, R.id.mPhoneNumEv, "field 'mPhoneNumEv'", EditText.class);
    // The button has no field on the activity, so its view is kept here only so unbind can remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.mSubmitBtn, "method 'onViewClicked'");
    mSubmitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mContent = null;
    target.mRecyclerView = null;
    target.mPhoneNumEv = null;

    // Removing the listener drops the anonymous listener's hold on the captured activity.
    mSubmitBtnView.setOnClickListener(null);
    mSubmitBtnView = null;
  }
}
