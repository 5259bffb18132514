/*
 * Progress overlay that is inflated once against a parent and then attached or detached when
 * needed. It shows a title, a progress bar and a percentage, and passes taps on its cancel button
 * to an optional listener.
 */
package com.ixvador.qijianghelp.activity.videorecord.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvador.qijianghelp.R;

/**
 * 盖在编辑界面上的生成进度层
 */
public class VideoProcessViewHolder {
    private final ViewGroup parent;
    private final View contentView;
    private final ProgressBar progressBar;
    private final TextView progressText;
    private ActionListener actionListener;

    public interface ActionListener {
        void onCancelProcessClick();
    }

    public VideoProcessViewHolder(Context context, ViewGroup parent, String title) {
        this.parent = parent;
        // Inflated without attaching, so the parent's layout params apply but the view only joins
        // the parent in addToParent.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_video_process, parent, false);
        ((TextView) contentView.findViewById(R.id.process_title)).setText(title);
        progressBar = contentView.findViewById(R.id.process_progress_bar);
        progressText = contentView.findViewById(R.id.process_progress_text);
        contentView.findViewById(R.id.process_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so it can be set after construction.
                if (actionListener != null) {
                    actionListener.onCancelProcessClick();
                }
            }
        });
    }

    /**
     * The same number goes to the bar and the label, so 45 shows as "45%". The bar's max comes
     * from the layout.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        progressText.setText(progress + "%");
    }

    public void addToParent() {
        // A view can have only one parent and adding it twice throws, so this check lets repeated
        // calls do nothing.
        if (contentView.getParent() == null) {
            parent.addView(contentView);
        }
    }

    public void removeFromParent() {
        parent.removeView(contentView);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
