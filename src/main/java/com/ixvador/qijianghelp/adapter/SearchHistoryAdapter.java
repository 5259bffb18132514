/*
 * Shows search history rows and reveals the delete-all button only on the last row of the list.
 */
package com.ixvador.qijianghelp.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvador.qijianghelp.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter(List<String> data) {
        super(R.layout.item_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView mDeleteAllBtn=helper.getView(R.id.mDeleteAllBtn);
        int position=helper.getLayoutPosition();
        List<String> data=getData();
        // With three entries, only layout position 2 equals size minus one, so only that row shows
        // the button and every other row has it gone.
        mDeleteAllBtn.setVisibility(data.size()>0&&position==data.size()-1?View.VISIBLE:View.GONE);
    }

}
