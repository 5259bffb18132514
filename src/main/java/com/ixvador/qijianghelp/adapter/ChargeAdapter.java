/*
 * Shows a grid or list of charge options, each with a price text, an amount text, and a background
 * chosen by selection state. The adapter only reads isSelected from each ChargeBean, so whoever
 * handles clicks must flip that flag and refresh the affected rows. The Context constructor
 * argument is not stored. Resources come from BaseQuickAdapter's getContext.
 */
package com.ixvador.qijianghelp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.bean.ChargeBean;

import java.util.List;

public class ChargeAdapter extends BaseQuickAdapter<ChargeBean, BaseViewHolder> {
    public ChargeAdapter(List<ChargeBean> data, Context context) {
        super(R.layout.item_charge, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChargeBean item) {
        TextView showNum = holder.getView(R.id.showNum);
        TextView value = holder.getView(R.id.value);
        ConstraintLayout root = holder.getView(R.id.item_bg);
        // The price is the bean's value with a fixed ".00元" suffix; value 5 gives "5.00元".
        value.setText(item.getValue() + ".00元");
        // Coin-type entries get the "帮帮币" suffix on their amount. Every other type shows the bare
        // number, turned into a string by concatenating with "".
        if (item.getType() == ChargeBean.TYPE_COIN) {
            showNum.setText(item.getShowNum()  + "帮帮币");
        } else {
            showNum.setText(item.getShowNum() + "");
        }
        // Each branch sets the background and both text colors, so a recycled row never keeps the
        // selected look of the item it showed before.
        if (item.isSelected()) {
            root.setBackground(getContext().getDrawable(R.drawable.shape_corner_bg_yellow));
            showNum.setTextColor(Color.WHITE);
            value.setTextColor(Color.RED);
        } else {
            root.setBackground(getContext().getDrawable(R.drawable.shape_corner_bg_white));
            showNum.setTextColor(Color.BLACK);
            // The grey is looked up by resource name at runtime. getIdentifier returns 0 when no
            // color named "charge_grey" exists in this package.
            int color = getContext().getResources().getIdentifier("charge_grey", "color", getContext().getPackageName());
            value.setTextColor(getContext().getResources().getColor(color));
        }
    }
}
