/*
 * Bottom sheet that lists a video's comments as a two-level tree. onCreate builds the views and
 * the adapter, then loads page 1 of the comments. The response is turned into top-level nodes with
 * reply children, and the count is reported through the caller's listener under code 4102. Likes
 * are sent to the server and then applied locally. Tapping the input bar or long-clicking a
 * comment opens the shared edit popup with the reply target set, and that popup's success callback
 * reloads the whole list.
 */
package com.ixvador.qijianghelp.adapter.comment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.bean.net.VideoCommentBean;
import com.ixvador.qijianghelp.listener.OnCommentClickListener;
import com.ixvador.qijianghelp.listener.OnDialogCallbackListener;
import com.ixvador.qijianghelp.utils.HttpUtil;
import com.ixvador.qijianghelp.utils.ToastUtil;
import com.ixvador.qijianghelp.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频评论
 * 组合模式树形布局
 */
public class CommentPopup extends BottomPopupView implements CustomEditTextBottomPopup.SendCommentSuccess {


    RecyclerView mRecyclerView;
    QMUIRadiusImageView mUserIcon;
    TextView commentNum;
    CommentAdapter commentAdapter;

    /**
     * Mirrors the nodes most recently handed to the adapter.
     */
    private List<CommentFirstNode> dataShowItem = new ArrayList<>();
    private CustomEditTextBottomPopup textBottomPopup;
    private int videoId;
    /**
     * Compared with each commenter's id to flag the video author's comments.
     */
    private int videoUserId;
    private Context mContext;
    public static final int FRESH_TYPE_INIT = 0;
    public static final int FRESH_TYPE_INSERT = 1;  // 插入数据

    OnDialogCallbackListener listener;

    /**
     * Only stores its arguments; the views exist once onCreate has run.
     */
    public CommentPopup(Context mContext, int videoUserId, int videoId, OnDialogCallbackListener listener) {
        super(mContext);

        this.mContext = mContext;
        this.videoUserId = videoUserId;
        this.videoId = videoId;
        this.listener = listener;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // initView has to run first, because the response handler uses commentAdapter and
        // commentNum.
        initView();
        initData(FRESH_TYPE_INIT);
    }



    private void initView() {
        // One edit popup is reused for every comment or reply, and this class receives its success
        // callback.
        textBottomPopup = new CustomEditTextBottomPopup(getContext());
        textBottomPopup.setCommentSuccess(this);

        commentAdapter = new CommentAdapter(new OnCommentClickListener() {
            @Override
            public void likeComment(String commentId, int position, boolean like) {
                // The adapter is changed only when the server returns the success code; on any
                // other result the row keeps its old state and a toast is shown.
                HttpUtil.likeComment(commentId, new JsonCallback<ResponseBean>() {
                    @Override
                    protected void onResult(ResponseBean bean) {
                        if (bean != null && bean.code == App.SUCCESS_CODE) {
                            commentAdapter.likeCommentBack(position, like);
                        } else {
                            ToastUtil.showToast(getContext(), "点赞失败");
                        }
                    }
                });


            }

            @Override
            public void longClick(String mAinId, String mPid, String name) {
                // A long click replies to a specific comment, and the main id, the parent id and
                // the nickname are passed through to the edit popup.
                initCommentDialog(name, videoId, mAinId, mPid);
            }
        });

        findViewById(R.id.mCommentEv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null name and ids mean a new top-level comment with no reply prefix.
                initCommentDialog(null, videoId, null, null);
            }
        });

        commentNum = findViewById(R.id.commentNum);

        findViewById(R.id.mCloseIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mUserIcon = (QMUIRadiusImageView) findViewById(R.id.mUserIcon);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with the empty list until the first response arrives.
        commentAdapter.setList(dataShowItem);
        mRecyclerView.setAdapter(commentAdapter);

        commentNum.setText("0条评论");

        Glide.with(getContext()).load(UserHelper.getAvatar()).into(mUserIcon);


    }


    /**
     * The reply target is applied in onShow, so each time the shared popup opens it carries the
     * target of the latest tap.
     */
    private void initCommentDialog(String name, int videoId, String mainId, String comPid) {
        new XPopup.Builder(getContext())
                .autoOpenSoftInput(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow() {
                        textBottomPopup.setParameter(name, videoId, mainId, comPid);
                    }

                    @Override
                    public void onDismiss() {

                    }
                })
                .asCustom(textBottomPopup)
                .show();

    }

    /**
     * Clears the visible rows at once and then refetches; both kinds of refresh request page 1.
     */
    private void initData(int freshType) {
        if (commentAdapter != null) {
            commentAdapter.getData().clear();
            commentAdapter.notifyDataSetChanged();
        }
        HttpUtil.getVideoComment(videoId, 1, new JsonCallback<ResponseBean<VideoCommentBean>>() {
            @Override
            protected void onResult(ResponseBean<VideoCommentBean> bean) {
                // A non-success code or a null comment list leaves the list cleared and does not
                // update the count or notify the listener.
                if (bean.code == App.SUCCESS_CODE) {
                    if (bean.data.getComment() != null) {
                        update(bean.data.getComment(), freshType);
                    }
                }
            }

            @Override
            public void onError(Response<ResponseBean<VideoCommentBean>> response) {
                // Errors only get the default handling, so the list stays empty.
                super.onError(response);
            }
        });
    }


    /**
     * 刷新数据
     */
    private void update(List<VideoCommentBean.CommentBean> results, int freshType) {


        //重新加载
        if (freshType == FRESH_TYPE_INIT) {
            // Both branches fully replace the list. The count covers top-level comments only, so 3
            // comments with 5 replies in total shows "3条评论".
            dataShowItem.clear();
            commentNum.setText(String.format("%d条评论", results.size()));
            List<CommentFirstNode> commentBeans = parseBeanToItem(results);
            commentAdapter.setList(commentBeans);
            dataShowItem.addAll(commentBeans);
        }
        //插入评论
        else if (freshType == FRESH_TYPE_INSERT) {
            dataShowItem.clear();
            commentNum.setText(String.format("%d条评论", results.size()));
            List<CommentFirstNode> commentBeans = parseBeanToItem(results);
            commentAdapter.setList(commentBeans);
            dataShowItem.addAll(commentBeans);
        }
        // After a successful load, the caller always gets the top-level count as the string extra
        // "commentNum" with code 4102.
        Intent intent = new Intent();
        intent.putExtra("commentNum", String.valueOf(results.size()));
        listener.onCallback(intent, 4102);
    }


    /**
     * 将接口返回的评论数据转换为一级、二级评论节点
     */
    private List<CommentFirstNode> parseBeanToItem(List<VideoCommentBean.CommentBean> commentBeans) {
        // Builds one node per top-level bean in response order, each with its replies as children.
        List<CommentFirstNode> items = new ArrayList<>();

        if (commentBeans != null) {
            for (VideoCommentBean.CommentBean bean : commentBeans) {
                CommentFirstNode parentItem = new CommentFirstNode();
                List<BaseNode> childItems = new ArrayList<>();

                // Expects getZdata to return a list; an empty list simply gives a comment with no
                // replies.
                if (bean.getZdata().size() > 0) {
                    for (VideoCommentBean.CommentBean.ZdataBean zbean : bean.getZdata()) {

                        CommentSecNode secNode = new CommentSecNode();

                        secNode.setId(zbean.getId());
                        secNode.setMainId(zbean.getMain_id());
                        secNode.setAuthor(isAuthor(zbean.getUser_id()));
                        // A positive me_give marks the item as liked by the current user.
                        secNode.setLike(zbean.getMe_give() > 0);

                        secNode.setContent(zbean.getCommentX());
                        secNode.setUserId(zbean.getUser_id());
                        secNode.setAvatarRes(zbean.getAvatar());
                        secNode.setNickName(zbean.getNickname());
                        secNode.setTime(zbean.getUpdate_time());
                        // give_up is the reply's like count, a numeric string like the comment's.
                        secNode.setLikeNum(Integer.parseInt(zbean.getGive_up()));
                        childItems.add(secNode);
                    }
                }
                parentItem.setChildNode(childItems);
                parentItem.setCommentAvatar(bean.getAvatar());
                parentItem.setId(bean.getId());
                parentItem.setAuthor(isAuthor(bean.getUser_id()));
                parentItem.setUserId(bean.getUser_id());
                parentItem.setCommentText(bean.getComment());
                parentItem.setUserName(bean.getNickname());
                parentItem.setCommentTime(bean.getUpdate_time());
                // Integer.parseInt throws NumberFormatException if give_up is null or not a
                // decimal number.
                parentItem.setLikeNum(Integer.parseInt(bean.getGive_up()));
                parentItem.setLike(bean.getMe_give() > 0);
                // Only comments that have replies are marked as needing the expand control.
                if (childItems.size() > 0) {
                    parentItem.setNeedExpend(true);
                }
                items.add(parentItem);
            }
        }
        return items;
    }

    private boolean isAuthor(String userId) {
        // The user id has to be a decimal integer string, or parseInt throws.
        return videoUserId == Integer.parseInt(userId);
    }

    @Override
    protected void onShow() {
        super.onShow();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_comment;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 85% of the window height; for example, 2000 px gives 1700 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    @Override
    protected void onDismiss() {
    }

    //评论成功回调
    @Override
    public void success() {
        // Any successful post, whether a comment or a reply, reloads the full list from page 1.
        initData(FRESH_TYPE_INSERT);
    }
}
