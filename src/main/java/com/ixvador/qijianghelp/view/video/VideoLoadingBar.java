/*
 * Runs its own frame loop from onDraw while loading: each frame widens the bar by 5% of the
 * half-width and fades it, starting over after about 20 frames.
 */
package com.ixvador.qijianghelp.view.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 视频加载中: 一条从中间向两边展开的细线
 */
public class VideoLoadingBar extends View {
    private final Paint mPaint = new Paint();
    private boolean mLoading;
    private float mProgress;

    public VideoLoadingBar(Context context) {
        this(context, null);
    }

    public VideoLoadingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
    }

    public void setLoading(boolean loading) {
        mLoading = loading;
        mProgress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mLoading) return;
        float half = getWidth() / 2f * mProgress;
        // Alpha falls as the bar widens, e.g. progress 0.5 gives 127.
        mPaint.setAlpha((int) (255 * (1 - mProgress)));
        canvas.drawRect(getWidth() / 2f - half, 0, getWidth() / 2f + half, getHeight(), mPaint);
        // Steps 0.05 per frame and wraps to 0 at or past 1, then schedules the next frame about 16
        // ms later; setLoading(false) ends the loop because onDraw returns before scheduling.
        mProgress = mProgress >= 1 ? 0 : mProgress + 0.05f;
        postInvalidateDelayed(16);
    }
}
