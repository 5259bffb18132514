/*
 * List adapter that shows each string as one white 14sp line of text, with padding. Recycled
 * TextViews are reused, and their styling is set only once, when first created. NotifyAdapter
 * swaps in a whole new list and redraws.
 */
package com.ixvador.qijianghelp.activity.live;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Room message list: one line of text per message.
 */
public class MessageAdapter extends BaseAdapter {
    private Context context;
    private List<String> data;

    public MessageAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    public void NotifyAdapter(List<String> data) {
        // The list is kept by reference, so changes the caller makes to it show up after
        // notifyDataSetChanged.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty. With a count of zero, getItem is never asked for a row.
        return data == null ? 0 : data.size();
    }

    @Override
    public String getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are ones this method made, so the cast holds. Styling is applied only
        // when a new view is created.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Padding is 3 dp top and bottom and 6 dp left and right.
            int padding = DisplayUtil.dip2px(context, 3);
            textView.setPadding(padding * 2, padding, padding * 2, padding);
        }
        textView.setText(getItem(position));
        return textView;
    }
}
