/*
 * Wires a SettingActivity to its layout. The constructor looks up the top bar, five SelectItemView
 * rows, the save text view and the auto-login list item under a root view, and stores each one in
 * the activity's fields. It routes each of the seven clickable views to the activity's single
 * onViewClicked(View) handler through a debouncing listener. It also keeps those clickable views
 * in its own fields so unbind can detach their listeners after the activity's fields are cleared.
 * Construct it after the content view is set, and call unbind at most once.
 */
package com.ixvador.qijianghelp.activity.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.SelectItemView;
import com.ixvador.qijianghelp.view.TopBar;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private SettingActivity target;

  /**
   * The mItemNView, mSaveTvView and btnAutoLoginView fields keep the clickable views so their
   * listeners can be removed in unbind even after the activity's fields are nulled.
   */
  private View mItem1View;

  private View mItem2View;

  private View mItem3View;

  private View mItem4View;

  private View mItem5View;

  private View mSaveTvView;

  private View btnAutoLoginView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the whole window by using its decor view as the root, so this must run after the
    // activity's content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    View view;
    // findRequiredView throws an exception naming the field and method in this description string
    // when the id is not found, rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.mItem1, "field 'mItem1' and method 'onViewClicked'");
    target.mItem1 = Utils.castView(view, R.id.mItem1, "field 'mItem1'", SelectItemView.class);
    mItem1View = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, then passes the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mItem2, "field 'mItem2' and method 'onViewClicked'");
    target.mItem2 = Utils.castView(view, R.id.mItem2, "field 'mItem2'", SelectItemView.class);
    mItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mItem3, "field 'mItem3' and method 'onViewClicked'");
    target.mItem3 = Utils.castView(view, R.id.mItem3, "field 'mItem3'", SelectItemView.class);
    mItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mItem4, "field 'mItem4' and method 'onViewClicked'");
    target.mItem4 = Utils.castView(view, R.id.mItem4, "field 'mItem4'", SelectItemView.class);
    mItem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mItem5, "field 'mItem5' and method 'onViewClicked'");
    target.mItem5 = Utils.castView(view, R.id.mItem5, "field 'mItem5'", SelectItemView.class);
    mItem5View = view;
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
    view = Utils.findRequiredView(source, R.id.btnAutoLogin, "field 'btnAutoLogin' and method 'onViewClicked'");
    target.btnAutoLogin = Utils.castView(view, R.id.btnAutoLogin, "field 'btnAutoLogin'", QMUICommonListItemView.class);
    btnAutoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second call fail here rather
    // than touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mItem1 = null;
    target.mItem2 = null;
    target.mItem3 = null;
    target.mItem4 = null;
    target.mItem5 = null;
    target.mSaveTv = null;
    target.btnAutoLogin = null;

    // Removing each listener drops the anonymous listener's reference back to the activity.
    mItem1View.setOnClickListener(null);
    mItem1View = null;
    mItem2View.setOnClickListener(null);
    mItem2View = null;
    mItem3View.setOnClickListener(null);
    mItem3View = null;
    mItem4View.setOnClickListener(null);
    mItem4View = null;
    mItem5View.setOnClickListener(null);
    mItem5View = null;
    mSaveTvView.setOnClickListener(null);
    mSaveTvView = null;
    btnAutoLoginView.setOnClickListener(null);
    btnAutoLoginView = null;
  }
}
