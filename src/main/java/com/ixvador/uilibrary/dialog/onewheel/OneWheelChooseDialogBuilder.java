/*
 * Collects settings for a one-wheel picker through chained setters, then build passes the builder
 * itself to a dialog constructor, which reads the package-private fields directly. The type picks
 * the class: CENTER, the default, gives OneWheelChooseDialog, and any other value gives
 * OneWheelChooseBottomDialog.
 */
package com.ixvador.uilibrary.dialog.onewheel;

import android.content.Context;

import com.ixvador.uilibrary.base.UiDialog;
import com.ixvador.uilibrary.dialog.address.TYPE;
import com.ixvador.uilibrary.dialog.listener.OnOneWheelDialogClickListener;

import java.util.ArrayList;

public class OneWheelChooseDialogBuilder {
    String rightBtnTxt;
    String leftBtnTxt;
    String title;
    /**
     * -1 means no start index; the dialogs skip it, along with any index not below the list size.
     */
    int selectPosition=-1;
    /**
     * Defaults to true; each dialog passes it to setCanClose.
     */
    boolean isOutTouchCancel=true;
    OnOneWheelDialogClickListener leftListener;
    OnOneWheelDialogClickListener rightListener;
    TYPE type=TYPE.CENTER;
    /**
     * Stored by reference here and again in the dialog, so the caller's list and the dialog's list
     * are one object.
     */
    ArrayList<String> strings;

    Context context;

    public OneWheelChooseDialogBuilder(Context context){
        this.context=context;
    }

    public OneWheelChooseDialogBuilder setRightBtnTxt(String rightBtnTxt) {
        this.rightBtnTxt = rightBtnTxt;
        return this;
    }

    public OneWheelChooseDialogBuilder setLeftBtnTxt(String leftBtnTxt) {
        this.leftBtnTxt = leftBtnTxt;
        return this;
    }


    public OneWheelChooseDialogBuilder setType(TYPE type) {
        this.type = type;
        return this;
    }

    public OneWheelChooseDialogBuilder setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        return this;
    }

    public OneWheelChooseDialogBuilder setDatas(ArrayList<String> strings){
        this.strings=strings;
        return this;
    }

    /**
     * Read only by OneWheelChooseDialog; the bottom variant ignores it.
     */
    public OneWheelChooseDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public OneWheelChooseDialogBuilder setOutTouchCancel(boolean outTouchCancel) {
        isOutTouchCancel = outTouchCancel;
        return this;
    }

    public OneWheelChooseDialogBuilder setLeftListener(OnOneWheelDialogClickListener leftListener) {
        this.leftListener = leftListener;
        return this;
    }

    public OneWheelChooseDialogBuilder setRightListener(OnOneWheelDialogClickListener rightListener) {
        this.rightListener = rightListener;
        return this;
    }

    public UiDialog build(){
        if (type==TYPE.CENTER){
            return new OneWheelChooseDialog(this);
        }else{
            return new OneWheelChooseBottomDialog(this);
        }
    }

}
