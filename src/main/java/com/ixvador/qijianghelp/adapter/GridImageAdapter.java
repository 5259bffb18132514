/*
 * Adapter for a grid of picked images that adds an extra "add" tile at the end while fewer than
 * nine images are held. Each cell is a fixed-size ImageView. Image cells load through Glide, and
 * the add tile calls the listener given at construction. setList replaces the backing list and
 * redraws every cell.
 */
package com.ixvador.qijianghelp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvador.qijianghelp.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片九宫格，末尾为添加按钮（最多 9 张）
 */
public class GridImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int MAX = 9;
    private final Context mContext;
    private final onAddPicClickListener mOnAddPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        this.mContext = context;
        this.mOnAddPicClickListener = listener;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With 3 images the count is 4 (three images plus the add tile). At 9 images it is 9, and
        // the add tile disappears.
        return list.size() < MAX ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView iv = new ImageView(mContext);
        int size = parent.getResources().getDimensionPixelSize(R.dimen.grid_image_size);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        lp.setMargins(8, 8, 8, 8);
        iv.setLayoutParams(lp);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(iv) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView iv = (ImageView) holder.itemView;
        // A position equal to the list size can only be the trailing add tile, because that tile
        // exists only while the list is below the limit.
        if (position == list.size()) {
            iv.setImageResource(R.drawable.shape_add_image);
            iv.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
        } else {
            LocalMedia media = list.get(position);
            // Uses the compressed file when a compressed path exists, and the original path
            // otherwise.
            String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
            Glide.with(mContext).load(path).into(iv);
            // Clears the click handler because a recycled holder may still carry the add tile's
            // listener.
            iv.setOnClickListener(null);
        }
    }
}
