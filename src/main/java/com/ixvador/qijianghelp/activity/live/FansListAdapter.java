/*
 * Fills each fan row from a LiveInfoBean.LogListBean: Glide loads the avatar and the number badge
 * shows the credits. The first three rows get their own crown image and badge background, and
 * every later row hides both. The row layout is fans_item_view, set through the package-private
 * constructor.
 */
package com.ixvador.qijianghelp.activity.live;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.bean.LiveInfoBean;

public class FansListAdapter extends BaseQuickAdapter<LiveInfoBean.LogListBean, BaseViewHolder> {


    FansListAdapter() {
        super(R.layout.fans_item_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveInfoBean.LogListBean item) {
        // Styling follows the row's position, not a field of the item; for example, the third row,
        // pos 2, gets crown3 and tvnum_bg3.
        int pos = helper.getAdapterPosition();
        // Rows 0 to 2 show their own crown and badge, and later rows hide both.
        if (pos == 0) {
            helper.setVisible(R.id.ivCrown, true).setVisible(R.id.tvNum, true);
            helper.setImageResource(R.id.ivCrown, R.mipmap.crown1);
            helper.setBackgroundResource(R.id.tvNum, R.drawable.tvnum_bg1);
        } else if (pos == 1) {
            helper.setVisible(R.id.ivCrown, true).setVisible(R.id.tvNum, true);
            helper.setImageResource(R.id.ivCrown, R.mipmap.crown2);
            helper.setBackgroundResource(R.id.tvNum, R.drawable.tvnum_bg2);
        } else if (pos == 2) {
            helper.setVisible(R.id.ivCrown, true).setVisible(R.id.tvNum, true);
            helper.setImageResource(R.id.ivCrown, R.mipmap.crown3);
            helper.setBackgroundResource(R.id.tvNum, R.drawable.tvnum_bg3);
        } else {
            // Rows are recycled, so hiding both views here keeps a reused top-three row from
            // showing its crown further down.
            helper.setVisible(R.id.ivCrown, false).setVisible(R.id.tvNum, false);
        }
        ImageView ivFanAvatar = helper.getView(R.id.avatar);
        Glide.with(getContext()).load(item.getAvatar()).into(ivFanAvatar);
        // The credits text is set on every row, even though the badge is hidden from the fourth
        // row on.
        helper.setText(R.id.tvNum, item.getCredits() + "");
    }
}
