/*
 * Binds top-level comment rows in a node-based list and turns taps on them into listener calls or
 * expand/collapse of their replies. convert fills the parent layout from a CommentFirstNode, and
 * onChildClick dispatches on the tapped child view id. The ids registered in the constructor
 * decide which taps reach that handler.
 */
package com.ixvador.qijianghelp.adapter.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.koloce.kulibrary.utils.LogUtils;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.listener.OnCommentClickListener;
import com.ixvador.qijianghelp.utils.ButtonHelper;
import com.ixvador.qijianghelp.utils.CommonUtil;

public class FirstProvider extends BaseNodeProvider {
    OnCommentClickListener listener;

    public FirstProvider(OnCommentClickListener listener) {
        this.listener = listener;
        // Only these ids are routed to onChildClick, so a new clickable child view must be added
        // here or its case below never runs.
        addChildClickViewIds(R.id.expend, R.id.likeIcon, R.id.comment_layout);
        addChildLongClickViewIds(R.id.comment_layout);
    }

    @Override
    public int getItemViewType() {
        // Type 1 marks top-level rows; SecondProvider's reply rows use type 2, and the two values
        // must stay distinct for the adapter to pick the right layout.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comment_parent;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
        CommentFirstNode entity = (CommentFirstNode) baseNode;
        baseViewHolder.setText(R.id.user_name, entity.getUserName());
        baseViewHolder.setText(R.id.comment_time, entity.getCommentTime());
        // The count is joined with an empty string because an int passed to setText would be taken
        // as a string resource id.
        baseViewHolder.setText(R.id.likeNum, "" + entity.getLikeNum());
        baseViewHolder.setText(R.id.comment_text, entity.getCommentText());

        if (entity.isLike()) {
            baseViewHolder.setImageResource(R.id.likeIcon, R.mipmap.icon_comment_like_select);
        } else {
            baseViewHolder.setImageResource(R.id.likeIcon, R.mipmap.icon_comment_like_normal);
        }

        // Both branches set visibility so a recycled row never keeps the badge of its previous
        // item.
        if (entity.isAuthor()) {
            baseViewHolder.setVisible(R.id.author, true);
        }else {
            baseViewHolder.setVisible(R.id.author, false);
        }

        TextView expend = (TextView) baseViewHolder.getView(R.id.expend);
        if (entity.isNeedExpend()){
            expend.setVisibility(View.VISIBLE);
            // The label embeds the number of child nodes, so a comment with three replies shows
            // the count 3.
            expend.setText(String.format("展开%d条回复", entity.getChildNode().size()));
        }else {
            expend.setVisibility(View.GONE);
        }

        CommonUtil.loadUserAvatar(getContext(), entity.getCommentAvatar(), (ImageView) baseViewHolder.getView(R.id.comment_avatar));
    }

    @Override
    public boolean onChildLongClick(@NonNull BaseViewHolder adapter, @NonNull View view, BaseNode baseNode, int i) {

        switch (view.getId()) {
            case R.id.comment_layout: {
                CommentFirstNode entity = (CommentFirstNode)baseNode;
                break;
            }
            default:
                break;
        }
        return super.onChildLongClick(adapter, view, baseNode, i);
    }

    @Override
    public void onChildClick(@NonNull BaseViewHolder baseViewHolder, @NonNull View view, BaseNode baseNode, int i) {
        CommentFirstNode entity = (CommentFirstNode) baseNode;
        switch (view.getId()) {
            case R.id.expend:
                // A comment without replies ignores the tap, so an empty group is never expanded.
                if (entity.getChildNode() != null && entity.getChildNode().size() > 0){
                    if (!entity.isExpanded()){
                        baseViewHolder.setVisible(R.id.expend, false);
                    }else {
                        baseViewHolder.setVisible(R.id.expend, true);
                    }

                    // The state is read once before the adapter call, and the node at position i
                    // is then set to its inverse so the next tap goes the other way.
                    boolean isExpanded = entity.isExpanded();
                    if (isExpanded){
                        getAdapter().collapse(i, true,true);
                    }else {
                        getAdapter().expand(i, true,true);
                    }
                    ((BaseExpandNode)getAdapter().getData().get(i)).setExpanded(!isExpanded);
                }


                break;
            case R.id.comment_layout: {
                // A tap on the body sends the comment's own id in both id slots with the user
                // name; the long-click handler above only casts the node and defers to the
                // superclass.
                if (listener != null){
                    listener.longClick(entity.getId(), entity.getId(), entity.getUserName());
                }

                break;
            }
            case R.id.likeIcon:
                // Only the like tap is throttled here; a tap judged too fast is dropped without
                // notifying the listener.
                if (!ButtonHelper.isFastClick()) {
                    if (listener != null){
                        listener.likeComment(entity.getId(), i, entity.isLike());
                        LogUtils.e("CommentLike", "onChildClick: success" );
                    }
                }
                break;
        }
        super.onChildClick(baseViewHolder, view, baseNode, i);
    }
}
