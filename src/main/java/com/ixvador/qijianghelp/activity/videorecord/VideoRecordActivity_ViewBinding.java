/*
 * Binds the four duration-selection views of VideoRecordActivity by id into its fields in the
 * Butter Knife pattern, and nulls them again on unbind.
 */
package com.ixvador.qijianghelp.activity.videorecord;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;

public class VideoRecordActivity_ViewBinding implements Unbinder {
    private VideoRecordActivity target;

    public VideoRecordActivity_ViewBinding(VideoRecordActivity target) {
        // Uses the window's decor view as the root to search for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public VideoRecordActivity_ViewBinding(VideoRecordActivity target, View source) {
        this.target = target;

        target.tv15S=  Utils.findRequiredViewAsType(source, R.id.tv15S, "field 'tv15S'", TextView.class);
        target.tv30S=  Utils.findRequiredViewAsType(source, R.id.tv30S, "field 'tv30S'", TextView.class);
        target.tv60S=  Utils.findRequiredViewAsType(source, R.id.tv60S, "field 'tv60S'", TextView.class);
        target.llSelectTime=  Utils.findRequiredViewAsType(source, R.id.llSelectTime, "field 'llSelectTime'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VideoRecordActivity target = this.target;
        // A second unbind throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv15S = null;
        target.tv30S = null;
        target.tv60S = null;
        target.llSelectTime = null;
    }
}
