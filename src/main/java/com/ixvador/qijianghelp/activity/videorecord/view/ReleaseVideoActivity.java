/*
 * Screen for publishing a recorded video. It reads the video path, cover path and optional music
 * from the launching intent, lets the user write a caption, pick another cover from the album and
 * attach a goods item through ShowcaseActivity. Submitting first runs checkPath. postFile then
 * uploads the video and cover behind a shared progress dialog. After a successful upload, doSubmit
 * sends the uploaded URLs, video id, caption, music title, goods and location to the server. The
 * submit button is disabled on tap and re-enabled by checkPath's rejections and by publishFailed,
 * so repeated taps do not start a second upload while one is running.
 */
package com.ixvador.qijianghelp.activity.videorecord.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.koloce.kulibrary.listener.OnOpenAlbumResultListener;
import com.koloce.kulibrary.utils.ActivityManager;
import com.koloce.kulibrary.utils.LogUtils;
import com.koloce.kulibrary.utils.QMUIUtils;
import com.koloce.kulibrary.utils.StringUtil;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.MainActivity;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.common.ShowcaseActivity;
import com.ixvador.qijianghelp.activity.videorecord.music.MusicItemBean;
import com.ixvador.qijianghelp.activity.videorecord.utils.LocationHelper;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.bean.ShowCaseItemBean;
import com.ixvador.qijianghelp.cos.TXFilePoster;
import com.ixvador.qijianghelp.utils.BitmapUtil;
import com.ixvador.qijianghelp.utils.Constants;
import com.ixvador.qijianghelp.utils.HttpUtil;
import com.ixvador.qijianghelp.utils.UserHelper;
import com.ixvador.qijianghelp.utils.VideoEditUtil;
import com.ixvador.qijianghelp.videoupload.TXUGCPublishTypeDef;
import com.ixvador.qijianghelp.view.TopBar;
import com.ixvador.uilibrary.dialog.DialogManager;
import com.ixvador.uilibrary.dialog.listener.OnDialogClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReleaseVideoActivity extends BaseActivity {

    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.add_goods_panel)
    ConstraintLayout addGoodsPanel;
    @BindView(R.id.mVideoCover)
    QMUIRadiusImageView mVideoCover;
    @BindView(R.id.mContentEv)
    EditText mContentEv;
    @BindView(R.id.mContentNum)
    TextView mContentNum;
    @BindView(R.id.mLocationTv)
    TextView mLocationTv;
    @BindView(R.id.addDraft)
    TextView mAddDraft;
    @BindView(R.id.txAddGood)
    TextView txAddGood;
    @BindView(R.id.imgAddIcon)
    ImageView imgAddIcon;
    @BindView(R.id.btnSubmit)
    TextView mSubmitBtn;
    /**
     * Last album selection; it is passed to openAlbum on the next pick and replaced wholesale by
     * each result.
     */
    private List<LocalMedia> photoWallList = new ArrayList<>();
    private String coverPath;
    private String videoPath;
    private MusicItemBean bean;
    private ProgressDialog mDialog;
    /**
     * Caption captured by checkPath just before upload and read later by doSubmit.
     */
    private String title = null;
    /**
     * Goods item and its type, both set by onActivityResult; they stay null when no goods were
     * attached, and doSubmit then sends an empty goods id.
     */
    private ShowCaseItemBean itemBean = null;
    private String caseType;

    /**
     * Starts this screen with the paths and the optional music. With a null context it falls back
     * to the application context, which needs FLAG_ACTIVITY_NEW_TASK because it is not an
     * activity. Any exception is printed and swallowed, so a failed launch is silent.
     */
    public static void invoke(@Nullable Context act, String videoPath, String coverPath, MusicItemBean recordBean) {
        try {
            if (act != null) {
                final Intent intent = new Intent(act, ReleaseVideoActivity.class);
                intent.putExtra("videoPath", videoPath);
                intent.putExtra("coverPath", coverPath);
                if (recordBean != null) {
                    intent.putExtra("music", recordBean);
                }
                act.startActivity(intent);
            } else {
                final Intent intent = new Intent(App.getContext(), ReleaseVideoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("videoPath", videoPath);
                intent.putExtra("coverPath", coverPath);
                if (recordBean != null) {
                    intent.putExtra("music", recordBean);
                }
                App.getContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_video;
    }

    @Override
    protected void initView() {
        mTopBar.setTitle("发布视频");
        mTopBar.initListener();
        // The paths must be read before checkCover, which derives a cover from videoPath when
        // coverPath is missing.
        videoPath = getIntent().getStringExtra("videoPath");
        coverPath = getIntent().getStringExtra("coverPath");
        // Created once here and reused by postFile, publishFailed and doSubmit.
        mDialog = new ProgressDialog(ReleaseVideoActivity.this);
        checkCover();
        bean = (MusicItemBean) getIntent().getSerializableExtra("music");

        // If checkCover just produced a cover path, this load replaces the image it started from
        // the video file.
        if (!StringUtil.isEmpty(coverPath)) {
            Glide.with(mActivity)
                    .load(coverPath)
                    .into(mVideoCover);
        }
        // City and district are joined with no separator, e.g. city "A" and district "B" show
        // "AB".
        mLocationTv.setText(String.format("%s%s", LocationHelper.getLocationBean().getCity(), LocationHelper.getLocationBean().getDistrict()));
        VideoEditUtil.getInstance().release();
        // The cursor stays hidden until the keyboard listener in initListener shows it.
        mContentEv.setCursorVisible(false);

        if (UserHelper.canAddGoods()) {
            addGoodsPanel.setVisibility(View.VISIBLE);
        } else {
            addGoodsPanel.setVisibility(View.GONE);
        }


    }

    /**
     * Acts only when no cover came with the intent and a video path exists. The video file itself
     * is loaded into the cover view, and the string returned by BitmapUtil.saveVideoCover becomes
     * coverPath for the upload.
     */
    private void checkCover() {
        if (StringUtil.isEmpty(coverPath)) {
            if (!StringUtil.isEmpty(videoPath)) {
                Uri coverUri = Uri.fromFile(new File(videoPath));
                Glide.with(mActivity)
                        .load(coverUri)
                        .into(mVideoCover);
                coverPath = BitmapUtil.saveVideoCover(videoPath);
            }
        }
    }

    @Override
    protected void initListener() {
        // Cursor visibility follows the soft keyboard: shown while it is open, hidden when it
        // closes.
        QMUIUtils.setVisibilityEventListener(ReleaseVideoActivity.this, new QMUIKeyboardHelper.KeyboardVisibilityEventListener() {
            @Override
            public boolean onVisibilityChanged(boolean keyboardVisible, int height) {
                if (keyboardVisible) {
                    mContentEv.setCursorVisible(true);
                } else {
                    mContentEv.setCursorVisible(false);
                }
                return false;
            }
        });

        mContentEv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the current length against 30, e.g. 12 characters display "12/30"; this
                // listener only counts and does not cut the text.
                mContentNum.setText(mContentEv.getText().toString().length() + "/30");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        addGoodsPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ShowcaseActivity.class);
                // The chosen item comes back through onActivityResult.
                startActivityForResult(intent, Constants.REQ_ADD_GOODS);

            }
        });
    }

    /**
     * Back asks for confirmation; only the right-hand button dismisses the dialog and finishes the
     * screen.
     */
    @Override
    protected void doOnBackPressed() {
        DialogManager.getPublicNoticeCircleDialogBuilder(mActivity)
                .setContentTxt("要放弃本次发布吗?")
                .setRightListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(final Dialog dialog, Context context, View view) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .build()
                .show();
    }

    private void postFile() {
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setTitle("正在上传");
        mDialog.setMessage("0%");
        // The dialog cannot be dismissed by back or outside taps. It closes only through cancel()
        // after a failed upload or in doSubmit's callbacks.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        // The video and cover go to TXFilePoster; its listener reports progress and then
        // completion.
        TXFilePoster.uploadVideo(mActivity, videoPath, coverPath, new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                // Scaled by 99, so the dialog reaches at most 99% when uploadBytes equals
                // totalBytes. For example, 50 of 200 bytes gives 50*99/200 = 24 after integer
                // division. Multiplying before dividing keeps precision, done in long arithmetic.
                int progress = (int) (uploadBytes * 99 / totalBytes);
                mDialog.setMessage("上传" + progress + "%");
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                // Only a non-null result with a zero return code moves on to the server request,
                // passing the uploaded video URL, cover URL and video id.
                if (result != null && result.retCode == 0) {
                    LogUtils.e("videoId", ">>>" + result.videoId + ">>>" + result.retCode);
                    doSubmit(result.videoURL, result.coverURL, result.videoId);
                } else {
                    publishFailed();
                }
            }
        });
    }

    /** Closes the upload dialog, tells the user and lets them submit again. */
    private void publishFailed() {
        mDialog.cancel();
        mSubmitBtn.setClickable(true);
        mSubmitBtn.setEnabled(true);
        Toast.makeText(mActivity, "发布失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Second step of publishing, reached only after a successful upload. Missing music or goods
     * become empty strings, while caseType stays null when no goods were attached. The location
     * fields are read from LocationHelper at call time.
     */
    private void doSubmit(String video, String cover, String videoId) {
        String music = bean == null ? "" : bean.getTitle();
        String goodsId = itemBean == null ? "" : itemBean.getId();
        String longitude = LocationHelper.getLocationBean().getLongitude();
        String latitude = LocationHelper.getLocationBean().getLatitude();
        String location = LocationHelper.getLocationBean().getDistrict();
        String locationCode = LocationHelper.getLocationBean().getCityCode();
        HttpUtil.releaseVideo(caseType, title, music, video, goodsId, longitude, latitude, location, cover, locationCode, videoId, new JsonCallback<ResponseBean>() {
            @Override
            protected void onResult(ResponseBean bean) {
                bean.data.toString();
                Toast.makeText(mActivity, "发布成功", Toast.LENGTH_SHORT).show();
                mDialog.cancel();
                toNextActivity(MainActivity.class);
                ActivityManager.getInstance().finishAllActivity(MainActivity.class);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            // Any request error goes through publishFailed, which closes the dialog and re-enables
            // submit.
            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
                publishFailed();
            }
        });
    }

    /**
     * Click handler for the cover, draft and submit views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mVideoCover:
                choseCover();
                break;
            case R.id.addDraft:
                // The draft button stays disabled until storeVideoOnline re-enables it.
                mAddDraft.setClickable(false);
                mAddDraft.setEnabled(false);
                storeVideoOnline();
                break;
            case R.id.btnSubmit:
                // Submit is disabled first so repeated taps cannot start a second upload;
                // checkPath or publishFailed turns it back on.
                mSubmitBtn.setClickable(false);
                mSubmitBtn.setEnabled(false);
                //提交
                if (checkPath()) return;
                postFile();
                break;
        }
    }

    /**
     * Returns true when submission must stop: the cover or video path is empty, or the caption is
     * empty. As a side effect it stores the caption in title, which doSubmit reads later.
     */
    private boolean checkPath() {
        title = mContentEv.getText().toString();
        if (StringUtil.isEmpty(coverPath)
                || StringUtil.isEmpty(videoPath)) {
            toast("请选择正确的视频或者封面路径");
            mSubmitBtn.setClickable(true);
            mSubmitBtn.setEnabled(true);
            return true;
        }
        if (StringUtil.isEmpty(title)) {
            toast("请至少写点什么吧");
            mSubmitBtn.setClickable(true);
            mSubmitBtn.setEnabled(true);
            return true;
        }
        return false;
    }


    /**
     * The album result replaces photoWallList. Only the first item's path becomes the new cover,
     * and an empty result keeps the old cover.
     */
    private void choseCover() {
        openAlbum(1, photoWallList, 2, new OnOpenAlbumResultListener() {
            @Override
            public void onResult(int resultCode, List<LocalMedia> list) {
                photoWallList.clear();
                photoWallList.addAll(list);
                if (list.size() > 0) {
                    coverPath = list.get(0).getPath();
                    Glide.with(mActivity)
                            .load(coverPath)
                            .into(mVideoCover);
                }
            }
        });
    }

    /**
     * Shows a toast and re-enables the draft button that onViewClicked disabled.
     */
    private void storeVideoOnline() {
        toast("保存视频到网络");
        mAddDraft.setClickable(true);
        mAddDraft.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only resultCode is tested, so any request that returns RESULT_ADD_SHOWCASE with data is
        // handled here.
        if (resultCode == Constants.RESULT_ADD_SHOWCASE && data != null) {
            ShowCaseItemBean itemBean = (ShowCaseItemBean)
                    data.getSerializableExtra("goods_item");
            // Assigned before the null check, so a result without the extra clears a previous
            // goods choice while the label keeps its old text.
            this.itemBean = itemBean;
            if (itemBean != null) {
                caseType = itemBean.getType();
                txAddGood.setText(itemBean.getTitle());
                addGoodsPanel.setVisibility(View.VISIBLE);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
