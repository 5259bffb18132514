/*
 * Previews a recorded video in a Tencent UGC TXVideoEditer and lets the user add beauty, filter,
 * special effects and background music before generating the final file and opening the release
 * screen. invoke packs duration, paths and an optional music bean into the Intent. initView then
 * reads those extras, builds the popups and starts the preview. The next button runs
 * startGenerateVideo, which disables the button, shows a progress overlay and writes to a fresh
 * output path. onGenerateProgress and onGenerateComplete then update that overlay and either move
 * on to ReleaseVideoActivity or restore the button so the user can try again.
 */
package com.ixvador.qijianghelp.activity.videorecord;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.koloce.kulibrary.utils.ActivityManager;
import com.koloce.kulibrary.utils.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.videorecord.holder.VideoProcessViewHolder;
import com.ixvador.qijianghelp.activity.videorecord.listener.OnBeautySelectedListener;
import com.ixvador.qijianghelp.activity.videorecord.listener.OnBitMapSelectedListener;
import com.ixvador.qijianghelp.activity.videorecord.listener.OnClickCallbackListener;
import com.ixvador.qijianghelp.activity.videorecord.music.MusicItemBean;
import com.ixvador.qijianghelp.activity.videorecord.music.SelectMusicActivity;
import com.ixvador.qijianghelp.activity.videorecord.view.BeautyBottomSheet;
import com.ixvador.qijianghelp.activity.videorecord.view.FilterBottomSheet;
import com.ixvador.qijianghelp.activity.videorecord.view.PlayControlLayout;
import com.ixvador.qijianghelp.activity.videorecord.view.ReleaseVideoActivity;
import com.ixvador.qijianghelp.activity.videorecord.view.SpecialBottomSheet;
import com.ixvador.qijianghelp.activity.videorecord.view.TimeLineView;
import com.ixvador.qijianghelp.activity.videorecord.view.VideoProgressController;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.utils.TelephonyUtil;
import com.ixvador.qijianghelp.utils.VideoEditUtil;
import com.ixvador.qijianghelp.utils.VideoLocalUtil;
import com.ixvador.qijianghelp.utils.WordUtil;
import com.ixvador.uilibrary.dialog.DialogManager;
import com.ixvador.uilibrary.dialog.listener.OnDialogClickListener;

import java.io.Serializable;

/**
 * 编辑视频
 */

public class VideoEditActivity extends BaseActivity implements
        TXVideoEditer.TXVideoPreviewListener, TXVideoEditer.TXVideoGenerateListener, VideoProgressController.VideoProgressSeekListener {

    SpecialBottomSheet specialBottomSheet;
    private static final String TAG = "VideoEditActivity";
    /**
     * Playback states compared against mPlayStatus; onPreviewFinished restarts playback only when
     * the status equals STATUS_PLAY.
     */
    private static final int STATUS_NONE = 0;
    private static final int STATUS_PLAY = 1;
    private static final int STATUS_PAUSE = 2;
    private static final int STATUS_PREVIEW_AT_TIME = 3;
    private int mPlayStatus = STATUS_NONE;
    private TXVideoEditer mVideoEditor;
    private long mDuration;
    private String mOriginPath;
    private String mCoverPath;
    private FrameLayout mVideoContainer;
    private TimeLineView timeLineView;
    private VideoProcessViewHolder processViewHolder;
    /**
     * Set in startGenerateVideo before generation starts and read in onGenerateComplete to save
     * and release the produced file.
     */
    private String mGenerateVideoPath;
    private ViewGroup mRoot;

    private LinearLayout mActionPanel;
    private TextView btnNext;
    private TextView txChooseMusic;
    private ImageView iconImgMusic;

    private MusicItemBean selectMusic;

    private PlayControlLayout playControlLayout;

    private BasePopupView filterDialog;
    private BasePopupView beautyDialog;
    private BasePopupView musicDialog;
    private BasePopupView specialsDialog;
    /**
     * endTime is filled with the intent's duration and bounds the background music range and the
     * duration saved with the generated video.
     */
    private long startTime = 0;
    private long endTime = 0;
    private MusicItemBean mMusicItemBean;

    /**
     * The extra keys written here must match the ones read in getIntentData; musicItemBean may be
     * null, which hides the music label.
     */
    public static void invoke(Context context, long duration, String srcVideoPath, String coverPath,MusicItemBean musicItemBean) {
        Intent intent = new Intent(context, VideoEditActivity.class);
        intent.putExtra("videoDuration", duration);
        intent.putExtra("videoPath", srcVideoPath);
        intent.putExtra("coverPath", coverPath);
        intent.putExtra("videoMusicBean",musicItemBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_edit;
    }

    @Override
    protected void initView() {
        // findView must run before getIntentData, which writes to txChooseMusic and iconImgMusic.
        // getIntentData must finish before startVideoPreview reads mMusicItemBean. The timeline is
        // set up before initActionDialog so initSpecialDialog can take its progress controller.
        TelephonyUtil.getInstance().initPhoneListener();//监听电话
        findView();
        getIntentData();
        XPopup.setPrimaryColor(getResources().getColor(R.color.transparent));
        timeLineView.initVideoProgressLayout();
        initActionDialog();
        startVideoPreview();
    }

    private void findView() {
        mVideoContainer = findViewById(R.id.video_container);
        timeLineView = findViewById(R.id.timeLineView);
        mRoot = (ViewGroup) findViewById(R.id.root);
        mActionPanel = (LinearLayout) findViewById(R.id.action_panel);
        btnNext =  findViewById(R.id.btn_next);
        txChooseMusic =  findViewById(R.id.tx_choose_music);
        iconImgMusic =  findViewById(R.id.temp_icon_music);
        playControlLayout = findViewById(R.id.control_layout);
    }

    private void initActionDialog() {
        initMusicDialog();
        initBeautyDialog();
        intFilterDialog();
        initSpecialDialog();
    }

    /**
     * 初始化美颜dialog
     */

    private void initBeautyDialog() {
        BeautyBottomSheet bottomSheet = new BeautyBottomSheet(mActivity);
        bottomSheet.setListener(new OnBeautySelectedListener() {
            @Override
            public void selectedBack(int position) {
                // The sheet's selected position is passed as the beauty level, with the whitening
                // level fixed at 5.
                mVideoEditor.setBeautyFilter(position, 5);
            }
        });
        beautyDialog = new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .asCustom(bottomSheet);
    }

    /**
     * 初始化滤镜dialog
     */
    private void intFilterDialog() {
        FilterBottomSheet bottomSheet = new FilterBottomSheet(mActivity);
        bottomSheet.setListener(new OnBitMapSelectedListener() {
            @Override
            public void selectedBack(Bitmap bitmap) {
                mVideoEditor.setFilter(bitmap);
            }
        });
        filterDialog = new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .asCustom(bottomSheet);
    }

    private void initMusicDialog() {
        // The popup is built but no click handler in this class shows it; btn_music only hides the
        // action panel.
        FilterBottomSheet musicDialogBottomSheet = new FilterBottomSheet(getContext());
        musicDialog = new XPopup.Builder(getContext())
                .asCustom(musicDialogBottomSheet);
    }

    private void initSpecialDialog() {
        specialBottomSheet = new SpecialBottomSheet(this, timeLineView.getVideoProgressController());
        specialsDialog = new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .asCustom(specialBottomSheet);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // A missing extra gives 0 for both mDuration and endTime.
        mDuration = endTime = intent.getLongExtra("videoDuration", 0);
        mOriginPath = intent.getStringExtra("videoPath");
        mCoverPath = intent.getStringExtra("coverPath");
        mMusicItemBean = (MusicItemBean) intent.getSerializableExtra("videoMusicBean");
        // When no music came in, both the title and its icon are hidden rather than left showing
        // an empty label.
        if(mMusicItemBean !=null) {
            txChooseMusic.setText(mMusicItemBean.getTitle());
        }else {
            txChooseMusic.setVisibility(View.GONE);
            iconImgMusic.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        if (playControlLayout != null) {
            // Wires the play control's callback to undo the last motion effect in the
            // special-effects sheet, if that sheet exists.
            playControlLayout.setListener(new OnClickCallbackListener() {
                @Override
                public void callBack() {
                    if (null != specialBottomSheet) {
                        specialBottomSheet.undoMotion();
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts preview whenever the screen returns to the foreground, pairing with the pause
        // in onPause.
        startPlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoEditor != null) {
            mVideoEditor.pausePlay();
        }
    }


    private void startVideoPreview() {

        TXVideoEditConstants.TXPreviewParam param = new TXVideoEditConstants.TXPreviewParam();
        param.videoView = mVideoContainer;
        // Rendering mode and the shared editor instance are set before initWithPreview attaches
        // the container; listeners are registered first so preview and generate callbacks reach
        // this activity.
        param.renderMode = 2;

        mVideoEditor = VideoEditUtil.getInstance().getVideoEditor();
        mVideoEditor.setVideoVolume(0.80f);
        mVideoEditor.setTXVideoPreviewListener(this);
        mVideoEditor.setVideoGenerateListener(this);
        mVideoEditor.initWithPreview(param);

        if (mMusicItemBean != null) {
            // Initial music loops so a track shorter than the clip keeps playing to the end.
            mVideoEditor.setBGM(mMusicItemBean.getUrl());
            mVideoEditor.setBGMLoop(true);
        }

        startPlay();//开始预览视频
    }

    private void startPlay() {
        KeyguardManager keyguardManager = (KeyguardManager) App.getContext().getSystemService(KEYGUARD_SERVICE);
        //如果在点击按钮的同时锁屏 那么就不会触发播放
        if (!keyguardManager.inKeyguardRestrictedInputMode()) {
            // Playback is started through PlayerManagerKit rather than directly on mVideoEditor;
            // it runs from onResume, startVideoPreview, onActivityResult and onPreviewFinished.
            PlayerManagerKit.getInstance().restartPlay();
        }

    }

    private void openMusicVolume() {
        mActionPanel.setVisibility(View.GONE);
    }

    private void openSelectMusic() {
        mVideoEditor.stopPlay();
        Intent intent = new Intent(this, SelectMusicActivity.class);
        startActivityForResult(intent, VideoRecordActivity.REQ_MUSIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // REQ_MUSIC must match the request code in openSelectMusic. Any result carrying a non-null
        // "selectBean" is applied, whatever resultCode is.
        if (requestCode == VideoRecordActivity.REQ_MUSIC && data != null) {
            Serializable serializable = data.getSerializableExtra("selectBean");
            if (serializable != null) {
                mMusicItemBean = (MusicItemBean) serializable;
                txChooseMusic.setText(mMusicItemBean.getTitle());
                mVideoEditor.setBGM(mMusicItemBean.getUrl());
                // The track plays from its start up to endTime and is placed at video time 0.
                // Video volume goes from the 0.80 set at preview start to 2.
                mVideoEditor.setBGMStartTime(0, endTime);
                mVideoEditor.setBGMAtVideoTime(0);
                mVideoEditor.setVideoVolume(2);
                mVideoEditor.setBGMLoop(true);
                startPlay();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void toNext() {
        startGenerateVideo();
    }

    /**
     * Dispatches the edit toolbar buttons by view id; ids not listed are ignored.
     */
    public void videoEditClick(View v) {
        switch (v.getId()) {
            case R.id.btn_beauty:
                beautyDialog.show();
                break;
            case R.id.btn_filter:
                filterDialog.show();
                break;
            case R.id.btn_special:
                specialsDialog.show();
                break;
            case R.id.btn_music:
                openMusicVolume();
                break;
            case R.id.btn_next:
                toNext();
                break;
        }
    }

    public void backClick(View view) {
        if (view.getId() == R.id.btn_back) {
            doOnBackPressed();
        }

    }

    @Override
    protected void doOnBackPressed() {
        // Only the right-hand button exits; other dismissal leaves the editor open.
        DialogManager.getPublicNoticeCircleDialogBuilder(mActivity)
                .setContentTxt(WordUtil.getString(R.string.video_edit_exit))
                .setRightListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, Context context, View view) {
                        dialog.dismiss();
                        exit();
                    }
                })
                .build().show();

    }

    private void exit() {
        // Unwinds the activity stack back to VideoRecordActivity through the shared
        // ActivityManager.
        ActivityManager.getInstance().finishToActivity(VideoRecordActivity.class, true);
    }


    @Override
    public void onGenerateProgress(float progress) {
        if (processViewHolder != null) {
            // The fractional progress is scaled to a whole percent, so 0.42 shows as 42; the cast
            // truncates, so 0.999 shows 99.
            processViewHolder.setProgress((int) (progress * 100));
        }
    }

    @Override
    public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult txGenerateResult) {
        LogUtils.e(TAG, "onGenerateComplete------->");
        // A retCode of 0 means success: the file and endTime are recorded, the release screen gets
        // the path, cover and music bean, and this screen finishes.
        if (txGenerateResult.retCode == 0) {
            LogUtils.e(TAG, "onGenerateComplete------->生成视频成功");
            toast(R.string.video_generate_success);
            VideoLocalUtil.saveVideoInfo(mActivity, mGenerateVideoPath, endTime);
            ReleaseVideoActivity.invoke(mActivity, mGenerateVideoPath, mCoverPath,mMusicItemBean);
            finish();
        } else {
            toast(R.string.video_generate_failed);
            // On failure the overlay is removed and next is re-enabled so the user can retry
            // generation.
            if (processViewHolder != null) {
                processViewHolder.removeFromParent();
            }
            if(btnNext !=null) {
                btnNext.setEnabled(true);
            }
        }
    }

    @Override
    public void onPreviewProgress(int progress) {

    }

    @Override
    public void onPreviewFinished() {
        if (mPlayStatus == STATUS_PLAY) {
            startPlay();
        }
    }

    public void release() {
        // Detaches the player manager listeners and the phone listener that initView registered.
        PlayerManagerKit.getInstance().removeAllPreviewListener();
        PlayerManagerKit.getInstance().removeAllPlayStateListener();
        TelephonyUtil.getInstance().uninitPhoneListener();//取消电话的监听
    }

    private void startGenerateVideo() {
        LogUtils.e(TAG, "startGenerateVideo------->生成视频");
        // Without an editor nothing happens, and the next button stays enabled.
        if (mVideoEditor == null) {
            return;
        }
        btnNext.setEnabled(false);
        // Preview is stopped before generation, and the overlay's cancel both cancels generation
        // and leaves the screen through exit.
        mVideoEditor.stopPlay();
        processViewHolder = new VideoProcessViewHolder(mActivity, mRoot, WordUtil.getString(R.string.video_process_2));
        processViewHolder.setActionListener(new VideoProcessViewHolder.ActionListener() {
            @Override
            public void onCancelProcessClick() {
                mVideoEditor.cancel();
                exit();
            }
        });
        processViewHolder.addToParent();
        // A new output path is taken on each call, so a retry after failure writes a different
        // file.
        mGenerateVideoPath = VideoEditUtil.getInstance().generateVideoOutputPath();
        mVideoEditor.setVideoBitrate(12000);
        mVideoEditor.generateVideo(3, mGenerateVideoPath);
    }

    private Context getContext() {
        return getApplicationContext();
    }


    @Override
    public void onVideoProgressSeek(long timeMs) {
        // Dragging and releasing the timeline both preview the frame at timeMs.
        PlayerManagerKit.getInstance().previewAtTime(timeMs);
    }

    @Override
    public void onVideoProgressSeekFinish(long timeMs) {
        PlayerManagerKit.getInstance().previewAtTime(timeMs);
    }
}
