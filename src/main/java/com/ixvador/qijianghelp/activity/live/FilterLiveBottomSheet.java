/*
 * Shows a bottom popup with two controls for a live stream: a horizontal strip of filter
 * thumbnails and a seek bar for filter strength. The popup framework inflates the layout from
 * getImplLayoutId, and onCreate then wires the seek bar and builds the filter list. Picking a
 * thumbnail decodes the matching filter image and hands it to the registered
 * OnBitMapSelectedListener. Releasing the seek bar sends its scaled value straight to the held
 * TXLivePusher. The thumbnail list and FILTER_ARR share one order, offset by one for the leading
 * "original" entry.
 */
package com.ixvador.qijianghelp.activity.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.rtmp.TXLivePusher;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.videorecord.bean.BeautyData;
import com.ixvador.qijianghelp.activity.videorecord.listener.OnBitMapSelectedListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FilterLiveBottomSheet extends BottomPopupView {
    /**
     * Holds 16 filter images in the same order as list entries 1 to 16 built in initFilterData,
     * since changeBeauty reads FILTER_ARR[index - 1]; adding or reordering one side without the
     * other shifts every filter by one.
     */
    private static final int[] FILTER_ARR = new int[]{R.drawable.filter_biaozhun, R.drawable.filter_yinghong, R.drawable.filter_yunshang,
            R.drawable.filter_chunzhen, R.drawable.filter_bailan, R.drawable.filter_yuanqi,
            R.drawable.filter_chaotuo, R.drawable.filter_xiangfen, R.drawable.filter_langman,
            R.drawable.filter_qingxin, R.drawable.filter_weimei, R.drawable.filter_fennen,
            R.drawable.filter_huaijiu, R.drawable.filter_landiao, R.drawable.filter_qingliang,
            R.drawable.filter_rixi};
    RecyclerView recyclerView;
    BeautyAdapter beautyAdapter;
    List<BeautyData> beautyData;
    private SeekBar skBeauty;
    private OnBitMapSelectedListener listener;

    /**
     * recyclerView is assigned only in onCreate, so this and setOnScrollListener must be called
     * after the popup has been created.
     */
    public void setClickListener(OnClickListener onClickListener) {
        recyclerView.setOnClickListener(onClickListener);
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        recyclerView.addOnScrollListener(onScrollListener);
    }

    /**
     * If no listener is set, picking a filter still moves the highlight but the chosen image goes
     * nowhere.
     */
    public void setListener(OnBitMapSelectedListener listener) {
        this.listener = listener;
    }

    public FilterLiveBottomSheet(Context context, TXLivePusher mLivePusher) {
        super(context);
        mContext = context;
        this.mLivePusher = mLivePusher;
    }

    private Context mContext;
    private TXLivePusher mLivePusher;

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.bottomRecycler);
        TextView tvNum = findViewById(R.id.tvNum);
        skBeauty = findViewById(R.id.skBeauty);
        // The label follows every progress change, but the pusher is updated only once, when the
        // drag ends.
        skBeauty.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvNum.setText("" + convertProgress(i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Uses the same scaling as the label, so a stopped progress of 57 sends 5.7 to
                // setSpecialRatio.
                mLivePusher.setSpecialRatio(convertProgress(seekBar.getProgress()));
                skBeauty.setProgress(seekBar.getProgress());
            }
        });
        initFilterData();

    }

    /**
     * Builds 17 entries with entry 0 as the unfiltered choice, then shows them in a horizontal
     * list whose clicks drive changeBeauty.
     */
    private void initFilterData() {
        // This local list is what the adapter receives.
        List<BeautyData> beautyData = new ArrayList<>();
        beautyData.add(new BeautyData(R.mipmap.orginal, mContext.getString(R.string.tc_static_filter_fragment_original)));
        beautyData.add(new BeautyData(R.mipmap.biaozhun, mContext.getString(R.string.tc_static_filter_fragment_standard)));
        beautyData.add(new BeautyData(R.mipmap.yinghong, mContext.getString(R.string.tc_static_filter_fragment_cheery)));
        beautyData.add(new BeautyData(R.mipmap.yunshang, mContext.getString(R.string.tc_static_filter_fragment_cloud)));
        beautyData.add(new BeautyData(R.mipmap.chunzhen, mContext.getString(R.string.tc_static_filter_fragment_pure)));
        beautyData.add(new BeautyData(R.mipmap.bailan, mContext.getString(R.string.tc_static_filter_fragment_orchid)));
        beautyData.add(new BeautyData(R.mipmap.yuanqi, mContext.getString(R.string.tc_static_filter_fragment_vitality)));
        beautyData.add(new BeautyData(R.mipmap.chaotuo, mContext.getString(R.string.tc_static_filter_fragment_super)));
        beautyData.add(new BeautyData(R.mipmap.xiangfen, mContext.getString(R.string.tc_static_filter_fragment_fragrance)));
        beautyData.add(new BeautyData(R.mipmap.langman, mContext.getString(R.string.tc_static_filter_fragment_romantic)));
        beautyData.add(new BeautyData(R.mipmap.qingxin, mContext.getString(R.string.tc_static_filter_fragment_fresh)));
        beautyData.add(new BeautyData(R.mipmap.weimei, mContext.getString(R.string.tc_static_filter_fragment_beautiful)));
        beautyData.add(new BeautyData(R.mipmap.fennen, mContext.getString(R.string.tc_static_filter_fragment_pink)));
        beautyData.add(new BeautyData(R.mipmap.huaijiu, mContext.getString(R.string.tc_static_filter_fragment_reminiscence)));
        beautyData.add(new BeautyData(R.mipmap.landiao, mContext.getString(R.string.tc_static_filter_fragment_blues)));
        beautyData.add(new BeautyData(R.mipmap.qingliang, mContext.getString(R.string.tc_static_filter_fragment_cool)));
        beautyData.add(new BeautyData(R.mipmap.rixi, mContext.getString(R.string.tc_static_filter_fragment_Japanese)));
        beautyAdapter = new BeautyAdapter(beautyData);
        beautyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Moves the highlight at once; changeBeauty then sets the same position again
                // before reporting the bitmap.
                beautyAdapter.setCurrentSelectedPos(position);
                changeBeauty(position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(beautyAdapter);

    }

    /**
     * Turns a list position into a filter bitmap: position 0 yields null, which means no filter,
     * and position 3 decodes FILTER_ARR[2]. Each selection decodes the resource again, and the
     * result, null included, is passed to the listener if one is set.
     */
    private void changeBeauty(int index) {
        Bitmap fliterImg = null;
        if (index == 0) {
            fliterImg = null;
        } else {
            fliterImg = BitmapFactory.decodeResource(mContext.getResources(), FILTER_ARR[index - 1]);
        }
        beautyAdapter.setCurrentSelectedPos(index);
        if (listener != null) {
            listener.selectedBack(fliterImg);
        }
    }

    /**
     * The popup framework inflates this layout before onCreate, which is why the findViewById
     * calls there succeed.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_live_bottom_recycler;
    }

    /**
     * Keeps a single highlighted position for the thumbnail list; because the field starts at 0,
     * the "original" entry shows as selected when the popup first opens.
     */
    class BeautyAdapter extends BaseQuickAdapter<BeautyData, BaseViewHolder> {
        private int mCurrentSelectedPos;

        public BeautyAdapter(List<BeautyData> data) {
            super(R.layout.item_beauty, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, BeautyData data) {
            CircleImageView ivImage = holder.getView(R.id.filter_image);
            CircleImageView ivTint = holder.getView(R.id.filter_image_tint);
            TextView tvName = holder.getView(R.id.filter_tv_name);
            // The tint overlay marks the selected item, and every other item hides it with GONE so
            // recycled views do not keep an old highlight.
            if(mCurrentSelectedPos == holder.getAdapterPosition()){
                ivTint.setVisibility(View.VISIBLE);
            }else {
                ivTint.setVisibility(View.GONE);
            }
            ivImage.setImageResource(data.icon);
            tvName.setText(data.text);
        }
        /**
         * Rebinds both the previously and newly selected items so the old tint clears and the new
         * one appears; choosing the same position again just rebinds that one item twice.
         */
        public void setCurrentSelectedPos(int currentSelectedPos) {
            int oldPos = this.mCurrentSelectedPos;
            this.mCurrentSelectedPos = currentSelectedPos;
            notifyItemChanged(oldPos);
            notifyItemChanged(mCurrentSelectedPos);
        }
    }

    /**
     * Maps the seek bar's integer progress to tenths, for example 35 becomes 3.5.
     */
    private float convertProgress(int progress) {
        return progress / 10.f;
    }

}
