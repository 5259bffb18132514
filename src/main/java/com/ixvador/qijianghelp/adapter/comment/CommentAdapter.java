/*
 * Shows top-level comments and their replies in one flat tree list. Each node class gets its own
 * provider, and getItemType maps the node class to a view type. likeCommentBack flips the like
 * flag and count of one row locally and redraws only that row.
 */
package com.ixvador.qijianghelp.adapter.comment;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.ixvador.qijianghelp.listener.OnCommentClickListener;

import java.util.List;

public class CommentAdapter extends BaseNodeAdapter {

    /**
     * 展开与合并的刷新
     */
    public static final int EXPAND_COLLAPSE_PAYLOAD = 110;

    public CommentAdapter(OnCommentClickListener commentClickListener) {
        // Both providers get the same listener, so likes and long clicks from either level reach
        // one handler.
        addNodeProvider(new FirstProvider(commentClickListener));
        addNodeProvider(new SecondProvider(commentClickListener));

    }

    /**
     * 1 marks a top-level comment and 2 a reply; these values have to agree with the view types
     * the two providers handle.
     */
    @Override
    protected int getItemType(List<? extends BaseNode> list, int i) {
        BaseNode baseNode = list.get(i);
        if (baseNode instanceof CommentFirstNode) {
            return 1;
        } else if (baseNode instanceof CommentSecNode) {
            return 2;
        }
        // Any other node type yields -1.
        return -1;
    }

    /**
     * isLiked is the state before the click, and position indexes the flattened data, which
     * includes the reply rows of expanded comments. For example, an unliked top-level comment with
     * 5 likes becomes liked with 6, and a liked reply with 3 drops to unliked with 2.
     */
    public void likeCommentBack(int position, boolean isLiked) {
        BaseNode baseNode = getData().get(position);
        int likeNum = 0;
        if (baseNode instanceof CommentFirstNode) {
            likeNum = ((CommentFirstNode) baseNode).getLikeNum();
            if (!isLiked) {
                likeNum += 1;
            } else {
                likeNum -= 1;
            }
            ((CommentFirstNode) getData().get(position)).setLike(!isLiked);
            ((CommentFirstNode) getData().get(position)).setLikeNum(likeNum);

        } else if (baseNode instanceof CommentSecNode) {
            likeNum = ((CommentSecNode) baseNode).getLikeNum();
            if (!isLiked) {
                ++likeNum;
            } else {
                --likeNum;
            }
            ((CommentSecNode) getData().get(position)).setLike(!isLiked);
            ((CommentSecNode) getData().get(position)).setLikeNum(likeNum);
        }

        // Rebinds only this row, so the rest of the list is not redrawn.
        notifyItemChanged(position);
    }
}
