/*
 * Bottom-anchored share sheet whose item rows report clicks to one listener as a numeric position.
 * The favourite label is chosen in findView from the follow_video flag. setListener reads the view
 * fields that findView assigns, so findView must run first or the click wiring fails on null
 * views. Item clicks leave the dialog open; only the close icon dismisses it, so a listener that
 * wants it closed must dismiss the dialog it is handed.
 */
package com.ixvador.qijianghelp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.koloce.kulibrary.base.BaseDialog;
import com.ixvador.qijianghelp.R;

/**
 * 分享弹框
 */
public class ShareDialog extends BaseDialog{
    private LinearLayout mItem1;
    private LinearLayout mItem2;
    private LinearLayout mItem3;
    private LinearLayout mItem5;
    private LinearLayout mItem6;
    private LinearLayout mItem7;
    private ImageView mCloseIv;
    private OnDialogClickListener onDialogClickListener;
    /**
     * Only the exact string "1" counts as already favourited; null or any other value shows the
     * add-favourite label.
     */
    private String follow_video;
    public ShareDialog(Context context,String follow_video){
        super(context);
        this.follow_video = follow_video;
    }

    @Override
    protected void findView() {
        mItem1 = (LinearLayout) findViewById(R.id.mItem1);
        mItem2 = (LinearLayout) findViewById(R.id.mItem2);
        mItem3 = (LinearLayout) findViewById(R.id.mItem3);
        mItem5 = (LinearLayout) findViewById(R.id.mItem5);
        mItem6 = (LinearLayout) findViewById(R.id.mItem6);
        mItem7 = (LinearLayout) findViewById(R.id.mItem7);
        mCloseIv = (ImageView) findViewById(R.id.mCloseIv);
        TextView tvFollow = findViewById(R.id.tvFollow);
        // Calling equals on the literal keeps a null follow_video from throwing.
        if ("1".equals(follow_video)){
            tvFollow.setText("取消收藏");
        }else {
            tvFollow.setText("收藏视频");
        }
    }

    @Override
    protected void setListener() {
        // Each position is the item number minus one, so mItem5 to mItem7 send 4 to 6 and no item
        // sends 3; clicks are silently dropped while no listener is set.
        mItem1.setOnClickListener((View v) -> {
            if (onDialogClickListener != null){
                // mContent is the inherited field handed to the listener as its Context argument.
                onDialogClickListener.onClick(this,mContent,v,0);
            }
        });
        mItem2.setOnClickListener((View v) -> {
            if (onDialogClickListener != null){
                onDialogClickListener.onClick(this,mContent,v,1);
            }
        });
        mItem3.setOnClickListener((View v) -> {
            if (onDialogClickListener != null){
                onDialogClickListener.onClick(this,mContent,v,2);
            }
        });
        mItem5.setOnClickListener((View v) -> {
            if (onDialogClickListener != null){
                onDialogClickListener.onClick(this,mContent,v,4);
            }
        });
        mItem6.setOnClickListener((View v) -> {
            if (onDialogClickListener != null){
                onDialogClickListener.onClick(this,mContent,v,5);
            }
        });
        mItem7.setOnClickListener((View v) -> {
            if (onDialogClickListener != null){
                onDialogClickListener.onClick(this,mContent,v,6);
            }
        });
        mCloseIv.setOnClickListener((View v) -> {
            dismiss();
        });
    }

    /**
     * Can be set before or after showing, because each click reads the field at click time.
     */
    public void setOnOkClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    protected void initView() {
        setGravityType(GravityType.BOTTOM);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_share;
    }


    public interface OnDialogClickListener{
        void onClick(Dialog dialog, Context context, View view, int position);
    }
}
