/*
 * Renders GridEntity items as grid cells, switching each cell's background and text colour by its
 * selected flag.
 */
package com.ixvador.uilibrary.dialog.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvador.uilibrary.R;
import com.ixvador.uilibrary.dialog.Been.GridEntity;

import java.util.List;

public class DialogGridAdapter extends BaseQuickAdapter<GridEntity,BaseViewHolder> {

    public DialogGridAdapter(List<GridEntity> data) {
        super(R.layout.item_dialog_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GridEntity item) {
        TextView view = helper.getView(R.id.dialogTxt);
        // Both branches set the background and the colour, so a recycled view never keeps the
        // previous item's look. For example, calling setSelect(true) and then rebinding the item
        // swaps in the selected shape and white text.
        if(item.isSelect()){
            view.setBackgroundResource(R.drawable.shape_grid_selected_bg);
            view.setTextColor(getContext().getResources().getColor(R.color.white));
        }else{
            view.setBackgroundResource(R.drawable.shape_grid_normal_bg);
            view.setTextColor(getContext().getResources().getColor(R.color.textGray99));
        }
        helper.setText(R.id.dialogTxt,item.getTitle());
    }
}
