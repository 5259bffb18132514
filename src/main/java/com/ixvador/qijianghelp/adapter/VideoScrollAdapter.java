/*
 * Binds full-screen, vertically scrolled video pages, giving each a looping player with a poster,
 * tags, like and comment counts, uploader details, a follow button and a spinning music icon, and
 * hides most controls on advertisement rows. The constructor registers the tappable child views so
 * their clicks reach the child-click listener. changeFollowBack and changeCommentNum patch rows
 * after follow or comment actions without rebinding the current page, since a rebind would run
 * convert and set up its player again.
 */
package com.ixvador.qijianghelp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.koloce.kulibrary.utils.LogUtils;
import com.koloce.kulibrary.utils.StringUtil;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.bean.VideoZoneBean;
import com.ixvador.qijianghelp.utils.CommonUtil;
import com.ixvador.qijianghelp.utils.UserHelper;
import com.ixvador.qijianghelp.view.tiktok.JzvdStdTikTok;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频(竖直滑动播放)
 */
public class VideoScrollAdapter extends BaseQuickAdapter<VideoZoneBean, BaseViewHolder> {

    public VideoScrollAdapter(ArrayList<VideoZoneBean> list, RecyclerView.LayoutManager layoutManager) {
        super(R.layout.item_video_scroll, list);
        addChildClickViewIds(R.id.mLikeLl, R.id.tx_follow, R.id.mChatLl, R.id.temp_avatar, R.id.mInvitationLl, R.id.mShareLl,R.id.shop);
         addChildClickViewIds(R.id.shop);
        addChildClickViewIds(R.id.mUserInfoLl);
        addChildClickViewIds(R.id.btnDetail);
    }


    @Override
    protected void convert(BaseViewHolder helper, VideoZoneBean item) {

        String positionStr = "适配器选中的位置================";
        LogUtils.e(positionStr + "position:" + helper.getLayoutPosition() + "--positionTemp:" + helper.getAdapterPosition());
        JzvdStdTikTok videoView = helper.getView(R.id.mVideoView);

        Jzvd.setVideoImageDisplayType(2);
        JZDataSource source = new JZDataSource(item.getVideo(), item.getTitle());
        // Looping is set on the source before setUp, so the clip restarts by itself when it ends.
        source.looping = true;
        videoView.setUp(source, 0, JZMediaSystem.class);


        com.blankj.utilcode.util.LogUtils.e("video", item.getCover());
        // With no cover address, Glide is given the video address itself as a bitmap source, so
        // the poster comes from the video rather than staying blank.
        if (!(TextUtils.isEmpty(item.getCover()))) {
            Glide
                    .with(getContext())
                    .load(item.getCover())
                    .into(videoView.posterImageView);
        } else {
            String videoUrls = item.getVideo();
            Glide
                    .with(getContext())
                    .asBitmap()
                    .load(videoUrls)
                    .into(videoView.posterImageView);
        }





        // Type 0 shows the follow button and no tag, 1 shows the goods tag, and 2 shows the ad
        // tag; the follow button set here is decided again further down.
        switch (item.getType()) {
            case 0:
                helper.setVisible(R.id.tx_follow,true);
                // 普通视频
                helper.setVisible(R.id.tagGoods,false);
                helper.setVisible(R.id.tagAd,false);
                break;
            case 1:
                helper.setVisible(R.id.tx_follow,false);
                helper.setVisible(R.id.tagGoods,true);
                helper.setVisible(R.id.tagAd,false);
                break;
            case 2:
                helper.setVisible(R.id.tx_follow,false);
                helper.setVisible(R.id.tagGoods,false);
                helper.setVisible(R.id.tagAd,true);
                break;
        }
        com.blankj.utilcode.util.LogUtils.e("hahaha", ">>>" + item.getGiveUp() + "===" + item.getVideo() + "===" + item.getUserId());
        // Counts above 10000 are shown in units of ten thousand. For "25000", 25000/10000 = 2 plus
        // 5000.0/10000 = 0.5 gives "2.5W"; exactly "10000" is shown as is. A non-numeric count
        // throws NumberFormatException.
        helper.setText(R.id.mLikeNumTv, Integer.parseInt(item.getGiveUp())>10000?Integer.parseInt(item.getGiveUp())/10000+(Double.parseDouble(item.getGiveUp())%10000)/10000+"W":item.getGiveUp());
        helper.setText(R.id.mMusicName, !TextUtils.isEmpty(item.getMusic()) ? item.getMusic() : "@" + item.getNickname() + "创作的原声");
        helper.setText(R.id.nickName, "@" + item.getNickname());
        helper.setText(R.id.mCommentTv, item.getCommentNum());
        if (item.shop) {
            helper.setVisible(R.id.shop, true);
            helper.setText(R.id.shop_name, item.shopName);
        } else {
            helper.setVisible(R.id.shop, false);
        }

        // The current user gets no follow button on their own video; for others it shows only
        // while not yet followed.
        if (UserHelper.getUserId().equals(item.getUserId())) {
            helper.setVisible(R.id.tx_follow, false);
        } else {
            helper.setVisible(R.id.tx_follow, !item.isFollow());
            LogUtils.e("guanzhu",">>>"+!item.isFollow());
        }

        ImageView mLikeIv = helper.getView(R.id.lv_icon);
        CommonUtil.triggerLike(item.meGive, mLikeIv, getContext());
        helper.setText(R.id.mVideoTitle, StringUtil.isEmpty(item.getTitle()) ? "" : item.getTitle());
        helper.setVisible(R.id.iconLiving, item.isLiving());
        CommonUtil.loadUserAvatar(getContext(), item.getAvatar(), (ImageView) helper.getView(R.id.avatar));

        if (1 == item.is_adv) {

            //广告
            helper.setVisible(R.id.temp_avatar, false);
            helper.setVisible(R.id.mLikeLl, false);
            helper.setVisible(R.id.mChatLl, false);
            helper.setVisible(R.id.mInvitationLl, false);
            helper.setVisible(R.id.mShareLl, false);
            helper.setVisible(R.id.shop, false);
            helper.setVisible(R.id.nickName, false);
            helper.setVisible(R.id.temp_img_1, false);
            // With this BaseViewHolder, setGone(id, false) shows the view, so ad rows show the
            // detail button and other rows hide it; setVisible(false) keeps a view's space while
            // making it invisible.
            helper.setGone(R.id.btnDetail, false);
            helper.setVisible(R.id.tx_follow, false);
            helper.setVisible(R.id.mMusicName, false);
        } else {
            helper.setVisible(R.id.temp_avatar, true);
            helper.setVisible(R.id.mLikeLl, true);
            helper.setVisible(R.id.mChatLl, true);
            helper.setVisible(R.id.mInvitationLl, true);
            helper.setVisible(R.id.mShareLl, true);
            helper.setVisible(R.id.nickName, true);
            helper.setVisible(R.id.temp_img_1, true);
            helper.setGone(R.id.btnDetail, true);
            helper.setVisible(R.id.mMusicName, true);
        }
        CircleImageView mMusicIcon = helper.getView(R.id.mMusicIcon);
        // A new rotation around the icon's center starts on every bind, one turn per 4000 ms,
        // repeating without end because a repeat count of -1 means infinite.
        RotateAnimation animation = new RotateAnimation(0.f, 360.f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        animation.setDuration(4000);//设置动画持续周期
        animation.setRepeatCount(-1);//设置重复次数
        mMusicIcon.startAnimation(animation);
    }

    /**
     * 改变当前列表中的用户关注信息
     *
     * @param uid
     * @param isFollow
     */
    public void changeFollowBack(String uid, boolean isFollow, int position) {
        if (StringUtil.isEmpty(uid) || position < 0 || position >= getData().size()) {
            return;
        }
        List<VideoZoneBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            // Every row from the same uploader is updated, because one user can own several
            // videos; other rows are rebound, but the row at position is not, so its player keeps
            // running.
            if (uid.equals(data.get(i).getUserId())) {
                getData().get(i).setFollow(isFollow);
                if (position != i) {
                    notifyItemChanged(i);
                }
            }
        }
        // getViewByPosition returns null when that row has no bound view, and then only the bean
        // changes.
        ImageView attVideoItem = (ImageView) getViewByPosition(position, R.id.tx_follow);
        if (attVideoItem != null) {
            attVideoItem.setVisibility(isFollow ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public void changeCommentNum(int position, String commentNum) {
        // Only the on-screen text changes; the bean keeps its old count, so a later rebind shows
        // the bean's value unless the caller updates the bean as well.
        TextView mCommentNumTv = (TextView) getViewByPosition(position, R.id.mCommentTv);
        if (mCommentNumTv != null) {
            mCommentNumTv.setText(commentNum);
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
