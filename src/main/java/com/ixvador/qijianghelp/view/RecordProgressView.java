/*
 * Scales times in milliseconds to the view width and draws a translucent track, a fill up to
 * progress clamped to maxDuration, a 3 px marker at minDuration and a 2 px divider at each
 * finished clip. Callers push progress, clip ends and limits, and every setter redraws.
 */
package com.ixvador.qijianghelp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 录制进度条：已录进度、各段分隔与最短时长标记，时长单位毫秒
 */
public class RecordProgressView extends View {
    private final Paint bgPaint = new Paint();
    private final Paint progressPaint = new Paint();
    private final Paint markPaint = new Paint();
    private final List<Integer> clips = new ArrayList<>();
    /**
     * Starts at 1, and setMaxDuration keeps it at 1 or more, so the divisions in onDraw never
     * divide by zero.
     */
    private int maxDuration = 1;
    private int minDuration;
    private int progress;

    public RecordProgressView(Context context) {
        this(context, null);
    }

    public RecordProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(Color.parseColor("#66FFFFFF"));
        progressPaint.setColor(Color.parseColor("#FFCD21"));
        markPaint.setColor(Color.WHITE);
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = Math.max(1, maxDuration);
        invalidate();
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * 在当前进度处结束一段
     */
    public void clipComplete() {
        // Records the current progress as a clip end; two calls without new progress add two
        // dividers at the same spot.
        clips.add(progress);
        invalidate();
    }

    public void deleteAll() {
        clips.clear();
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, h, bgPaint);
        // e.g. width 1000, progress 4500, max 15000 gives a fill 300 px wide.
        canvas.drawRect(0, 0, (float) w * Math.min(progress, maxDuration) / maxDuration, h, progressPaint);
        float min = (float) w * minDuration / maxDuration;
        // The marker starts at the minimum point and extends right, e.g. min 3000 of 15000 at
        // width 1000 starts at x 200.
        canvas.drawRect(min, 0, min + 3, h, markPaint);
        for (int clip : clips) {
            float x = (float) w * clip / maxDuration;
            // Each divider ends at the clip point and extends 2 px to its left.
            canvas.drawRect(x - 2, 0, x, h, markPaint);
        }
    }
}
