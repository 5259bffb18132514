/*
 * Shows a bottom popup with a horizontal strip of filter thumbnails and reports the chosen filter
 * as a bitmap. onCreate finds the recycler in the layout returned by getImplLayoutId and fills it
 * with seventeen fixed entries. A tap moves the highlight in the inner adapter and passes a bitmap
 * to the listener set through setListener; position 0 passes null. setClickListener and
 * setOnScrollListener act on the recycler, so they only work after onCreate has assigned it.
 */
package com.ixvador.qijianghelp.activity.videorecord.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.videorecord.bean.BeautyData;
import com.ixvador.qijianghelp.activity.videorecord.listener.OnBitMapSelectedListener;
import com.ixvador.qijianghelp.utils.VideoEditUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FilterBottomSheet extends BottomPopupView {
    RecyclerView recyclerView;
    BeautyAdapter beautyAdapter;
    /**
     * Optional receiver of the chosen bitmap; changeBeauty checks it for null, so a sheet with no
     * listener still updates its highlight.
     */
    private OnBitMapSelectedListener listener;
    private Context mContext;
    List<BeautyData> beautyData;
    public FilterBottomSheet(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public void setListener(OnBitMapSelectedListener bitMapSelectedListener){
        listener = bitMapSelectedListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // recyclerView stays null until this runs, so calling setClickListener or
        // setOnScrollListener earlier would throw a NullPointerException.
        recyclerView = findViewById(R.id.bottomRecycler);
        initFilterData();

    }

    /**
     * The order of entries matters: a thumbnail's list position is the index later passed to
     * getStaticFilterBitmapByIndex, so moving an entry changes which bitmap it yields, and
     * position 0 must stay the no-filter entry.
     */
    private void initFilterData() {
        List<BeautyData> bitmapList = new ArrayList<>();

        bitmapList.add(new BeautyData(R.mipmap.orginal, mContext.getString(R.string.tc_static_filter_fragment_original)));
        bitmapList.add(new BeautyData(R.mipmap.biaozhun, mContext.getString(R.string.tc_static_filter_fragment_standard)));
        bitmapList.add(new BeautyData(R.mipmap.yinghong, mContext.getString(R.string.tc_static_filter_fragment_cheery)));
        bitmapList.add(new BeautyData(R.mipmap.yunshang, mContext.getString(R.string.tc_static_filter_fragment_cloud)));
        bitmapList.add(new BeautyData(R.mipmap.chunzhen, mContext.getString(R.string.tc_static_filter_fragment_pure)));
        bitmapList.add(new BeautyData(R.mipmap.bailan, mContext.getString(R.string.tc_static_filter_fragment_orchid)));
        bitmapList.add(new BeautyData(R.mipmap.yuanqi, mContext.getString(R.string.tc_static_filter_fragment_vitality)));
        bitmapList.add(new BeautyData(R.mipmap.chaotuo, mContext.getString(R.string.tc_static_filter_fragment_super)));
        bitmapList.add(new BeautyData(R.mipmap.xiangfen, mContext.getString(R.string.tc_static_filter_fragment_fragrance)));
        bitmapList.add(new BeautyData(R.mipmap.langman, mContext.getString(R.string.tc_static_filter_fragment_romantic)));
        bitmapList.add(new BeautyData(R.mipmap.qingxin, mContext.getString(R.string.tc_static_filter_fragment_fresh)));
        bitmapList.add(new BeautyData(R.mipmap.weimei, mContext.getString(R.string.tc_static_filter_fragment_beautiful)));
        bitmapList.add(new BeautyData(R.mipmap.fennen, mContext.getString(R.string.tc_static_filter_fragment_pink)));
        bitmapList.add(new BeautyData(R.mipmap.huaijiu, mContext.getString(R.string.tc_static_filter_fragment_reminiscence)));
        bitmapList.add(new BeautyData(R.mipmap.landiao, mContext.getString(R.string.tc_static_filter_fragment_blues)));
        bitmapList.add(new BeautyData(R.mipmap.qingliang, mContext.getString(R.string.tc_static_filter_fragment_cool)));
        bitmapList.add(new BeautyData(R.mipmap.rixi, mContext.getString(R.string.tc_static_filter_fragment_Japanese)));

        beautyAdapter = new BeautyAdapter(bitmapList);
        beautyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The selection is set here and set again inside changeBeauty; both calls pass the
                // same position, so the resulting state is the same.
                beautyAdapter.setCurrentSelectedPos(position);
                changeBeauty(position);
            }
        });

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager1);
        recyclerView.setAdapter(beautyAdapter);

    }

    public void setClickListener(View.OnClickListener clickListener) {
        recyclerView.setOnClickListener(clickListener);
    }


    public void setOnScrollListener(RecyclerView.OnScrollListener scrollListener){
        recyclerView.addOnScrollListener(scrollListener);
    }


    /**
     * Turns a tapped position into the bitmap sent to the listener. For index 0 the bitmap stays
     * null, which the listener receives as no filter. Any other index, for example 3, is passed
     * unchanged to VideoEditUtil.
     */
    private void changeBeauty(int index) {
        Bitmap bitmap = null;
        if (index == 0) {
            //为0默认没有滤镜
        } else {
            bitmap = VideoEditUtil.getInstance().getStaticFilterBitmapByIndex(index);
        }

        beautyAdapter.setCurrentSelectedPos(index);
        if(listener != null){
            listener.selectedBack(bitmap);
        }

    }

    @Override
    protected int getImplLayoutId() {
        // This layout must contain a view with id bottomRecycler, which onCreate looks up.
        return R.layout.dialog_bottom_recycler;
    }


    /**
     * Binds each BeautyData entry to an item row and tracks which single row shows the selected
     * tint.
     */
    class BeautyAdapter extends BaseQuickAdapter<BeautyData, BaseViewHolder> {

        /**
         * Starts at 0 as an int default, so the first entry is highlighted when the list first
         * binds, before any tap.
         */
        private int mCurrentSelectedPos;

        public BeautyAdapter(@Nullable List<BeautyData> data) {
            // Each row inflates item_beauty, which must provide filter_image, filter_image_tint
            // and filter_tv_name for convert.
            super(R.layout.item_beauty, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BeautyData beautyData) {
            CircleImageView filterImage = helper.getView(R.id.filter_image);
            CircleImageView filterImageTint = helper.getView(R.id.filter_image_tint);
            TextView filterTvName = helper.getView(R.id.filter_tv_name);
            // The tint is set both ways on every bind because recycled rows would otherwise keep
            // the tint from an earlier position.
            if (mCurrentSelectedPos == helper.getAdapterPosition()) {
                filterImageTint.setVisibility(View.VISIBLE);
            } else {
                filterImageTint.setVisibility(View.GONE);
            }
            filterImage.setImageResource(beautyData.icon);
            filterTvName.setText(beautyData.text);
        }

        /**
         * Only the old and the new rows are rebound instead of the whole list. For example, moving
         * from 2 to 5 redraws rows 2 and 5. Tapping the selected row again notifies the same row
         * twice.
         */
        public void setCurrentSelectedPos(int currentSelectedPos) {
            int lastSelectPosition = mCurrentSelectedPos;
            mCurrentSelectedPos = currentSelectedPos;
            notifyItemChanged(lastSelectPosition);
            notifyItemChanged(mCurrentSelectedPos);
        }
    }
}
