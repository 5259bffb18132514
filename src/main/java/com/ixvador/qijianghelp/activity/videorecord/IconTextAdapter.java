/*
 * Binds each BeautyData to an item_beauty row, using its icon as the image background and its text
 * as the label. The label of the row at the selected position is drawn in the color given to
 * setTextColor, and every other label is white. Callers replace or clear the list through the two
 * helpers, which both redraw all rows.
 */
package com.ixvador.qijianghelp.activity.videorecord;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.videorecord.bean.BeautyData;

import java.util.ArrayList;
import java.util.List;

public class IconTextAdapter extends BaseQuickAdapter<BeautyData, BaseViewHolder> {

    private static final String TAG = "IconTextAdapter";
    /**
     * Stays 0 until setTextColor is called.
     */
    private int mTextColorPrimary;
    /**
     * Compared with each row's layout position in convert; it starts at 0, so the first row is the
     * highlighted one.
     */
    private int mSelectPos;

    public void setNewList(ArrayList<BeautyData> newList) {
        setList(newList);
        notifyDataSetChanged();
    }

    public void clearAllData() {
        // Empties the list held by the adapter in place, so the refresh below is needed for the
        // rows to disappear.
        getData().clear();
        notifyDataSetChanged();
    }

    public void setTextColor(int color) {
        mTextColorPrimary = color;
    }

    public IconTextAdapter(List<BeautyData> data) {
        super(R.layout.item_beauty, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BeautyData item) {
        holder.setBackgroundResource(R.id.filter_image, item.icon);
        TextView textView = (TextView) holder.getView(R.id.filter_tv_name);
        textView.setText(item.text);
        int layoutPosition = holder.getLayoutPosition();
        // Highlight the selected item's label, others are white
        if (mSelectPos == layoutPosition) {
            textView.setTextColor(mTextColorPrimary);
        } else {
            textView.setTextColor(0xFFFFFFFF);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions rather than items, so an item keeps its id only while its position
        // stays the same.
        return position;
    }
}
