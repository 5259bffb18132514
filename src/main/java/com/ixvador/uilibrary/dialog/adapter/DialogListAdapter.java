/*
 * Shows ItemBeen texts as list rows separated by divider lines.
 */
package com.ixvador.uilibrary.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvador.uilibrary.R;
import com.ixvador.uilibrary.dialog.Been.ItemBeen;

import java.util.List;

public class DialogListAdapter extends BaseQuickAdapter<ItemBeen,BaseViewHolder> {

    public DialogListAdapter(List<ItemBeen> data) {
        super(R.layout.item_dialog_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemBeen item) {
        helper.setText(R.id.dialogTxt,item.txt);
        // isLast is true for every row except the final one. With three items, rows 0 and 1 show
        // the divider and row 2 hides it.
        Boolean isLast=helper.getLayoutPosition()!=getItemCount()-1;
        helper.setVisible(R.id.dialogLine,isLast);
    }
}
