/*
 * Renders the footer row of a multitype list and forwards taps on it to an optional click
 * listener.
 */
package com.ixvador.qijianghelp.adapter.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.bean.LoadMoreBean;

import me.drakeet.multitype.ItemViewBinder;

/** 加载更多的底部
 * 自定义一个 footer
 */
public class LoadMoreAdapter extends ItemViewBinder<LoadMoreBean, LoadMoreAdapter.ViewHolder> {

    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    protected OnItemClickListener mItemClickListener;


    /**
     * 实现评论数据内的item点击事件
     */
    public interface OnItemClickListener {

        void onItemClick(int position, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_comment_footer, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LoadMoreBean item) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The position is read inside onClick, so it reflects the row's place when
                    // tapped, not when it was bound.
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

}
