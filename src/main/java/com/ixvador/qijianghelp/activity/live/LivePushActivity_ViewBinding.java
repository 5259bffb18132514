/*
 * Binds the live-push screen's views into a LivePushActivity, sends taps on eleven of them to that
 * activity's single onClick method, and undoes all of it in unbind. The constructor looks up each
 * id under the source view and casts the view where a typed field needs it. It also keeps every
 * clickable view in a field of its own, so unbind can later detach that view's listener. Every
 * lookup is required, so a layout lacking any of these ids fails during construction. unbind must
 * follow construction and may run only once.
 */
package com.ixvador.qijianghelp.activity.live;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.DrawableTextView;

public class LivePushActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; set by the constructor and cleared by unbind, which treats
   * null here as a sign that the bindings were already released.
   */
  private LivePushActivity target;

  /**
   * This field and the View fields after it keep each clickable view, the same object given to the
   * activity field, so unbind can still reach it after the activity field is nulled; btnBeautyView
   * and btnFilterView have no activity field and exist only for that.
   */
  private View etContentView;

  private View btnStopView;

  private View sendInputView;

  private View btnCameraView;

  private View giftLayoutView;

  private View ivCloseView;

  private View btnRabView;

  private View btnOrderView;

  private View imgAddGoodView;

  private View btnBeautyView;

  private View btnFilterView;

  /**
   * Uses the activity window's decor view as the search root, so the activity's layout must
   * already be set on the window when this runs.
   */
  public LivePushActivity_ViewBinding(LivePushActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup raises an exception from Utils when the id is missing or the view has the
   * wrong type, and the quoted description names the field or method that needed it.
   */
  public LivePushActivity_ViewBinding(final LivePushActivity target, View source) {
    this.target = target;

    View view;
    target.mPusherView = Utils.findRequiredViewAsType(source, R.id.pusherVideoView, "field 'mPusherView'", TXCloudVideoView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CustomRoundView.class);
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tvAnchorName, "field 'tvAnchorName'", TextView.class);
    target.tvSeeNum = Utils.findRequiredViewAsType(source, R.id.tvSeeNum, "field 'tvSeeNum'", TextView.class);
    target.tvqq = Utils.findRequiredViewAsType(source, R.id.tvqq, "field 'tvqq'", TextView.class);
    target.rvFansList = Utils.findRequiredViewAsType(source, R.id.rvFansList, "field 'rvFansList'", RecyclerView.class);
    target.danmuList = Utils.findRequiredViewAsType(source, R.id.danmuList, "field 'danmuList'", ListView.class);
    // For a view that also takes clicks, it is found once untyped, then cast for the activity
    // field, and the untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'onClick'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", TextView.class);
    etContentView = view;
    // DebouncingOnClickListener filters rapid repeat taps, and every bound view forwards to the
    // same target.onClick, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'btnStop' and method 'onClick'");
    target.btnStop = Utils.castView(view, R.id.btn_stop, "field 'btnStop'", Button.class);
    btnStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendInput, "field 'sendInput' and method 'onClick'");
    target.sendInput = Utils.castView(view, R.id.sendInput, "field 'sendInput'", ImageView.class);
    sendInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera, "field 'btnCamera' and method 'onClick'");
    target.btnCamera = Utils.castView(view, R.id.btn_camera, "field 'btnCamera'", DrawableTextView.class);
    btnCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llInputParent and etInput take no clicks, so they are found directly as their types and no
    // reference is kept here.
    target.llInputParent = Utils.findRequiredViewAsType(source, R.id.llinputparent, "field 'llInputParent'", LinearLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    // The giftLayout field is bound to the view with id rlsentimenttime; the field name and the id
    // differ, so search the layout by the id.
    view = Utils.findRequiredView(source, R.id.rlsentimenttime, "field 'giftLayout' and method 'onClick'");
    target.giftLayout = Utils.castView(view, R.id.rlsentimenttime, "field 'giftLayout'", RelativeLayout.class);
    giftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // headLayout is likewise bound to the id llpicimage rather than an id matching its name.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.llpicimage, "field 'headLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.goodsPanel = Utils.findRequiredViewAsType(source, R.id.goodsPanel, "field 'goodsPanel'", CardView.class);
    target.goodsIcon = Utils.findRequiredViewAsType(source, R.id.goodsIcon, "field 'goodsIcon'", QMUIRadiusImageView.class);
    target.goodPrice = Utils.findRequiredViewAsType(source, R.id.goodPrice, "field 'goodPrice'", TextView.class);
    target.goodTitle = Utils.findRequiredViewAsType(source, R.id.goodTitle, "field 'goodTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRab, "field 'btnRab' and method 'onClick'");
    target.btnRab = Utils.castView(view, R.id.btnRab, "field 'btnRab'", ImageView.class);
    btnRabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOrder, "field 'btnOrder' and method 'onClick'");
    target.btnOrder = Utils.castView(view, R.id.btnOrder, "field 'btnOrder'", Button.class);
    btnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAddGood, "field 'imgAddGood' and method 'onClick'");
    target.imgAddGood = Utils.castView(view, R.id.imgAddGood, "field 'imgAddGood'", ImageView.class);
    imgAddGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_beauty and btn_filter are bound only for clicks: the activity has no field for them, so
    // the lookup keeps a plain View with no cast.
    view = Utils.findRequiredView(source, R.id.btn_beauty, "method 'onClick'");
    btnBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter, "method 'onClick'");
    btnFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local before clearing the field lets the rest of the method reach the
    // activity, while a repeat call sees null and throws.
    LivePushActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree once the bindings
    // end.
    target.mPusherView = null;
    target.avatar = null;
    target.tvAnchorName = null;
    target.tvSeeNum = null;
    target.tvqq = null;
    target.rvFansList = null;
    target.danmuList = null;
    target.etContent = null;
    target.btnStop = null;
    target.sendInput = null;
    target.btnCamera = null;
    target.llInputParent = null;
    target.etInput = null;
    target.giftLayout = null;
    target.headLayout = null;
    target.ivClose = null;
    target.goodsPanel = null;
    target.goodsIcon = null;
    target.goodPrice = null;
    target.goodTitle = null;
    target.btnRab = null;
    target.btnOrder = null;
    target.imgAddGood = null;

    // Listeners are removed through the kept View references because the activity fields are
    // already null; this also lets go of each anonymous listener, which captures target.
    etContentView.setOnClickListener(null);
    etContentView = null;
    btnStopView.setOnClickListener(null);
    btnStopView = null;
    sendInputView.setOnClickListener(null);
    sendInputView = null;
    btnCameraView.setOnClickListener(null);
    btnCameraView = null;
    giftLayoutView.setOnClickListener(null);
    giftLayoutView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnRabView.setOnClickListener(null);
    btnRabView = null;
    btnOrderView.setOnClickListener(null);
    btnOrderView = null;
    imgAddGoodView.setOnClickListener(null);
    imgAddGoodView = null;
    btnBeautyView.setOnClickListener(null);
    btnBeautyView = null;
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
  }
}
