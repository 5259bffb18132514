/*
 * Holds bitmap thumbnails for a video editing preview strip and shows each in a square image view
 * built in code; callers add bitmaps one at a time and clear them all at once.
 */
package com.ixvador.qijianghelp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvador.qijianghelp.R;

import java.util.ArrayList;

/**
 * Module:   TCVideoEditerAdapter
 * <p>
 * 视频剪辑用于展示预览图的Adapter
 */
public class TCVideoEditerAdapter extends RecyclerView.Adapter<TCVideoEditerAdapter.ViewHolder> {

    private ArrayList<Bitmap> data = new ArrayList<>();
    private final Context mContext;

    public TCVideoEditerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The item view itself is the ImageView, so no layout file is inflated for a row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView thumb;

        public ViewHolder(View itemView) {
            super(itemView);
            thumb = (ImageView) itemView;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One dimension gives both width and height, so every thumbnail is square and
        // center-cropped.
        int size = mContext.getResources().getDimensionPixelOffset(R.dimen.ugc_item_thumb_height);
        ImageView v = new ImageView(parent.getContext());
        v.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        v.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.thumb.setImageBitmap(data.get(position));
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }


    /**
     * The bitmap is always appended to the end of the list; position is only what is reported to
     * RecyclerView, so callers should pass the current item count, e.g. 3 when three thumbnails
     * exist.
     */
    public void add(int position, Bitmap cover){
        this.data.add(cover);
        notifyItemInserted(position);
    }

    /**
     * 释放所有的Bitmap
     */
    public void clearAllBitmap(){
        this.data.clear();
        notifyDataSetChanged();
    }
}
