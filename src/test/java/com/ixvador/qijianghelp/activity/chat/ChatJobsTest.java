/*
 * Tests the app's IM flows against BackendServer's im service. They cover IM online state across
 * login and logout, chatting both ways from a friend profile, a friend's face change reaching
 * SPUtils, and the message centre's screens. im posts to /im/<op> with an identifier and its
 * usersig, acting as that user's own IM client. imUser creates a server account and signs its IM
 * client in. me reads the logged-in user's id from App, so it is meaningful only after login.
 */
package com.ixvador.qijianghelp.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.BackendTest;
import com.ixvador.qijianghelp.MainActivity;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.message.FanActivity;
import com.ixvador.qijianghelp.activity.message.LikeActivity;
import com.ixvador.qijianghelp.activity.message.ReplyCommentActivity;
import com.ixvador.qijianghelp.activity.message.SillyHelperActivity;
import com.ixvador.qijianghelp.activity.message.SystemMsgActivity;
import com.ixvador.qijianghelp.activity.message.SystemMsgDetailsActivity;
import com.ixvador.qijianghelp.activity.mine.setting.SettingActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import server.State;

public class ChatJobsTest extends BackendTest {
    /** Calls the IM service over HTTP as the user's own IM client would, signed in first. */
    private JsonObject im(String user, String op, String... kv) {
        // Identifier and usersig come first, then the kv pairs. kv must have even length, or kv[i
        // + 1] throws ArrayIndexOutOfBoundsException.
        FormBody.Builder form = new FormBody.Builder().add("identifier", user).add("usersig", server.im.userSig(user));
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/im/" + op).post(form.build()).build()).execute()) {
            // getAsJsonObject throws if the reply body is not a JSON object.
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private String imUser(String phone) {
        String id = server.state().createAccount(phone).id;
        im(id, "login");
        return id;
    }

    private String me() {
        return App.getInstance().getUserInfo().getId();
    }

    @Test
    public void loginSignsInToImAndLogoutSignsOut() {
        MainActivity main = login("13800000001");
        // IM sign-in completes asynchronously after login, so the test polls the server until the
        // user is online.
        waitFor(() -> server.im.isOnline(me()));
        // The id is captured now so the final wait does not depend on App's user info after
        // logout.
        String me = me();
        click(main, R.id.tabMine);
        click(main, R.id.mSettingIv);
        SettingActivity setting = started(SettingActivity.class);
        click(setting, R.id.mSaveTv);
        // rightBtn confirms the logout dialog; logout must then take the user offline on the IM
        // server.
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
        waitFor(() -> !server.im.isOnline(me));
    }

    @Test
    public void friendProfileStartsChatAndChatSendsAndReceives() {
        String bob = imUser("13900000002");
        login("13800000001");
        waitFor(() -> server.im.isOnline(me()));
        // Bob befriends the logged-in user over HTTP before the profile screen is built directly
        // with the ContactItemBean extra "content".
        im(bob, "friend/add", "peer", me());
        ContactItemBean friend = new ContactItemBean(bob);
        friend.setNickname("Bob");
        FriendProfileActivity profile = Robolectric.buildActivity(FriendProfileActivity.class,
                new Intent().putExtra("content", friend)).setup().get();
        ViewGroup layout = profile.findViewById(R.id.friend_profile);
        // The profile layout's child order matters: child 1 starts the chat, and child 2 (further
        // down) deletes the friend.
        layout.getChildAt(1).performClick();
        ChatActivity chat = started(ChatActivity.class);
        ChatLayout chatLayout = chat.findViewById(R.id.chat_layout);
        assertEquals("Bob", chatLayout.getTitleBar().getMiddleTitle().getText().toString());

        // Child 2 of ChatLayout is the input bar: its child 0 takes the text and child 1 sends it.
        ViewGroup input = (ViewGroup) chatLayout.getChildAt(2);
        ((TextView) input.getChildAt(0)).setText("你好 Bob");
        input.getChildAt(1).performClick();
        RecyclerView list = chatLayout.getMessageLayout();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Bob's poll must return the sent message first, with the app user as sender and the text
        // in elems[0].
        JsonObject got = im(bob, "poll").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(me(), got.get("sender").getAsString());
        assertEquals("你好 Bob", got.getAsJsonArray("elems").get(0).getAsJsonObject().get("text").getAsString());

        // elems is sent as a JSON array string, as an IM client would.
        im(bob, "send", "type", "C2C", "peer", me(), "elems", "[{\"type\":\"Text\",\"text\":\"你好\"}]");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // A fixed 1000 x 1000 layout creates row views so that findViewByPosition(1) returns Bob's
        // reply.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("你好", ((TextView) list.getLayoutManager().findViewByPosition(1)).getText().toString());

        chatLayout.getTitleBar().getChildAt(0).performClick();
        // Title bar child 0 acts as back and finishes the chat.
        assertTrue(chat.isFinishing());

        layout.getChildAt(2).performClick();
        MainActivity main = started(MainActivity.class);
        assertTrue(main.findViewById(R.id.msgList).isShown());
        // Deleting from the profile must return to MainActivity on the messages list and remove
        // the user from Bob's friends.
        assertFalse(server.im.friendsOf(bob).contains(me()));
    }

    @Test
    public void profileTipStoresTheChangedUsersFace() {
        String bob = imUser("13900000002");
        String carol = imUser("13900000003");
        // The account exists before login so Bob and Carol can address me.id. Carol's message,
        // Bob's friendship and Bob's new face are all in place before the app signs in.
        State.Account me = server.state().createAccount("13800000001");
        im(bob, "friend/add", "peer", me.id);
        im(carol, "send", "type", "C2C", "peer", me.id, "elems", "[{\"type\":\"Text\",\"text\":\"hi\"}]");
        im(bob, "profile/set", "faceUrl", server.baseUrl() + "/bob.png");
        login("13800000001");
        // Passes once the app has stored Bob's new face URL under SPUtils key "FaceUrl".
        waitFor(() -> (server.baseUrl() + "/bob.png").equals(SPUtils.getInstance().getString("FaceUrl")));
    }

    @Test
    public void messageCentreOpensItsListsAndDeletesANotice() {
        MainActivity main = login("13800000001");
        click(main, R.id.tabMessage);
        ListView rows = main.findViewById(R.id.msgList);
        Class<?>[] screens = {FanActivity.class, LikeActivity.class, ReplyCommentActivity.class, SystemMsgActivity.class, SillyHelperActivity.class};
        Activity screen = null;
        for (int i = 0; i < screens.length; i++) {
            // A null view is passed, so the list's click handling must depend only on the
            // position.
            rows.performItemClick(null, i, i);
            screen = started(screens[i].asSubclass(Activity.class));
        }
        // After the loop, screen holds the last one opened, SillyHelperActivity.
        SillyHelperActivity helper = (SillyHelperActivity) screen;
        RecyclerView list = helper.findViewById(R.id.mRecyclerView);
        // The helper list must start with 10 notices.
        assertEquals(10, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Rows exist only after measure and layout; clicking the third one must open its details.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        SystemMsgDetailsActivity details = started(SystemMsgDetailsActivity.class);
        click(details, R.id.topBarRightText);
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
        assertTrue(details.isFinishing());
        // Deleting in the details screen must shrink the helper's list from 10 to 9 while that
        // activity stays behind it.
        assertEquals(9, list.getAdapter().getItemCount());
    }
}
