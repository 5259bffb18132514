/*
 * Shows a video's comments in a bottom dialog as a two-level tree and lets the user post, reply to
 * and like comments. init must run first: it stores videoId, fetches a page and passes the list to
 * update, which rebuilds the adapter's nodes through parseBeanToItem. The adapter calls back into
 * likeComment and longClick through OnCommentClickListener. longClick stores the reply target in
 * mainId and pid, and the send button posts the typed text with them and reloads page 1.
 */
package com.ixvador.qijianghelp.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.koloce.kulibrary.base.BaseDialog;
import com.koloce.kulibrary.dialog.LoadingDialog;
import com.koloce.kulibrary.utils.StringUtil;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.adapter.comment.CommentAdapter;
import com.ixvador.qijianghelp.adapter.comment.CommentFirstNode;
import com.ixvador.qijianghelp.adapter.comment.CommentSecNode;
import com.ixvador.qijianghelp.bean.net.VideoCommentBean;
import com.ixvador.qijianghelp.listener.OnCommentClickListener;
import com.ixvador.qijianghelp.utils.HttpUtil;
import com.ixvador.qijianghelp.utils.ToastUtil;
import com.ixvador.qijianghelp.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

public class CommentDialog extends BaseDialog implements OnCommentClickListener {

    private ImageView mInputCancel;      //取消
    private RecyclerView mRecyclerView;
    private QMUIRadiusImageView mUserIcon;
    private TextView commentNum;
    private TextView mCommentEv;
    private ImageView mCloseIv;
    private ImageView mSendCommentEv;
    /**
     * Set by init and reused by each send and its reload, so sending before init posts with 0.
     */
    private int videoId;
    private CommentAdapter commentAdapter;
    /**
     * Holds the same nodes that were last handed to the adapter.
     */
    private List<CommentFirstNode> dataShowItem = null;
    public static final int FRESH_TYPE_INIT = 0;  //初始化刷新
    public static final int FRESH_TYPE_INSERT = 1;
    private int sendComType = 0;
    /**
     * mainId and pid are set by longClick and passed to the next send. The cancel button and a
     * successful send clear them.
     */
    private String mainId = null;
    private String pid;
    /**
     * Compared with each comment's user id in isAuthor to mark comments by the video's author.
     */
    private int videoUserId;  //作者id

    private LoadingDialog loadingDialog;

    public CommentDialog(Context context, int videoUserId) {
        super(context);
        this.videoUserId = videoUserId;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_comment;
    }

    @Override
    protected void findView() {
        mRecyclerView = findViewById(R.id.mRecyclerView);
        commentNum = findViewById(R.id.commentNum);
        mCommentEv = findViewById(R.id.mCommentEv);
        mCloseIv = findViewById(R.id.mCloseIv);
        mSendCommentEv = findViewById(R.id.mSendCommentEv);
        mInputCancel = findViewById(R.id.mInputCancel);
        mUserIcon = findViewById(R.id.mUserIcon);
    }

    @Override
    protected void setListener() {
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //发评论
        mSendCommentEv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, and empty or blank input sends nothing.
                String comment = mCommentEv.getText().toString().trim();
                if (StringUtil.isEmpty(comment)) {
                    return;
                }
                showLoading();
                // mainId and pid are sent as they stand, which is null unless longClick set them.
                HttpUtil.releaseVideoComment(mainId, videoId, pid, comment, new JsonCallback<ResponseBean>() {
                    @Override
                    protected void onResult(ResponseBean data) {
                        dismissLoading();
                        if (data != null && data.code == App.SUCCESS_CODE) {
                            mCommentEv.setText("");
                            mainId = null;
                            pid = null;
                            // After a successful post the whole list is reloaded from page 1 so
                            // the new comment appears in the server's order.
                            init(videoId, 1, FRESH_TYPE_INSERT);
                        } else {
                            ToastUtil.showToast(getContext(), "评论失败!请稍后再试");
                        }
                    }

                    @Override
                    public void onError(Response<ResponseBean> response) {
                        dismissLoading();
                        ToastUtil.showToast(getContext(), "评论失败!请稍后再试");
                        super.onError(response);
                    }
                });
            }
        });

        // Cancel clears the reply target and the typed text, leaving the next send unaddressed.
        mInputCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComType = 0;
                mainId = null;
                pid = null;
                // Clears the input and shows the prompt as a hint.
                mCommentEv.setText("");
                mCommentEv.setHint("期待你的精彩评论哦~");
                mInputCancel.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initView() {
        setGravityType(GravityType.BOTTOM);
        dataShowItem = new ArrayList<>();
        // mContent is passed where a Context is required by the layout manager.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContent));
        commentAdapter = new CommentAdapter(this);
        // The adapter starts on an empty list and the header shows zero until init returns.
        commentAdapter.setList(dataShowItem);
        mRecyclerView.setAdapter(commentAdapter);
        //评论条数
        commentNum.setText("0条评论");
        Glide.with(getContext()).load(UserHelper.getAvatar()).into(mUserIcon);
    }

    /**
     * 切换为回复某人的输入提示
     */
    private void changeReviewTX(String name) {
        // Writes the prefix into the text itself rather than the hint, so a send that keeps it
        // posts "回复name:" as part of the comment.
        mCommentEv.setText(String.format("回复%s:", name));
        mInputCancel.setVisibility(View.VISIBLE);
    }

    /**
     * 主要是UI刷新
     *
     * @param bean
     * @param freshType
     */
    private void update(List<VideoCommentBean.CommentBean> bean, int freshType) {
        // Both refresh types replace the whole list. The count is the number of top-level comments
        // only: 3 comments with 5 replies show "3条评论".
        if (freshType == FRESH_TYPE_INIT) {
            dataShowItem.clear();
            commentNum.setText(String.format("%d条评论", bean.size()));
            List<CommentFirstNode> showData = parseBeanToItem(bean);
            commentAdapter.setList(showData);
            dataShowItem.addAll(showData);
        } else if (freshType == FRESH_TYPE_INSERT) {
            dataShowItem.clear();
            commentNum.setText(String.format("%d条评论", bean.size()));
            List<CommentFirstNode> showData = parseBeanToItem(bean);
            commentAdapter.setList(showData);
            dataShowItem.addAll(showData);
        }
    }

    /**
     * 将接口返回的数据转换为树节点列表
     *
     * @param showData        接口返回的数据
     */
    private List<CommentFirstNode> parseBeanToItem(List<VideoCommentBean.CommentBean> showData) {
        List<CommentFirstNode> firstNodeList = new ArrayList<>();
        if (showData != null) {
            for (VideoCommentBean.CommentBean bean : showData) {
                CommentFirstNode node = new CommentFirstNode();
                List<BaseNode> childList = new ArrayList<>();
                // Every top-level comment must carry a non-null reply list, as size() is read
                // before the check.
                int size = bean.getZdata().size();
                if (size > 0) {
                    for (VideoCommentBean.CommentBean.ZdataBean item : bean.getZdata()) {
                        CommentSecNode node2 = new CommentSecNode();
                        node2.setId(item.getId());
                        node2.setMainId(item.getMain_id());
                        node2.setAuthor(isAuthor(item.getUser_id()));
                        // A positive me_give count marks the current user as having liked the
                        // comment.
                        node2.setLike(item.getMe_give() > 0);
                        node2.setContent(item.getCommentX());
                        node2.setUserId(item.getUser_id());
                        node2.setAvatarRes(item.getAvatar());
                        childList.add(node2);
                    }
                }
                node.setChildNode(childList);
                node.setCommentAvatar(bean.getAvatar());
                node.setId(bean.getId());
                node.setAuthor(isAuthor(bean.getUser_id()));
                node.setUserId(bean.getUser_id());
                node.setCommentText(bean.getComment());
                node.setUserName(bean.getNickname());
                node.setCommentTime(bean.getUpdate_time());
                // give_up must be a numeric string; anything else throws NumberFormatException
                // while the list is built.
                node.setLikeNum(Integer.parseInt(bean.getGive_up()));
                node.setLike(bean.getMe_give() > 0);
                //设置是不是要展开的状态，根据子节点的
                if (childList.size() > 0) {
                    node.setNeedExpend(true);
                }
                firstNodeList.add(node);
            }
        }
        return firstNodeList;
    }

    public void init(int videoId, int page, int type) {
        //每次刷新的时候需要清除掉本地内存
        if (commentAdapter != null) {
            // Empties the adapter's backing list before the request and redraws the view.
            commentAdapter.getData().clear();
            commentAdapter.notifyDataSetChanged();
        }
        // Stored before the request so a later send targets this video.
        this.videoId = videoId;
        showLoading();
        HttpUtil.getVideoComment(videoId, page, new JsonCallback<ResponseBean<VideoCommentBean>>() {
            @Override
            protected void onResult(ResponseBean<VideoCommentBean> data) {
                dismissLoading();
                // A non-success code or a missing comment list shows the empty toast and leaves
                // the list cleared by the step above.
                if (data.code == App.SUCCESS_CODE && data.data.getComment() != null) {
                    update(data.data.getComment(), type);
                } else {
                    ToastUtil.showToast(getContext(), "暂无评论");
                }
            }

            @Override
            public void onError(Response<ResponseBean<VideoCommentBean>> response) {
                dismissLoading();
                ToastUtil.showToast(getContext(), "暂无评论");
                super.onError(response);
            }
        });
    }


    private boolean isAuthor(String userId) {
        // userId must be a numeric string; a match with videoUserId marks the author.
        return videoUserId == Integer.parseInt(userId);
    }

    @Override
    public void likeComment(String id, int position, boolean isLike) {
        // Only the result path is handled; on a request error the row keeps its old state.
        HttpUtil.likeComment(id, new JsonCallback<ResponseBean>() {
            @Override
            protected void onResult(ResponseBean data) {
                if (data != null && data.code == App.SUCCESS_CODE) {
                    // The adapter changes the like state of the row at position only after the
                    // server accepts it.
                    commentAdapter.likeCommentBack(position, isLike);
                } else {
                    ToastUtil.showToast(getContext(), "点赞失败");
                }
            }
        });
    }

    @Override
    public void longClick(String mainId, String pid, String name) {
        this.mainId = mainId;
        this.pid = pid;
        changeReviewTX(name);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        // Sending and reloading can overlap, so the dialog is shown only when it is not already
        // visible.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
