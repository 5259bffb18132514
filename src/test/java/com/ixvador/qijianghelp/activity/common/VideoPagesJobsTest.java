/*
 * Robolectric tests that fill a fake backend with accounts and videos, log a user into the main
 * screen, and then drive the video pages by clicking views. Each test checks three things: what
 * the lists show, which screens open with which extras, and what the backend records afterwards.
 * Each test builds its own data through the inherited publish, call and tokenOf helpers. Tests
 * wait on list counts before asserting. The ChongqingGeocoder shadow and locate() together give
 * the app a fixed fix, and the same-city test relies on it for its location label and distances.
 */
package com.ixvador.qijianghelp.activity.common;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvador.qijianghelp.BackendTest;
import com.ixvador.qijianghelp.MainActivity;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.SearchActivity;
import com.ixvador.qijianghelp.activity.chat.ChatActivity;
import com.ixvador.qijianghelp.activity.live.LivePullActivity;
import com.ixvador.qijianghelp.bean.VideoZoneBean;
import com.ixvador.qijianghelp.event.EventMessage;
import com.ixvador.qijianghelp.fragment.MineFragment;
import com.ixvador.qijianghelp.fragment.MyFollowFragment;
import com.ixvador.qijianghelp.fragment.MyLoveFragment;
import com.ixvador.qijianghelp.fragment.MyVideoFragment;
import com.ixvador.qijianghelp.fragment.home.FollowFragment;
import com.ixvador.qijianghelp.fragment.home.RecommendFragment;
import com.ixvador.qijianghelp.fragment.home.SameCityFragment;
import com.ixvador.qijianghelp.outlink.OutLinkActivity;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.State;

/** The same-city grid, the follow feed, the video list player, search, the user page and the mine tab's video grids. */
@Config(shadows = VideoPagesJobsTest.ChongqingGeocoder.class)
public class VideoPagesJobsTest extends BackendTest {
    /**
     * ME is the account that logs in and acts. AUTHOR owns the videos the pages list. Both are
     * phone numbers handed to the backend helpers.
     */
    private static final String ME = "13900000021", AUTHOR = "13900000022";
    /**
     * Each test assigns this when it logs in. home() reads fragments through it, so it must be set
     * before home() is called.
     */
    private MainActivity main;

    /** The device's geocoder: every point lies in 重庆市渝中区. */
    @Implements(Geocoder.class)
    public static class ChongqingGeocoder {
        /**
         * Geocoder.isPresent() is the platform check for whether geocoding is available. Returning
         * true lets any caller that checks it go on to getFromLocation.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Ignores the coordinates and max, so every fix resolves to the same single address. The
         * label 重庆市渝中区 asserted later is this locality followed by this sub-locality.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("重庆市");
            address.setSubLocality("渝中区");
            return Collections.singletonList(address);
        }
    }

    /** The device's fix at (29.56, 106.55), with the permissions the start asks for. */
    private static void locate() {
        // The permissions are granted on the application's shadow before login, so screens started
        // later already hold them.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled first, so the simulated fix below comes from an enabled
        // provider.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(29.56);
        fix.setLongitude(106.55);
        // A current timestamp means the fix does not look old to any code that compares its time
        // with the clock.
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
    }

    /**
     * Returns the first attached fragment of the type. When none is attached it fails the test
     * with the class as the message, instead of returning null.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type);
    }

    /**
     * The home tabs live in HomeFragment's child fragment manager, so the lookup goes two levels
     * down: HomeFragment in the activity, then the tab inside it.
     */
    private <T extends Fragment> T home(Class<T> type) {
        return find(find(main.getSupportFragmentManager(), com.ixvador.qijianghelp.fragment.HomeFragment.class).getChildFragmentManager(), type);
    }

    /**
     * Every list page used here has its list under R.id.mRecyclerView. The fragment's view must
     * already exist, or getView() is null.
     */
    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.mRecyclerView);
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /**
     * Casts to TextView, so the id must name a TextView or a subclass of it. An id missing from
     * the tree ends in a NullPointerException.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Only the most recent toast is compared, and it must match the text exactly.
     */
    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The backend's own id for the account, the value screens receive as userId and the API takes
     * as user_id.
     */
    private String id(String phone) {
        return server.state().account(phone).id;
    }

    /** AUTHOR publishes c1..c11 in 渝中区, each 1.1 km further north, and one in 江北区; ME logs in and opens 同城. */
    private SameCityFragment sameCity() {
        // Publishing happens before login, so the first same-city load already sees all twelve
        // videos.
        String token = tokenOf(AUTHOR);
        // The latitude is 29.56 + i/100. So c1 sits at 29.57, 0.01 degree north of the fix, and
        // c11 sits farthest at 29.67. The grid is expected to list them nearest first, with c1
        // leading.
        for (int i = 1; i <= 11; i++) publish(token, "c" + i, "location", "渝中区", "longitude", "106.55", "latitude", String.valueOf(29.56 + i / 100.0));
        // This video has exactly the fix's coordinates but lies in 江北区. The counts of 10 and then
        // 11 show it is never listed, so the grid selects by district, not by distance.
        publish(token, "far", "location", "江北区", "longitude", "106.55", "latitude", "29.56");
        // Runs before login, so the location exists when the main screen starts.
        locate();
        main = login(ME);
        main.findViewById(R.id.mHotRl).performClick();
        SameCityFragment page = home(SameCityFragment.class);
        // The first page holds ten of the eleven 渝中区 videos, which leaves c11 for load-more.
        waitFor(() -> adapter(list(page)).getItemCount() == 10);
        return page;
    }

    @Test
    public void sameCityGridPagesByLocationAndOpensVideosAndLiveRooms() {
        SameCityFragment page = sameCity();
        RecyclerView grid = list(page);
        // Locality and sub-locality from the shadow geocoder, joined.
        assertEquals("重庆市渝中区", text(page.getView(), R.id.locationCity));
        assertEquals("c1", text(item(grid, 0), R.id.mTitleTv));
        // c1 is 0.01 degree of latitude from the fix, roughly 1.11 km, shown to one decimal as
        // 1.1km.
        assertEquals("1.1km", text(item(grid, 0), R.id.txDistance));
        SmartRefreshLayout refresh = page.getView().findViewById(R.id.mSmartRefreshLayout);
        // Load-more fetches the second page, which holds only c11, so the count goes from 10 to 11
        // and c11 lands at index 10.
        refresh.autoLoadMore();
        waitFor(() -> adapter(grid).getItemCount() == 11);
        assertEquals("c11", ((VideoZoneBean) adapter(grid).getItem(10)).getTitle());

        // The backend now marks AUTHOR as living. Only a refresh brings that into the grid: the
        // list returns to the first ten items, with the first one flagged living.
        server.videos.living.add(id(AUTHOR));
        refresh.autoRefresh();
        waitFor(() -> adapter(grid).getItemCount() == 10 && ((VideoZoneBean) adapter(grid).getItem(0)).isLiving());
        // The living tag on a card opens the live room keyed by the author's user id, not the
        // video player.
        item(grid, 0).findViewById(R.id.txLivingTag).performClick();
        assertEquals(id(AUTHOR), opened(LivePullActivity.class).getStringExtra("userId"));
        item(grid, 2).performClick();
        Intent player = opened(VideoDetailListActivity.class);
        // The grid passes VIDEO_TYPE 17 and the tapped index 2. The fallbacks 0 and -1 would show
        // if either extra were missing.
        assertEquals(17, player.getIntExtra("VIDEO_TYPE", 0));
        assertEquals(2, player.getIntExtra("SELECT_POSITION", -1));
    }

    @Test
    public void listPlayerStartsAtTheItemLoadsMoreSameCityVideosAndActs() {
        // Index 3 is c4. The player receives the grid's list and is expected to start scrolled to
        // that position.
        item(list(sameCity()), 3).performClick();
        VideoDetailListActivity player = started(VideoDetailListActivity.class);
        RecyclerView list = player.findViewById(R.id.mRecyclerView);
        // Layout runs after the activity starts, so the test waits until position 3 has a view
        // holder before reading the first visible position.
        waitFor(() -> list.findViewHolderForAdapterPosition(3) != null);
        assertEquals(3, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        View card = item(list, 3);
        assertEquals("c4", text(card, R.id.mVideoTitle));
        // The like is checked on the backend rather than on screen: give_up for this video turns
        // to 1.
        card.findViewById(R.id.mLikeLl).performClick();
        String videoId = ((VideoZoneBean) adapter(list).getItem(3)).getId();
        waitFor(() -> "1".equals(call("getSingleVideoInfo", "video_id", videoId).getAsJsonObject("data").get("give_up").getAsString()));

        ((SmartRefreshLayout) player.findViewById(R.id.mSmartRefreshLayout)).autoLoadMore();
        waitFor(() -> adapter(list).getItemCount() > 10);
        // BaseQuickAdapter's item count can include header and footer rows, so the data list is
        // checked separately for exactly eleven videos.
        assertEquals(11, adapter(list).getData().size());
        assertEquals("c11", ((VideoZoneBean) adapter(list).getItem(10)).getTitle());
        waitFor(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 10);
        // The back button finishes the player.
        player.findViewById(R.id.imBack).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void followFeedShowsOnlyFollowedUsersVideos() {
        // A third account publishes x1 among the author's videos. ME follows only AUTHOR, so x1
        // must never reach the feed.
        String author = tokenOf(AUTHOR), other = tokenOf("13900000023");
        // The follow is recorded on the backend before login, so the feed's first load already
        // reflects it.
        call("followUser", "token", tokenOf(ME), "user_id", id(AUTHOR));
        publish(author, "f1");
        publish(other, "x1");
        for (int i = 2; i <= 11; i++) publish(author, "f" + i);
        // f12 is the newest video. Its id is kept to check the like on the backend later.
        String f12 = publish(author, "f12");
        main = login(ME);
        main.findViewById(R.id.mNearbyRl).performClick();
        FollowFragment page = home(FollowFragment.class);
        RecyclerView feed = list(page);
        // Twelve followed videos, newest first: the first page of ten runs from f12 down to f3.
        waitFor(() -> adapter(feed).getItemCount() == 10);
        assertEquals("f12", text(item(feed, 0), R.id.mVideoTitle));
        SmartRefreshLayout refresh = page.getView().findViewById(R.id.mSmartRefreshLayout);
        refresh.autoLoadMore();
        waitFor(() -> adapter(feed).getItemCount() == 12);
        // Another screen opens and closes: the main screen pauses and resumes, and any reload it sends is answered.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        // Activity.performResume is not public, so it is reached by reflection with its (boolean,
        // String) parameters to resume the screen after the pause above.
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume", from(boolean.class, false), from(String.class, "back"));
        // Waiting until OkGo's HTTP client has no running calls means any reload set off by the
        // resume has finished before the count is read.
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        assertEquals(12, adapter(feed).getItemCount());
        // Still twelve, in order: i = 0 gives f12 and i = 11 gives f1. A reload must neither
        // duplicate the two loaded pages nor drop the second one.
        for (int i = 0; i < 12; i++) assertEquals("f" + (12 - i), ((VideoZoneBean) adapter(feed).getItem(i)).getTitle());
        // Liking the top card changes give_up for f12 on the backend.
        item(feed, 0).findViewById(R.id.mLikeLl).performClick();
        waitFor(() -> "1".equals(call("getSingleVideoInfo", "video_id", f12).getAsJsonObject("data").get("give_up").getAsString()));
        // A refresh reloads the first page, and its top card then shows the backend's like count
        // of 1.
        refresh.autoRefresh();
        waitFor(() -> "1".equals(text(item(feed, 0), R.id.mLikeNumTv)));
    }

    @Test
    public void searchShowsHitsClearsOnNoHitsAndOpensThePlayer() {
        String author = tokenOf(AUTHOR);
        // Only one of the two titles contains 猫, so searching for 猫 gives exactly one hit.
        publish(author, "小猫跳舞");
        publish(author, "小狗");
        main = login(ME);
        main.findViewById(R.id.ivSearch).performClick();
        SearchActivity search = started(SearchActivity.class);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        type(search, R.id.searchEdt, "猫");
        search.findViewById(R.id.search_image).performClick();
        waitFor(() -> adapter(results).getItemCount() == 1);
        // The placeholder hides once there are hits.
        assertEquals(View.GONE, search.findViewById(R.id.llPlaceholder).getVisibility());
        assertEquals("小猫跳舞", text(item(results, 0), R.id.mTitleTv));
        item(results, 0).performClick();
        // The player receives just the list of hits as VIDEO_DATA, here one video.
        assertEquals(1, ((List<?>) opened(VideoDetailListActivity.class).getSerializableExtra("VIDEO_DATA")).size());

        // 兔 matches neither title, so the list must empty instead of keeping the previous hit.
        type(search, R.id.searchEdt, "兔");
        search.findViewById(R.id.search_image).performClick();
        waitFor(() -> adapter(results).getItemCount() == 0);
    }

    @Test
    public void userPageShowsProfileFollowsChatsAndOpensShowcase() {
        String author = tokenOf(AUTHOR);
        // Profile fields are written straight into the server's account state, and the page reads
        // them back through the API.
        State.Account a = server.state().account(AUTHOR);
        a.age = 25;
        a.province = "重庆市";
        a.city = "重庆市";
        a.area = "渝中区";
        a.content = "爱生活";
        a.ordermoney = 100;
        // AUTHOR likes one video by another account, which the 喜欢 1 tab count reflects.
        call("likeVideo", "token", author, "video_id", publish(tokenOf("13900000023"), "x1"));
        String video = publish(author, "u1");
        // Three different accounts like u1, and the page totals this as 3.
        for (String fan : new String[]{"13900000023", "13900000024", "13900000025"}) call("likeVideo", "token", tokenOf(fan), "video_id", video);
        main = login(ME);
        RecyclerView feed = list(home(RecommendFragment.class));
        waitFor(() -> adapter(feed).getItemCount() > 0);
        // The avatar on the first recommended card opens that card author's page. The wait on
        // user_id below confirms it is AUTHOR.
        item(feed, 0).findViewById(R.id.temp_avatar).performClick();
        UserDetailActivity user = started(UserDetailActivity.class);
        waitFor(() -> text(user.findViewById(android.R.id.content), R.id.user_id).equals("ID:" + a.id));
        View page = user.findViewById(android.R.id.content);
        assertEquals("用户0022", text(page, R.id.userName));
        assertEquals("25岁", text(page, R.id.txName));
        // Province, city and area are joined without a separator, so 重庆市 appears twice.
        assertEquals("重庆市重庆市渝中区", text(page, R.id.txLocation));
        assertEquals("爱生活", text(page, R.id.txMark));
        assertEquals("3", text(page, R.id.txLike));
        assertEquals("作品 1", text(page, R.id.mProTabTv));
        assertEquals("喜欢 1", text(page, R.id.mLoveTabTv));
        waitFor(() -> adapter(list(find(user.getSupportFragmentManager(), MyLoveFragment.class))).getItemCount() == 1);
        // The follow, message and shop clicks below come only after the three counts, the liked
        // grid, the shop icon state and the works grid have all settled.
        waitFor(() -> user.findViewById(R.id.shopIcon).getVisibility() == View.INVISIBLE);
        waitFor(() -> adapter(list(find(user.getSupportFragmentManager(), MyVideoFragment.class))).getItemCount() == 1);

        // ME did not follow AUTHOR before, so following from the page brings AUTHOR's fans on the
        // backend to exactly 1.
        user.findViewById(R.id.txFollow).performClick();
        toast("关注成功");
        assertEquals(1, call("getUserInfo", "user_id", a.id).getAsJsonObject("data").get("fans").getAsInt());
        user.findViewById(R.id.imgMessage).performClick();
        // The chat opens with a ChatInfo whose id is the author's user id.
        assertEquals(a.id, ((ChatInfo) opened(ChatActivity.class).getSerializableExtra("chatInfo")).getId());
        user.findViewById(R.id.shopIcon).performClick();
        Intent showcase = opened(OutLinkActivity.class);
        assertEquals(OutLinkActivity.SHOWCASE, showcase.getIntExtra("type", 0));
        assertEquals(a.id, showcase.getStringExtra("userId"));
        user.findViewById(R.id.imBack).performClick();
        // Going back sets change=true in the result intent and finishes the page.
        assertTrue(shadowOf(user).getResultIntent().getBooleanExtra("change", false));
        assertTrue(user.isFinishing());
    }

    @Test
    public void mineGridsOpenThePlayerAndDeleteOwnWorks() {
        // ME owns m1 and m2, and both likes and collects AUTHOR's video. That gives counts of 2, 1
        // and 1 for the works, liked and collected grids.
        String me = tokenOf(ME);
        publish(me, "m1");
        publish(me, "m2");
        String liked = publish(tokenOf(AUTHOR), "liked");
        call("likeVideo", "token", me, "video_id", liked);
        call("collectVideo", "token", me, "video_id", liked);
        main = login(ME);
        main.findViewById(R.id.tabMine).performClick();
        // Idling the main looper lets the tab switch commit MineFragment before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MineFragment mine = find(main.getSupportFragmentManager(), MineFragment.class);
        RecyclerView works = list(find(mine.getChildFragmentManager(), MyVideoFragment.class));
        RecyclerView loves = list(find(mine.getChildFragmentManager(), MyLoveFragment.class));
        // Going by the code, MyFollowFragment's grid lists the collected video here: its expected
        // count of 1 comes from the collectVideo call.
        RecyclerView collects = list(find(mine.getChildFragmentManager(), MyFollowFragment.class));
        waitFor(() -> adapter(works).getItemCount() == 2 && adapter(loves).getItemCount() == 1 && adapter(collects).getItemCount() == 1);
        waitFor(() -> "作品 2".equals(text(mine.getView(), R.id.mWorksTabTv)));
        item(loves, 0).performClick();
        Intent player = opened(VideoDetailListActivity.class);
        // The liked grid passes VIDEO_TYPE 18 and a list whose first entry is the liked video.
        assertEquals(18, player.getIntExtra("VIDEO_TYPE", 0));
        assertEquals("liked", ((VideoZoneBean) ((List<?>) player.getSerializableExtra("VIDEO_DATA")).get(0)).getTitle());

        View first = item(works, 0);
        // Own works carry a visible delete icon.
        assertEquals(View.VISIBLE, first.findViewById(R.id.ivDelete).getVisibility());
        first.findViewById(R.id.ivDelete).performClick();
        // The confirmation is a platform AlertDialog, and its positive button carries out the
        // delete.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您确定要删除此视频吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> adapter(works).getItemCount() == 1);
        // One of ME's two videos remains on the backend, and the works tab label follows with 作品
        // 1.
        assertEquals(1, call("getUserVideo", "user_id", id(ME)).getAsJsonArray("data").size());
        waitFor(() -> "作品 1".equals(text(mine.getView(), R.id.mWorksTabTv)));

        // A reload that shifts the grid while the dialog is open still deletes the work tapped.
        item(works, 0).findViewById(R.id.ivDelete).performClick();
        confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // m3 is newer than the remaining work. After the EventMessage triggers a reload, m3 moves
        // to the top and the work the dialog was opened for shifts down.
        publish(me, "m3");
        EventBus.getDefault().post(new EventMessage());
        waitFor(() -> adapter(works).getItemCount() == 2);
        // The confirmation must act on the work that was tapped, not on whatever now sits at its
        // old position.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> adapter(works).getItemCount() == 1);
        // m3 being the only video left proves the older work, not the one now at the top, was
        // deleted.
        assertEquals("m3", call("getUserVideo", "user_id", id(ME)).getAsJsonArray("data").get(0).getAsJsonObject().get("title").getAsString());
    }
}
