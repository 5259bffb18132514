/*
 * Single-wheel picker with an optional title that, unlike the bottom variant, sets no gravity and
 * uses the single-argument UiDialog constructor. OneWheelChooseDialogBuilder creates it when its
 * type is CENTER, and the constructor copies the builder's settings into fields. findView then
 * looks up the title, both buttons and the WheelView, and setListener sends both button clicks
 * through one handler. initView applies the outside-touch flag, labels, title, items and start
 * index. getSelectData, getSelectPosition and setDatas read or reset the wheel, so they need
 * findView to have run first.
 */
package com.ixvador.uilibrary.dialog.onewheel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.koloce.kulibrary.utils.StringUtil;
import com.koloce.kulibrary.view.wheelview.WheelView;
import com.ixvador.uilibrary.R;
import com.ixvador.uilibrary.base.UiDialog;
import com.ixvador.uilibrary.dialog.listener.OnOneWheelDialogClickListener;
import com.ixvador.uilibrary.dialog.utils.DialogStringUtils;

import java.util.ArrayList;

public class OneWheelChooseDialog extends UiDialog {
    private TextView titleView;
    private TextView leftBtn;
    private TextView rightBtn;
    private WheelView wheel;
    /**
     * Caller-chosen identifier, -1 until setTag; this class only stores and returns it.
     */
    private int tag=-1;
    private String title;
    private String rightBtnTxt;
    private String leftBtnTxt;
    private boolean isOutTouchCancel;
    private OnOneWheelDialogClickListener leftListener;
    private OnOneWheelDialogClickListener rightListener;
    private ArrayList<String> strings;
    private int selectPosition;

    OneWheelChooseDialog(OneWheelChooseDialogBuilder builder){
        // No style resource is passed here, unlike the bottom variant.
        super(builder.context);
        this.rightBtnTxt= DialogStringUtils.isEmpty(builder.rightBtnTxt,R.string.confirm);
        this.leftBtnTxt=DialogStringUtils.isEmpty(builder.leftBtnTxt,R.string.cancel);
        this.title=builder.title;
        this.isOutTouchCancel=builder.isOutTouchCancel;
        this.leftListener=builder.leftListener;
        this.rightListener=builder.rightListener;
        // This is the builder's list object itself, so later changes to it from either side are
        // shared.
        this.strings=builder.strings;
        this.selectPosition=builder.selectPosition;
    }

    private OneWheelChooseDialog(Context context) {
        super(context);
    }

    private OneWheelChooseDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_one_wheel;
    }

    @Override
    protected void findView() {
        leftBtn=(TextView)findViewById(R.id.leftBtn);
        rightBtn=(TextView)findViewById(R.id.rightBtn);
        titleView=(TextView)findViewById(R.id.title);
        wheel=(WheelView)findViewById(R.id.wheel);
    }

    public OneWheelChooseDialog setTag(int tag){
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
                // Both buttons share this branch on view id. Without a listener the button
                // dismisses; with one, nothing here dismisses, so closing is left to the listener,
                // which receives this dialog.
                int i = v.getId();
                if (i==R.id.leftBtn){
                    if(leftListener==null){
                        dismiss();
                    }else{
                        leftListener.onClick(OneWheelChooseDialog.this,mContent,v,getSelectData(),getSelectPosition());
                    }

                }else if(i==R.id.rightBtn){
                    if(rightListener==null){
                        dismiss();
                    }else{
                        rightListener.onClick(OneWheelChooseDialog.this,mContent,v,getSelectData(),getSelectPosition());
                    }
                }
            }
        };
        leftBtn.setOnClickListener(o);
        rightBtn.setOnClickListener(o);
    }

    @Override
    protected void initView() {
        // Passes on the builder's outside-touch flag, true unless setOutTouchCancel changed it.
        setCanClose(isOutTouchCancel);
        leftBtn.setText(leftBtnTxt);
        rightBtn.setText(rightBtnTxt);

        // When StringUtil.isEmpty reports the title empty, the layout's title text is left
        // untouched.
        if(!StringUtil.isEmpty(title)){
            titleView.setText(title);
        }

        // A null or empty list leaves the wheel without data. An index of -1 (the builder default)
        // or one not below the size is skipped: with five items, 5 keeps the wheel's default, 4
        // picks the last.
        if (strings!=null && strings.size()>0){
            wheel.setData(strings);
            if(selectPosition!=-1 && selectPosition<strings.size()){
                wheel.setSelectedItemPosition(selectPosition);
            }
        }

    }

    public void setSelect(int select){
        // Indices at or beyond the list size are ignored, as are calls before findView sets the
        // wheel; with 2 items, setSelect(2) does nothing.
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
        // This can be the builder caller's own list, so the new items are copied before the held
        // list is cleared and refilled.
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
