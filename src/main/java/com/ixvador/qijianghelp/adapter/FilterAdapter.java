/*
 * Offers a fixed row of nine video filters with single selection. The constructor builds the
 * FilterBean list, marks the first entry checked, and creates one click listener that every view
 * holder shares. A click moves the checked flag, refreshes the old and new rows with a payload so
 * only the check mark is redrawn, and then reports the chosen bean and position to the
 * OnItemClickListener. mCheckedPosition and the beans' checked flags must stay in step: the
 * listener updates both, and the binding code reads only the flags.
 */
package com.ixvador.qijianghelp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.videorecord.bean.FilterBean;
import com.ixvador.qijianghelp.activity.videorecord.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Vh> {

    private List<FilterBean> mList;
    private LayoutInflater mInflater;
    private View.OnClickListener mOnClickListener;
    private OnItemClickListener<FilterBean> mOnItemClickListener;
    /**
     * Starts at its default of 0, which matches the first entry being checked in the constructor.
     */
    private int mCheckedPosition;

    public FilterAdapter(Context context) {
        mList = new ArrayList<>();
        mList.add(new FilterBean(R.mipmap.icon_filter_orginal, 0));
        mList.add(new FilterBean(R.mipmap.icon_filter_langman, R.mipmap.filter_langman));
        mList.add(new FilterBean(R.mipmap.icon_filter_qingxin, R.mipmap.filter_qingxin));
        mList.add(new FilterBean(R.mipmap.icon_filter_weimei, R.mipmap.filter_weimei));
        mList.add(new FilterBean(R.mipmap.icon_filter_fennen, R.mipmap.filter_fennen));
        mList.add(new FilterBean(R.mipmap.icon_filter_huaijiu, R.mipmap.filter_huaijiu));
        mList.add(new FilterBean(R.mipmap.icon_filter_qingliang, R.mipmap.filter_qingliang));
        mList.add(new FilterBean(R.mipmap.icon_filter_landiao, R.mipmap.filter_landiao));
        mList.add(new FilterBean(R.mipmap.icon_filter_rixi, R.mipmap.filter_rixi));
        // Without this the first filter would not show as selected, even though mCheckedPosition
        // already points at it.
        mList.get(0).setChecked(true);
        mInflater = LayoutInflater.from(context);
        // The listener is shared. It learns which row was clicked from the Integer tag that
        // setData puts on each item view.
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                int position = (int) tag;
                // Clicking the row that is already checked changes nothing and does not notify the
                // listener again.
                if (mCheckedPosition == position) {
                    return;
                }
                // The bounds check guards the unselect step, so only a valid previous position is
                // cleared and refreshed.
                if (mCheckedPosition >= 0 && mCheckedPosition < mList.size()) {
                    mList.get(mCheckedPosition).setChecked(false);
                    // Passing a non-null payload makes the three-argument onBindViewHolder receive
                    // it. setData then skips reloading the thumbnail and only updates the check
                    // mark.
                    notifyItemChanged(mCheckedPosition, "payload");
                }
                mList.get(position).setChecked(true);
                notifyItemChanged(position, "payload");
                mCheckedPosition = position;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mList.get(position), position);
                }
            }
        };
    }

    public void setOnItemClickListener(OnItemClickListener<FilterBean> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public Vh onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_list_filter, parent, false));
    }

    /**
     * Empty because the payload overload below is overridden. RecyclerView calls that overload, so
     * all binding happens there.
     */
    @Override
    public void onBindViewHolder(Vh vh, int position) {
    }


    @Override
    public void onBindViewHolder(Vh vh, int position, List<Object> payload) {
        Object p = null;
        // An empty payload list means a full bind, either the first bind or a notify without a
        // payload. p then stays null and the thumbnail is set.
        if (payload.size() > 0) {
            p = payload.get(0);
        }
        vh.setData(mList.get(position), position, p);
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    class Vh extends RecyclerView.ViewHolder {

        ImageView mImg;
        ImageView mCheckImg;

        public Vh(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.img);
            mCheckImg = (ImageView) itemView.findViewById(R.id.check_img);
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(FilterBean bean, int position, Object payload) {
            // The tag is reset on every bind because recycled holders move to other positions.
            // Without it the shared listener would act on a stale index.
            itemView.setTag(position);
            if (payload == null) {
                mImg.setImageResource(bean.getImgSrc());
            }
            if (bean.isChecked()) {
                // Visibility is only changed when it differs. Unchecked rows use INVISIBLE, so
                // they keep their layout space.
                if (mCheckImg.getVisibility() != View.VISIBLE) {
                    mCheckImg.setVisibility(View.VISIBLE);
                }
            } else {
                if (mCheckImg.getVisibility() == View.VISIBLE) {
                    mCheckImg.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
