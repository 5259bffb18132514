/*
 * Robolectric tests of MainActivity, each starting from BackendTest.login with its own phone
 * number. shown reports the visible fragment, so a test can check which tab is displayed. started
 * waits for the activity the app launches in response to a click, then creates it.
 */
package com.ixvador.qijianghelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ixvador.qijianghelp.activity.message.FanActivity;
import com.ixvador.qijianghelp.activity.message.LikeActivity;
import com.ixvador.qijianghelp.activity.message.ReplyCommentActivity;
import com.ixvador.qijianghelp.activity.message.SillyHelperActivity;
import com.ixvador.qijianghelp.activity.message.SystemMsgActivity;
import com.ixvador.qijianghelp.activity.videorecord.VideoRecordActivity;
import com.ixvador.qijianghelp.fragment.HomeFragment;
import com.ixvador.qijianghelp.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** MainActivity after a login: its tabs, MainActivity.invoke, the record button and the messages tab. */
public class MainActivityTest extends BackendTest {
    /**
     * Fragment.isVisible requires the fragment to be added, not hidden, and attached to a window.
     * The result is null when no fragment qualifies, which fails the instanceof checks.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).findFirst().orElse(null);
    }

    @Test
    public void loginShowsTheHomeTab() {
        MainActivity main = login("13800000081");
        assertTrue(shown(main) instanceof HomeFragment);
        // Right after login only the home fragment may exist, so the other tabs must not be
        // created up front.
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void invokeSwitchesTheRunningMainActivity() {
        MainActivity main = login("13800000082");
        MainActivity.invoke(main, 3);
        // Robolectric records started intents instead of delivering them, so the test passes the
        // intent to onNewIntent itself.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        main.onNewIntent(intent);
        // Idling lets the fragment transaction triggered by onNewIntent commit before visibility
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof MineFragment);
        // Index 0 is the home fragment created at login; switching tabs must hide it rather than
        // leave it visible.
        assertFalse(main.getSupportFragmentManager().getFragments().get(0).isVisible());
    }

    @Test
    public void recordButtonOpensTheRecorder() {
        click(login("13800000083"), R.id.tabRecord);
        started(VideoRecordActivity.class);
    }

    @Test
    public void messagesTabOpensEachMessageScreen() {
        MainActivity main = login("13800000084");
        click(main, R.id.tabMessage);
        ListView list = main.findViewById(R.id.msgList);
        Class<?>[] screens = {FanActivity.class, LikeActivity.class, ReplyCommentActivity.class, SystemMsgActivity.class, SillyHelperActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // getChildAt needs rows that are already laid out. Row i must open screens[i], in this
            // order.
            list.performItemClick(list.getChildAt(i), i, i);
            started(screens[i].asSubclass(Activity.class));
        }
    }
}
