/*
 * Binds the user's video tiles with a cover and like count; the avatar is always hidden, and a
 * delete icon appears in the mine-type hidden mode.
 */
package com.ixvador.qijianghelp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.bean.MyVideoBean;

/**
 * 我的作品
 */

public class WorksAdapter extends BaseQuickAdapter<MyVideoBean, BaseViewHolder> {
    private String mType;//作品或者喜欢

    private boolean isHide;//是否是隐藏已有得数据
    public WorksAdapter(String mType,boolean isHide) {
        super(R.layout.item_works);
        this.mType=mType;
        this.isHide=isHide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyVideoBean item) {
        if(item==null){
            return;
        }

            // The delete icon is made visible only when the type is "mineType" and isHide is true.
            if("mineType".equals(mType)){
                if(isHide){
                    helper.setVisible(R.id.ivDelete, true);
                }
            }

        helper.setVisible(R.id.mUserIcon,false);
        helper.setText(R.id.mTvGiveUp, item.getGive_up());
        ImageView ivCover=helper.getView(R.id.mVideoCover);
        Glide.with(getContext()).load(item.getCover()).into(ivCover);
    }

    /**
     * Only notifies the list; the caller must already have removed the item from the data, and the
     * range change rebinds the rows that move up.
     */
    public void removeItem(int position){
        notifyItemRemoved(position);
        notifyItemRangeChanged(position,getItemCount());
    }
}
