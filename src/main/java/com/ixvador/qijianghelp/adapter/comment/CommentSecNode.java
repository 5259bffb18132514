/*
 * Data holder for a reply under a top-level comment, used as a node in a BaseQuickAdapter node
 * tree. getChildNode returns null, so the node is a leaf and never expands. Every other member is
 * a plain getter or setter over the fields.
 */
package com.ixvador.qijianghelp.adapter.comment;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * 二级评论(回复)
 */
public class CommentSecNode extends BaseNode {
    private String id;
    private String mainId;
    private String userId;
    private String content;
    private String avatarRes;
    private String nickName;
    private String time;
    /**
     * author and like are flags read through isAuthor and isLike. likeNum is kept separately, so
     * setLike does not change the count here.
     */
    private boolean author;
    private boolean like;
    private int likeNum;

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatarRes() {
        return avatarRes;
    }

    public void setAvatarRes(String avatarRes) {
        this.avatarRes = avatarRes;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isAuthor() {
        return author;
    }

    public void setAuthor(boolean author) {
        this.author = author;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }
}
