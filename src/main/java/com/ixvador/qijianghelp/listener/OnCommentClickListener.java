package com.ixvador.qijianghelp.listener;

/**
 * 评论点击 监听
 */

public interface OnCommentClickListener {
    /**
     * 点赞
     */
    void likeComment(String commentId, int position, boolean isLike);

    /**
     * 长按事件
     * @param commentId 评论id
     * @param userId 评论人id
     * @param content 评论内容
     */
    void longClick(String commentId,String userId,String content);
}
