/*
 * Lists online fans as Tencent IM TIMUserProfile entries, each row showing the profile's face
 * image and nickname. Data is supplied after construction through BaseQuickAdapter.
 */
package com.ixvador.qijianghelp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.imsdk.TIMUserProfile;
import com.ixvador.qijianghelp.R;

public class OnlineFansAdapter extends BaseQuickAdapter<TIMUserProfile, BaseViewHolder> {

    public OnlineFansAdapter() {
        super(R.layout.online_fans_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TIMUserProfile item) {
        ImageView faceUrl = helper.getView(R.id.avatar);
        // The face URL from the profile is passed to Glide unchanged and loaded into the avatar
        // view.
        Glide.with(getContext())
                .load(item.getFaceUrl())
                .into(faceUrl);
        helper.setText(R.id.tvName, item.getNickName());
    }
}
