/*
 * Binds music rows with a round-cropped cover image, a title and an author, using a default image
 * while the cover loads or when loading fails.
 */
package com.ixvador.qijianghelp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.bean.net.NetMusicBean2;

public class SelectMusicAdapter extends BaseQuickAdapter<NetMusicBean2.MusicBean, BaseViewHolder> {

    public SelectMusicAdapter() {
        super(R.layout.item_music);
    }

    @Override
    protected void convert(BaseViewHolder helper, NetMusicBean2.MusicBean item) {
        // The same drawable serves as placeholder and error image, so a failed cover load still
        // leaves a default picture rather than a blank or stale one.
        Glide.with(getContext()).load(item.getCover_hd()).apply(RequestOptions.circleCropTransform())
                .placeholder(R.mipmap.default_music).error(R.mipmap.default_music).into((ImageView) helper.getView(R.id.cover));
        ImageView collect = helper.getView(R.id.mCollect);
        helper.setText(R.id.mName, item.getTitle()).setText(R.id.mAuthor, item.getAuthor());
    }

}
