/*
 * A wheel picker that draws String.valueOf of each item in a column five rows tall, marking the
 * centred row as the selection. Its state is offset, the scroll distance in pixels; offset = index
 * × itemHeight centres that item. A drag moves offset within [0, maxOffset()]. On release, a fling
 * or short scroll snaps to a row boundary, and settle steps the Scroller each frame. When the
 * Scroller stops, select stores the row and notifies the listener if the index changed. setData
 * and setSelectedItemPosition clamp the position and jump there without animation.
 */
package com.koloce.kulibrary.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: 拖动或快速滑动后停在最近的一项, 选中项变化时(代码设置或滚动)通知监听
 */
public class WheelView extends View {
    private static final int VISIBLE_COUNT = 5;
    private List data = new ArrayList();
    private int selected;
    private float offset;
    private float lastY;
    /**
     * One row's height: 40 dp in pixels.
     */
    private final int itemHeight;
    /**
     * Fling speed limits from the system, in pixels per second.
     */
    private final int minFling, maxFling;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker tracker;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFling = configuration.getScaledMinimumFlingVelocity();
        maxFling = configuration.getScaledMaximumFlingVelocity();
        scroller = new Scroller(context);
    }

    public void setData(List list) {
        // Cancels any fling in progress. If the old selection does not fit the new list, it moves
        // to the last item: index 7 with 3 items becomes 2. Keeping the same index with new data
        // does not notify.
        data = list == null ? new ArrayList() : list;
        scroller.forceFinished(true);
        int position = Math.max(0, Math.min(selected, data.size() - 1));
        // With an empty list the clamp gives 0. Setting selected first makes select return before
        // data.get runs on the empty list.
        if (data.isEmpty()) selected = position;
        select(position);
    }

    public List getData() {
        return data;
    }

    public void setSelectedItemPosition(int position) {
        scroller.forceFinished(true);
        select(Math.max(0, Math.min(position, data.size() - 1)));
    }

    public int getSelectedItemPosition() {
        return selected;
    }

    public Object getSelectedItemData() {
        // Returns null for an empty list instead of throwing.
        return selected < data.size() ? data.get(selected) : null;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        // Row 3 puts offset at 3 × itemHeight, which centres that row.
        offset = position * itemHeight;
        invalidate();
        if (position == selected) return;
        selected = position;
        if (listener != null) listener.onItemSelected(this, data.get(position), position);
    }

    private int maxOffset() {
        // The offset that centres the last item; 0 for an empty or one-item list.
        return Math.max(0, data.size() - 1) * itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height defaults to five rows, limited by the parent's spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_COUNT, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        // ascent is negative, so subtracting this midpoint centres the text vertically on y.
        float textOffset = (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < data.size(); i++) {
            // Item i's centre line moves up as offset grows.
            float y = centerY + i * itemHeight - offset;
            // Skips rows more than one row outside the view.
            if (y < -itemHeight || y > getHeight() + itemHeight) continue;
            // The row within half a row of the centre is drawn dark; the others are grey.
            boolean center = Math.abs(y - centerY) < itemHeight / 2f;
            paint.setColor(center ? 0xFF333333 : 0xFF999999);
            canvas.drawText(String.valueOf(data.get(i)), getWidth() / 2f, y - textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, touches are not taken, so other views receive them.
        if (data.isEmpty()) return false;
        if (tracker == null) tracker = VelocityTracker.obtain();
        tracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up increases offset. The clamp stops the first and last items
                // at the centre.
                offset = Math.max(0, Math.min(maxOffset(), offset + lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000, maxFling);
                // Negated because offset grows opposite to the finger's direction.
                int velocity = (int) -tracker.getYVelocity();
                if (Math.abs(velocity) > minFling) {
                    scroller.fling(0, (int) offset, 0, velocity, 0, 0, 0, maxOffset());
                    // Rounds the fling's end to a whole row. With a 40 px row, 130 becomes
                    // round(3.25)×40 = 120.
                    scroller.setFinalY(Math.round((float) scroller.getFinalY() / itemHeight) * itemHeight);
                } else {
                    // No fling: snaps to the nearest row. Offset 70 targets round(1.75)×40 = 80, a
                    // 10 px scroll.
                    int target = Math.round(offset / itemHeight) * itemHeight;
                    scroller.startScroll(0, (int) offset, 0, target - (int) offset);
                }
                tracker.recycle();
                // Cleared so the next gesture gets a fresh tracker.
                tracker = null;
                postOnAnimation(settle);
                break;
        }
        return true;
    }

    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            // Stops the loop once the Scroller is finished, including after forceFinished on a new
            // touch or data change.
            if (!scroller.computeScrollOffset()) return;
            offset = scroller.getCurrY();
            invalidate();
            // The final row comes from rounding offset to a row index, then select notifies.
            // Otherwise the loop runs again on the next frame.
            if (scroller.isFinished()) select(Math.round(offset / itemHeight));
            else postOnAnimation(this);
        }
    };

    public interface OnItemSelectedListener {
        void onItemSelected(WheelView wheelView, Object data, int position);
    }
}
