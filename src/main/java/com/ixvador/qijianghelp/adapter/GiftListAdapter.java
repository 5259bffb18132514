/*
 * Renders a ranked gift list. Each row shows a 1-based rank, an avatar, a nickname, a credits
 * value and a follow label. The first three positions get their own rank background, crown image
 * and credits background, and all later rows have these cleared.
 */
package com.ixvador.qijianghelp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.bean.AnchorGiftListBean;

public class GiftListAdapter extends BaseQuickAdapter<AnchorGiftListBean, BaseViewHolder> {

    public GiftListAdapter() {
        super(R.layout.gift_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorGiftListBean item) {
        // Styling follows the row's adapter position, not any field of the bean, so the row at
        // position 0 always gets the first-place look.
        int position = helper.getAdapterPosition();
        if (position == 0) {
            helper.setBackgroundResource(R.id.tvSort, R.drawable.gift_list_bg1);
            helper.setGone(R.id.ivCrown, false);
            helper.setImageResource(R.id.ivCrown, R.mipmap.crown1);
            helper.setBackgroundResource(R.id.tvListNum, R.drawable.tvnum_bg1);
        } else if (position == 1) {
            helper.setBackgroundResource(R.id.tvSort, R.drawable.gift_list_bg2);
            helper.setGone(R.id.ivCrown, false);
            helper.setImageResource(R.id.ivCrown, R.mipmap.crown2);
            helper.setBackgroundResource(R.id.tvListNum, R.drawable.tvnum_bg2);
        } else if (position == 2) {
            helper.setBackgroundResource(R.id.tvSort, R.drawable.gift_list_bg3);
            helper.setGone(R.id.ivCrown, false);
            helper.setImageResource(R.id.ivCrown, R.mipmap.crown3);
            helper.setBackgroundResource(R.id.tvListNum, R.drawable.tvnum_bg3);
        } else {
            // Resource id 0 removes the background and the crown is hidden. Rows recycled from the
            // top three therefore lose their medal styling.
            helper.setBackgroundResource(R.id.tvSort, 0);
            helper.setGone(R.id.ivCrown, true);
            helper.setBackgroundResource(R.id.tvListNum, 0);
        }
        // Position 0 shows "1", position 3 shows "4".
        helper.setText(R.id.tvSort, (position + 1) + "");// 位置
        ImageView ivMsg = helper.getView(R.id.avatar);
        Glide.with(getContext())
                .load(item.getAvatar())
                .into(ivMsg);
        helper.setText(R.id.tvName, item.getNickname());

        // The credits value is passed straight to setText.
        helper.setText(R.id.tvListNum, item.getCredits());
        // The follow label is "已关注" only when the status is exactly "1", else "+关注".
        if ("1".equals(item.getFollow_status())) {
            helper.setText(R.id.tvFollow, "已关注"); // 是否关注
        } else {
            helper.setText(R.id.tvFollow, "+关注");
        }
    }
}
