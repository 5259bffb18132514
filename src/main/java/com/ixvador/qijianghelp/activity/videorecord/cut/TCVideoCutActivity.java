/*
 * Screen that previews a chosen video, shows its thumbnail strip and, on Next, runs a cut job
 * whose success opens VideoEditActivity. Intent extras give the path and durations; initEditor
 * stores the file's info and path in the shared VideoEditUtil, which the preview container, cut
 * layout and thumbnail loader then read. onResume and onPause pair up registering preview playback
 * and the kit progress listeners, so callbacks reach only a visible screen. JumpActivityMgr's flag
 * picks ProcessKit or VideoGenerateKit, and toNext, the stop handler and setOnCutListener must all
 * read the same flag.
 */
package com.ixvador.qijianghelp.activity.videorecord.cut;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.koloce.kulibrary.utils.LogUtils;
import com.litesuits.common.utils.DialogUtil;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.videorecord.PlayerManagerKit;
import com.ixvador.qijianghelp.activity.videorecord.VideoEditActivity;
import com.ixvador.qijianghelp.activity.videorecord.listener.IVideoCutKit;
import com.ixvador.qijianghelp.activity.videorecord.utils.IVideoCutLayout;
import com.ixvador.qijianghelp.activity.videorecord.utils.JumpActivityMgr;
import com.ixvador.qijianghelp.activity.videorecord.utils.ProgressFragmentUtil;
import com.ixvador.qijianghelp.activity.videorecord.utils.UGCKitResult;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.utils.BackgroundTasks;
import com.ixvador.qijianghelp.utils.TelephonyUtil;
import com.ixvador.qijianghelp.utils.VideoEditUtil;

/**
 * 视频裁剪界面
 */

public class TCVideoCutActivity extends BaseActivity implements PlayerManagerKit.OnPreviewListener, View.OnClickListener {
    private String TAG = TCVideoCutActivity.class.getSimpleName();

    private FrameLayout container;
    private VideoCutLayout videoCutLayout;
    private ProgressDialogUtil mProgressDialogUtil;
    private ProgressFragmentUtil mProgressFragmentUtil;

    /**
     * videoDuration comes from the intent (default 0) and is overwritten with the cut length in
     * startEditActivity; -1 means no edit screen follows. maxVideoDuration defaults to 1500 and is
     * handed to the cut layout.
     */
    private long videoDuration, maxVideoDuration;
    private String mVideoPath;

    /**
     * Set true once the last expected thumbnail has arrived; toNext's stop handler reloads
     * thumbnails while it is false.
     */
    private boolean mComplete = false;


    @Override
    protected int getLayoutId() {
        return R.layout.video_cut_layout;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        container = findViewById(R.id.cut_container);
        videoCutLayout = findViewById(R.id.video_cut_layout);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);

        mProgressDialogUtil = new ProgressDialogUtil(this);
        mProgressFragmentUtil = new ProgressFragmentUtil(this, getResources().getString(R.string.video_process_2));


        // Extras must be read before initDefault, because initEditor needs mVideoPath.
        getIntentData();

        // Paired with uninitPhoneListener in onDestroy.
        TelephonyUtil.getInstance().initPhoneListener();

        initDefault();
    }

    private void getIntentData() {
        mVideoPath = getIntent().getStringExtra("videoPath");
        videoDuration = getIntent().getLongExtra("videoDuration", 0L);
        maxVideoDuration = getIntent().getLongExtra("maxVideoDuration", 1500L);
    }


    /**
     * The dir_path argument is passed as the "videoPath" extra, the file this screen opens.
     */
    public static void invoke(Context mActivity, long videoDuration, long maxVideoDuration, String dir_path) {
        Intent intent = new Intent(mActivity, TCVideoCutActivity.class);
        intent.putExtra("videoPath", dir_path);
        intent.putExtra("videoDuration", videoDuration);
        intent.putExtra("maxVideoDuration", maxVideoDuration);
        mActivity.startActivity(intent);
    }

    /**
     * Order matters: initEditor puts the video info and path into VideoEditUtil, which
     * initContainer and loadVideoInfo then read.
     */
    private void initDefault() {
        initEditor();

        initContainer();

        mProgressDialogUtil.showProgressDialog();//显示加载进度框

        // Reset before loading, so only thumbnails from this load can mark it complete.
        mComplete = false;
        loadVideoInfo();//加载视频信息与缩略图

        mProgressDialogUtil.dismissProgressDialog();//隐藏进度框

    }

    private void loadVideoInfo() {
        videoCutLayout.setMaxVideoDuration(maxVideoDuration);
        videoCutLayout.setVideoInfo(VideoEditUtil.getInstance().getInfo());
        // Rotating in the layout is forwarded to the editor's render rotation, so the preview
        // turns with it.
        videoCutLayout.setOnRotateVideoListener(new IVideoCutLayout.OnRotateVideoListener() {
            @Override
            public void onRotate(int rotation) {
                VideoEditUtil.getInstance().getVideoEditor().setRenderRotation(rotation);
            }
        });
        loadThumbnail();//加载视频缩略图
    }

    private void loadThumbnail() {
        // Clears the strip first, so reloading after a stopped job does not stack duplicate
        // thumbnails.
        videoCutLayout.clearThumbnail();
        VideoEditUtil.getInstance().initThumbnailList(new TXVideoEditer.TXThumbnailListener() {
                                                          @Override
                                                          public void onThumbnail(final int index, long timeMs, final Bitmap bitmap) {
                                                              LogUtils.e(TAG, "onThumbnail index:" + index + ",timeMs:" + timeMs);
                                                              // Thumbnails are added to the view on the UI thread
                                                              // through BackgroundTasks rather than in the
                                                              // listener itself.
                                                              BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                                                                  @Override
                                                                  public void run() {
                                                                      videoCutLayout.addThumbnail(index, bitmap);
                                                                      TXVideoEditConstants.TXVideoInfo info = VideoEditUtil.getInstance().getInfo();
                                                                      if (info != null) {
                                                                          // One thumbnail is expected per 3000 of duration,
                                                                          // matching the interval passed below; a duration of
                                                                          // 9000 gives count 3, so index 2 marks the load
                                                                          // complete.
                                                                          int count = (int) (info.duration / 3000);
                                                                          if (index == count - 1) {
                                                                              Log.i(TAG, "Load Thumbnail Complete");
                                                                              mComplete = true;
                                                                          }
                                                                      }
                                                                  }
                                                              });
                                                          }
                                                      }
                , 3000);
    }

    private void initEditor() {

        // A null info means the file cannot be read; the screen shows a tip and finishes without
        // setting up VideoEditUtil.
        TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance(this).getVideoFileInfo(mVideoPath);
        if (info == null) {
            DialogUtil.showTips(getApplication(), R.string.edit_fail, R.string.does_not_support_android_version_below_4_3);
            finish();
            return;
        }

        VideoEditUtil.getInstance().initUtils(getApplicationContext());
        VideoEditUtil.getInstance().setInfo(info);
        VideoEditUtil.getInstance().setVideoPath(mVideoPath);
    }

    private void initContainer() {
        TXVideoEditConstants.TXPreviewParam param = new TXVideoEditConstants.TXPreviewParam();
        param.videoView = container;
        param.renderMode = 2;
        TXVideoEditer editor = VideoEditUtil.getInstance().getVideoEditor();
        // With no editor yet, the preview is not attached and the container stays empty.
        if (editor != null) {
            editor.initWithPreview(param);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and removing in onPause keeps preview callbacks, including the restart
        // in onPreviewFinish, limited to the resumed screen.
        PlayerManagerKit.getInstance().addOnPreviewLitener(this);
        PlayerManagerKit.getInstance().startPlay();
        // The kit listeners are installed on each resume and cleared on pause, so a job finishing
        // in the background does not call back into a paused screen.
        setOnCutListener(mOnCutListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PlayerManagerKit.getInstance().stopPlay();
        PlayerManagerKit.getInstance().removeOnPreviewListener(this);
        setOnCutListener(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        TelephonyUtil.getInstance().uninitPhoneListener();
    }

    /**
     * With start 2000 and end 8000 the new videoDuration is 6000, and setCutterStartTime gets 0
     * and 6000 before the edit screen opens with that length. When videoDuration is -1 the screen
     * just finishes.
     */
    private void startEditActivity(String coverPath, String outputPath) {
        if (videoDuration != -1) {
            long start = VideoEditUtil.getInstance().getCutterStartTime();
            videoDuration = VideoEditUtil.getInstance().getCutterEndTime() - start;
            VideoEditUtil.getInstance().setCutterStartTime(0, videoDuration);
            VideoEditActivity.invoke(mActivity,videoDuration,outputPath,coverPath,null);
        }

        finish();
    }

    private IVideoCutKit.OnCutListener mOnCutListener = new IVideoCutKit.OnCutListener() {
        @Override
        public void onCutterCompleted(UGCKitResult result) {
            Log.i(TAG, "onCutterCompleted");

            // Only error code 0 moves on; any other code leaves the user on this screen with the
            // progress view already dismissed by onUIComplete.
            if (result.errorCode == 0) {
                startEditActivity(result.coverPath, result.outputPath);
            }
        }

        @Override
        public void onCutterCanceled() {
            Log.i(TAG, "onCutterCanceled");
        }
    };

    @Override
    public void onPreviewProgress(int time) {
    }

    @Override
    public void onPreviewFinish() {
        // Restarting on finish makes the preview loop.
        PlayerManagerKit.getInstance().startPlay();
    }


    /**
     * A null listener detaches both kits and puts VideoGenerateKit's bitrate back to 12000.
     * Otherwise only the kit chosen by getEditFlagFromCut gets a listener, which updates the
     * progress view and turns completion into a UGCKitResult for the cut listener.
     */
    public void setOnCutListener(final IVideoCutKit.OnCutListener listener) {
        if (listener == null) {
            ProcessKit.getInstance().setOnUpdateUIListener(null);
            VideoGenerateKit.getInstance().setOnUpdateUIListener(null);
            VideoGenerateKit.getInstance().setCustomVideoBitrate(12000);
            return;
        }
        if (JumpActivityMgr.getInstance().getEditFlagFromCut()) {
            ProcessKit.getInstance().setOnUpdateUIListener(new OnUpdateUIListener() {
                @Override
                public void onUIProgress(float progress) {
                    // Progress arrives as a fraction and is shown as a whole percent: 0.37 becomes
                    // 37.
                    mProgressFragmentUtil.updateGenerateProgress((int) (progress * 100));
                }

                @Override
                public void onUIComplete(int resultCode, String resultMsg) {
                    mProgressFragmentUtil.dismissLoadingProgress();
                    if (listener != null) {
                        // The ProcessKit path sets only the code and message, leaving outputPath
                        // and coverPath unset for startEditActivity.
                        UGCKitResult result = new UGCKitResult();
                        result.errorCode = resultCode;
                        result.descMsg = resultMsg;
                        listener.onCutterCompleted(result);
                    }
                }

                @Override
                public void onUICancel() {
                    if (listener != null) {
                        listener.onCutterCanceled();
                    }
                }
            });
        } else {
            // The bitrate is set again before generating, so each resume starts with 12000.
            VideoGenerateKit.getInstance().setCustomVideoBitrate(12000);
            VideoGenerateKit.getInstance().setOnUpdateUIListener(new OnUpdateUIListener() {
                @Override
                public void onUIProgress(float progress) {
                    mProgressFragmentUtil.updateGenerateProgress((int) (progress * 100));
                }

                @Override
                public void onUIComplete(int resultCode, String resultMsg) {
                    mProgressFragmentUtil.dismissLoadingProgress();
                    if (listener != null) {
                        UGCKitResult result = new UGCKitResult();
                        result.errorCode = resultCode;
                        result.descMsg = resultMsg;
                        // Paths are read from VideoGenerateKit at completion time, after it has
                        // produced the file.
                        result.outputPath = VideoGenerateKit.getInstance().getVideoOutputPath();
                        result.coverPath = VideoGenerateKit.getInstance().getCoverPath();
                        listener.onCutterCompleted(result);
                    }
                }

                @Override
                public void onUICancel() {
                    if (listener != null) {
                        listener.onCutterCanceled();
                    }
                }
            });
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next://下一步
                toNext();
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    private void toNext() {
        // Progress is shown before the job starts; its stop handler ends whichever kit the flag
        // selects, resumes preview and restarts thumbnail loading if it had not finished.
        mProgressFragmentUtil.showLoadingProgress(new ProgressFragmentUtil.IProgressListener() {
            @Override
            public void onStop() {
                mProgressFragmentUtil.dismissLoadingProgress();
                if (JumpActivityMgr.getInstance().getEditFlagFromCut()) {
                    ProcessKit.getInstance().stopProcess();
                } else {
                    VideoGenerateKit.getInstance().stopGenerate();
                }
                PlayerManagerKit.getInstance().startPlay();

                if (!mComplete) {
                    loadThumbnail();
                }
            }
        });

        // Preview playback stops while the job runs and is restarted only by the stop handler or
        // by a new resume.
        PlayerManagerKit.getInstance().stopPlay();

        // ProcessKit is stopped whatever the flag says, so a job still running from an earlier tap
        // does not overlap the new one.
        ProcessKit.getInstance().stopProcess();


        // The same flag decides which kit setOnCutListener wired up, so the listener and the
        // started job match.
        if (JumpActivityMgr.getInstance().getEditFlagFromCut()) {
            ProcessKit.getInstance().startProcess();
        } else {
            VideoGenerateKit.getInstance().startGenerate();
        }
    }
}
