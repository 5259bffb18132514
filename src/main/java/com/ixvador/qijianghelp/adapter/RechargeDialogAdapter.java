/*
 * Binds recharge amount options into list rows, showing each option's credit and price, and
 * highlights the option whose bean reports it as selected.
 */
package com.ixvador.qijianghelp.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.bean.net.BBCoinChargeBean;

import java.util.List;

public class RechargeDialogAdapter extends BaseQuickAdapter<BBCoinChargeBean.ChargeBean, BaseViewHolder> {

    public RechargeDialogAdapter(List<BBCoinChargeBean.ChargeBean> data) {
        super(R.layout.item_recharge_amount, data);
    }

    @Override
    protected void convert(BaseViewHolder help, BBCoinChargeBean.ChargeBean item) {
        help.setText(R.id.txValue, item.getCredit());
        // The title is shown as the price with a yuan suffix, e.g. title "6" displays as "6元".
        help.setText(R.id.txValueReal, item.getTitle() + "元");
        ConstraintLayout mItemLayout = help.getView(R.id.item_layout);
        // Both branches set a background, so a recycled row never keeps the highlight of the item
        // it showed before.
        if (item.isSelected()) {
            mItemLayout.setBackgroundResource(R.drawable.item_recharge_selector);
        } else {
            mItemLayout.setBackgroundResource(R.drawable.item_recharge_normal);
        }

    }


}
