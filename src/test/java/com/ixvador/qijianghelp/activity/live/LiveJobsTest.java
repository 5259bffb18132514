/*
 * Robolectric tests for going live and watching a live room, run against the fake backend and its
 * IM service. The test plays the other side of the room over HTTP through im(), send() and
 * inbox(). Room messages are custom elements holding Base64 of UTF-8 JSON, sent to the group named
 * by the anchor's id. inbox() decodes them into one growing string. editPush() readies an anchor
 * allowed to go live and opens the setup screen through the UI. watch() opens a room over HTTP and
 * has the viewer enter it from a feed card. The tests then check the chat list, dialogs, header
 * labels and backend state.
 */
package com.ixvador.qijianghelp.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvador.qijianghelp.BackendTest;
import com.ixvador.qijianghelp.MainActivity;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.common.UserDetailActivity;
import com.ixvador.qijianghelp.activity.mine.MineJobsTest;
import com.ixvador.qijianghelp.activity.videorecord.VideoRecordActivity;
import com.ixvador.qijianghelp.activity.videorecord.utils.LocationHelper;
import com.ixvador.qijianghelp.bean.ShowCaseItemBean;
import com.ixvador.qijianghelp.dialog.GiftListDialog;
import com.ixvador.qijianghelp.fragment.GiftListFragment;
import com.ixvador.qijianghelp.fragment.OnlineFansFragment;
import com.ixvador.qijianghelp.fragment.home.RecommendFragment;
import com.ixvador.qijianghelp.outlink.OutLinkActivity;
import com.ixvador.qijianghelp.utils.ButtonHelper;
import com.ixvador.qijianghelp.utils.UserHelper;
import com.tencent.rtmp.TXLivePlayer;
import com.teltetix.likeview.like.KsgLikeView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import server.LiveRoutes;
import server.State;

public class LiveJobsTest extends BackendTest {
    /**
     * anchor and viewer hold the account ids for these phone numbers once editPush, watch or a
     * test sets them.
     */
    private static final String ANCHOR = "13700000001", VIEWER = "13700000002";
    private String anchor, viewer;
    /**
     * One buffer for all users. A check on one user's inbox also sees messages decoded earlier
     * while polling for the other user.
     */
    private final StringBuilder inbox = new StringBuilder();

    /** An IM call over HTTP as the user's own IM client. */
    private JsonObject im(String user, String op, String... kv) {
        // Puts identifier and the user's signature from the fake IM server first. Arrays.copyOf
        // pads the array to 4 + kv.length, and arraycopy fills the tail with the caller's
        // key/value pairs.
        String[] all = Arrays.copyOf(new String[]{"identifier", user, "usersig", server.im.userSig(user)}, 4 + kv.length);
        System.arraycopy(kv, 0, all, 4, kv.length);
        // The op is appended under /im/, so poll becomes /im/poll and group/join becomes
        // /im/group/join.
        return call("/im/" + op, all);
    }

    /** Takes the user's new IM messages and returns the room messages (custom JSON) received so far. */
    private String inbox(String user) {
        // Elements without a data field are skipped. Each data value is Base64-decoded as UTF-8
        // and appended, so the result only ever grows.
        for (JsonElement m : im(user, "poll").getAsJsonArray("data"))
            for (JsonElement e : m.getAsJsonObject().getAsJsonArray("elems"))
                if (e.getAsJsonObject().has("data")) inbox.append(new String(Base64.getDecoder().decode(e.getAsJsonObject().get("data").getAsString()), StandardCharsets.UTF_8));
        return inbox.toString();
    }

    private void say(String user, String type, String name, String msg) {
        // The JSON is built by concatenation without escaping, so type, name and msg must not
        // contain quotes or backslashes.
        send(user, "{\"type\":\"" + type + "\",\"name\":\"" + name + "\",\"msg\":\"" + msg + "\"}");
    }

    /** Sends one custom element with that payload to the anchor's room. */
    private void send(String user, String payload) {
        // elems is a JSON array string with one Custom element. Its data is the Base64 of the
        // UTF-8 payload; for example, hello becomes aGVsbG8=.
        im(user, "send", "type", "Group", "peer", anchor, "elems",
                "[{\"type\":\"Custom\",\"data\":\"" + Base64.getEncoder().encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + "\"}]");
    }

    private static String lines(Activity a) {
        // Reads the danmu ListView's items in adapter order, one per line via toString. The tests
        // match substrings of this text.
        Adapter list = ((ListView) a.findViewById(R.id.danmuList)).getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) sb.append(list.getItem(i)).append('\n');
        return sb.toString();
    }

    private static String text(Object root, int id) {
        // The search root may be an Activity, a Dialog or a View. Anything else fails the View
        // cast.
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static void tap(View v) {
        v.performClick();
        // Idling the main looper runs whatever the click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first TextView whose text equals the string, used on dialogs
     * whose views are matched by text. Returns null when nothing matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void pickGoods(Activity a) {
        // Answers the next startActivityForResult of the screen with result code 2 and one goods
        // item with id 101 titled 手工红糖.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 2,
                new Intent().putExtra("goods_item", new ShowCaseItemBean("101", "", "手工红糖", "39.90", "p")));
    }

    /** From the start as a user allowed to go live (and to show goods): the record screen's live button. */
    private EditPushActivity editPush() {
        State.Account a = server.state().createAccount(ANCHOR);
        // The waits below show these two account fields surfacing as UserHelper.isCanLiving and
        // canAddGoods after login.
        a.open_live = "1";
        a.windows = 1;
        anchor = a.id;
        MainActivity main = login(ANCHOR);
        // The record tab is tapped only after login has loaded both flags and the anchor is online
        // in IM.
        waitFor(() -> UserHelper.isCanLiving() && UserHelper.canAddGoods() && server.im.isOnline(anchor));
        click(main, R.id.tabRecord);
        click(started(VideoRecordActivity.class), R.id.record_btn_live);
        return started(EditPushActivity.class);
    }

    /** The anchor goes live with goods over HTTP; the viewer logs in and opens the room from the anchor's feed card. */
    private LivePullActivity watch() {
        // Reuses the account when a test has already created ANCHOR, as the ranking test does, so
        // its state is kept.
        State.Account a = server.state().account(ANCHOR) == null ? server.state().createAccount(ANCHOR) : server.state().account(ANCHOR);
        a.open_live = "1";
        a.nickname = "主播";
        anchor = a.id;
        String token = tokenOf(ANCHOR);
        publish(token, "今晚直播");
        // Opens the room over HTTP with goods id 101, the same id pickGoods returns. The viewer's
        // goods panel later shows 手工红糖.
        call("getLivePushUrl", "token", token, "cover", "c.png", "title", "夜景", "goods_id", "101");
        im(anchor, "login");
        // The anchor logs into IM and creates the group named by its own id. Both send() and the
        // viewer's join address this group.
        im(anchor, "group/create", "groupId", anchor);
        MainActivity main = login(VIEWER);
        viewer = server.state().account(VIEWER).id;
        waitFor(() -> server.im.isOnline(viewer));
        RecyclerView list = null;
        // Takes the first fragment of the main screen and keeps the RecommendFragment among its
        // children, whose list holds the feed cards.
        for (Fragment f : main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f instanceof RecommendFragment) list = f.getView().findViewById(R.id.mRecyclerView);
        }
        RecyclerView cards = list;
        waitFor(() -> cards.getAdapter().getItemCount() > 0);
        // The first card's avatar is expected to start LivePullActivity, because the card's author
        // is live.
        tap(cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.temp_avatar));
        LivePullActivity pull = started(LivePullActivity.class);
        // The viewer's screen announces itself to the room with a joinroom message, so its arrival
        // marks the join as complete.
        waitFor(() -> inbox(anchor).contains("joinroom"));
        return pull;
    }

    @Test
    public void prepareBroadcastUploadsTheCoverAndOpensTheAnchorRoom() throws Exception {
        Location at = new Location("gps");
        at.setLongitude(106.25);
        at.setLatitude(29.5);
        // AMapLocation is built from a platform Location by reflection and stored in
        // LocationHelper. The room then records latitude 29.5.
        LocationHelper.setLocationBean(ReflectionHelpers.callConstructor(AMapLocation.class, ReflectionHelpers.ClassParameter.from(Location.class, at)));
        EditPushActivity edit = editPush();
        click(edit, R.id.btn_start);
        // Start is refused in order: first for a missing cover, then for a missing title.
        assertEquals("请选择直播封面", toast());
        click(edit, R.id.img_cover);
        MineJobsTest.pick(edit);
        click(edit, R.id.btn_start);
        assertEquals("请输入直播标题", toast());
        type(edit, R.id.et_title, "江津夜景");
        click(edit, R.id.txAddGood);
        pickGoods(edit);
        assertEquals("手工红糖", text(edit, R.id.txAddGood));
        // A cover that fails to upload asks for no room and leaves the screen usable.
        assertTrue(new File((String) ReflectionHelpers.getField(edit, "coverUrl")).delete());
        click(edit, R.id.btn_start);
        // After the failure the loading state must clear, and no room may exist for the anchor.
        waitFor(() -> !loading(edit));
        assertFalse(server.live.rooms.containsKey(anchor));
        click(edit, R.id.img_cover);
        MineJobsTest.pick(edit);
        click(edit, R.id.btn_start);
        LivePushActivity push = started(LivePushActivity.class);
        LiveRoutes.Room room = server.live.rooms.get(anchor);
        // The room's cover is a URL on the test server, so the image was uploaded rather than sent
        // as a local path.
        assertTrue(room.cover.startsWith(server.baseUrl()));
        assertEquals("29.5", room.latitude);
        assertEquals("101", room.goodsId);
        // Going live also marks the anchor as living for the video feeds.
        assertTrue(server.videos.living.contains(anchor));
        assertEquals(View.VISIBLE, push.findViewById(R.id.goodsPanel).getVisibility());
    }

    @Test
    public void anchorRoomChatsShowsAndWithdrawsGoodsAndEnds() throws Exception {
        EditPushActivity edit = editPush();
        click(edit, R.id.img_cover);
        MineJobsTest.pick(edit);
        type(edit, R.id.et_title, "夜景");
        click(edit, R.id.btn_start);
        LivePushActivity push = started(LivePushActivity.class);
        String nick = UserHelper.getNickName();
        waitFor(() -> nick.equals(text(push, R.id.tvAnchorName)));
        // A new room starts at zero gifts and zero followers. The trailing space is part of the
        // gift label.
        assertEquals("礼物：0 ", text(push, R.id.tvqq));
        assertEquals("0人关注", text(push, R.id.tvSeeNum));
        viewer = server.state().createAccount(VIEWER).id;
        im(viewer, "login");
        // The join is repeated until the anchor's group accepts it with code 1.
        waitFor(() -> im(viewer, "group/join", "groupId", anchor).get("code").getAsInt() == 1);
        // A non-JSON payload and an empty object go first. The later chat line appearing shows
        // they did not stop the room from handling the valid textmessage.
        send(viewer, "hello");
        send(viewer, "{}");
        say(viewer, "textmessage", "观众", "主播好");
        waitFor(() -> lines(push).contains("观众: 主播好"));
        click(push, R.id.et_content);
        // An empty input is refused with a toast and nothing is sent.
        click(push, R.id.sendInput);
        assertEquals("请输入消息内容", toast());
        type(push, R.id.etInput, "欢迎");
        click(push, R.id.sendInput);
        // The anchor's own line is added locally with its nickname, and the same text reaches the
        // viewer as a room message.
        assertTrue(lines(push).contains(nick + ": 欢迎"));
        waitFor(() -> inbox(viewer).contains("\"msg\":\"欢迎\""));

        // Adding goods shows it in the panel and tells the room newgoods. Withdrawing hides the
        // panel and tells the room deletegoods.
        click(push, R.id.imgAddGood);
        pickGoods(push);
        assertEquals("手工红糖", text(push, R.id.goodTitle));
        waitFor(() -> inbox(viewer).contains("newgoods"));
        click(push, R.id.btnRab);
        assertEquals(View.GONE, push.findViewById(R.id.goodsPanel).getVisibility());
        waitFor(() -> inbox(viewer).contains("deletegoods"));

        click(push, R.id.btn_beauty);
        // The beauty panel is a fragment added under the tag beauty.
        assertTrue(push.getSupportFragmentManager().findFragmentByTag("beauty").isAdded());
        click(push, R.id.btn_camera);

        click(push, R.id.btn_stop);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(find(confirm.getWindow().getDecorView(), "要结束直播吗？") != null);
        // The confirm dialog's views are found by their text, not by id.
        tap(find(confirm.getWindow().getDecorView(), "确定"));
        waitFor(push::isFinishing);
        // Ending removes the room and the anchor's living mark on the backend and tells the room
        // anchorquit. The group is dissolved, so asking for its members then answers 群组不存在.
        assertFalse(server.live.rooms.containsKey(anchor));
        assertFalse(server.videos.living.contains(anchor));
        waitFor(() -> inbox(viewer).contains("anchorquit"));
        waitFor(() -> "群组不存在".equals(im(viewer, "group/members", "groupId", anchor).get("msg").getAsString()));
    }

    @Test
    public void watchShowsTheHeaderWelcomeAndGoodsAndRefusesAnAnchorNotLive() {
        LivePullActivity pull = watch();
        waitFor(() -> "主播".equals(text(pull, R.id.tvAnchorName)));
        assertEquals("关注", text(pull, R.id.tvFollow));
        waitFor(() -> lines(pull).startsWith("温馨提示:欢迎来到直播间"));
        assertEquals("手工红糖", text(pull, R.id.goodTitle));
        // mLivePlayer is read by reflection, and isPlaying shows the stream was started.
        assertTrue(((TXLivePlayer) ReflectionHelpers.getField(pull, "mLivePlayer")).isPlaying());

        // Opens a room for the viewer's own id, which has no live stream. A dialog saying the user
        // is not live must appear, and no loading state may remain.
        LivePullActivity.invoke(pull, viewer);
        LivePullActivity notLive = started(LivePullActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该用户暂时没在直播") != null);
        assertFalse(loading(notLive));
    }

    @Test
    public void viewerChatGoesBothWays() {
        LivePullActivity pull = watch();
        click(pull, R.id.et_content);
        type(pull, R.id.etInput, "你好主播");
        click(pull, R.id.sendInput);
        assertTrue(lines(pull).contains(UserHelper.getNickName() + ": 你好主播"));
        waitFor(() -> inbox(anchor).contains("你好主播"));
        // A non-JSON payload and an empty object come first. Only the valid textmessage after them
        // should appear as 主播: 欢迎.
        send(anchor, "hello");
        send(anchor, "{}");
        say(anchor, "textmessage", "主播", "欢迎");
        waitFor(() -> lines(pull).contains("主播: 欢迎"));
    }

    @Test
    public void followTellsTheRoomAndRefreshesTheHeader() {
        LivePullActivity pull = watch();
        waitFor(() -> "0人关注".equals(text(pull, R.id.tvSeeNum)));
        // Following changes the button to 已关注, adds a local line, tells the room followuser, and
        // raises the header count from 0 to 1. The backend records the follow.
        click(pull, R.id.tvFollow);
        waitFor(() -> "已关注".equals(text(pull, R.id.tvFollow)));
        assertTrue(lines(pull).contains(UserHelper.getNickName() + "关注了主播"));
        waitFor(() -> inbox(anchor).contains("followuser"));
        waitFor(() -> "1人关注".equals(text(pull, R.id.tvSeeNum)));
        assertTrue(server.videos.follows(viewer, anchor));
    }

    @Test
    public void likeAddsAHeartThatRisesAndGoes() {
        LivePullActivity pull = watch();
        KsgLikeView hearts = pull.findViewById(R.id.live_view);
        // One tap adds one heart view. After three seconds of main-looper time its animation has
        // ended and the view is gone.
        pull.findViewById(R.id.ivLike).performClick();
        assertEquals(1, hearts.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, hearts.getChildCount());
    }

    @Test
    public void giftMovesCoinsAndTellsTheRoom() {
        State.Account me = server.state().createAccount(VIEWER);
        // The viewer starts with 30 coins in credit1. watch() then reuses this account.
        me.credit1 = "30";
        LivePullActivity pull = watch();
        click(pull, R.id.ivGift);
        Dialog gifts = ShadowDialog.getLatestDialog();
        assertEquals("30", text(gifts, R.id.myBBCoin));
        tap(gifts.findViewById(R.id.mSendGiftBtn));
        assertEquals("请选择礼物赠送", toast());
        // mPagerList is filled only once the gift list has loaded. Item 1 of the first page is
        // then selected directly with performItemClick.
        waitFor(() -> ReflectionHelpers.getField(gifts, "mPagerList") != null);
        GridView grid = ReflectionHelpers.<java.util.List<GridView>>getField(gifts, "mPagerList").get(0);
        grid.performItemClick(null, 1, grid.getItemIdAtPosition(1));
        tap(gifts.findViewById(R.id.mSendGiftBtn));
        Dialog count = ShadowDialog.getLatestDialog();
        tap(count.findViewById(R.id.tvSend));
        assertEquals("请选择赠送礼物数量", toast());
        RecyclerView nums = count.findViewById(R.id.recyclerView);
        // Count option 3 costs more than 30 coins, so it is refused with the recharge toast. The
        // count dialog stays open and credit1 stays at 30.
        tap(nums.findViewHolderForAdapterPosition(3).itemView);
        tap(count.findViewById(R.id.tvSend));
        waitFor(() -> "帮帮币不足，请先充值".equals(toast()));
        assertTrue(count.isShowing());
        assertEquals("30", me.credit1);
        // Count option 2 costs exactly 30. The viewer's credit1 falls from 30 to 0, the anchor's
        // reads 30, the gift dialog closes, and the room is told sendGift.
        tap(nums.findViewHolderForAdapterPosition(2).itemView);
        tap(count.findViewById(R.id.tvSend));
        waitFor(() -> !gifts.isShowing());
        assertTrue(lines(pull).contains(UserHelper.getNickName() + ":赠送了爱心"));
        waitFor(() -> inbox(anchor).contains("sendGift"));
        assertEquals("0", me.credit1);
        assertEquals("30", server.state().accountById(anchor).credit1);
        // The header's gift total follows the backend, reading 礼物：30 with its trailing space.
        waitFor(() -> "礼物：30 ".equals(text(pull, R.id.tvqq)));
    }

    @Test
    public void rechargeFromTheGiftDialog() {
        State.Account me = server.state().createAccount(VIEWER);
        // credit2 starts at 50.00. The pack at position 1 is bought with the first payment type.
        me.credit2 = "50.00";
        LivePullActivity pull = watch();
        click(pull, R.id.ivGift);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mRechargeLl));
        RecyclerView packs = ShadowDialog.getLatestDialog().findViewById(R.id.mRecyclerView);
        tap(packs.findViewHolderForAdapterPosition(1).itemView);
        Dialog types = ShadowDialog.getLatestDialog();
        tap(((RecyclerView) types.findViewById(R.id.typeRecycle)).findViewHolderForAdapterPosition(0).itemView);
        tap(types.findViewById(R.id.btnConfirm));
        // Afterwards the coin balance reads 300, and credit2 has dropped by 30.00 to 20.00.
        waitFor(() -> "300".equals(UserHelper.getUserBBCoin()));
        assertEquals("20.00", me.credit2);
    }

    @Test
    public void buyTheShownGoodsOpensItsPage() {
        LivePullActivity pull = watch();
        // The static lastClickTime is zeroed before the click, so the time of an earlier tap does
        // not carry into this one.
        ReflectionHelpers.setStaticField(ButtonHelper.class, "lastClickTime", 0L);
        click(pull, R.id.btnOrder);
        Intent page = opened(OutLinkActivity.class);
        assertEquals(OutLinkActivity.LIVING_GOODS, page.getIntExtra("type", 0));
        // The goods URL ends with the detail route for goods id 101, the goods the room was opened
        // with.
        assertTrue(page.getStringExtra("goods_url").endsWith("r=goods.detail&id=101"));
    }

    @Test
    public void anchorAvatarOpensTheUserPage() {
        LivePullActivity pull = watch();
        click(pull, R.id.avatar);
        assertEquals(anchor, opened(UserDetailActivity.class).getStringExtra("userId"));
    }

    @Test
    public void leavingQuitsTheRoomAndStopsPlaying() {
        LivePullActivity pull = watch();
        // While watching, the viewer is listed among the group's members.
        assertTrue(im(anchor, "group/members", "groupId", anchor).toString().contains(viewer));
        click(pull, R.id.ivClose);
        assertTrue(pull.isFinishing());
        assertFalse(((TXLivePlayer) ReflectionHelpers.getField(pull, "mLivePlayer")).isPlaying());
        waitFor(() -> !im(anchor, "group/members", "groupId", anchor).toString().contains(viewer));
        // performDestroy runs by reflection, so the closed screen is fully destroyed before the
        // room is opened again.
        ReflectionHelpers.callInstanceMethod(pull, "performDestroy");
        LivePullActivity.invoke(pull, anchor);
        LivePullActivity again = started(LivePullActivity.class);
        // The first and last index of joinroom differ only when the text holds it at least twice,
        // which proves a second join.
        waitFor(() -> inbox(anchor).indexOf("joinroom") != inbox(anchor).lastIndexOf("joinroom")
                && im(anchor, "group/members", "groupId", anchor).toString().contains(viewer));
        // A followuser message named 主播 shows as 主播关注了主播 in the reopened room.
        say(anchor, "followuser", "主播", "");
        waitFor(() -> lines(again).contains("主播关注了主播"));
        // One more second of looper time lets work posted by the room run before the test ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void rankingAndViewersListTheRoomAndOpenAUserPage() {
        State.Account fan = server.state().createAccount("13700000003");
        // The fan has 66 coins and the nickname 大粉. Sending gift 3 once happens before the room is
        // watched, and the ranking later shows 66 for this fan.
        fan.credit1 = "66";
        fan.nickname = "大粉";
        State.Account a = server.state().createAccount(ANCHOR);
        call("sendGift", "token", tokenOf("13700000003"), "user_id", a.id, "gift_id", "3", "num", "1");
        LivePullActivity pull = watch();
        // The header's fan list holds one entry once the room has loaded.
        waitFor(() -> ((RecyclerView) pull.findViewById(R.id.rvFansList)).getAdapter().getItemCount() == 1);
        click(pull, R.id.rlsentimenttime);
        GiftListDialog dialog = (GiftListDialog) pull.getSupportFragmentManager().findFragmentByTag("giftListDialog");
        RecyclerView ranking = null, online = null;
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (f instanceof GiftListFragment) ranking = f.getView().findViewById(R.id.recyclerView);
            if (f instanceof OnlineFansFragment) online = f.getView().findViewById(R.id.recyclerView);
        }
        RecyclerView rows = ranking, viewers = online;
        // One ranked giver and two online viewers. The row at position 0 may be the anchor or the
        // viewer, so the opened userId is accepted as either.
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && viewers.getAdapter().getItemCount() == 2);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("大粉", text(row, R.id.tvName));
        assertEquals("66", text(row, R.id.tvListNum));
        tap(row.findViewById(R.id.tvFollow));
        waitFor(() -> "取消关注".equals(text(row, R.id.tvFollow)));
        assertTrue(server.videos.follows(viewer, fan.id));
        waitFor(() -> viewers.findViewHolderForAdapterPosition(1) != null);
        tap(viewers.findViewHolderForAdapterPosition(0).itemView);
        String opened = opened(UserDetailActivity.class).getStringExtra("userId");
        assertTrue(opened.equals(anchor) || opened.equals(viewer));
        // Opening a user page from the list leaves the dialog no longer showing.
        assertFalse(dialog.isAdded() && dialog.getDialog().isShowing());
        // Turning the device with the ranking open re-creates the room and its dialog.
        click(pull, R.id.rlsentimenttime);
        // The player is taken before recreate. The recreated screen gets a new player, and the old
        // one must have stopped playing.
        TXLivePlayer player = ReflectionHelpers.getField(pull, "mLivePlayer");
        pull.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isPlaying());
    }
}
