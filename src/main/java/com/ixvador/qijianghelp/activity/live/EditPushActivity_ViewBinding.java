/*
 * Binds the five view fields of EditPushActivity to views found by id in a source view, and clears
 * them on unbind. Each lookup fails at once if its view is absent or not of the declared type; for
 * example, img_cover must be a CustomRoundView. unbind nulls the fields and throws if it runs a
 * second time.
 */
package com.ixvador.qijianghelp.activity.live;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;

public class EditPushActivity_ViewBinding implements Unbinder {
  private EditPushActivity target;

  @UiThread
  public EditPushActivity_ViewBinding(EditPushActivity target) {
    // Using the decor view means the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPushActivity_ViewBinding(EditPushActivity target, View source) {
    this.target = target;

    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", CustomRoundView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", Button.class);
    target.txAddGood = Utils.findRequiredViewAsType(source, R.id.txAddGood, "field 'txAddGood'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPushActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.imgCover = null;
    target.etTitle = null;
    target.btnStart = null;
    target.txAddGood = null;
  }
}
