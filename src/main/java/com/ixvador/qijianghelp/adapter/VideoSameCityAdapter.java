/*
 * Binds cards for nearby videos with distance, live tag, cover, uploader avatar and name, and
 * title, using fallback images and a fallback name when fields are empty. Taps on the user info
 * area reach the child-click listener through the id registered in the constructor.
 */
package com.ixvador.qijianghelp.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.koloce.kulibrary.utils.StringUtil;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.bean.VideoZoneBean;
import com.ixvador.qijianghelp.utils.CommonUtil;

import java.util.List;

/**
 * 同城（视频专区）
 */

public class VideoSameCityAdapter extends BaseQuickAdapter<VideoZoneBean, BaseViewHolder> {

    public VideoSameCityAdapter(List<VideoZoneBean> data) {
        super(R.layout.item_video_same_city, data);
        addChildClickViewIds(R.id.mUserInfoLl);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoZoneBean item) {
        View mRightLine = helper.getView(R.id.mRightLine);
        View mLeftLine = helper.getView(R.id.mLeftLine);
        int position = helper.getLayoutPosition();
        // Dividers alternate by position: position 0 gives pos 1 and shows the right line, while
        // position 1 gives pos 0 and shows the left line.
        int pos = (position + 1) % 2;
        helper.setText(R.id.txDistance, item.getDistance());
        mRightLine.setVisibility(pos == 1 ? View.VISIBLE : View.GONE);
        mLeftLine.setVisibility(pos == 1 ? View.GONE : View.VISIBLE);
        if (item.isLiving()) {
            //直播中
            helper.setVisible(R.id.txLivingTag, true);
        } else {
            helper.setVisible(R.id.txLivingTag, false);
        }
        QMUIRadiusImageView coverImage = helper.getView(R.id.mVideoCover);
        if (!StringUtil.isEmpty(item.getCover())) {
            Glide.with(getContext()).load(item.getCover()).into(coverImage);
        } else {
            // Clearing first cancels any pending load on this recycled view, so an earlier item's
            // image cannot arrive after the fallback background is set.
            Glide.with(getContext()).clear(coverImage);
            coverImage.setBackgroundResource(R.mipmap.timg1);
        }
        QMUIRadiusImageView mUserIcon = helper.getView(R.id.mUserIcon);
        if (!StringUtil.isEmpty(item.getAvatar())) {
            CommonUtil.loadVideoCover(getContext(), item.getAvatar(), mUserIcon);
        } else {
            Glide.with(getContext()).clear(mUserIcon);
            mUserIcon.setBackgroundResource(R.mipmap.icon_test_user);
        }
        if (!StringUtil.isEmpty(item.getNickname())) {
            helper.setText(R.id.mUserName, item.getNickname());
        } else {
            // Rows with an empty nickname show a fixed default name instead.
            helper.setText(R.id.mUserName, "小仙女");
        }
        helper.setText(R.id.mTitleTv, item.getTitle());
    }
}
