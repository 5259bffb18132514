/*
 * Builds a two-button message dialog: Builder collects texts, listeners and the outside-touch
 * flag, and build() copies them into the private Builder constructor. The UiDialog hooks then work
 * on those copied fields. findView binds the content text and the two button views. setListener
 * routes both buttons through one click handler, and initView pushes the stored texts and the
 * cancel flag onto the views. findView has to run before setListener and initView, because both of
 * them use the views it assigns.
 */
package com.ixvador.uilibrary.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvador.uilibrary.R;
import com.ixvador.uilibrary.base.UiDialog;
import com.ixvador.uilibrary.dialog.listener.OnDialogClickListener;
import com.ixvador.uilibrary.dialog.utils.DialogStringUtils;

/**
 * 对最简单的选择进行的dialog进行封装
 */
public class UniversalDialog extends UiDialog {
    /**
     * Defaults to true, is overwritten by the builder's value and is handed to setCanClose in
     * initView.
     */
    private boolean isOutTouchCancel = true;
    private String rightBtnTxt;
    private String leftBtnTxt;
    private String contentTxt;
    private TextView content;
    private OnDialogClickListener leftListener;
    private OnDialogClickListener rightListener;
    private TextView leftBtn;
    private TextView rightBtn;

    //构造方法
    private UniversalDialog(Context context) {
        super(context);
    }
    private UniversalDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    //内容布局
    protected int getLayout(){
        return R.layout.dialog_public;
    }

    //初始化
    protected void findView(){
        content=findViewById(R.id.contextText);
        leftBtn=findViewById(R.id.leftBtn);
        rightBtn=findViewById(R.id.rightBtn);
        // Centres the dialog as soon as the views are bound.
        setGravityType(UiDialog.GravityType.MIDDLE);
    }

    //监听事件
    protected void setListener(){
        // One handler serves both buttons and branches on the clicked view id. A button with no
        // listener just dismisses. A set listener gets the dialog, mContent and the view, and the
        // dialog stays open unless that listener closes it.
        View.OnClickListener listener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = v.getId();
                if (i == R.id.leftBtn) {
                    if(leftListener==null){
                        UniversalDialog.this.dismiss();
                    }else{
                        leftListener.onClick(UniversalDialog.this,mContent,v);
                    }

                } else if (i == R.id.rightBtn) {
                    if(rightListener==null){
                        UniversalDialog.this.dismiss();
                    }else{
                        rightListener.onClick(UniversalDialog.this,mContent,v);
                    }

                }
            }
        };
        leftBtn.setOnClickListener(listener);
        rightBtn.setOnClickListener(listener);
    }

    //业务逻辑
    protected void initView(){
        // Runs on the views bound in findView; a null contentTxt is passed to setText as it is.
        setCanClose(isOutTouchCancel);
        leftBtn.setText(leftBtnTxt);
        rightBtn.setText(rightBtnTxt);
        content.setText(contentTxt);
    }

    //建造者模型
    public static class Builder{
        private String rightBtnTxt;
        private String leftBtnTxt;
        private String contentTxt;
        /**
         * Outside-touch cancelling stays on unless setOutTouchCancel(false) is called.
         */
        private boolean isOutTouchCancel = true;
        private OnDialogClickListener leftListener;
        private OnDialogClickListener rightListener;
        private Context context;
        public Builder(Context context){
            this.context=context;}
        /**
         * Every setter returns the same Builder so calls can be chained; nothing is checked until
         * build().
         */
        public Builder setRightBtnTxt(String rightBtnTxt) {
            this.rightBtnTxt = rightBtnTxt;
            return this;
        }
        public Builder setLeftBtnTxt(String leftBtnTxt) {
            this.leftBtnTxt = leftBtnTxt;
            return this;
        }
        public Builder setContentTxt(String contentTxt) {
            this.contentTxt = contentTxt;
            return this;
        }
        public Builder setOutTouchCancel(boolean outTouchCancel) {
            isOutTouchCancel = outTouchCancel;
            return this;}
        public Builder setLeftListener(OnDialogClickListener leftListener) {
            this.leftListener = leftListener;
            return this;
        }
        public Builder setRightListener(OnDialogClickListener rightListener) {
            this.rightListener = rightListener;
            return this;
        }

        public UniversalDialog build(){
            return new UniversalDialog(this);
        }

    }
    private UniversalDialog(Builder builder) {
       super(builder.context);
        // Only the two button texts go through DialogStringUtils.isEmpty, paired with the confirm
        // and cancel string resources; the content text is copied unchanged.
        this.rightBtnTxt = DialogStringUtils.isEmpty(builder.rightBtnTxt,R.string.confirm);
        this.leftBtnTxt = DialogStringUtils.isEmpty(builder.leftBtnTxt, R.string.cancel);
        this.contentTxt = builder.contentTxt;
        this.isOutTouchCancel = builder.isOutTouchCancel;
        this.leftListener = builder.leftListener;
        this.rightListener = builder.rightListener;
    }

}
