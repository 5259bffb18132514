/*
 * Shows contacts in a popup list, each row with the contact's nickname and a rounded avatar loaded
 * by Glide. The adapter starts with no data list. Rows are supplied later through
 * BaseQuickAdapter's data-setting methods.
 */
package com.ixvador.qijianghelp.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.bean.ContactBean;

public class ContactPopupAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> {
    public ContactPopupAdapter() {
        super(R.layout.item_contact_custom);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactBean item) {
        helper.setText(R.id.name,item.getNickname());
        QMUIRadiusImageView qmuiRadiusImageView = helper.getView(R.id.mIvHeader);
        // Glide.with(getContext()) ties the image request to the adapter's context. The avatar
        // value is handed to Glide unchanged.
        Glide.with(getContext())
                .load(item.getAvatar())
                .into(qmuiRadiusImageView);
    }
}
