/*
 * Binds ValidateInfoActivity's views by id and routes clicks on the four photo slots to
 * onViewClicked; unbind undoes both. The four slot views are kept in their own fields so their
 * click listeners can be removed later. The one-argument constructor searches from the window's
 * decor view, so it needs the layout to be set.
 */
package com.ixvador.qijianghelp.activity.mine.validate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.TopBar;

public class ValidateInfoActivity_ViewBinding implements Unbinder {
  private ValidateInfoActivity target;

  private View imgFrontView;
  private View imgBackView;
  private View imgHandFrontView;
  private View imgHandBackView;

  public ValidateInfoActivity_ViewBinding(ValidateInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ValidateInfoActivity_ViewBinding(final ValidateInfoActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    View view;
    // Lookup and cast are separate so the same View can both fill the field and receive the
    // listener; the error text names the field and the click method.
    view = Utils.findRequiredView(source, R.id.img_front, "field 'imgFront' and method 'onViewClicked'");
    target.imgFront = Utils.castView(view, R.id.img_front, "field 'imgFront'", ImageView.class);
    imgFrontView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has just handled,
    // so a quick double tap does not open the album twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_hand_front, "field 'imgHandFront' and method 'onViewClicked'");
    target.imgHandFront = Utils.castView(view, R.id.img_hand_front, "field 'imgHandFront'", ImageView.class);
    imgHandFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_hand_back, "field 'imgHandBack' and method 'onViewClicked'");
    target.imgHandBack = Utils.castView(view, R.id.img_hand_back, "field 'imgHandBack'", ImageView.class);
    imgHandBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two text fields have no click handling, so they are bound with a plain typed lookup.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'mEtIdCard'", EditText.class);
  }

  @Override
  public void unbind() {
    ValidateInfoActivity target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.imgFront = null;
    target.imgBack = null;
    target.imgHandFront = null;
    target.imgHandBack = null;
    target.mEtName = null;
    target.mEtIdCard = null;

    // Removing the listeners stops late clicks from calling into an activity whose view fields are
    // now null.
    imgFrontView.setOnClickListener(null);
    imgFrontView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgHandFrontView.setOnClickListener(null);
    imgHandFrontView = null;
    imgHandBackView.setOnClickListener(null);
    imgHandBackView = null;
  }
}
