/*
 * Shows one page of a shared gift list in a grid, treating the list as consecutive pages of eight.
 * Each instance is fixed to one page index, and getCount, getItem and getItemId offset into the
 * full list by page index times page size, so several adapters can share one list.
 */
package com.ixvador.qijianghelp.adapter.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.koloce.kulibrary.utils.ImageLoaderGlide;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.bean.net.GiftBean;

import java.util.List;

/**
 * GridView的适配器
 *
 */

public class GridViewAdapter extends BaseAdapter {

    // 填充数据的list
    private List<GiftBean> mDatas;
    // 上下文
    private Context mContext;
    // 用来导入布局
    private LayoutInflater inflater = null;
    // 当前页码
    private int curIndex;

    private int pageSize = 8;

    public GridViewAdapter(Context context, List<GiftBean> mDatas, int curIndex) {
        // 获得LayoutInflater对象
        inflater=LayoutInflater.from(context);
        this.mDatas = mDatas;
        this.curIndex = curIndex;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // The last page may be partial: with 19 gifts, page 2 gives 19 <= 24, so 19 - 16 = 3
        // cells, while page 0 gives 19 > 8, so 8 cells.
        return mDatas.size() <= (curIndex + 1) * pageSize ?  mDatas.size() - curIndex * pageSize : pageSize;
    }

    // 获得某一位置的数据
    @Override
    public GiftBean getItem(int position) {
        // Maps a cell to the full list, e.g. cell 1 on page 2 reads gift 17.
        return mDatas.get(position + curIndex * pageSize);
    }

    // 获得唯一标识
    @Override
    public long getItemId(int position) {
        // The id is the gift's index in the full list, so it stays unique across pages.
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Recycled cells keep their holder in the tag, so the view lookups run only when a new
        // cell is inflated.
        if(convertView == null)
        {
            // 获得ViewHolder对象
            holder=new ViewHolder();
            // 导入布局并赋值给convertview
            convertView = inflater.inflate(R.layout.item_gridview, parent, false);
            holder.tv = (TextView) convertView.findViewById(R.id.textView);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.giftTitle);
            holder.iv = (ImageView) convertView.findViewById(R.id.imageView);
            holder.item_layout =  convertView.findViewById(R.id.item_layout);
            // 为view设置标签
            convertView.setTag(holder);
        }
        else
        {
            // 取出holder
            holder = (ViewHolder) convertView.getTag();
        }

        // 设置TextView显示的内容，即我们存放在动态数组中的数据
        GiftBean giftBean = getItem(position);
        holder.tv.setText(giftBean.getMarketPrice());
        holder.tvTitle.setText(giftBean.getTitle());
        ImageLoaderGlide.loadImage(mContext, giftBean.getThumb(), holder.iv);
        // The else branch clears the background so a recycled cell does not keep another gift's
        // selection highlight.
        if (giftBean.isSelected()) {
            holder.item_layout.setBackgroundResource(R.drawable.item_selector);
        }else {
            holder.item_layout.setBackground(null);
        }

        return convertView;
    }

    // ViewHolder静态类
    static class ViewHolder
    {
        public TextView tv;
        public TextView tvTitle;
        public ImageView iv;
        public ConstraintLayout item_layout;
    }

}
