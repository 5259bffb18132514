/*
 * Binds MusicItemBean rows into the item_music layout for a RecyclerView. Each row shows the
 * cover, title and author. Online tracks hide the collect icon, and other tracks show it as filled
 * or empty depending on the collect flag. selectPosition marks one row whose play indicator is
 * visible, and changePosition moves that mark. selectOne works separately: it sets the playing
 * flag on each bean and swaps in a fresh list.
 */
package com.ixvador.qijianghelp.activity.videorecord.music;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.koloce.kulibrary.utils.ImageLoaderGlide;
import com.koloce.kulibrary.utils.StringUtil;
import com.ixvador.qijianghelp.R;

import java.util.ArrayList;
import java.util.List;

public class MusicAdapter extends BaseQuickAdapter<MusicItemBean, BaseViewHolder> {
    /**
     * Layout position of the row whose txPlay indicator is shown; -1 means no row shows it.
     */
    private int selectPosition=-1;
    public MusicAdapter(List<MusicItemBean> data) {
        super(R.layout.item_music, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicItemBean item) {
        // Here setGone(id, true) hides the view, so only the row at selectPosition keeps txPlay
        // visible.
        if(selectPosition==helper.getLayoutPosition()){
            helper.setGone(R.id.txPlay, false);
        }else {
            helper.setGone(R.id.txPlay, true);
        }
        // Online tracks, built by the ResponseBeanIml parser, get no collect button.
        if (item.online) {
            helper.setGone(R.id.mCollect, true);
        }
        else{
            helper.setGone(R.id.mCollect, false);
        }

        // Falls back to the bundled default artwork when the cover URL is null or empty.
        if(StringUtil.isEmpty(item.getCover())){
            ImageLoaderGlide.loadImage(getContext(), R.mipmap.default_music,(ImageView) helper.getView(R.id.cover));
        }else {
            ImageLoaderGlide.loadImage(getContext(), item.getCover(),(ImageView) helper.getView(R.id.cover));
        }
        helper.setText(R.id.mName, item.getTitle());
        helper.setText(R.id.mAuthor, item.getAuthor());
        if (item.isCollect()) {
            helper.setImageResource(R.id.mCollect, R.mipmap.collection_select);
        } else {
            helper.setImageResource(R.id.mCollect, R.mipmap.collection_normal);
        }
    }

    /**
     * Out-of-range positions are ignored, so a stale index such as -1 or size() leaves the data
     * untouched.
     */
    public void selectOne(int position) {
        if (position < 0 || position >= getData().size()) {
            return;
        }
        // Copies the list before handing it to setNewInstance, which replaces the adapter's data
        // with the new list and refreshes it. The beans inside are the same objects, so their
        // playing flags change in place.
        List<MusicItemBean> datas = new ArrayList<>(getData());
        for (int i = 0; i < datas.size(); i++) {
            if (i == position) {
                datas.get(position).setPlaying(true);
            } else {
                datas.get(i).setPlaying(false);
            }
        }
        setNewInstance(datas);
    }

    /**
     * Redraws every row rather than just two, so the old row loses its indicator and the new one
     * gains it. Pass -1 to clear the mark.
     */
    public void changePosition(int pos){
        selectPosition=pos;
        notifyDataSetChanged();
    }

}
