/*
 * Bottom popup that lists three beauty styles side by side. Tapping one passes its list position
 * (0 smooth, 1 natural, 2 soft) to the listener, and that position is the only thing that
 * identifies the style.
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
import com.ixvador.qijianghelp.activity.videorecord.listener.OnBeautySelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 美颜风格：光滑、自然、朦胧，位置即风格
 */
public class BeautyBottomSheet extends BottomPopupView {
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnBeautySelectedListener listener;

    public BeautyBottomSheet(@NonNull Context context) {
        super(context);
    }

    public void setListener(OnBeautySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        List<BeautyData> data = new ArrayList<>();
        data.add(new BeautyData(R.mipmap.chunzhen, "光滑"));
        data.add(new BeautyData(R.mipmap.yuanqi, "自然"));
        data.add(new BeautyData(R.mipmap.yunshang, "朦胧"));
        IconTextAdapter adapter = new IconTextAdapter(data);
        // The label colour is set on the adapter before it is attached to the list.
        adapter.setTextColor(Color.parseColor("#FFCD21"));
        // The position is the style index, so changing the order of the data.add lines above
        // changes what each index means to the listener.
        adapter.setOnItemClickListener((a, view, position) -> {
            if (listener != null) {
                listener.selectedBack(position);
            }
        });
        // The recycler comes from the layout returned by getImplLayoutId.
        RecyclerView recyclerView = findViewById(R.id.bottomRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_recycler;
    }
}
