/*
 * Shows a user's videos in R.layout.item_works, with view count, give-up count and cover. The type
 * string and hide flag given at construction decide whether the delete icon is made visible.
 * removeItem only sends change notifications, so the data list must be updated by the caller.
 */
package com.ixvador.qijianghelp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.bean.MyVideoBean;

public class MyVideoFragmentAdapter extends BaseQuickAdapter<MyVideoBean, BaseViewHolder> {
    private boolean isHide;
    private String mType;

    public MyVideoFragmentAdapter( String type, boolean hide) {
        super(R.layout.item_works);
        mType=type;
        isHide=hide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyVideoBean item) {
        if (item == null) {
            return;
        }
        // The delete icon is made visible only when the type is exactly "mineType" and the hide
        // flag was true. Any other combination leaves the icon as the layout defines it.
        if("mineType".equals(mType)&&isHide){
            helper.setVisible(R.id.ivDelete,true);
        }
        // The view count is turned into text by concatenating with "", so a count of 12 shows
        // "12".
        helper.setText(R.id.txtSeeNum,item.getView_count()+"");
        helper.setText(R.id.mTvGiveUp, item.getGive_up());
        Glide.with(getContext())
                .load(item.getCover())
                .into((ImageView) helper.getView(R.id.mVideoCover));

    }

    /**
     * The entry must already be gone from the data list. Notifying the range from position onward
     * makes the later rows rebind at their new positions.
     */
    public void removeItem(int position) {
        notifyItemRemoved(position);
        notifyItemRangeChanged(position,getItemCount());
    }
}
