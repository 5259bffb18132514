/*
 * Binds payment method rows, each with a title, an icon loaded from the bean's icon address, and a
 * selected or unselected mark taken from the bean's selected flag.
 */
package com.ixvador.qijianghelp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.koloce.kulibrary.utils.ImageLoaderGlide;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.bean.net.BBCoinChargeBean;

import java.util.List;

public class RechargeTypeDialogAdapter extends BaseQuickAdapter<BBCoinChargeBean.PayTypeBean, BaseViewHolder> {

    public RechargeTypeDialogAdapter(List<BBCoinChargeBean.PayTypeBean> data) {
        super(R.layout.item_recharge_type, data);
    }


    @Override
    protected void convert(BaseViewHolder help, BBCoinChargeBean.PayTypeBean item) {
        help.setText(R.id.payTx, item.getTitle());
        ImageLoaderGlide.loadImage(getContext(),item.getIcon(),(ImageView) help.getView(R.id.payIcon));
        // The mark is set on every bind, so recycled rows show only the current item's selection
        // state.
        help.setImageResource(R.id.imgSelect,item.isSelected() ? R.mipmap.selected : R.mipmap.unselected);
    }


}
