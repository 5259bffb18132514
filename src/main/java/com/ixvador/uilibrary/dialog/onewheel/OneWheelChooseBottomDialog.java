/*
 * Single-wheel picker dialog that requests bottom gravity, created by OneWheelChooseDialogBuilder
 * through its package-private constructor, which copies the builder's settings into fields. The
 * UiDialog hooks then use those fields: findView looks up both buttons and the WheelView,
 * setListener routes both buttons through one handler, and initView applies labels, items and the
 * start index. getSelectData, getSelectPosition and setDatas work on the wheel, so they need
 * findView to have run.
 */
package com.ixvador.uilibrary.dialog.onewheel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.koloce.kulibrary.view.wheelview.WheelView;
import com.ixvador.uilibrary.R;
import com.ixvador.uilibrary.base.UiDialog;
import com.ixvador.uilibrary.dialog.listener.OnOneWheelDialogClickListener;
import com.ixvador.uilibrary.dialog.utils.DialogStringUtils;

import java.util.ArrayList;

public class OneWheelChooseBottomDialog extends UiDialog {
    private TextView leftBtn;
    private TextView rightBtn;
    private WheelView wheel;
    /**
     * Caller-chosen identifier, -1 until setTag; this class only stores and returns it.
     */
    private int tag=-1;
    private String rightBtnTxt;
    private String leftBtnTxt;
    private boolean isOutTouchCancel;
    private OnOneWheelDialogClickListener leftListener;
    private OnOneWheelDialogClickListener rightListener;
    private ArrayList<String> strings;
    private int selectPosition;

    OneWheelChooseBottomDialog(OneWheelChooseDialogBuilder builder){
        // Unlike the other variant this passes the StartChooseChatDialogTheme style, and the
        // builder's title is never read.
        super(builder.context, R.style.StartChooseChatDialogTheme);
        this.rightBtnTxt= DialogStringUtils.isEmpty(builder.rightBtnTxt,R.string.confirm);
        this.leftBtnTxt=DialogStringUtils.isEmpty(builder.leftBtnTxt,R.string.cancel);
        this.isOutTouchCancel=builder.isOutTouchCancel;
        this.leftListener=builder.leftListener;
        this.rightListener=builder.rightListener;
        // This is the builder's list object itself, so later changes to it from either side are
        // shared.
        this.strings=builder.strings;
        this.selectPosition=builder.selectPosition;
    }

    private OneWheelChooseBottomDialog(Context context) {
        super(context);
    }

    private OneWheelChooseBottomDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_one_wheel_bottom;
    }

    @Override
    protected void findView() {
        leftBtn=(TextView)findViewById(R.id.leftBtn);
        rightBtn=(TextView)findViewById(R.id.rightBtn);
        wheel=(WheelView)findViewById(R.id.wheel);
    }

    public OneWheelChooseBottomDialog setTag(int tag){
        this.tag=tag;
        return this;
    }

    public int getTag(){
        return tag;
    }

    @Override
    protected void setListener() {
        View.OnClickListener o=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a button just dismisses; with one, this handler does not
                // dismiss, and the listener gets the dialog to decide.
                int i = v.getId();
                if (i==R.id.leftBtn){
                    if(leftListener==null){
                        dismiss();
                    }else{
                        leftListener.onClick(OneWheelChooseBottomDialog.this,mContent,v,getSelectData(),getSelectPosition());
                    }

                }else if(i==R.id.rightBtn){
                    if(rightListener==null){
                        dismiss();
                    }else{
                        rightListener.onClick(OneWheelChooseBottomDialog.this,mContent,v,getSelectData(),getSelectPosition());
                    }
                }
            }
        };
        leftBtn.setOnClickListener(o);
        rightBtn.setOnClickListener(o);
    }

    @Override
    protected void initView() {
        setGravityType(GravityType.BOTTOM);
        // Applies the builder's outside-touch flag, which defaults to true.
        setCanClose(isOutTouchCancel);
        leftBtn.setText(leftBtnTxt);
        rightBtn.setText(rightBtnTxt);
        // A null or empty list leaves the wheel without data. An index of -1 or one not below the
        // size is skipped: with three items, 3 keeps the wheel's own default, while 2 selects the
        // last item.
        if (strings!=null && strings.size()>0){
            wheel.setData(strings);
            if(selectPosition!=-1 && selectPosition<strings.size()){
                wheel.setSelectedItemPosition(selectPosition);
            }
        }

    }

    public void setSelect(int select){
        // Indices at or beyond the list size are ignored, as are calls before findView sets the
        // wheel; with 4 items, setSelect(4) does nothing.
        if (strings!=null && select<strings.size()){
            if(wheel!=null)
                wheel.setSelectedItemPosition(select);
        }
    }

    public String getSelectData(){
        // Casts the wheel's current item to String; this class only gives the wheel String lists.
        return (String) wheel.getSelectedItemData();
    }

    public int getSelectPosition(){
        return wheel.getSelectedItemPosition();
    }

    public void setDatas(ArrayList<String> strings){
        // This may be the same list instance handed to the builder, so the new data is copied
        // before the held list is cleared and refilled.
        ArrayList<String> copy=new ArrayList<>(strings);
        if (this.strings==null){
            this.strings=new ArrayList<>();
        }else{
            this.strings.clear();
        }
        this.strings.addAll(copy);
        wheel.setData(this.strings);
        // Always restarts at the first item, dropping any earlier selection.
        wheel.setSelectedItemPosition(0);
    }

}
