package com.ixvador.qijianghelp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.koloce.kulibrary.base.BaseDialog;
import com.ixvador.qijianghelp.R;

/**
 * Two-item bottom share sheet that reports clicks as positions 1 and 2 through ShareDialog's
 * listener interface, with a close icon that dismisses it. As in ShareDialog, setListener relies
 * on findView having assigned the views, and item clicks leave the dialog open.
 */
public class ShareMallDialog extends BaseDialog {

    private LinearLayout mItem1;
    private LinearLayout mItem2;
    private ImageView mCloseIv;
    private ShareDialog.OnDialogClickListener onDialogClickListener;
    public ShareMallDialog(Context context){
        super(context);
    }

    @Override
    protected void findView() {
        mItem1 = (LinearLayout) findViewById(R.id.mItem1);
        mItem2 = (LinearLayout) findViewById(R.id.mItem2);
        mCloseIv = (ImageView) findViewById(R.id.mCloseIv);
    }

    @Override
    protected void setListener() {
        // Positions here start at 1, unlike ShareDialog where the first item sends 0, so a
        // listener shared by both must tell them apart.
        mItem1.setOnClickListener((View v) -> {
            if (onDialogClickListener != null){
                onDialogClickListener.onClick(this,mContent,v,1);
            }
        });
        mItem2.setOnClickListener((View v) -> {
            if (onDialogClickListener != null){
                onDialogClickListener.onClick(this,mContent,v,2);
            }
        });
        mCloseIv.setOnClickListener((View v) -> {
            dismiss();
        });
    }

    @Override
    protected void initView() {
        setGravityType(GravityType.BOTTOM);
    }

    /**
     * Takes ShareDialog's listener type, matching the field, rather than the nested interface
     * declared below.
     */
    public void setOnOkClickListener(ShareDialog.OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_share_mall;
    }

   public interface OnDialogClickListener{
        void onClick(Dialog dialog, Context context, View view, int position);
    }
}
