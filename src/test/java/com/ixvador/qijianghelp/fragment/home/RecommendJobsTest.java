/*
 * Drives the home tab's recommend feed against the test backend. Each test publishes videos as a
 * second account, logs in as the viewer through start, then taps views on the feed's cards and
 * checks both the screen and the server's record. Taps go through click, which drains the main
 * looper so dialogs and started activities exist before the assertions run. Server-side effects
 * are polled with waitFor because requests finish asynchronously. start sets main, page, list and
 * author, and the card helpers read them, so start must run first in every test.
 */
package com.ixvador.qijianghelp.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;
import com.ixvador.qijianghelp.APIS;
import com.ixvador.qijianghelp.BackendTest;
import com.ixvador.qijianghelp.MainActivity;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.SearchActivity;
import com.ixvador.qijianghelp.activity.chat.ChatActivity;
import com.ixvador.qijianghelp.activity.common.UserDetailActivity;
import com.ixvador.qijianghelp.activity.common.VideoDetailListActivity;
import com.ixvador.qijianghelp.activity.live.LivePullActivity;
import com.ixvador.qijianghelp.activity.videorecord.utils.LocationHelper;
import com.ixvador.qijianghelp.adapter.VideoScrollAdapter;
import com.ixvador.qijianghelp.bean.LocationEvent;
import com.ixvador.qijianghelp.dialog.GiftDialog;
import com.ixvador.qijianghelp.fragment.HomeFragment;
import com.ixvador.qijianghelp.outlink.OutLinkActivity;
import com.ixvador.qijianghelp.utils.AppConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class RecommendJobsTest extends BackendTest {
    /**
     * Account key of the user who publishes the videos. The viewer logs in under a different key,
     * so the cards start out unfollowed.
     */
    private static final String AUTHOR = "13900000002";
    private MainActivity main;
    private RecommendFragment page;
    private RecyclerView list;
    /**
     * Server-side id of AUTHOR, compared against the ids that the chat, gift, user and live
     * screens receive.
     */
    private String author;

    /** Publishes videos as another user (the first with goods and music), then logs in and opens the home tab's recommend page. */
    private void start(int videos) {
        String token = tokenOf(AUTHOR);
        author = server.state().account(AUTHOR).id;
        // Only the last video published gets music and a goods id. The feed lists newest first, so
        // with start(11) that video, v11, is card 0, and card 1 falls back to the default
        // original-sound label.
        for (int i = 1; i <= videos; i++) publish(token, "v" + i, "music", i == videos ? "山歌" : "", "goods_id", i == videos ? "101" : "");
        main = login("13900000001");
        // The home tab is taken as the activity's first fragment. The recommend page is found
        // among its children, and page stays null if none matches.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        for (Fragment f : home.getChildFragmentManager().getFragments()) if (f instanceof RecommendFragment) page = (RecommendFragment) f;
        list = page.getView().findViewById(R.id.mRecyclerView);
        // The adapter fills only after the feed request returns, so the cards must be waited for
        // before any test reads them.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
    }

    private VideoScrollAdapter adapter() {
        return (VideoScrollAdapter) list.getAdapter();
    }

    private View card(int position) {
        return item(list, position);
    }

    private String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Draining the main looper after the tap lets posted work, such as showing a dialog or
     * starting an activity, happen before the caller checks for it.
     */
    private void click(int position, int id) {
        card(position).findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fetches the server's record of a video with the viewer's token, so per-viewer fields such as
     * follow are filled in.
     */
    private JsonObject video(String id) {
        return call("getSingleVideoInfo", "token", APIS.getTOKEN(), "video_id", id).getAsJsonObject("data");
    }

    /**
     * Polls rather than asserts, since the toast appears only once the request behind it
     * completes.
     */
    private void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void homeHeadersSwitchPagesAndSearchOpens() {
        start(1);
        TextView hot = main.findViewById(R.id.mHotTv);
        // The fix is built by reflection from a plain gps Location and given a district. Once it
        // is stored in LocationHelper, posting LocationEvent makes the hot header show that
        // district.
        AMapLocation fix = ReflectionHelpers.callConstructor(AMapLocation.class, ClassParameter.from(Location.class, new Location("gps")));
        ReflectionHelpers.setField(fix, "district", "江津区");
        LocationHelper.setLocationBean(fix);
        EventBus.getDefault().post(new LocationEvent());
        waitFor(() -> "江津区".equals(hot.getText().toString()));
        main.findViewById(R.id.mHotRl).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
        // 22 sp converted to pixels by the scaled density: the selected header's title is enlarged
        // to 22 sp while its indicator line shows.
        assertEquals(22 * hot.getResources().getDisplayMetrics().scaledDensity, hot.getTextSize(), 0.1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.mHotLine).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.mRecommendLine).getVisibility());
        idle();
        main.findViewById(R.id.mNearbyRl).performClick();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
        idle();
        main.findViewById(R.id.ivSearch).performClick();
        opened(SearchActivity.class);
    }

    @Test
    public void feedRefreshesLoadsMoreAndShowsCards() {
        start(11);
        // Eleven videos are published and the first page holds eleven items, yet v1 only arrives
        // after loading more. Position 10 is therefore the ad card, which shows btnDetail and
        // hides the like button.
        assertEquals(11, adapter().getItemCount());
        View first = card(0);
        assertEquals("v11", text(first, R.id.mVideoTitle));
        assertEquals("山歌", text(first, R.id.mMusicName));
        assertEquals("@用户0002", text(first, R.id.nickName));
        assertEquals("0", text(first, R.id.mCommentTv));
        assertEquals("手工红糖", text(first, R.id.shop_name));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tx_follow).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.btnDetail).getVisibility());
        // Card 1 has no music name, so the label is the author's nickname plus a fixed suffix.
        assertEquals("@用户0002创作的原声", text(card(1), R.id.mMusicName));
        // The goods strip opens the web screen in goods-detail mode with the goods id given at
        // publish time.
        click(0, R.id.shop);
        Intent goods = opened(OutLinkActivity.class);
        assertEquals(OutLinkActivity.GOOD_DETAIL, goods.getIntExtra("type", 0));
        assertEquals("101", goods.getStringExtra("id"));
        click(10, R.id.btnDetail);
        Intent ad = opened(OutLinkActivity.class);
        assertEquals(OutLinkActivity.ADV, ad.getIntExtra("type", 0));
        assertEquals("http://ad.example/open", ad.getStringExtra("adv"));
        assertEquals(View.INVISIBLE, card(10).findViewById(R.id.mLikeLl).getVisibility());

        SmartRefreshLayout refresh = page.getView().findViewById(R.id.mSmartRefreshLayout);
        refresh.autoLoadMore();
        // Loading more appends to the current list: 11 rises to 13 and v1 sits at index 11, right
        // after the first page.
        waitFor(() -> adapter().getItemCount() == 13);
        assertEquals("v1", adapter().getItem(11).getTitle());
        publish(tokenOf(AUTHOR), "v12");
        // Refresh replaces the list instead of appending, so the count drops back to one page of
        // 11, with the newly published v12 on top.
        refresh.autoRefresh();
        waitFor(() -> "v12".equals(adapter().getItem(0).getTitle()));
        assertEquals(11, adapter().getItemCount());
    }

    @Test
    public void followAndLikeGoToTheServer() {
        start(2);
        click(0, R.id.tx_follow);
        // Both cards share one author, so a follow on card 0 also flips isFollow on card 1.
        waitFor(() -> adapter().getItem(0).isFollow());
        assertTrue(adapter().getItem(1).isFollow());
        assertEquals(View.INVISIBLE, card(0).findViewById(R.id.tx_follow).getVisibility());
        // Video 2 is the newest, so it is card 0. The server records that the viewer now follows
        // its author.
        assertEquals(1, video("2").get("follow").getAsInt());

        click(0, R.id.mLikeLl);
        // The like count changes on screen at once, before the server answers. The waitFor after
        // it checks that the server's total caught up. The second tap undoes the like the same
        // way.
        assertEquals("1", text(card(0), R.id.mLikeNumTv));
        waitFor(() -> video("2").get("give_up").getAsString().equals("1"));
        click(0, R.id.mLikeLl);
        assertEquals("0", text(card(0), R.id.mLikeNumTv));
        waitFor(() -> video("2").get("give_up").getAsString().equals("0"));

        // With the viewer's token dropped the follow request is rejected, and the card reports the
        // failure with a toast.
        server.state().dropToken(APIS.getTOKEN());
        click(0, R.id.tx_follow);
        toast("操作失败请稍后重试!");
    }

    @Test
    public void commentsRepliesAndCommentLikes() {
        start(1);
        String other = tokenOf("13900000003");
        // A comment from a third account exists before the dialog opens, so the count starts at
        // one.
        call("releaseVideoComment", "token", other, "video_id", "1", "comment", "好看");
        click(0, R.id.mChatLl);
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView comments = popup.findViewById(R.id.mRecyclerView);
        waitFor(() -> "1条评论".equals(text(popup.getWindow().getDecorView(), R.id.commentNum)));
        popup.findViewById(R.id.mCommentEv).performClick();
        idle();
        Dialog input = ShadowDialog.getLatestDialog();
        // Sending with an empty field adds nothing: after the real send the count is two, not
        // three, both on screen and on the server.
        input.findViewById(R.id.mSendCommentEv).performClick();
        ((TextView) input.findViewById(R.id.mCommentEv)).setText("我来了");
        input.findViewById(R.id.mSendCommentEv).performClick();
        waitFor(() -> "2条评论".equals(text(popup.getWindow().getDecorView(), R.id.commentNum)));
        assertEquals("2", video("1").get("comment_num").getAsString());

        // Position 1 holds the third account's comment, as the reply prefix naming that user later
        // shows. Tapping it makes the next send a reply to it, typed into the input dialog
        // captured above.
        item(comments, 1).findViewById(R.id.comment_layout).performClick();
        idle();
        ((TextView) input.findViewById(R.id.mCommentEv)).setText("谢谢");
        input.findViewById(R.id.mSendCommentEv).performClick();
        // Replies stay collapsed, and the comment gains an expand label counting them. Expanding
        // inserts the reply right after the comment, making three rows.
        waitFor(() -> comments.findViewHolderForAdapterPosition(1) != null
                && "展开1条回复".equals(text(comments.findViewHolderForAdapterPosition(1).itemView, R.id.expend)));
        item(comments, 1).findViewById(R.id.expend).performClick();
        waitFor(() -> comments.getAdapter().getItemCount() == 3);
        assertEquals("回复 用户0003: 谢谢", text(item(comments, 2), R.id.content));

        item(comments, 1).findViewById(R.id.likeIcon).performClick();
        waitFor(() -> "1".equals(text(item(comments, 1), R.id.likeNum)));
        // The server's comment array is in the same order as the dialog, so index 1 is the comment
        // just liked. me_give marks the viewer's like, and zdata holds its single reply.
        JsonObject first = call("getVideoComment", "token", APIS.getTOKEN(), "video_id", "1").getAsJsonObject("data")
                .getAsJsonArray("comment").get(1).getAsJsonObject();
        assertEquals(1, first.get("me_give").getAsInt());
        assertEquals(1, first.getAsJsonArray("zdata").size());

        // Another user's like counts on the reply, though the viewer has not liked it.
        call("likeComment", "token", other, "comment_id", first.getAsJsonArray("zdata").get(0).getAsJsonObject().get("id").getAsString());
        // The dialog is dismissed and reopened so that the reply's like count comes fresh from the
        // server rather than from the old adapter.
        popup.dismiss();
        click(0, R.id.mChatLl);
        RecyclerView again = ShadowDialog.getLatestDialog().findViewById(R.id.mRecyclerView);
        waitFor(() -> again.findViewHolderForAdapterPosition(1) != null);
        item(again, 1).findViewById(R.id.expend).performClick();
        waitFor(() -> again.getAdapter().getItemCount() == 3);
        assertEquals("1", text(item(again, 2), R.id.likeNum));
    }

    @Test
    public void shareSheetAndGift() {
        start(1);
        click(0, R.id.mShareLl);
        Dialog share = ShadowDialog.getLatestDialog();
        // The first share item opens a chat whose ChatInfo id is the video's author.
        share.findViewById(R.id.mItem1).performClick();
        Intent chat = opened(ChatActivity.class);
        assertEquals(author, ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());

        click(0, R.id.mShareLl);
        Dialog circle = ShadowDialog.getLatestDialog();
        // The second item is only checked to close the sheet.
        circle.findViewById(R.id.mItem2).performClick();
        waitFor(() -> !circle.isShowing());

        click(0, R.id.mShareLl);
        // The seventh item favourites the video, which the server reports as follow_video set to
        // 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.mItem7).performClick();
        toast("操作成功!");
        assertEquals("1", video("1").get("follow_video").getAsString());

        click(0, R.id.mShareLl);
        Dialog save = ShadowDialog.getLatestDialog();
        save.findViewById(R.id.mItem5).performClick();
        // Saving writes the video into AppConfig.VIDEO_PATH as 1v1.mp4 and closes the sheet. The
        // expected file is four bytes long.
        waitFor(() -> new File(AppConfig.VIDEO_PATH, "1v1.mp4").length() == 4 && !save.isShowing());

        click(0, R.id.mInvitationLl);
        // The gift dialog holds the recipient in its userId field, read by reflection.
        assertEquals(author, ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "userId"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof GiftDialog);
    }

    @Test
    public void avatarAndFloatingOpenUserPageOrLiveRoom() {
        start(2);
        // With no author live, the floating button opens the video list screen with type 18.
        page.getView().findViewById(R.id.ivFloating).performClick();
        assertEquals(18, opened(VideoDetailListActivity.class).getIntExtra("VIDEO_TYPE", 0));

        click(0, R.id.temp_avatar);
        UserDetailActivity user = started(UserDetailActivity.class);
        assertEquals(author, user.getIntent().getStringExtra("userId"));
        waitFor(() -> user.findViewById(R.id.txFollow).isEnabled());
        user.findViewById(R.id.txFollow).performClick();
        toast("关注成功");
        user.findViewById(R.id.imBack).performClick();
        // Robolectric does not route a finished activity's result back by itself, so the user
        // page's result is handed to main by hand. After it, card 0 shows as followed.
        shadowOf(main).receiveResult(user.getIntent(),
                shadowOf(user).getResultCode(), shadowOf(user).getResultIntent());
        assertTrue(adapter().getItem(0).isFollow());

        // Adding the author to the backend's living set and refreshing makes card 0 report a live
        // author and show the live icon.
        server.videos.living.add(author);
        ((SmartRefreshLayout) page.getView().findViewById(R.id.mSmartRefreshLayout)).autoRefresh();
        waitFor(() -> adapter().getItem(0).isLiving());
        assertEquals(View.VISIBLE, card(0).findViewById(R.id.iconLiving).getVisibility());
        // While the author is live, the avatar opens the live room instead of the user page. The
        // floating button switches to its live cover and opens the same room.
        click(0, R.id.temp_avatar);
        assertEquals(author, opened(LivePullActivity.class).getStringExtra("userId"));
        waitFor(() -> page.getView().findViewById(R.id.coverLiving).getVisibility() == View.VISIBLE);
        page.getView().findViewById(R.id.ivFloating).performClick();
        assertEquals(author, opened(LivePullActivity.class).getStringExtra("userId"));
    }
}
