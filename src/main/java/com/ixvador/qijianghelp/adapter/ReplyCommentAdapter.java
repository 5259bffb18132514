/*
 * Creates one reply-comment row per string from its layout; binding sets nothing, so every row
 * shows the layout exactly as inflated.
 */
package com.ixvador.qijianghelp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvador.qijianghelp.R;

import java.util.List;

public class ReplyCommentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ReplyCommentAdapter(List<String> data) {
        super(R.layout.item_reply_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }

}
