/*
 * Lists music categories, each row with an icon and a title taken from MusicTypeBean.TypeBean's
 * public img and name fields.
 */
package com.ixvador.qijianghelp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.koloce.kulibrary.utils.ImageLoaderGlide;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.videorecord.bean.MusicTypeBean;

import java.util.List;

public class MusicTypeAdapter extends BaseQuickAdapter<MusicTypeBean.TypeBean, BaseViewHolder> {
    public MusicTypeAdapter(List<MusicTypeBean.TypeBean> data ) {
        super(R.layout.item_music_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicTypeBean.TypeBean item) {
        ImageView imageView =helper.getView(R.id.icon);
        // The icon is loaded through the ImageLoaderGlide helper, using the adapter's context and
        // the item's img value.
        ImageLoaderGlide.loadImage(getContext(),item.img,imageView);
        helper.setText(R.id.title,item.name);
    }
}
