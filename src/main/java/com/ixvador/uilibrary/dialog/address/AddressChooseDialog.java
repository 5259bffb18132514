/*
 * Shows a centred province, city and county picker with a title, configured by
 * AddressChooseBuilder. initView writes the title and button texts and fills the three wheels from
 * CityDataManager before moving wheel1 to the default province. A shared selection listener on the
 * first two wheels cascades changes downward: a province change reloads cities, and a city change
 * reloads counties. Either button dismisses the dialog when it has no listener; otherwise it hands
 * the listener the selected county bean plus all three names. setListener and initView both rely
 * on the views that findView assigns.
 */
package com.ixvador.uilibrary.dialog.address;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.koloce.kulibrary.utils.city.AddressBean;
import com.koloce.kulibrary.utils.city.CityDataManager;
import com.koloce.kulibrary.view.wheelview.WheelView;
import com.ixvador.uilibrary.R;
import com.ixvador.uilibrary.base.UiDialog;
import com.ixvador.uilibrary.dialog.listener.OnAddressListener;

/**
 * 三级联动弹框
 */
public class AddressChooseDialog extends UiDialog {
    private String title;
    private TextView leftBtn;
    private TextView rightBtn;
    private TextView titleView;
    private String rightBtnTxt;
    private String leftBtnTxt;
    private OnAddressListener rightListener;
    private OnAddressListener leftListener;
    private WheelView wheel1;
    private WheelView wheel2;
    private WheelView wheel3;
    private String defaultProvince;

    /**
     * Package-private and reached through AddressChooseBuilder.build() for TYPE.CENTER. It uses
     * super(context) with no style argument and keeps the builder's title for the title view.
     */
    AddressChooseDialog(AddressChooseBuilder builder) {
        super(builder.context);
        this.title=builder.title;
        this.rightBtnTxt=builder.rightBtnTxt;
        this.leftBtnTxt=builder.leftBtnTxt;
        this.rightListener=builder.rightListener;
        this.leftListener=builder.leftListener;
        this.defaultProvince=builder.defaultProvince;
    }
    private AddressChooseDialog(Context context) { super(context); }
    private AddressChooseDialog(Context context, int themeResId) { super(context, themeResId); }

    //内容布局
    protected int getLayout(){
        return R.layout.dialog_three_wheel;
    }

    //初始化
    protected void findView(){
        leftBtn = findViewById(R.id.leftBtn);
        rightBtn = findViewById(R.id.rightBtn);
        titleView=findViewById(R.id.title);
        wheel1 = findViewById(R.id.wheel1);
        wheel2 = findViewById(R.id.wheel2);
        wheel3 = findViewById(R.id.wheel3);
    }

    //监听事件
    protected void setListener(){
        // Only wheel1 and wheel2 get this listener; changing wheel3 triggers no reload.
        WheelView.OnItemSelectedListener onItemSelectedListener=new WheelView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(WheelView view, Object data, int position) {
                int id = view.getId();
                if(id==R.id.wheel1){
                    // Reloading wheel2 for the chosen province and resetting it to index 0 is
                    // followed by a direct refill of wheel3 for that first city.
                    wheel2.setData(CityDataManager.getCitys(getWheelData(wheel1, position).id));
                    wheel2.setSelectedItemPosition(0);
                    //这里的处理原因是,如果wheel2的position等于0就不会进行监听
                    if(wheel2.getSelectedItemPosition()==0){
                        getThreadWheelData(0);
                    }
                    wheel2.setSelectedItemPosition(0);
                }else if(id==R.id.wheel2){
                    getThreadWheelData(position);
                }
            }

            // Replaces wheel3's data with the counties of the wheel2 entry at position, then moves
            // wheel3 back to its first county.
            private void getThreadWheelData( int position) {
                wheel3.setData(CityDataManager.getCounties(getWheelData(wheel2, position).id));
                wheel3.setSelectedItemPosition(0);
            }
        };
        wheel1.setOnItemSelectedListener(onItemSelectedListener);
        wheel2.setOnItemSelectedListener(onItemSelectedListener);
        View.OnClickListener listener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = v.getId();
                if (i == R.id.leftBtn) {
                    if(leftListener==null){
                        AddressChooseDialog.this.dismiss();
                    }else{
                        // Reads all three wheels at click time, so the callback sees whatever the
                        // cascade last loaded. The county bean comes first, then the province,
                        // city and county names; the dialog stays open unless the listener closes
                        // it.
                        leftListener.onClick(AddressChooseDialog.this,mContent,
                                (AddressBean)wheel3.getSelectedItemData(),
                                ((AddressBean)wheel1.getSelectedItemData()).name,
                                ((AddressBean)wheel2.getSelectedItemData()).name,
                                ((AddressBean)wheel3.getSelectedItemData()).name);
                    }

                } else if (i == R.id.rightBtn) {
                    if(rightListener==null){
                        AddressChooseDialog.this.dismiss();
                    }else{
                        rightListener.onClick(AddressChooseDialog.this,mContent,
                                (AddressBean)wheel3.getSelectedItemData(),
                                ((AddressBean)wheel1.getSelectedItemData()).name,
                                ((AddressBean)wheel2.getSelectedItemData()).name,
                                ((AddressBean)wheel3.getSelectedItemData()).name);
                    }

                }
            }
        };
        leftBtn.setOnClickListener(listener);
        rightBtn.setOnClickListener(listener);

    }

    //业务逻辑
    protected void initView(){
        // A null title from the builder is passed to setText unchanged.
        titleView.setText(title);
        leftBtn.setText(leftBtnTxt);
        rightBtn.setText(rightBtnTxt);

        wheel1.setData(CityDataManager.getProvinces());
        // Seeds the city and county wheels from index 0 of the wheel above, so the first state is
        // the first province, its first city and that city's first county; empty data makes the
        // get(0) lookup fail.
        wheel2.setData(CityDataManager.getCitys(getWheelData(wheel1,0).id));
        wheel3.setData(CityDataManager.getCounties(getWheelData(wheel2,0).id));
        // The match runs both ways: defaultProvince inside a province's name or short name, or
        // either of those inside defaultProvince. For example, "X City" matches short name "X".
        // The loop stops at the first hit, and if nothing matches, the first province stays
        // selected.
        for (int i = 0, size = wheel1.getData().size(); i < size; i++) {
            AddressBean province = (AddressBean) wheel1.getData().get(i);
            if(province.shortname.contains(defaultProvince)
                    ||province.name.contains(defaultProvince)
                    ||defaultProvince.contains(province.shortname)
                    ||defaultProvince.contains(province.name)){
                wheel1.setSelectedItemPosition(i);
                break;
            }
        }

    }
    //获取WheelView对应的Data数据
    private AddressBean getWheelData(WheelView wheelView, int position) {
        return (AddressBean)wheelView.getData().get(position);
    }
}
