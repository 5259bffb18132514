/*
 * Bottom popup that lists four motion effects in a horizontal RecyclerView. Tapping an item adds a
 * one-second effect that starts at the timeline position read from the given
 * VideoProgressController. The item's list position is sent to the editor as the effect type.
 * undoMotion removes the most recently added effect. Both paths do nothing when VideoEditUtil has
 * no editor.
 */
package com.ixvador.qijianghelp.activity.videorecord.view;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.videorecord.IconTextAdapter;
import com.ixvador.qijianghelp.activity.videorecord.bean.BeautyData;
import com.ixvador.qijianghelp.utils.VideoEditUtil;
import com.tencent.ugc.TXVideoEditer;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态特效：在时间轴当前位置加一段特效，位置即特效类型；可撤销最后一段
 */
public class SpecialBottomSheet extends BottomPopupView {
    /**
     * Length of each added effect, in milliseconds like the timeline position it is added to.
     */
    private static final long EFFECT_DURATION = 1000;
    private final VideoProgressController progressController;

    public SpecialBottomSheet(@NonNull Context context, VideoProgressController progressController) {
        super(context);
        this.progressController = progressController;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        List<BeautyData> data = new ArrayList<>();
        // Order matters here: each entry's index is passed to startEffect as the effect type, so
        // reordering or inserting entries changes which effect is applied.
        data.add(new BeautyData(R.mipmap.langman, "动感光波"));
        data.add(new BeautyData(R.mipmap.landiao, "暗黑幻境"));
        data.add(new BeautyData(R.mipmap.qingxin, "灵魂出窍"));
        data.add(new BeautyData(R.mipmap.fennen, "画面分裂"));
        IconTextAdapter adapter = new IconTextAdapter(data);
        adapter.setTextColor(Color.parseColor("#FFCD21"));
        adapter.setOnItemClickListener((a, view, position) -> {
            TXVideoEditer editor = VideoEditUtil.getInstance().getVideoEditor();
            if (editor != null) {
                long start = progressController.getCurrentTimeMs();
                // A tap at 2500 ms starts the effect at 2500 and stops it at 3500.
                editor.startEffect(position, start);
                editor.stopEffect(position, start + EFFECT_DURATION);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.bottomRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    public void undoMotion() {
        TXVideoEditer editor = VideoEditUtil.getInstance().getVideoEditor();
        if (editor != null) {
            editor.deleteLastEffect();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_recycler;
    }
}
