/*
 * Gives BaseQuickAdapter a list of strings and inflates R.layout.item_like for each. convert
 * writes nothing into the row, so the layout shows as inflated.
 */
package com.ixvador.qijianghelp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvador.qijianghelp.R;

import java.util.List;

public class LikeAdapter extends BaseQuickAdapter<String,BaseViewHolder>{
    public LikeAdapter(List<String> data) {
        super(R.layout.item_like,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {


    }
}
