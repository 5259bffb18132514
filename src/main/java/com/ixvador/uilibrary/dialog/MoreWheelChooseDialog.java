/*
 * Shows a dialog with up to three linked wheel pickers, a title and two buttons, built only
 * through the nested Builder. The Builder's values are copied into the dialog's fields. initView
 * then uses wheelCount to pick a one-, two- or three-level data source, fills the wheels and hides
 * the unused ones. In the linked modes the choice on one wheel decides the next wheel's data, and
 * item-selection listeners reload the lower wheels from the nested maps. The button handler reads
 * the current data and positions of all three wheels, so initView depends on the views that
 * findView looks up.
 */
package com.ixvador.uilibrary.dialog;

import android.content.Context;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import com.koloce.kulibrary.utils.StringUtil;
import com.koloce.kulibrary.view.wheelview.WheelView;
import com.ixvador.uilibrary.R;
import com.ixvador.uilibrary.base.UiDialog;
import com.ixvador.uilibrary.dialog.listener.OnMoreWheelDialogClickListener;
import com.ixvador.uilibrary.dialog.utils.DialogStringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * T is the type of every wheel entry; in the nested modes, the map keys at one level are the
 * entries shown on the wheel above.
 */
public class MoreWheelChooseDialog<T> extends UiDialog {

    private WheelView wheel1, wheel2, wheel3;

    /**
     * Decides whether initOneWheel, initTwoWheel or initThreeWheel runs; any other value leaves
     * all three wheels unfilled and visible.
     */
    private int wheelCount = 3;
    //wheel1 选择的位置
    private int firstSelectPosition;
    //wheel2 选择的位置
    private int secondSelectPosition;
    //wheel3 选择的位置
    private int threadSelectPosition;

    //只需要一个数据源时使用
    private ArrayList<T> strings;
    //需要两个数据源时使用
    private ArrayMap<T, ArrayList<T>> twoWheelDatas;
    //需要三个数据源时使用
    private ArrayMap<T,ArrayMap<T, ArrayList<T>>> threeWheelDatas;

    private String rightBtnTxt;
    private String leftBtnTxt;
    private String title;
    private OnMoreWheelDialogClickListener leftListener;
    private OnMoreWheelDialogClickListener rightListener;

    /**
     * Handed to setCanClose in initView.
     */
    private boolean isOutTouchCancel = true;

    //左右按钮
    private TextView leftBtn, rightBtn;
    //提示
    private TextView titleView;

    /**
     * The constructors are private, so instances come only from Builder.build.
     */
    private MoreWheelChooseDialog(Context context) {
        super(context);
    }

    private MoreWheelChooseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_three_wheel;
    }

    /**
     * Button texts go through DialogStringUtils.isEmpty with the confirm and cancel string
     * resources as the alternatives. All other values are taken as they are, so the Builder's
     * default positions of -1 reach the dialog and are clamped later by validPosition.
     */
    private MoreWheelChooseDialog(Builder builder) {
        super(builder.context);
        this.rightBtnTxt = DialogStringUtils.isEmpty(builder.rightBtnTxt,R.string.confirm);
        this.leftBtnTxt = DialogStringUtils.isEmpty(builder.leftBtnTxt,R.string.cancel);
        this.title = builder.title;
        this.isOutTouchCancel = builder.isOutTouchCancel;
        this.leftListener = builder.leftListener;
        this.rightListener = builder.rightListener;
        this.strings = builder.strings;
        this.wheelCount = builder.wheelCount;
        this.firstSelectPosition = builder.firstSelectPosition;
        this.secondSelectPosition = builder.secondSelectPosition;
        this.threadSelectPosition = builder.threadSelectPosition;

        this.strings = builder.strings;
        this.twoWheelDatas = builder.twoWheelDatas;
        this.threeWheelDatas = builder.threeWheelDatas;

    }

    @Override
    protected void findView() {
        leftBtn = findViewById(R.id.leftBtn);
        rightBtn = findViewById(R.id.rightBtn);
        titleView = findViewById(R.id.title);
        wheel1 = findViewById(R.id.wheel1);
        wheel2 = findViewById(R.id.wheel2);
        wheel3 = findViewById(R.id.wheel3);
    }

    @Override
    protected void setListener() {
        // Both buttons share this handler, which branches on view id. With no listener set, a
        // button only dismisses. With a listener set, the listener gets the dialog plus the
        // selected data and position of all three wheels, and this handler does not dismiss.
        // Hidden wheels are still read, so in one- or two-wheel mode their values are whatever
        // those wheels hold.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.leftBtn) {
                    if (leftListener == null) dismiss();
                    else leftListener.onClick(MoreWheelChooseDialog.this,mContent,wheel1.getSelectedItemData(),wheel2.getSelectedItemData(),
                            wheel3.getSelectedItemData(),wheel1.getSelectedItemPosition(),wheel2.getSelectedItemPosition(),wheel3.getSelectedItemPosition());
                } else if (id == R.id.rightBtn) {
                    if (rightListener == null) dismiss();
                    else rightListener.onClick(MoreWheelChooseDialog.this,mContent,wheel1.getSelectedItemData(),wheel2.getSelectedItemData(),
                            wheel3.getSelectedItemData(),wheel1.getSelectedItemPosition(),wheel2.getSelectedItemPosition(),wheel3.getSelectedItemPosition());
                }
            }
        };
        leftBtn.setOnClickListener(onClickListener);
        rightBtn.setOnClickListener(onClickListener);
    }

    @Override
    protected void initView() {
        setCanClose(isOutTouchCancel);
        leftBtn.setText(leftBtnTxt);
        rightBtn.setText(rightBtnTxt);
        // An empty title removes the title view from the layout instead of showing blank text.
        if (!StringUtil.isEmpty(title)) titleView.setText(title);
        else titleView.setVisibility(View.GONE);
        switch (wheelCount) {
            case 1:
                initOneWheel();
                break;
            case 2:
                initTwoWheel();
                break;
            case 3:
                initThreeWheel();
                break;
            default:
                break;
        }
    }

    private void initThreeWheel(){
        // With no data the method returns before filling any wheel or attaching listeners.
        if(threeWheelDatas == null || threeWheelDatas.size()<=0) return;
        Set<T> objects = threeWheelDatas.keySet();
        // The key set is copied to a list so that selection positions can index it; wheel1 shows
        // the keys in the map's key-set order.
        ArrayList<T> objects1 = new ArrayList<>(objects);
        wheel1.setData(objects1);
        // A start position out of range for this level falls back to 0, and the same clamped index
        // picks the inner map.
        int first = validPosition(firstSelectPosition, objects1);
        wheel1.setSelectedItemPosition(first);

        // Every inner map must hold at least one key, or the get below throws.
        ArrayMap<T, ArrayList<T>> tArrayListArrayMap = threeWheelDatas.get(objects1.get(first));
        Set<T> objects2 = tArrayListArrayMap.keySet();
        ArrayList<T> objects3 = new ArrayList<>(objects2);

        wheel2.setData(objects3);
        int second = validPosition(secondSelectPosition, objects3);
        wheel2.setSelectedItemPosition(second);

        // Each (first key, second key) pair must map to a list. Wheel3 shows the list for the
        // selected entry of each level.
        ArrayList<T> arrayList = tArrayListArrayMap.get(objects3.get(second));
        wheel3.setData(arrayList);
        wheel3.setSelectedItemPosition(validPosition(threadSelectPosition, arrayList));
        // One listener serves wheel1 and wheel2 and branches on the wheel's id; wheel3 gets no
        // listener because it is the last level.
        WheelView.OnItemSelectedListener itemSelectedListener = new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView wheel, Object data, int position) {
                int id = wheel.getId();
                if (id == R.id.wheel1) {
                    // Here data is the newly selected first-level key. Wheel2 is given that key's
                    // inner-map keys and reset to its first entry.
                    ArrayMap<T, ArrayList<T>> tArrayMap = threeWheelDatas.get(data);
                    Set<T> objects = tArrayMap.keySet();
                    ArrayList<T> objects1 = new ArrayList<>(objects);

                    wheel2.setData(objects1);
                    wheel2.setSelectedItemPosition(0);

                    // getThreadWheelData reads wheel2's current data, so it must run only after
                    // wheel2 has been given the new keys.
                    if(wheel2.getSelectedItemPosition() == 0){//为了wheel3也刷新数据
                        getThreadWheelData();
                    }
                    wheel2.setSelectedItemPosition(0);

                } else if (id == R.id.wheel2) {
                    getThreadWheelData();
                }
            }

            // Looks up wheel3's list with the current data of wheel1, then wheel2, and resets
            // wheel3 to its first entry. For example, with data A → {x → [1, 2]}, selecting A and
            // x shows [1, 2] with 1 selected.
            private void getThreadWheelData() {
                ArrayList<T> arrayList = threeWheelDatas.get(wheel1.getSelectedItemData()).get(wheel2.getSelectedItemData());
                wheel3.setData(arrayList);
                wheel3.setSelectedItemPosition(0);
            }
        };
        wheel1.setOnItemSelectedListener(itemSelectedListener);
        wheel2.setOnItemSelectedListener(itemSelectedListener);
    }

    private void initTwoWheel(){
        // Wheel3 is hidden before the empty check, so it stays hidden even when there is no data.
        wheel3.setVisibility(View.GONE);
        if(twoWheelDatas == null || twoWheelDatas.size()<=0) return;
        Set<T> objects = twoWheelDatas.keySet();
        ArrayList<T> objects1 = new ArrayList<>(objects);
        wheel1.setData(objects1);
        int first = validPosition(firstSelectPosition, objects1);
        wheel1.setSelectedItemPosition(first);
        T t = objects1.get(first);
        ArrayList<T> objects2 = twoWheelDatas.get(t);
        wheel2.setData(objects2);
        wheel2.setSelectedItemPosition(validPosition(secondSelectPosition, objects2));
        // Only wheel1 needs a listener; wheel2 is the last level in this mode and its choice
        // changes nothing else.
        wheel1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView wheel, Object data, int position) {
                ArrayList<T> ts = twoWheelDatas.get(data);
                wheel2.setData(ts);
                wheel2.setSelectedItemPosition(0);
            }
        });
    }

    private void initOneWheel(){
        // In single mode only wheel1 stays visible, showing the flat list.
        wheel2.setVisibility(View.GONE);
        wheel3.setVisibility(View.GONE);
        if(strings!= null && strings.size()>0){
            wheel1.setData(strings);
            wheel1.setSelectedItemPosition(validPosition(firstSelectPosition, strings));
        }
    }

    /**
     * Returns the position when it indexes the list, otherwise 0. For example, -1 gives 0, 5 with
     * three items gives 0, and 2 with three items gives 2; a null list also gives 0.
     */
    private int validPosition(int position, List<?> list) {
        return list != null && position >= 0 && position < list.size() ? position : 0;
    }

    /**
     * Each index is applied only when it is below its wheel's current data size; a larger index
     * leaves that wheel unchanged. The method reads the wheels' data, so it is meant for use after
     * initView has filled them.
     */
    public void setSelect(int one, int two, int three) {
        if (one < wheel1.getData().size()) wheel1.setSelectedItemPosition(one);
        if (two < wheel2.getData().size()) wheel2.setSelectedItemPosition(two);
        if (three < wheel3.getData().size()) wheel3.setSelectedItemPosition(three);
    }

    /**
     * Collects the settings for the dialog. Each setter returns the Builder for chaining, and
     * build hands it to the private constructor.
     */
    public static class Builder<T> {
        private Context context;

        /**
         * Defaults to three linked wheels, so setThreeWheelDatas is the data source unless this is
         * changed.
         */
        private int wheelCount = 3;
        //wheel1 选择的位置
        private int firstSelectPosition = -1;
        //wheel2 选择的位置
        private int secondSelectPosition = -1;
        //wheel3 选择的位置
        private int threadSelectPosition = -1;

        //只需要一个数据源时使用
        private ArrayList<T> strings;
        //需要两个数据源时使用
        private ArrayMap<T, ArrayList<T>> twoWheelDatas;
        //需要三个数据源时使用
        private ArrayMap<T,ArrayMap<T, ArrayList<T>>> threeWheelDatas;

        private String rightBtnTxt;
        private String leftBtnTxt;
        private String title;
        private OnMoreWheelDialogClickListener leftListener;
        private OnMoreWheelDialogClickListener rightListener;

        private boolean isOutTouchCancel = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setWheelCount(int wheelCount) {
            this.wheelCount = wheelCount;
            return this;
        }

        public Builder setFirstSelectPosition(int firstSelectPosition) {
            this.firstSelectPosition = firstSelectPosition;
            return this;
        }

        public Builder setSecondSelectPosition(int secondSelectPosition) {
            this.secondSelectPosition = secondSelectPosition;
            return this;
        }

        public Builder setThreadSelectPosition(int threadSelectPosition) {
            this.threadSelectPosition = threadSelectPosition;
            return this;
        }

        public Builder setStrings(ArrayList<T> strings) {
            this.strings = strings;
            return this;
        }

        public Builder setTwoWheelDatas(ArrayMap<T, ArrayList<T>> twoWheelDatas) {
            this.twoWheelDatas = twoWheelDatas;
            return this;
        }

        public Builder setThreeWheelDatas(ArrayMap<T, ArrayMap<T, ArrayList<T>>> threeWheelDatas) {
            this.threeWheelDatas = threeWheelDatas;
            return this;
        }

        public Builder setRightBtnTxt(String rightBtnTxt) {
            this.rightBtnTxt = rightBtnTxt;
            return this;
        }

        public Builder setLeftBtnTxt(String leftBtnTxt) {
            this.leftBtnTxt = leftBtnTxt;
            return this;
        }

        /**
         * Sets the same one-wheel list as setStrings; whichever is called last wins.
         */
        public Builder setDatas(ArrayList<T> strings) {
            this.strings = strings;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOutTouchCancel(boolean outTouchCancel) {
            isOutTouchCancel = outTouchCancel;
            return this;
        }

        public Builder setLeftListener(OnMoreWheelDialogClickListener leftListener) {
            this.leftListener = leftListener;
            return this;
        }

        public Builder setRightListener(OnMoreWheelDialogClickListener rightListener) {
            this.rightListener = rightListener;
            return this;
        }

        /**
         * Returns the raw type, so callers lose T unless they cast.
         */
        public MoreWheelChooseDialog build() {
            return new MoreWheelChooseDialog<>(this);
        }


    }

}
