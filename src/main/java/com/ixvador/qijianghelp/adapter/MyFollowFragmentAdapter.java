/*
 * Shows followed works in R.layout.item_works. Each row gets the give-up count text and a cover
 * image. The adapter starts empty and is filled later through BaseQuickAdapter.
 */
package com.ixvador.qijianghelp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.bean.MyVideoBean;

public class MyFollowFragmentAdapter extends BaseQuickAdapter<MyVideoBean,BaseViewHolder> {
    public MyFollowFragmentAdapter() {
        super(R.layout.item_works);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyVideoBean item) {
        // A null entry in the data list leaves the row unbound instead of failing on the getters.
        if(item==null){
            return ;
        }
        helper.setText(R.id.mTvGiveUp,item.getGive_up());
        // When no cover address is present, the video address is loaded into the cover view
        // instead.
        if(item.getCover()!=null){
            Glide.with(getContext())
                    .load(item.getCover())
                    .into((ImageView)helper.getView(R.id.mVideoCover));
        }else{
            Glide.with(getContext())
                    .load(item.getVideo())
                    .into((ImageView)helper.getView(R.id.mVideoCover));
        }

    }
}
