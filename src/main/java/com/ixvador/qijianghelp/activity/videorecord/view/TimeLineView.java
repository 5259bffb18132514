/*
 * Vertical timeline for the edit screen: a horizontal strip of thumbnail bitmaps above a SeekBar
 * that spans the video duration. initVideoProgressLayout builds both from the VideoEditUtil
 * singleton, so it must run after the thumbnails and duration are stored there. It clears earlier
 * children first, so calling it again rebuilds the timeline. Seek bar moves go through the owned
 * VideoProgressController, which stores the position and reports it to the hosting context when
 * that context implements the listener.
 */
package com.ixvador.qijianghelp.activity.videorecord.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvador.qijianghelp.adapter.TCVideoEditerAdapter;
import com.ixvador.qijianghelp.utils.VideoEditUtil;

/**
 * 编辑界面的时间轴：缩略图条与拖动条，拖动交给 VideoProgressController
 */
public class TimeLineView extends LinearLayout {
    private final VideoProgressController controller = new VideoProgressController();

    public TimeLineView(Context context) {
        this(context, null);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void initVideoProgressLayout() {
        removeAllViews();
        // The listener is set only when the context implements the interface. Otherwise seeks
        // still update the controller's position but notify nobody.
        if (getContext() instanceof VideoProgressController.VideoProgressSeekListener) {
            controller.setVideoProgressSeekListener((VideoProgressController.VideoProgressSeekListener) getContext());
        }
        RecyclerView thumbs = new RecyclerView(getContext());
        thumbs.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        TCVideoEditerAdapter adapter = new TCVideoEditerAdapter(getContext());
        thumbs.setAdapter(adapter);
        int i = 0;
        for (Bitmap bitmap : VideoEditUtil.getInstance().getVideoBitmaps()) {
            adapter.add(i++, bitmap);
        }
        addView(thumbs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        SeekBar seekBar = new SeekBar(getContext());
        // The duration is narrowed to int, and seek bar progress is passed on unchanged, so
        // progress uses the same unit as getVideoDuration.
        seekBar.setMax((int) VideoEditUtil.getInstance().getVideoDuration());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags count as seeks, so progress set from code does not feed back
                // into the controller.
                if (fromUser) {
                    controller.seek(progress, false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Reports the final position as a finished seek after the in-progress ones.
                controller.seek(bar.getProgress(), true);
            }
        });
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public VideoProgressController getVideoProgressController() {
        return controller;
    }
}
