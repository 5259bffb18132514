/*
 * Binds one comment bean to a list row for a MultiType list. It inflates the comment row layout
 * and fills in the nickname, creation time and text. It also wires a click on the row root to an
 * optional listener, which must be set before rows are bound because the handler is attached
 * during binding.
 */
package com.ixvador.qijianghelp.adapter.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.bean.net.VideoCommentBean;

import me.drakeet.multitype.ItemViewBinder;

public class ChildCommentAdapter extends ItemViewBinder<VideoCommentBean.CommentBean, ChildCommentAdapter.ViewHolder> {
    /**
     * Read at bind time, not click time, so rows bound before it was set get no click handler.
     */
    protected OnItemClickListener mItemClickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_comment_parent, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, VideoCommentBean.CommentBean s) {
        viewHolder.userName.setText(s.getNickname());
        viewHolder.commentTime.setText(s.getCreate_time());
        viewHolder.commentTime.setText(s.getCreate_time());
        viewHolder.commentText.setText(s.getComment());
        // With no listener the row's click handler is left as it was, which on a recycled holder
        // may be one set by an earlier bind.
        if (mItemClickListener != null) {
            VideoCommentBean.CommentBean finalS = s;
            viewHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it reflects the row's
                    // current place in the adapter; it can be RecyclerView.NO_POSITION (-1) if the
                    // item was removed after binding.
                    mItemClickListener.onItemClick(viewHolder.getAdapterPosition(), finalS);
                }
            });
        }
    }


    /**
     * Looks up each child view once, when the holder is created, so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemRoot;
        private QMUIRadiusImageView commentAvatar;
        private TextView userName, commentTime, commentText;


        public ViewHolder(View itemView) {
            super(itemView);
            commentAvatar = (QMUIRadiusImageView) itemView.findViewById(R.id.comment_avatar);
            userName = (TextView) itemView.findViewById(R.id.user_name);
            commentTime = (TextView) itemView.findViewById(R.id.comment_time);
            commentText = (TextView) itemView.findViewById(R.id.comment_text);
            // The click target for the whole row.
            itemRoot = (LinearLayout) itemView.findViewById(R.id.comment_item_layout);
        }
    }

    public interface OnItemClickListener {

        /**
         * Receives the holder's adapter position at click time together with the bean that was
         * bound to that row.
         */
        void onItemClick(int position, VideoCommentBean.CommentBean commentBean);
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
