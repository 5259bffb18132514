/*
 * Customizes the JzvdStd video player with its own layout, a loading bar and a separate play
 * image, and disables the library's start button. The loading bar shows in the normal state and
 * hides once playback starts. The play image hides while playing, and on pause it reappears with a
 * short scale-and-fade animation. Lifting a finger on the video surface either clicks the current
 * player's start button or resumes the media directly, depending on the state value. Remote URLs
 * go through a proxy from App before reaching the library's setUp, and completion restarts the
 * video so it loops.
 */
package com.ixvador.qijianghelp.view.video;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.koloce.kulibrary.utils.LogUtils;
import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.R;

public class VideoZoneJzvdStd extends JzvdStd {

    /**
     * Kept only so setUp can get the proxy from App; the init override uses its own parameter
     * instead.
     */
    private Context context;

    /**
     * Set visible and loading in onStateNormal, then stopped and made invisible in onStatePlaying.
     */
    private VideoLoadingBar mVideoLoadingBar;

    /**
     * Hidden while playing and shown with mPlayBtnAnimator on pause, so it takes the place of the
     * disabled library start button.
     */
    private ImageView playImg;
    private ImageView thumb;

    private ObjectAnimator mPlayBtnAnimator;

    public VideoZoneJzvdStd(Context context) {
        super(context);
        this.context = context;
    }

    public VideoZoneJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mVideoLoadingBar = (VideoLoadingBar) findViewById(R.id.video_loading);
        //由于需要自定义全屏返回键和暂停按钮，所以将jiazi原有的组件屏蔽
        findViewById(R.id.start).setClickable(false);
        findViewById(R.id.start).setEnabled(false);

        playImg = findViewById(R.id.playImg);
        thumb = findViewById(R.id.thumb);

        // Pop-in for playImg: scale goes from 2.5 down to 0.8 and settles at 1.0 while alpha fades
        // from 0 to 1. It runs over 150 ms and speeds up toward the end, and onStatePause restarts
        // it each time.
        mPlayBtnAnimator = ObjectAnimator.ofPropertyValuesHolder(playImg,
                PropertyValuesHolder.ofFloat("scaleX", 2.5f, 0.8f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 2.5f, 0.8f, 1.0f),
                PropertyValuesHolder.ofFloat("alpha", 0f, 1.0f)
        );
        mPlayBtnAnimator.setDuration(150);
        mPlayBtnAnimator.setInterpolator(new AccelerateInterpolator());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.fullscreen) {
            Log.i(TAG, "onClick: fullscreen button");
        } else if (i == R.id.start) {
            Log.i(TAG, "onClick: start button");
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The library's own touch handling, including seek and volume gestures, runs first; its
        // return value is ignored and false is always returned, so the event is never reported as
        // consumed.
        super.onTouch(v, event);
        if (v.getId() == R.id.surface_container) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // If either branch throws IllegalStateException, the trace is printed and the
                // logging below still runs.
                try {
                    // state 5: press the current player's start button; state 6: resume playback
                    if (state == 5) {
                        // The click goes to the shared Jzvd.CURRENT_JZVD, which may be a different
                        // instance from this one, and only when that player also reports state 5.
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state == 5) {
                            Jzvd.CURRENT_JZVD.startButton.performClick();
                        }
                    } else if (state == 6) {
                        mediaInterface.start();
                        // Called by hand after starting the media so that the loading bar and play
                        // image update right away.
                        onStatePlaying();
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                LogUtils.e(TAG, "----------------->startButton.performClick()");
                if (mChangePosition) {
                    Log.i(TAG, "Touch screen seek position");
                }
                if (mChangeVolume) {
                    Log.i(TAG, "Touch screen change volume");
                }
            }
        }
        return false;
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        // The container's current size is used, so before layout both values can be 0.
        int virHeight = textureViewContainer.getHeight();
        int virWidth = textureViewContainer.getWidth();

        LogUtils.e(TAG, "=======videoHeight==>"+virHeight+"========videoWidth==>"+virWidth+"=======height==>"+height+"========width==>"+width);

        // portrait videos are sized to fill the container
        if(height > width) {
            if(textureView != null) {
                textureView.setVideoSize(virWidth, virHeight);
            } else {
                super.onVideoSizeChanged(width, height);
            }
        } else {
            super.onVideoSizeChanged(width, height);
        }
    }


    /**
     * Replaces the library's completion handling with a restart from the current setup, so
     * playback loops without end.
     */
    public void onAutoCompletion() {
        startVideo();
    }

    @Override
    public void setUp(String url, String title, int screen, Class mediaInterfaceClass) {

        // Any URL starting with "http", https included, is swapped for the proxy URL from App;
        // local paths and other schemes pass through unchanged.
        if (url.startsWith("http")) {
            super.setUp(App.getProxy(context).getProxyUrl(url), title, screen, mediaInterfaceClass);
        } else {
            super.setUp(url, title, screen, mediaInterfaceClass);
        }
    }

    @Override
    public void startVideo() {
        super.startVideo();
        Log.e(TAG, "startVideo");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        Log.i(TAG, "Seek position ");
    }

    @Override
    public void gotoFullscreen() {
        super.gotoFullscreen();
        Log.i(TAG, "goto Fullscreen");
    }

    @Override
    public void gotoNormalScreen() {
        super.gotoNormalScreen();
        Log.i(TAG, "quit Fullscreen");
    }

    @Override
    public void autoFullscreen(float x) {
        super.autoFullscreen(x);
        Log.i(TAG, "auto Fullscreen");
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        Log.i(TAG, "click blank");
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        LogUtils.e("视频播放onStateNormal");
        // Null checks guard against a layout that lacks these views.
        if (mVideoLoadingBar != null) {
            mVideoLoadingBar.setVisibility(View.VISIBLE);
            mVideoLoadingBar.setLoading(true);
        }
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        LogUtils.e("视频播放onStatePreparing");
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        LogUtils.e("视频播放onStatePlaying");
        if (mVideoLoadingBar != null) {
            mVideoLoadingBar.setLoading(false);
            mVideoLoadingBar.setVisibility(View.INVISIBLE);
        }
        if (playImg != null) {
            playImg.setVisibility(GONE);
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        LogUtils.e("视频播放onStatePause");
        // The animator targets playImg, so it starts only when that view exists.
        if (playImg != null) {
            playImg.setVisibility(VISIBLE);
            mPlayBtnAnimator.start();
        }
    }

    @Override
    public void onStateError() {
        super.onStateError();
        LogUtils.e("视频播放onStateError");
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        Log.i(TAG, "Auto complete");
    }

    /**
     * Each override from here through onError only calls the JzvdStd implementation, so the
     * library's UI changes and error handling stay as they are.
     */
    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
    }

    @Override
    public int getLayoutId() {
        // This layout must provide the video_loading, start, playImg and thumb ids that init looks
        // up.
        return R.layout.jz_layout_std_video_zone;
    }


}
