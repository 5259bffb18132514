/*
 * Lists gift quantities with a count suffix and colours the text of one chosen row; selectChange
 * sets which row that is and redraws the whole list.
 */
package com.ixvador.qijianghelp.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvador.qijianghelp.R;

public class SelectGiftNumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;
    /**
     * Layout position of the chosen row; -1 means nothing is chosen yet.
     */
    private int mPosition = -1;
    public SelectGiftNumAdapter(Context context) {
        super(R.layout.select_num_item);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int position = helper.getLayoutPosition();
        TextView view = helper.getView(R.id.tvNum);
        helper.setText(R.id.tvNum, item + "个");
        // While nothing is chosen the text keeps its layout colour; after selectChange(2), row 2
        // gets text_selected and every other row no_text_selected.
        if(mPosition!=-1){
            if(mPosition==position){
                view.setTextColor(mContext.getResources().getColor(R.color.text_selected));
            }else {
                view.setTextColor(mContext.getResources().getColor(R.color.no_text_selected));
            }
        }

    }

    public void selectChange(int position){
        this.mPosition=position;
        notifyDataSetChanged();
    }
}
