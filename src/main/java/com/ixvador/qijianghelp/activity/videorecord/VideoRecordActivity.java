/*
 * Runs a short-video capture screen. It builds a recorder config, starts a camera preview, and
 * uses one record button to move between recording and paused while a progress bar and timer
 * follow the recorder's progress callbacks. A single int, recordState, gates every click handler,
 * and changeUI redraws the controls from it. A take ends either when progress gets within half a
 * second of MAX_DURATION or when the done button sets the finish state and stops the recorder;
 * onRecordComplete then checks the file, runs preprocessing through VideoEditUtil, and
 * onProcessComplete opens the edit screen. Side paths open music selection, an album upload into a
 * cut screen, and a live push screen; release tears the recorder down before the activity leaves.
 */
package com.ixvador.qijianghelp.activity.videorecord;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.koloce.kulibrary.dialog.LoadingDialog;
import com.koloce.kulibrary.listener.OnOpenAlbumResultListener;
import com.koloce.kulibrary.utils.ButtonUtils;
import com.koloce.kulibrary.utils.LogUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCPartsManager;
import com.tencent.ugc.TXUGCRecord;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;
import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.live.EditPushActivity;
import com.ixvador.qijianghelp.activity.videorecord.cut.TCVideoCutActivity;
import com.ixvador.qijianghelp.activity.videorecord.listener.OnBeautySelectedListener;
import com.ixvador.qijianghelp.activity.videorecord.listener.OnBitMapSelectedListener;
import com.ixvador.qijianghelp.activity.videorecord.music.MusicItemBean;
import com.ixvador.qijianghelp.activity.videorecord.music.SelectMusicActivity;
import com.ixvador.qijianghelp.activity.videorecord.utils.VideoHelper;
import com.ixvador.qijianghelp.activity.videorecord.view.BeautyBottomSheet;
import com.ixvador.qijianghelp.activity.videorecord.view.DrawableRadioButton2;
import com.ixvador.qijianghelp.activity.videorecord.view.FilterBottomSheet;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.utils.BitmapUtil;
import com.ixvador.qijianghelp.utils.ButtonHelper;
import com.ixvador.qijianghelp.utils.FileUriHelper;
import com.ixvador.qijianghelp.utils.UserHelper;
import com.ixvador.qijianghelp.utils.VideoEditUtil;
import com.ixvador.qijianghelp.utils.WordUtil;
import com.ixvador.qijianghelp.view.DrawableTextView;
import com.ixvador.qijianghelp.view.RecordProgressView;
import com.ixvador.uilibrary.dialog.DialogManager;
import com.ixvador.uilibrary.dialog.listener.OnDialogClickListener;

import java.util.List;

/**
 * The activity is its own record listener (registered in initCameraRecord) and its own thumbnail
 * and process listener (passed to preProcessVideo in checkVideoRecord). The three custom-texture
 * callbacks at the end do nothing and return 0.
 */
public class VideoRecordActivity extends BaseActivity implements TXUGCRecord.VideoCustomProcessListener,
        TXRecordCommon.ITXVideoRecordListener, TXVideoEditer.TXThumbnailListener, TXVideoEditer.TXVideoProcessListener {
    private static final String TAG = "VideoRecordActivity";
    /**
     * Minimum take length in milliseconds. It goes into the recorder config and the progress bar's
     * minimum mark, and checkVideoRecord rejects any recorded file shorter than this.
     */
    private static final int MIN_DURATION = 5 * 1000;
    /**
     * This is static and mutable. The VIP branch in initView and the 15/30/60 s choices overwrite
     * it, and the value outlives this activity, so initView sets it again for every new instance.
     */
    private static int MAX_DURATION = 15 * 1000;
    /**
     * States held in recordState. The field starts at -1 and becomes RECORD_STATE_INIT in
     * initConfig; changeUI and clickRecord do nothing for -1, so initConfig must run before the
     * first changeUI.
     */
    private static final int RECORD_STATE_INIT = 1;
    private static final int RECORD_STATE_RECORDING = 2;
    private static final int RECORD_STATE_PAUSE = 3;
    private static final int RECORD_STATE_FINISH = 4;
    /**
     * Request code for SelectMusicActivity; onActivityResult only reads the chosen music when the
     * code matches.
     */
    public static final int REQ_MUSIC = 1000;

    private ViewGroup mRoot;
    private TXCloudVideoView mVideoView;//预览View
    private ImageView mBtnBack;
    private CheckBox mRecordView;//点击录制按钮
    private TextView mTxChooseMusic;
    private DrawableRadioButton2 mBtnFlash;
    private RadioGroup RgRecordSpeed;
    private ImageView mRecordBtnCancel;
    private ImageView mRecordBtnDone;
    private DrawableTextView mRecordBtnUpload;
    private DrawableTextView mRecordBtnLive;
    private RecordProgressView mRecordProgressView;
    private ConstraintLayout mLayoutRecord;
    private ConstraintLayout mLayoutAction;
    private TextView mTime;
    private DrawableTextView btnBeauty;
    private DrawableTextView btnFilter;

    private boolean isOpenBeauty = false;
    private boolean isOpenFilter = false;

    private Dialog mStopRecordDialog;//加载框
    /**
     * Preview and record settings built by initConfig and handed to startCameraSimplePreview.
     * selectTime later writes a new maxDuration into the same object.
     */
    TXRecordCommon.TXUGCSimpleConfig simpleParam;
    /**
     * Stays null until startPreRecord creates it through initCameraRecord. release sets it back to
     * null, after which startPreRecord would build a new one.
     */
    TXUGCRecord mTXCameraRecord;
    /**
     * Set by onActivityResult. startRecord uses its URL as background music, and onProcessComplete
     * passes it on to the edit screen.
     */
    private MusicItemBean mMusicItemBean;//选择音乐
    /**
     * Filled first by generateVideoOutputPath in startRecord. onRecordComplete overwrites it with
     * the recorder's own result path before preprocessing reads it.
     */
    private String mVideoPath;
    private String mCoverPath;
    /**
     * Last timestamp from onRecordProgress, in ms. It becomes the video duration given to
     * VideoEditUtil and to VideoEditActivity.
     */
    private long mRecordTime;
    /**
     * -1 means no speed has been chosen yet. In that case startRecord falls back to speed 2 before
     * starting.
     */
    int mRecordSpeed = -1;
    private boolean mFrontCamera = true;
    private List<LocalMedia> selectVideoList;
    private int recordState = -1;
    /**
     * Latch so that the automatic stop in onRecordProgress fires once per take, even though
     * progress callbacks may keep arriving. startRecord clears it when a take starts.
     */
    private boolean mIsReachMaxRecordDuration;
    /**
     * Bound row of 15/30/60 s length choices. changeUI shows it only to non-VIP users in the init
     * state.
     */
    @BindView(R.id.llSelectTime)
    LinearLayout llSelectTime;
    @BindView(R.id.tv15S)
    TextView tv15S;
    @BindView(R.id.tv30S)
    TextView tv30S;
    @BindView(R.id.tv60S)
    TextView tv60S;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_record;
    }

    @Override
    protected void initView() {

        mRoot = (ViewGroup) findViewById(R.id.root);
        mVideoView = (TXCloudVideoView) findViewById(R.id.video_view);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mRecordView = (CheckBox) findViewById(R.id.record_view);
        mTxChooseMusic = (TextView) findViewById(R.id.tx_choose_music);
        mBtnFlash = (DrawableRadioButton2) findViewById(R.id.btn_flash);
        RgRecordSpeed = (RadioGroup) findViewById(R.id.rg_record_speed);
        mRecordBtnCancel = (ImageView) findViewById(R.id.record_btn_cancel);
        mRecordBtnDone = (ImageView) findViewById(R.id.record_btn_done);
        mRecordBtnUpload = (DrawableTextView) findViewById(R.id.record_btn_upload);
        mRecordBtnLive = (DrawableTextView) findViewById(R.id.record_btn_live);
        mRecordProgressView = (RecordProgressView) findViewById(R.id.record_progress_view);
        mLayoutRecord = (ConstraintLayout) findViewById(R.id.layout_record);
        mLayoutAction = (ConstraintLayout) findViewById(R.id.layout_action);
        mTime = (TextView) findViewById(R.id.time);
        btnBeauty = (DrawableTextView) findViewById(R.id.btn_beauty);
        btnFilter = (DrawableTextView) findViewById(R.id.btn_filter);

        mLayoutRecord.setVisibility(View.VISIBLE);

        //进度条初始化
        mRecordProgressView.setProgress(0);
        // VIP users get 300 000 ms (five minutes) and no length selector. Everyone else starts at
        // 15 000 ms and can pick another limit in onViewClick.
        if (UserHelper.is_vip() == 1) {
            MAX_DURATION = 300 * 1000;
            mRecordProgressView.setMaxDuration(300 * 1000);//设置最大时长
        } else {
            MAX_DURATION = 15 * 1000;
            mRecordProgressView.setMaxDuration(MAX_DURATION);//设置最大时长
        }
        mRecordProgressView.setMinDuration(MIN_DURATION);//设置最小时长

        //配置相机初始参数
        initConfig();

        //VideoEdit工具类
        VideoEditUtil.getInstance().initUtils(mActivity);

        //开始预览
        startPreRecord();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        dissmissLoading();
        //如果暂停,则恢复录制
        if (recordState == RECORD_STATE_RECORDING) {
            mTXCameraRecord.resumeRecord();
            mTXCameraRecord.resumeBGM();
        }
    }

    /**
     * 初始化相机录制
     */
    private void initCameraRecord() {
        mTXCameraRecord = TXUGCRecord.getInstance(App.getContext());
        mTXCameraRecord.setHomeOrientation(1);
        mTXCameraRecord.setRenderRotation(0);
        mTXCameraRecord.setAspectRatio(0);
        mTXCameraRecord.setFilter(null);//滤镜
        mTXCameraRecord.setVideoRecordListener(this);//录制事件监听
        changeUI();
        initBeautyDialog();
        intFilterDialog();
    }

    /**
     * Clears any earlier VideoEditUtil state first. It then snapshots the current camera side and
     * MAX_DURATION into a fresh config and puts the screen in the init state.
     */
    private void initConfig() {
        VideoEditUtil.getInstance().release();
        //设置拍摄视频的分辨率和码率
        simpleParam = new TXRecordCommon.TXUGCSimpleConfig();
        simpleParam.videoQuality = 2;
        simpleParam.isFront = mFrontCamera;
        simpleParam.minDuration = MIN_DURATION;
        simpleParam.maxDuration = MAX_DURATION;
        simpleParam.touchFocus = false;
        recordState = RECORD_STATE_INIT;
    }

    /**
     * 启动相机预览
     */
    private void startPreRecord() {
        if (mTXCameraRecord == null) {
            initCameraRecord();
        }
        LogUtils.e(TAG, "======================>startPreRecord");
        mTXCameraRecord.startCameraSimplePreview(simpleParam, mVideoView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mTXCameraRecord != null) {
            if (recordState == RECORD_STATE_RECORDING) {
                mTXCameraRecord.pauseRecord();
                mTXCameraRecord.pauseBGM();
            }
        }
    }

    //click开始录制
    private void startRecord() {
        //生成视频以及屏幕封面地址
        mVideoPath = VideoEditUtil.getInstance().generateVideoOutputPath();
        mCoverPath = VideoEditUtil.getInstance().generateVideoCoverOutputPath();

        if (mTXCameraRecord == null) {
            LogUtils.e("mTXCameraRecord", "mTXCameraRecord is null 初始化失败");
            return;
        }

        if (mRecordSpeed == -1) {
            changeRecordSpeed(2);//未设置时使用默认速度
        }

        LogUtils.e(TAG, "======================>startRecord");
        // Background music is attached only if a track was picked while in the init state.
        // playBGMFromTime starts it once the recorder confirms the start.
        if (mMusicItemBean != null) {
            //设置BGM
            mTXCameraRecord.setBGM(mMusicItemBean.getUrl());
            com.blankj.utilcode.util.LogUtils.e("BGMmusic", mMusicItemBean.getUrl());
            mTXCameraRecord.setBGMVolume(2.0f);

        }


        int result = mTXCameraRecord.startRecord();
        // Only result 0 moves the screen to RECORDING and clears the max-duration latch. Music
        // then plays from 0 up to MAX_DURATION ms. Every other code only shows a toast, so the
        // state stays INIT and the next click on the record button tries again.
        switch (result) {
            case 0://已开启录制
                recordState = RECORD_STATE_RECORDING;
                mIsReachMaxRecordDuration = false;
                changeUI();
                mTXCameraRecord.playBGMFromTime(0, MAX_DURATION);
                break;
            case -5:
                toast("licence 验证失败");
                break;
            case -4:
                toast("画面还没出来");
                break;
            case -3:
                toast("版本太低");
                break;
            default:
                toast("录制开启失败");
                break;
        }

    }

    //UI初始化与更改
    private void changeUI() {
        switch (recordState) {
            case RECORD_STATE_INIT:
                //未录制状态

                btnBeauty.setVisibility(View.VISIBLE);
                btnFilter.setVisibility(View.VISIBLE);

                mRecordBtnLive.setVisibility(View.VISIBLE);
                mRecordBtnUpload.setVisibility(View.VISIBLE);

                mRecordProgressView.setVisibility(View.INVISIBLE);
                mTime.setVisibility(View.INVISIBLE);

                mRecordBtnCancel.setVisibility(View.INVISIBLE);
                mRecordBtnDone.setVisibility(View.INVISIBLE);
                RgRecordSpeed.setVisibility(View.VISIBLE);
                if (UserHelper.is_vip() == 1) {
                    llSelectTime.setVisibility(View.INVISIBLE);
                } else {
                    llSelectTime.setVisibility(View.VISIBLE);
                }
                break;
            case RECORD_STATE_RECORDING:
                btnBeauty.setVisibility(View.GONE);
                btnFilter.setVisibility(View.GONE);

                mRecordProgressView.setVisibility(View.VISIBLE);
                mTime.setVisibility(View.VISIBLE);
                RgRecordSpeed.setVisibility(View.INVISIBLE);

                mRecordBtnLive.setVisibility(View.INVISIBLE);
                mRecordBtnUpload.setVisibility(View.INVISIBLE);

                mRecordBtnCancel.setVisibility(View.INVISIBLE);
                mRecordBtnDone.setVisibility(View.INVISIBLE);
                llSelectTime.setVisibility(View.INVISIBLE);
                llSelectTime.setVisibility(View.INVISIBLE);
                break;
            case RECORD_STATE_PAUSE:
            case RECORD_STATE_FINISH:
                //暂停或结束状态
                btnBeauty.setVisibility(View.VISIBLE);
                btnFilter.setVisibility(View.VISIBLE);

                mRecordProgressView.setVisibility(View.VISIBLE);
                mTime.setVisibility(View.VISIBLE);

                mRecordBtnLive.setVisibility(View.INVISIBLE);
                mRecordBtnUpload.setVisibility(View.INVISIBLE);

                mRecordBtnCancel.setVisibility(View.VISIBLE);
                mRecordBtnDone.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void stopRecord() {
        // Before a take has started there is nothing to stop, so a missing recorder or the init
        // state returns without calling the recorder.
        if (mTXCameraRecord == null || recordState == RECORD_STATE_INIT) {
            return;
        }
        int result = mTXCameraRecord.stopRecord();
        LogUtils.e(TAG, "======================>stopRecord--result = " + result);
    }

    //暂停录制
    private void pauseRecord() {
        int result = mTXCameraRecord.pauseRecord();
        mTXCameraRecord.pauseBGM();
        LogUtils.e(TAG, "======================>pauseRecord--result = " + result);
        recordState = RECORD_STATE_PAUSE;
        changeUI();

    }

    //恢复录制
    private void resumeRecord() {
        int result = mTXCameraRecord.resumeRecord();
        mTXCameraRecord.resumeBGM();
        LogUtils.e(TAG, "======================>resumeRecord--result = " + result);
        recordState = RECORD_STATE_RECORDING;
        changeUI();
    }

    //*****************************************************************************************//
    //       ITXVideoRecordListener
    //*****************************************************************************************//

    /**
     * 录制事件回调
     */
    @Override
    public void onRecordEvent(int i, Bundle bundle) {
        LogUtils.e("ITXVideoRecordListener", "onRecordEvent");
        if (i == 1) {
            if (mRecordProgressView != null) {
                mRecordProgressView.clipComplete();
            }
        } else if (i == 3) {
            toast(R.string.video_record_camera_failed);
        } else if (i == 4) {
            toast(R.string.video_record_audio_failed);
        }
    }

    /**
     * @param currentTimeStamp 当前已录制总时长，单位毫秒
     */
    @Override
    public void onRecordProgress(long currentTimeStamp) {//进度条计算。ms单位
        LogUtils.e(TAG, "----------Progress----->" + currentTimeStamp);
        if (mRecordProgressView != null) {
            mRecordProgressView.setProgress((int) currentTimeStamp);
        }
        if (mTime != null) {
            if (currentTimeStamp > MAX_DURATION) {
                mTime.setText(String.format("%.2f", MAX_DURATION / 1000f) + "s");
            } else {
                // For example, 7 350 ms shows "7.35s". Beyond MAX_DURATION the label shows
                // MAX_DURATION itself.
                mTime.setText(String.format("%.2f", currentTimeStamp / 1000f) + "s");
            }
        }
        mRecordTime = currentTimeStamp;
        // The take is stopped 500 ms before the limit. With MAX_DURATION at 15 000 the stop fires
        // at the first callback of 14 500 or more. The state is set to FINISH before stopRecord so
        // that onRecordComplete takes the preprocessing branch. The latch stops later callbacks
        // from stopping the recorder again.
        if (currentTimeStamp >= MAX_DURATION - 500) {
            Log.e(TAG, "onRecordProgress: " + mIsReachMaxRecordDuration);
            if (!mIsReachMaxRecordDuration) {
                mIsReachMaxRecordDuration = true;
                recordState = RECORD_STATE_FINISH;
                mRecordView.setChecked(false);
                mTXCameraRecord.stopRecord();
                mTXCameraRecord.stopBGM();
                showLoading();//加载框
            }

        }
    }

    /**
     * 录制结束的回调
     * 成功且已结束录制时保存视频路径与封面路径并开始预处理，失败时删除所有片段并重置
     */
    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult txRecordResult) {
        //录制完成回调
        LogUtils.e(TAG, "======================>onRecordComplete" + txRecordResult.retCode);
        if (txRecordResult.retCode < 0) {
            if (mTXCameraRecord != null) {
                mTXCameraRecord.getPartsManager().deleteAllParts();
            }
        } else if (recordState == RECORD_STATE_FINISH) {
            mVideoPath = txRecordResult.videoPath;
            mCoverPath = txRecordResult.coverPath;
            mIsReachMaxRecordDuration = true;
            mRecordView.setChecked(false);

            // hideProcessDialog sets the dialog field to null. That lets showProcessDialog in
            // startPreProcess create a new dialog instead of skipping because one already exists.
            hideProcessDialog();//隐藏--加载框

            //视频预处理
            startPreProcess();
        }

        // This runs after the first branch, so on failure the parts are already deleted before
        // reset runs and deletes them again with the UI.
        if (txRecordResult.retCode < 0) {
            toast(R.string.video_record_failed);
            reset();
        }
    }

    /**
     * 视频预处理
     */
    private void startPreProcess() {
        LogUtils.e(TAG, "录制完成 开始预处理------->");
        showProcessDialog();//加载框
        changeUI();
        checkVideoRecord();
    }


    //录制完成
    public void checkVideoRecord() {
        //获取视频文件相关信息
        TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance(this).getVideoFileInfo(mVideoPath);
        if (info == null) {
            toast("get info error");
            hideProcessDialog();//隐藏--加载框
            reset();
        } else if (info.duration < MIN_DURATION) {//小于5秒
            toast("不能发布时间小于5秒的视频哟");
            hideProcessDialog();//隐藏--加载框
            reset();
        } else {
            VideoEditUtil.getInstance().setInfo(info);
            VideoEditUtil.getInstance().initUtils(getApplicationContext());
            VideoEditUtil.getInstance().setVideoDuration(mRecordTime);//时长
            VideoEditUtil.getInstance().preProcessVideo(this, this, mVideoPath);//开始预处理
        }

    }


    /**
     * Picking the same speed again does nothing. The new value is stored even without a recorder,
     * but it is only pushed to the recorder when one exists.
     */
    private void changeRecordSpeed(int speed) {
        if (mRecordSpeed == speed) {
            return;
        }
        mRecordSpeed = speed;
        if (mTXCameraRecord != null) {
            mTXCameraRecord.setRecordSpeed(speed);
        }
    }

    /**
     * Dispatches on the clicked view's id. Speed buttons 1 to 5 map to recorder speeds 0 to 4. The
     * done button uses a 5 000 ms fast-click window, longer than the other guards, so repeated
     * taps can't stop the take twice.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_beauty:
                beautyDialog.show();
                break;

            case R.id.btn_camera:
                clickCamera();
                break;
            case R.id.btn_filter:
                filterDialog.show();
                break;
            case R.id.btn_flash:
                clickFlash();
                break;
            case R.id.btn_speed_1:
                changeRecordSpeed(0);
                break;
            case R.id.btn_speed_2:
                changeRecordSpeed(1);
                break;
            case R.id.btn_speed_3:
                changeRecordSpeed(2);
                break;
            case R.id.btn_speed_4:
                changeRecordSpeed(3);
                break;
            case R.id.btn_speed_5:
                changeRecordSpeed(4);
                break;
            case R.id.record_btn_cancel:
                if (ButtonHelper.isFastClick()) {
                    return;
                }
                clickDelete();
                break;
            case R.id.record_btn_done:
                if (ButtonHelper.isFastClick(5000)) {
                    return;
                }
                finishRecord();
                break;
            case R.id.record_btn_live:
                if (ButtonHelper.isFastClick())
                    return;
                if (UserHelper.isCanLiving()) {
                    clickLive();
                } else {
                    ToastUtils.showShort("您现在还没权限开启直播~");
                }


                break;
            case R.id.record_btn_upload:
                clickUpload();
                break;
            case R.id.record_view:
                if (ButtonUtils.isFastClick()) {
                    return;
                }
                clickRecord();
                break;
            case R.id.tv15S:
                // MAX_DURATION is static, so each length choice is written there before selectTime
                // copies it into the progress bar and simpleParam.
                MAX_DURATION = 15 * 1000;
                selectTime(1);
                break;
            case R.id.tv30S:
                com.blankj.utilcode.util.LogUtils.e("record", "userLevel:" + UserHelper.userLevel() + "ordermoney:" + UserHelper.ordermoney());
                // 30 s needs a userLevel of exactly 1 or an ordermoney of 0. The 60 s branch needs
                // a userLevel of exactly 2 or an ordermoney of 0.
                if (UserHelper.userLevel() == 1 || UserHelper.ordermoney() == 0) {
                    MAX_DURATION = 30 * 1000;
                    selectTime(2);
                } else {
                    ToastUtils.showShort("您的录制权限不够");
                }

                break;
            case R.id.tv60S:
                com.blankj.utilcode.util.LogUtils.e("record", "userLevel:" + UserHelper.userLevel() + "ordermoney:" + UserHelper.ordermoney());
                if (UserHelper.userLevel() == 2 || UserHelper.ordermoney() == 0) {
                    MAX_DURATION = 60 * 1000;
                    selectTime(3);
                } else {
                    ToastUtils.showShort("您的录制权限不够");
                }

                break;
            case R.id.tx_choose_music:
                if (ButtonUtils.isFastClick()) {
                    return;
                }
                openSelectMusic();
                break;
        }
    }

    /**
     * tag 1, 2 or 3 highlights the matching label in yellow and turns the other two white. Any
     * other tag leaves all three white.
     */
    private void selectTime(int tag) {
        mRecordProgressView.setMaxDuration(MAX_DURATION);
        simpleParam.maxDuration = MAX_DURATION;
        tv15S.setTextColor(tag == 1 ? Color.parseColor("#FFCD21") : Color.parseColor("#FFFFFF"));
        tv30S.setTextColor(tag == 2 ? Color.parseColor("#FFCD21") : Color.parseColor("#FFFFFF"));
        tv60S.setTextColor(tag == 3 ? Color.parseColor("#FFCD21") : Color.parseColor("#FFFFFF"));
    }

    /**
     * Setting FINISH before stopping is what makes onRecordComplete run preprocessing. No minimum
     * is checked here; checkVideoRecord enforces the 5 s minimum afterwards.
     */
    private void finishRecord() {
        recordState = RECORD_STATE_FINISH;
        mTXCameraRecord.stopRecord();
        mTXCameraRecord.stopBGM();
    }

    /**
     * 调用接口 SelectMusicActivity.java 选择音乐
     */
    private void openSelectMusic() {
        if (recordState == RECORD_STATE_INIT) {
            startActivityForResult(new Intent(VideoRecordActivity.this, SelectMusicActivity.class), REQ_MUSIC);
        }
    }

    /**
     * Works only in the init state. It stops the preview and releases the recorder before opening
     * the push screen. finish then calls release again, which copes because mTXCameraRecord is
     * already null.
     */
    private void clickLive() {
        if (mStopRecordDialog != null && mStopRecordDialog.isShowing()) {
            mStopRecordDialog.dismiss();
        }
        mRecordProgressView.setProgress(0);

        if (recordState == RECORD_STATE_INIT) {
            mTXCameraRecord.stopCameraPreview();
            release();
            ActivityUtils.startActivity(new Intent(mActivity, EditPushActivity.class));
            finish();

        }

    }

    /**
     * Toggles the default filter. If the bitmap fails to decode, isOpenFilter stays false, so the
     * next call tries to switch it on again.
     */
    private void clickFilter() {
        String filterName;
        if (isOpenFilter) {
            filterName = "关闭滤镜";
            mTXCameraRecord.setFilter(null);
            isOpenFilter = !isOpenFilter;

        } else {//开启滤镜
            int filterResId = VideoHelper.getDefaultFilter().getFilterSrc();
            Bitmap bmp = BitmapUtil.getInstance().decodeBitmap(filterResId);
            if (bmp == null) {
                filterName = "开启滤镜失败";
            } else {
                filterName = "开启滤镜";
                mTXCameraRecord.setFilter(bmp);
                //设置滤镜浓度
                mTXCameraRecord.setSpecialRatio(0.5f);
                isOpenFilter = !isOpenFilter;
            }
        }
        toast(filterName);
    }


    /**
     * Flips isOpenBeauty and applies one of two fixed beauty styles, then shows a toast naming the
     * new state.
     */
    private void clickBeauty() {
        String beatyName;
        int style;
        if (isOpenBeauty) {
            style = 1;
            beatyName = "关闭美颜";
        } else {
            style = 5;
            beatyName = "开启美颜";
        }

        isOpenBeauty = !isOpenBeauty;
        mTXCameraRecord.getBeautyManager().setBeautyStyle(style);

        toast(beatyName);
    }

    /**
     * Asks for confirmation first. Only the right-hand button calls reset, which discards every
     * recorded part and returns to the init state.
     */
    private void clickDelete() {
        DialogManager.getPublicNoticeCircleDialogBuilder(mActivity)
                .setContentTxt(WordUtil.getString(R.string.video_record_delete_last))
                .setLeftBtnTxt("取消")
                .setLeftListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, Context context, View view) {
                        dialog.dismiss();
                    }
                }).setRightBtnTxt("确定").setRightListener(new OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, Context context, View view) {
                reset();
                dialog.dismiss();
            }
        }).build().show();
    }


    @Override
    protected void onDestroy() {
        if (mTXCameraRecord != null) {
            mTXCameraRecord.pauseRecord();
            TXUGCPartsManager partsManager = mTXCameraRecord.getPartsManager();
            if (partsManager != null) {
                partsManager.deleteAllParts();
            }
            mTXCameraRecord.onDeleteAllParts();

            if (mTime != null) {
                mTime.setText("0.00s");
            }
            if (mRecordProgressView != null) {
                mRecordProgressView.deleteAll();
            }
            mTXCameraRecord.release();
        }
        super.onDestroy();
    }

    /**
     * 录屏重置:删除所有片段+UI进度条所有片段也要清空
     */
    private void reset() {
        if (mTXCameraRecord == null) {
            return;
        }
        mTXCameraRecord.pauseRecord();//暂停视频录制
        TXUGCPartsManager partsManager = mTXCameraRecord.getPartsManager();
        if (partsManager != null) {
            partsManager.deleteAllParts();//删除所有录制视频片段
        }
        mTXCameraRecord.onDeleteAllParts();
        if (mTime != null) {
            mTime.setText("0.00s");
        }
        if (mRecordProgressView != null) {
            mRecordProgressView.deleteAll();//UI进度条所有片段也要清空
        }
        recordState = RECORD_STATE_INIT;
        changeUI();
    }

    /**
     * 点击 <上传> 选择一个视频文件后，启动视频剪切界面
     */
    private void clickUpload() {
        openVideo(1, selectVideoList, 1001, new OnOpenAlbumResultListener() {
            @Override
            public void onResult(int requestCode, List<LocalMedia> result) {
                if (result.isEmpty()) {
                    return;
                }
                LocalMedia localMedia = result.get(0);
                if (UserHelper.is_vip() == 1) {
                    if (localMedia.getDuration() > 5 * 60 * 1000) {
                        toast("上传视频最长5分钟");
                        return;
                    }
                } else {
                    if (localMedia.getDuration() > 90 * 1000) {
                        toast("上传视频最长90秒");
                        return;
                    } else if (localMedia.getDuration() > 30 * 1000 && UserHelper.userLevel() < 1 && UserHelper.ordermoney() != 0) {
                        toast("上传视频最长30秒");
                        return;
                    } else if (localMedia.getDuration() > 60 * 1000 && UserHelper.userLevel() < 2 && UserHelper.ordermoney() != 0) {
                        toast("上传视频最长60秒");
                        return;
                    }
                }

                String videoPath = localMedia.getPath();
                String filePath = new FileUriHelper(mActivity).getFilePathByUri(Uri.parse(videoPath));

                showLoading();
                TCVideoCutActivity.invoke(VideoRecordActivity.this, localMedia.getDuration(), 15 * 1000L, filePath);

            }
        });

    }

    /**
     * 切换前后置摄像头
     */
    private void clickCamera() {
        if (mTXCameraRecord != null) {
            if (mBtnFlash != null && mBtnFlash.isChecked()) {
                mBtnFlash.doToggle();
                mTXCameraRecord.toggleTorch(mBtnFlash.isChecked());
            }
            mFrontCamera = !mFrontCamera;
            mTXCameraRecord.switchCamera(mFrontCamera);
        }
    }

    /**
     * The torch is refused while the front camera is active. Otherwise the button state is toggled
     * first and its new checked value is sent to the recorder.
     */
    private void clickFlash() {
        if (mFrontCamera) {
            toast(R.string.live_open_flash);
            return;
        }
        if (mBtnFlash != null) {
            mBtnFlash.doToggle();
            if (mTXCameraRecord != null) {
                mTXCameraRecord.toggleTorch(mBtnFlash.isChecked());
            }
        }
    }


    /**
     * One button drives the state machine: INIT starts, RECORDING pauses, PAUSE resumes. FINISH
     * and -1 are ignored, so the button does nothing while a finished take is processing.
     */
    private void clickRecord() {
        if (recordState == RECORD_STATE_PAUSE) {
            resumeRecord();
        } else if (recordState == RECORD_STATE_RECORDING) {
            pauseRecord();
        } else if (recordState == RECORD_STATE_INIT) {
            startRecord();
        }
    }

    @Override
    protected void doOnBackPressed() {
        if (!ButtonUtils.canClick()) {
            return;
        }
        DialogManager.getPublicNoticeCircleDialogBuilder(mActivity)
                .setContentTxt("退出录制")
                .setRightBtnTxt("确定").setLeftBtnTxt("取消")
                .setLeftListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, Context context, View view) {
                        dialog.dismiss();
                    }
                }).setRightListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, Context context, View view) {
                        dialog.dismiss();
                        mTXCameraRecord.pauseBGM();
                        mTXCameraRecord.stopRecord();
                        mTXCameraRecord.release();
                        finish();
                    }
                }).build().show();

    }

    @Override
    public void finish() {
        release();
        super.finish();
    }

    /**
     * Stops a running take, then detaches both listeners so no callback reaches this activity
     * afterwards. It deletes the parts, releases the recorder and sets the dialog and recorder
     * fields to null, returning the state to INIT.
     */
    private void release() {
        if (mStopRecordDialog != null && mStopRecordDialog.isShowing()) {
            mStopRecordDialog.dismiss();
        }
        mRecordProgressView.setProgress(0);
        if (mTXCameraRecord != null) {
            if (recordState == RECORD_STATE_RECORDING) {
                mTXCameraRecord.stopRecord();
            }
            mTXCameraRecord.stopCameraPreview();
            mTXCameraRecord.setVideoProcessListener(null);
            mTXCameraRecord.setVideoRecordListener(null);

            TXUGCPartsManager partsManager = mTXCameraRecord.getPartsManager();
            if (partsManager != null) {
                partsManager.deleteAllParts();
            }
            mTXCameraRecord.release();
        }
        mStopRecordDialog = null;
        mTXCameraRecord = null;
        recordState = RECORD_STATE_INIT;
    }

    /**
     * Creates a dialog only when none is held, so at most one processing dialog is open at a time.
     */
    private void showProcessDialog() {
        if (mStopRecordDialog == null) {
            mStopRecordDialog = new LoadingDialog(mActivity);
            mStopRecordDialog.show();
        }
    }

    /**
     * Sets the field to null after dismissing so the next showProcessDialog builds a new dialog.
     */
    private void hideProcessDialog() {
        if (mStopRecordDialog != null) {
            mStopRecordDialog.dismiss();
        }
        mStopRecordDialog = null;
    }

    public void backClick(View v) {
        if (v.getId() == R.id.btn_back) {
            doOnBackPressed();
        }
    }


    // 视频预处理 on listener
    @Override
    public void onThumbnail(int index, long timeMs, Bitmap bitmap) {
        VideoEditUtil.getInstance().addVideoBitmap(bitmap);
    }

    @Override
    public void onProcessProgress(float progress) {

    }

    //视频预处理完成
    @Override
    public void onProcessComplete(TXVideoEditConstants.TXGenerateResult txGenerateResult) {
        if (txGenerateResult.retCode == 0) {
            LogUtils.e(TAG, "视频预处理----->完成==mVideoPath==>" + mVideoPath);
            reset();
            VideoEditActivity.invoke(mActivity, mRecordTime, mVideoPath, mCoverPath, mMusicItemBean);
            hideProcessDialog();
        } else {
            hideProcessDialog();
            LogUtils.e(TAG, "视频预处理错误------->" + txGenerateResult.descMsg);
            VideoEditUtil.getInstance().release();
            toast(WordUtil.getString(R.string.video_process_failed));
            reset();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_MUSIC) {
            if (data != null) {
                MusicItemBean selectBean = (MusicItemBean) data.getSerializableExtra("selectBean");
                mMusicItemBean = selectBean;

                if (mMusicItemBean != null) {
                    mTxChooseMusic.setText(selectBean.getTitle());
                }

            }


        }
    }

    /**
     * Both popups are built in initCameraRecord, and onViewClick shows them from the beauty and
     * filter buttons.
     */
    private BasePopupView beautyDialog;
    private BasePopupView filterDialog;

    /**
     * 美颜
     * 初始化BeautyBottomSheet
     */
    private void initBeautyDialog() {
        BeautyBottomSheet beautySheet = new BeautyBottomSheet(mActivity);
        beautySheet.setListener(new OnBeautySelectedListener() {
            @Override
            public void selectedBack(int position) {
                mTXCameraRecord.getBeautyManager().setBeautyStyle(position);//功能
                mTXCameraRecord.getBeautyManager().setBeautyLevel(7);// 美颜等级
            }
        });


        beautyDialog = new XPopup.Builder(mActivity)
                .hasShadowBg(false)
                .asCustom(beautySheet);
    }

    /**
     * 滤镜dialog
     * 初始化FilterBottomSheet
     */
    private void intFilterDialog() {
        FilterBottomSheet filterBottomSheet = new FilterBottomSheet(mActivity);
        filterBottomSheet.setListener(new OnBitMapSelectedListener() {
            @Override
            public void selectedBack(Bitmap bitmap) {
                mTXCameraRecord.setFilter(bitmap);
            }
        });

        filterDialog = new XPopup.Builder(mActivity)
                .hasShadowBg(false)
                .asCustom(filterBottomSheet);
    }


    @Override
    public void onTextureDestroyed() {

    }

    /**
     * Returns 0 and leaves the frame untouched.
     */
    @Override
    public int onTextureCustomProcess(int i, int i1, int i2) {
        return 0;
    }

    @Override
    public void onDetectFacePoints(float[] floats) {

    }
}
