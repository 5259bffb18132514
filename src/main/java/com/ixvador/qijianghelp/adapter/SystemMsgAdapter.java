/*
 * Creates one system message row per string; binding sets nothing, so every row shows the layout
 * exactly as inflated.
 */
package com.ixvador.qijianghelp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvador.qijianghelp.R;

import java.util.List;

public class SystemMsgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SystemMsgAdapter(List<String> data) {
        super(R.layout.item_system_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
