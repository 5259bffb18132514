/*
 * Binds `SearchActivity` to its layout. The constructor looks up four required views by id and
 * stores them in the activity's fields. It then attaches debounced click listeners to the back and
 * search icons, each forwarding to `clickView`. `unbind` reverses all of this.
 */
package com.ixvador.qijianghelp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvador.qijianghelp.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until `unbind`; null marks the bindings as cleared.
   */
  private SearchActivity target;

  /**
   * Kept only so `unbind` can detach this view's click listener.
   */
  private View view2131296779;

  private View view2131297361;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or an incompatible view type raises an exception here instead of leaving a null
    // field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.searchEdt, "field 'searchEdt'", EditText.class);
    target.llPlaceholder = Utils.findRequiredViewAsType(source, R.id.llPlaceholder, "field 'llPlaceholder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'clickView'");
    view2131296779 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start two
    // searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_image, "method 'clickView'");
    view2131297361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second call throws, because the first call nulled `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.searchEdt = null;
    target.llPlaceholder = null;

    // Listeners are detached before the references are dropped, so the views stop calling back
    // into the activity.
    view2131296779.setOnClickListener(null);
    view2131296779 = null;
    view2131297361.setOnClickListener(null);
    view2131297361 = null;
  }
}
