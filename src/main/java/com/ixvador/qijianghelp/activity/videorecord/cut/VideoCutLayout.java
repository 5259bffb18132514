/*
 * Cut panel built in code. It has a horizontal thumbnail strip, a seek bar that moves the start of
 * a fixed-length selection, and a row with the selected length and a rotate button. The selection
 * length is the video duration, capped by maxDuration. Every move of the bar writes the start and
 * end into VideoEditUtil, where the preview and generate kits read them. setMaxVideoDuration must
 * be called before setVideoInfo, because the bar's range and first selection are worked out there.
 * Rotation goes up in 90 degree steps and is reported to an optional listener.
 */
package com.ixvador.qijianghelp.activity.videorecord.cut;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvador.qijianghelp.activity.videorecord.utils.IVideoCutLayout;
import com.ixvador.qijianghelp.adapter.TCVideoEditerAdapter;
import com.ixvador.qijianghelp.utils.VideoEditUtil;
import com.tencent.ugc.TXVideoEditConstants;

import java.util.Locale;

/**
 * 裁剪区：缩略图条、起点拖动条（区间长度不超过最大时长）、已选时长与旋转按钮
 */
public class VideoCutLayout extends LinearLayout {
    private final TCVideoEditerAdapter adapter;
    private final SeekBar startBar;
    private final TextView selectedText;
    /**
     * 0 or less means no cap, so the whole video is selected.
     */
    private long maxDuration;
    private long duration;
    /**
     * Only the rotate click changes this, and it always stays at 0, 90, 180 or 270.
     */
    private int rotation;
    private IVideoCutLayout.OnRotateVideoListener rotateListener;

    public VideoCutLayout(Context context) {
        this(context, null);
    }

    public VideoCutLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        RecyclerView thumbs = new RecyclerView(context);
        thumbs.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new TCVideoEditerAdapter(context);
        thumbs.setAdapter(adapter);
        addView(thumbs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        startBar = new SeekBar(context);
        startBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags move the cut. Changes made in code, such as setMax clamping the
                // progress, are ignored here; setVideoInfo sets the start itself.
                if (fromUser) {
                    setCutStart(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        addView(startBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        selectedText = new TextView(context);
        selectedText.setTextColor(Color.WHITE);
        row.addView(selectedText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageView rotate = new ImageView(context);
        rotate.setImageResource(android.R.drawable.ic_menu_rotate);
        rotate.setOnClickListener(v -> {
            // Goes 0, 90, 180, 270 and back to 0. The view itself is not rotated; only the
            // listener is told.
            rotation = (rotation + 90) % 360;
            if (rotateListener != null) {
                rotateListener.onRotate(rotation);
            }
        });
        row.addView(rotate);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMaxVideoDuration(long maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setVideoInfo(TXVideoEditConstants.TXVideoInfo info) {
        // A null info counts as a video of length zero.
        duration = info == null ? 0 : info.duration;
        // The bar covers every allowed start position. For example, duration 60000 with a cap of
        // 15000 gives a max of 45000. With no cap, or a video shorter than the cap, the max is 0
        // and the bar cannot move.
        startBar.setMax((int) Math.max(0, duration - selectLength()));
        // Each new video info resets the selection to start at 0.
        setCutStart(0);
    }

    private long selectLength() {
        // For example, duration 60000 with cap 15000 selects 15000, and duration 10000 with the
        // same cap selects 10000.
        return maxDuration > 0 ? Math.min(duration, maxDuration) : duration;
    }

    private void setCutStart(long start) {
        // The end is the start plus the fixed length. In the example above, dragging to 45000
        // selects 45000 to 60000, so the end never goes past the video's length.
        long end = start + selectLength();
        VideoEditUtil.getInstance().setCutterStartTime(start, end);
        // Shows the length in seconds with one decimal in the default locale, so a length of 15000
        // shows as 15.0s.
        selectedText.setText(String.format(Locale.getDefault(), "已选取 %.1fs", (end - start) / 1000f));
    }

    public void setOnRotateVideoListener(IVideoCutLayout.OnRotateVideoListener listener) {
        rotateListener = listener;
    }

    public void clearThumbnail() {
        adapter.clearAllBitmap();
    }

    public void addThumbnail(int index, Bitmap bitmap) {
        // Places the bitmap at the given index in the strip's adapter.
        adapter.add(index, bitmap);
    }
}
