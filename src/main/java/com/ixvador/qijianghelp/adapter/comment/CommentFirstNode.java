/*
 * Holds one top-level comment: the author, the time, the text, the like state and count, and its
 * reply nodes. The node starts collapsed, and getChildNode never returns null. The expand flag and
 * the author flag are filled in when server data is converted into nodes.
 */
package com.ixvador.qijianghelp.adapter.comment;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

public class CommentFirstNode extends BaseExpandNode {
    private String commentAvatar;
    private String userName;
    private String commentTime;
    private int likeNum;
    private boolean like;
    private String commentText;
    /**
     * The replies, kept exactly as passed to setChildNode; it stays null until that setter is
     * called.
     */
    private List<BaseNode> childNode;
    /**
     * Set to true only when the comment has at least one reply.
     */
    private boolean isNeedExpend = false;
    /**
     * True when this commenter is the video's owner.
     */
    private boolean isAuthor = false;
    private String userId;
    /**
     * Package-private, so classes in this package can also read it directly.
     */
    String id;

    public CommentFirstNode() {
        // Replies stay hidden until the node is expanded.
        setExpanded(false);
    }

    @Override
    public List<BaseNode> getChildNode() {
        // When no list has been set, a new empty list comes back on each call, and anything added
        // to it is not kept.
        if (childNode == null) {
            return new ArrayList<>();
        } else {
            return childNode;
        }
    }

    public String getCommentAvatar() {
        return commentAvatar;
    }

    public void setCommentAvatar(String commentAvatar) {
        this.commentAvatar = commentAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public boolean isLike() {
        return like;
    }

    public String getCommentText() {
        return commentText;
    }

    public boolean isNeedExpend() {
        return isNeedExpend;
    }

    public boolean isAuthor() {
        return isAuthor;
    }


    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    /**
     * Also rewritten by CommentAdapter.likeCommentBack, which adds or removes one when the like is
     * toggled.
     */
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public void setNeedExpend(boolean needExpend) {
        isNeedExpend = needExpend;
    }

    public void setAuthor(boolean author) {
        isAuthor = author;
    }

    public void setChildNode(List<BaseNode> childNode) {
        this.childNode = childNode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
