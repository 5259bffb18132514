/*
 * Binds reply rows from CommentSecNode data and routes taps on the like icon and comment body to
 * the shared comment listener. It follows FirstProvider's pattern but has no expand logic and
 * throttles every handled tap.
 */
package com.ixvador.qijianghelp.adapter.comment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.koloce.kulibrary.utils.LogUtils;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.listener.OnCommentClickListener;
import com.ixvador.qijianghelp.utils.ButtonHelper;
import com.ixvador.qijianghelp.utils.CommonUtil;

public class SecondProvider extends BaseNodeProvider {

    OnCommentClickListener listener;

    public SecondProvider(OnCommentClickListener listener) {
        this.listener = listener;
        addChildClickViewIds(R.id.likeIcon, R.id.comment_layout);
        addChildLongClickViewIds(R.id.comment_layout);
    }

    @Override
    public int getItemViewType() {
        // Type 2 separates reply rows from FirstProvider's type-1 top-level rows.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comment_child;
    }


    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
        CommentSecNode entity = (CommentSecNode) baseNode;

        baseViewHolder.setText(R.id.nickName, entity.getNickName());
        baseViewHolder.setText(R.id.content, entity.getContent());
        baseViewHolder.setText(R.id.time, entity.getTime());
        baseViewHolder.setText(R.id.likeNum, entity.getLikeNum()+"" );
        // The author badge and like icon are set in both branches so a recycled row never carries
        // state from its previous item.
        if (entity.isAuthor()) {
            baseViewHolder.setVisible(R.id.isAuthor, true);
        }else {
            baseViewHolder.setVisible(R.id.isAuthor, false);
        }

        if (entity.isLike()) {
            baseViewHolder.setImageResource(R.id.likeIcon, R.mipmap.icon_comment_like_select);
        } else {
            baseViewHolder.setImageResource(R.id.likeIcon, R.mipmap.icon_comment_like_normal);
        }

        CommonUtil.loadUserAvatar(getContext(), entity.getAvatarRes(), (ImageView) baseViewHolder.getView(R.id.avatar));
    }

    @Override
    public void onChildClick(@NonNull BaseViewHolder baseViewHolder, @NonNull View view, BaseNode baseNode, int i) {
        // The throttle check comes before the switch, so a tap judged too fast skips both listener
        // calls and the superclass handler.
        if (ButtonHelper.isFastClick(2000)){
            return;
        }
        CommentSecNode entity = (CommentSecNode) baseNode;

        switch (view.getId()) {
            case R.id.comment_layout: {
                if (listener != null) {
                    // Unlike the top-level row, the first id passed is getMainId() and the second
                    // is the reply's own id, alongside its nick name.
                    listener.longClick(entity.getMainId(), entity.getId(), entity.getNickName());
                }
                break;
            }
            case R.id.likeIcon:
                if ( listener != null ){
                    listener.likeComment(entity.getId(), i, entity.isLike());
                    LogUtils.e("CommentLike", "onChildClick: success" );
                }

                break;
        }

        super.onChildClick(baseViewHolder, view, baseNode, i);
    }

    @Override
    public boolean onChildLongClick(@NonNull BaseViewHolder baseViewHolder, @NonNull View view, BaseNode baseNode, int i) {

        // comment_layout is registered for long presses, but they get only the superclass
        // behaviour.
        return super.onChildLongClick(baseViewHolder, view, baseNode, i);
    }

}
