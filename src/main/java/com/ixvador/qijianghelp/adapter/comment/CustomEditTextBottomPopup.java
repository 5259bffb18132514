/*
 * Bottom popup with a text box for posting a comment or a reply to a video. The caller sets the
 * target with setParameter before the popup shows. onShow focuses the box, opens the keyboard,
 * loads the user's avatar and wires the send button. Send posts the text through
 * HttpUtil.releaseVideoComment, closes the popup and notifies SendCommentSuccess when the server
 * returns the success code. onDismiss empties the box for the next use.
 */
package com.ixvador.qijianghelp.adapter.comment;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.koloce.kulibrary.dialog.LoadingDialog;
import com.koloce.kulibrary.utils.StringUtil;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.lxj.xpopup.core.BottomPopupView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.utils.HttpUtil;
import com.ixvador.qijianghelp.utils.ToastUtil;
import com.ixvador.qijianghelp.utils.UserHelper;

/**
 * 自定义带EditText的弹窗
 */
public class CustomEditTextBottomPopup extends BottomPopupView {

    private EditText mCommentEv;
    private LoadingDialog loadingDialog;
    private ImageView mSendCommentEv;
    /**
     * When not null, the post is a reply and the text gets a prefix naming this user.
     */
    private String name;
    private int videoId;
    /**
     * These ids are passed to the server unchanged; a top-level comment sends null for both.
     */
    private String mAinId;
    private String mPid;
    private SendCommentSuccess commentSuccess;

    public void setCommentSuccess(SendCommentSuccess commentSuccess) {
        this.commentSuccess = commentSuccess;
    }

    public CustomEditTextBottomPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_edittext_bottom_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // onCreate runs before onShow, so the field is set by the time onShow uses it.
        mCommentEv = (EditText) findViewById(R.id.mCommentEv);
    }

    @Override
    protected void onShow() {
        super.onShow();

        //让EditText获取焦点，但是不弹出键盘
        mCommentEv.setFocusableInTouchMode(true);
        mCommentEv.requestFocus();
        //延迟显示键盘
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm =
                        (InputMethodManager) mCommentEv.getContext().
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mCommentEv, 0);
            }
        }, 100);
        //让光标重新回到editText的文字末尾，否则可能会有光标定位的bug
        mCommentEv.setSelection(mCommentEv.getText().length());

        QMUIRadiusImageView mUserIcon = findViewById(R.id.mUserIcon);
        Glide.with(getContext()).load(UserHelper.getAvatar()).into(mUserIcon);

        mSendCommentEv = findViewById(R.id.mSendCommentEv);
        // The listener is set again on each show and reads the target fields at click time, so it
        // always uses the latest setParameter values.
        mSendCommentEv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String contnt = mCommentEv.getText().toString().trim();
                // Empty or whitespace-only input sends nothing.
                if (StringUtil.isEmpty(contnt)) {
                    return;
                }
                if (name != null) {
                    // For example, the name "Tom" and the text "hi" are sent as "回复 Tom: hi".
                    contnt = "回复 " + name + ": " + contnt;
                }

                // The loading dialog stays up until the server responds.
                showLoading();
                HttpUtil.releaseVideoComment(mAinId, videoId, mPid, contnt, new JsonCallback<ResponseBean>() {
                    @Override
                    protected void onResult(ResponseBean bean) {
                        // The popup closes on any response before the code is checked, and
                        // onDismiss then clears the box whether the post worked or not.
                        dismiss();
                        if (bean.code == App.SUCCESS_CODE) {
                            if (commentSuccess != null) {
                                commentSuccess.success();
                            }
                        } else {
                            ToastUtil.showToast(getContext(), "评论失败!请稍后再试");
                        }
                        dismissLoading();
                    }
                });
            }
        });

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Resets the box so the next opening starts empty with the default hint.
        mCommentEv.setText("");
        mCommentEv.setHint("期待你的精彩评论哦~");

    }


    /**
     * Has to be called before the user taps send; CommentPopup calls it from the popup's show
     * callback.
     */
    public void setParameter(String name, int videoId, String mAinId, String mPid) {
        this.videoId = videoId;
        this.mAinId = mAinId;
        this.mPid = mPid;
        this.name = name;
    }

    public String getComment() {
        // Returns the raw text, untrimmed and without the reply prefix.
        return ((EditText) findViewById(R.id.mCommentEv)).getText().toString();
    }


    public void showLoading() {
        // Created lazily on first use and then reused, and shown only if not already showing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public interface SendCommentSuccess {
        /**
         * Called only after the server returns the success code for a post.
         */
        void success();
    }
}
