/*
 * Exercises the app's embedded web screens against the test backend. It covers the mall tab's
 * page, the web screen opened from the mine tab, the app links those pages hand on, the
 * single-video screen reached through such a link, and the goods picker reached from the live
 * set-up screen. Links are fed in through follow, which calls the web view's client as the page
 * would and asserts that the client claims the link. Started activities are then popped with next
 * or started. URLs are compared in full, so each expectation pins both the host chosen and whether
 * the session token is appended.
 */
package com.ixvador.qijianghelp.outlink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvador.qijianghelp.APIS;
import com.ixvador.qijianghelp.BackendTest;
import com.ixvador.qijianghelp.MainActivity;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.common.ShowcaseActivity;
import com.ixvador.qijianghelp.activity.common.UserDetailActivity;
import com.ixvador.qijianghelp.activity.live.EditPushActivity;
import com.ixvador.qijianghelp.activity.live.LivePullActivity;
import com.ixvador.qijianghelp.activity.mine.setting.BankCardActivity;
import com.ixvador.qijianghelp.activity.videorecord.VideoRecordActivity;
import com.ixvador.qijianghelp.bean.ActionBean;
import com.ixvador.qijianghelp.bean.ShowCaseItemBean;
import com.ixvador.qijianghelp.fragment.MallFragment;
import com.ixvador.qijianghelp.fragment.MineFragment;
import com.ixvador.qijianghelp.utils.UserHelper;
import com.ixvador.qijianghelp.view.ProgressWebView;
import com.ixvador.qijianghelp.wxapi.PayCallbackBean;

import java.lang.reflect.Proxy;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The mall tab, the web screen, the app links they hand on, the single-video screen and the goods picker. */
public class WebJobsTest extends BackendTest {
    /**
     * Base URL of the mall page. The tab loads it with &token= and the current session token
     * appended.
     */
    private static final String ME = "13900000001", SHOP = "https://api.shop.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile";

    /**
     * ProgressWebView wraps a platform WebView. Robolectric's shadow, and with it the installed
     * clients and script bridge, belongs to that inner view.
     */
    private static WebView sys(ProgressWebView web) {
        return (WebView) web.getView();
    }

    /** The page asks its web view to follow a link, as a tap in the page would; the screen takes it over. */
    private static void follow(ProgressWebView web, String url) {
        // A dynamic proxy stands in for the request: getUrl returns the parsed link, methods
        // returning boolean answer false, and every other method returns null.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> m.getName().equals("getUrl") ? Uri.parse(url)
                        : m.getReturnType() == boolean.class ? (Object) false : null);
        // The client must claim the link by returning true. The looper is then drained so that any
        // load or activity start it posted has run.
        assertTrue(shadowOf(sys(web)).getWebViewClient().shouldOverrideUrlLoading(sys(web), request));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ProgressWebView web(Activity a) {
        return a.findViewById(R.id.mWebView);
    }

    /**
     * Each call removes one intent from Robolectric's queue of started activities, so calls must
     * match starts one to one.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void key(Activity a, int code) {
        // Only the down event is sent, and the screens under test act on it without a matching up
        // event.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    /** Logs in and opens the mall tab. */
    private MainActivity mall() {
        MainActivity main = login(ME);
        click(main, R.id.tabMall);
        return main;
    }

    /** Logs in and opens a web page from the mine tab's row. */
    private OutLinkActivity page(int row) {
        MainActivity main = login(ME);
        click(main, R.id.tabMine);
        click(main, row);
        return started(OutLinkActivity.class);
    }

    @Test
    public void mallTabLoadsTheShopWithTheTokenAndSteersLinks() {
        ProgressWebView web = web(mall());
        String token = APIS.getTOKEN();
        assertEquals(SHOP + "&token=" + token, web.getUrl());
        // An https link on the shop host gets the token appended. The same path over http, and any
        // other host, load unchanged.
        follow(web, "https://api.shop.example/app/index.php?r=goods");
        assertEquals("https://api.shop.example/app/index.php?r=goods&token=" + token, web.getUrl());
        follow(web, "http://api.shop.example/app/index.php?r=goods");
        assertEquals("http://api.shop.example/app/index.php?r=goods", web.getUrl());
        follow(web, "http://other.example/a");
        assertEquals("http://other.example/a", web.getUrl());
        shadowOf(sys(web)).setCanGoBack(true);
        // Back handling sits in an OnKeyListener on the web view. It is fetched from View's
        // listener holder by reflection and called directly; with history present it consumes the
        // key and goes back once.
        View.OnKeyListener back = ReflectionHelpers.getField(ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
        assertTrue(back.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(sys(web)).getGoBackInvocations());
        String me = server.state().account(ME).id;
        // An app link with host user opens the profile of the id given in the link.
        follow(web, "shabang://user?id=" + me);
        assertEquals(me, started(UserDetailActivity.class).getIntent().getStringExtra("userId"));
    }

    @Test
    public void webScreenLoadsItsPageWithTokenAndTitleAndMarksItRead() {
        // The wallet row loads the shop-app wallet route with the token and sets the bar title.
        OutLinkActivity wallet = page(R.id.action_wallet);
        String token = APIS.getTOKEN();
        assertEquals("https://api.shop-app.example/dist/#/wallet?token=" + token, web(wallet).getUrl());
        assertEquals("我的钱包", text(wallet, R.id.topBarTitle));
        // Other web screens are chosen by the type extra. MY_ORDER loads the shop's order route on
        // the shop-app host.
        wallet.startActivity(new Intent(wallet, OutLinkActivity.class).putExtra("type", OutLinkActivity.MY_ORDER));
        assertEquals("https://api.shop-app.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&r=order&token=" + token, web(started(OutLinkActivity.class)).getUrl());
        shadowOf(sys(web(wallet))).setCanGoBack(true);
        // Back goes through the activity's key handling: with history present it steps the page
        // back, and a non-back key leaves the screen open.
        key(wallet, KeyEvent.KEYCODE_BACK);
        assertEquals(1, shadowOf(sys(web(wallet))).getGoBackInvocations());
        key(wallet, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertFalse(wallet.isFinishing());
        String other = server.state().createAccount("13900000002").id;
        // For SHOWCASE, another user's id is put into the route as id=, while the viewer's own id
        // is left out.
        Intent showcase = new Intent(wallet, OutLinkActivity.class).putExtra("type", OutLinkActivity.SHOWCASE).putExtra("userId", other);
        wallet.startActivity(showcase);
        assertEquals("https://api.shop-app.example/dist/#/myGoods?id=" + other + "&token=" + token, web(started(OutLinkActivity.class)).getUrl());
        // putExtra changes showcase itself, so every later start of it carries the viewer's own
        // id.
        wallet.startActivity(showcase.putExtra("userId", UserHelper.getUserId()));
        assertEquals("https://api.shop-app.example/dist/#/myGoods?token=" + token, web(started(OutLinkActivity.class)).getUrl());
        // With the token dropped on the server, opening the screen yields the session-expired
        // toast.
        server.state().dropToken(token);
        wallet.startActivity(showcase);
        started(OutLinkActivity.class);
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        // With no history left, back closes the screen.
        shadowOf(sys(web(wallet))).setCanGoBack(false);
        key(wallet, KeyEvent.KEYCODE_BACK);
        assertTrue(wallet.isFinishing());
    }

    @Test
    public void webScreenAnswersTheBridgeTheFileChooserAndPayEvents() {
        OutLinkActivity coupon = page(R.id.my_coupon);
        // The page's script bridge is registered under the name token, and its getToken hands the
        // page the current session token.
        OutLinkActivity.ReSetToken bridge = (OutLinkActivity.ReSetToken) shadowOf(sys(web(coupon))).getJavascriptInterface("token");
        assertEquals(APIS.getTOKEN(), bridge.getToken());
        // An http link on the shop-app host loads as given, with no token added.
        follow(web(coupon), "http://api.shop-app.example/dist/#/other");
        assertEquals("http://api.shop-app.example/dist/#/other", web(coupon).getUrl());
        // goShopIndex sends the view to the shop index on the shop-app host, with the token
        // appended.
        bridge.goShopIndex();
        assertEquals("https://api.shop-app.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&token=" + APIS.getTOKEN(), web(coupon).getUrl());

        Uri[][] picked = new Uri[1][];
        // picked captures what the chooser callback receives. The chooser must start an image
        // pick, and the data Uri of the result delivered to the screen comes back as a one-element
        // array.
        shadowOf(sys(web(coupon))).getWebChromeClient().onShowFileChooser(sys(web(coupon)), uris -> picked[0] = uris, null);
        Intent pick = next();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(coupon).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image, picked[0][0]);

        // A bean left at its defaults counts as a successful payment. Setting errCode to -1 turns
        // the same event into the failure toast.
        PayCallbackBean pay = new PayCallbackBean();
        EventBus.getDefault().post(pay);
        assertEquals("支付成功", toast());
        pay.errCode = -1;
        EventBus.getDefault().post(pay);
        assertEquals("支付失败", toast());
        // Raising the server's credit1 and posting ActionBean(1) makes the screen re-fetch the
        // user, whose coin count UserHelper then reports.
        server.state().account(ME).credit1 = "88";
        EventBus.getDefault().post(new ActionBean(1));
        waitFor(() -> "88".equals(UserHelper.getUserBBCoin()));
    }

    @Test
    public void appLinksOpenTheirScreensShareAndComplain() {
        OutLinkActivity coupon = page(R.id.my_coupon);
        follow(web(coupon), "shabang://addbank");
        assertEquals(BankCardActivity.class.getName(), next().getComponent().getClassName());
        follow(web(coupon), "shabang://nothing");
        assertEquals("uri参数错误!", toast());

        // The package that the share sheet's first item targets is installed on the shadow package
        // manager first, so the send intent can be addressed to it.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // The link parameter is not escaped, so its &from=app sits in the outer query. The
        // expected share text still ends with the full link, including that part.
        String share = "shabang://share?title=红糖&link=http://api.shop.example/g?id=101&from=app&cover=http://api.shop.example/c.png";
        follow(web(coupon), share);
        ShadowDialog.getLatestDialog().findViewById(R.id.mItem1).performClick();
        Intent sent = next();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("红糖\n快来傻帮购物吧~\nhttp://api.shop.example/g?id=101&from=app"));

        String anchor = server.state().createAccount("13900000002").id;
        server.videos.living.add(anchor);
        follow(web(coupon), "shabang://live");
        assertEquals(anchor, started(LivePullActivity.class).getIntent().getStringExtra("userId"));
        follow(web(coupon), "shabang://gobackRoot");
        assertTrue(coupon.isFinishing());
        // A fresh screen is built from the same intent. The share sheet it opens is bound to that
        // new screen, not to the finished one.
        OutLinkActivity again = Robolectric.buildActivity(OutLinkActivity.class, coupon.getIntent()).setup().get();
        follow(web(again), share);
        assertEquals(again, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    @Test
    public void backAndHomeLinksSwitchTheRunningMainActivitysTab() {
        OutLinkActivity cart = page(R.id.mShoppingCart);
        // The main activity stays alive under the web screen, and ActivityUtils finds it in the
        // app's activity list.
        MainActivity main = (MainActivity) com.blankj.utilcode.util.ActivityUtils.getActivityList().stream()
                .filter(a -> a instanceof MainActivity).findFirst().get();
        follow(web(cart), "shabang://homepage");
        // The homepage link starts an intent that Robolectric does not hand to the running
        // activity, so it is passed to onNewIntent by reflection. Main then shows the mall tab.
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ClassParameter.from(Intent.class, next()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MallFragment && f.isVisible()));
        // goback finishes the web screen and starts an intent that, delivered the same way,
        // returns main to the mine tab.
        follow(web(cart), "shabang://goback");
        assertTrue(cart.isFinishing());
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ClassParameter.from(Intent.class, next()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MineFragment && f.isVisible()));
    }

    private String likes(String video) {
        // Reads a video's like total without a token, so the result does not depend on who is
        // logged in.
        return call("getSingleVideoInfo", "video_id", video).getAsJsonObject("data").get("give_up").getAsString();
    }

    @Test
    public void videoLinkOpensTheSingleVideoCard() {
        String author = tokenOf("13900000002");
        String id = publish(author, "红糖制作", "goods_id", "101");
        // The author likes the video first, so the viewer's like takes the total from 1 to 2 and
        // the second tap takes it back to 1.
        call("likeVideo", "token", author, "video_id", id);
        ProgressWebView web = web(mall());
        follow(web, "shabang://video?id=" + id);
        VideoDetailActivity video = started(VideoDetailActivity.class);
        waitFor(() -> "红糖制作".equals(text(video, R.id.mVideoTitle)));
        assertEquals("@用户0002", text(video, R.id.nickName));
        assertEquals("@用户0002创作的原声", text(video, R.id.mMusicName));
        click(video, R.id.tx_follow);
        waitFor(() -> video.findViewById(R.id.tx_follow).getVisibility() == View.INVISIBLE);
        click(video, R.id.mLikeLl);
        assertEquals("2", text(video, R.id.mLikeNumTv));
        waitFor(() -> likes(id).equals("2"));
        click(video, R.id.mLikeLl);
        assertEquals("1", text(video, R.id.mLikeNumTv));
        waitFor(() -> likes(id).equals("1"));
        assertEquals(1, call("getSingleVideoInfo", "token", APIS.getTOKEN(), "video_id", id).getAsJsonObject("data").get("follow").getAsInt());
        click(video, R.id.temp_avatar);
        assertEquals(server.state().account("13900000002").id, started(UserDetailActivity.class).getIntent().getStringExtra("userId"));
        // The goods strip opens the goods detail route on the backend's own base URL, with the
        // goods id from the publish and the token.
        click(video, R.id.shop);
        OutLinkActivity goods = started(OutLinkActivity.class);
        waitFor(() -> web(goods).getUrl() != null);
        assertEquals(server.baseUrl() + "/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&r=goods.detail&id=101&token=" + APIS.getTOKEN(), web(goods).getUrl());

        // With the backend stopped the video cannot load, and the screen shows a failure toast.
        server.stop();
        follow(web, "shabang://video?id=" + id);
        VideoDetailActivity failed = started(VideoDetailActivity.class);
        waitFor(() -> "加载视频失败".equals(toast()));
        // Taps on a card whose video never loaded do nothing.
        click(failed, R.id.mLikeLl);
        click(failed, R.id.mShareLl);
        ShadowDialog.getLatestDialog().findViewById(R.id.mItem5).performClick();
    }

    @Test
    public void goodsPickerListsTheUsersGoodsByTabAndReturnsTheTappedOne() {
        // Account flags are set on the server before login so that the session the app loads
        // carries them.
        server.state().createAccount(ME).open_live = "1";
        server.state().account(ME).windows = 1;
        MainActivity main = login(ME);
        click(main, R.id.tabRecord);
        click(started(VideoRecordActivity.class), R.id.record_btn_live);
        EditPushActivity edit = started(EditPushActivity.class);
        click(edit, R.id.txAddGood);
        ShowcaseActivity picker = started(ShowcaseActivity.class);
        RecyclerView list = picker.findViewById(R.id.showcaseRecycler);
        // The first tab lists one goods item. The tvGroup tab then lists a single item priced
        // 68.00.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        click(picker, R.id.tvGroup);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null
                && "68.00".equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvPrice)).getText().toString()));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a row ends the picker with result code 2 and the chosen goods as a serializable
        // extra. The result is handed back to the set-up screen by hand, which then shows the
        // goods name.
        assertEquals(2, shadowOf(picker).getResultCode());
        assertEquals("102", ((ShowCaseItemBean) shadowOf(picker).getResultIntent().getSerializableExtra("goods_item")).getId());
        shadowOf(edit).receiveResult(picker.getIntent(), 2, shadowOf(picker).getResultIntent());
        assertEquals("江津花椒礼盒", text(edit, R.id.txAddGood));
    }
}
