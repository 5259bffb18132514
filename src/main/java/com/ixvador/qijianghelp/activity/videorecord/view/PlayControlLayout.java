/*
 * Horizontal bar with a play/pause icon, an elapsed-time label and an undo label. Tapping the icon
 * stops or starts playback on the PlayerManagerKit singleton and flips the local playing flag,
 * which also picks the icon. While attached to a window, the layout registers itself as a preview
 * listener. Progress callbacks then rewrite the time label, and a finish callback puts the icon
 * back to its paused look. Undo taps are only passed on when a listener was set through
 * setListener.
 */
package com.ixvador.qijianghelp.activity.videorecord.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvador.qijianghelp.activity.videorecord.PlayerManagerKit;
import com.ixvador.qijianghelp.activity.videorecord.listener.OnClickCallbackListener;

import java.util.Locale;

/**
 * 播放/暂停、当前时间与撤销特效
 */
public class PlayControlLayout extends LinearLayout implements IPlayControlLayout, PlayerManagerKit.OnPreviewListener {
    private final ImageView playIcon;
    private final TextView currentTime;
    private int playIconRes = android.R.drawable.ic_media_play;
    private int pauseIconRes = android.R.drawable.ic_media_pause;
    /**
     * Starts true to match the pause icon set in the constructor, so the bar assumes playback is
     * already running when it first appears.
     */
    private boolean playing = true;
    private OnClickCallbackListener listener;

    public PlayControlLayout(Context context) {
        this(context, null);
    }

    public PlayControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        playIcon = new ImageView(context);
        playIcon.setImageResource(pauseIconRes);
        playIcon.setOnClickListener(v -> {
            if (playing) {
                PlayerManagerKit.getInstance().stopPlay();
            } else {
                PlayerManagerKit.getInstance().startPlay();
            }
            // The flag flips after the player call, so the icon always shows what the next tap
            // will do: pause while playing, play while stopped.
            setPlaying(!playing);
        });
        addView(playIcon);
        currentTime = new TextView(context);
        currentTime.setTextColor(Color.WHITE);
        currentTime.setText("00:00");
        addView(currentTime, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView undo = new TextView(context);
        undo.setTextColor(Color.WHITE);
        undo.setText("撤销");
        undo.setOnClickListener(v -> {
            if (listener != null) {
                listener.callBack();
            }
        });
        addView(undo);
    }

    public void setListener(OnClickCallbackListener listener) {
        this.listener = listener;
    }

    private void setPlaying(boolean playing) {
        this.playing = playing;
        playIcon.setImageResource(playing ? pauseIconRes : playIconRes);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        PlayerManagerKit.getInstance().addOnPreviewLitener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Registration follows attach and detach, so progress callbacks stop reaching this view
        // once it leaves the window.
        PlayerManagerKit.getInstance().removeOnPreviewListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onPreviewProgress(int time) {
        // time is in milliseconds. For 75000, 75000/60000 = 1 minute and 75000/1000 % 60 = 15
        // seconds, shown as "01:15".
        currentTime.setText(String.format(Locale.getDefault(), "%02d:%02d", time / 60000, time / 1000 % 60));
    }

    @Override
    public void onPreviewFinish() {
        setPlaying(false);
    }

    @Override
    public void setPlayIconResource(int resId) {
        playIconRes = resId;
        // Re-applies the current flag so a new icon shows at once when it matches the present
        // state.
        setPlaying(playing);
    }

    @Override
    public void setPauseIconResource(int resId) {
        pauseIconRes = resId;
        setPlaying(playing);
    }

    @Override
    public void setCurrentTimeTextSize(int sizePx) {
        currentTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
    }

    @Override
    public void setCurrentTimeTextColor(int color) {
        currentTime.setTextColor(color);
    }
}
