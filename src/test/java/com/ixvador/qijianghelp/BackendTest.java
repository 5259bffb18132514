package com.ixvador.qijianghelp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvador.qijianghelp.activity.login.LoginActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.BackendServer;
import server.State;

/** Runs the app under Robolectric against the backend stand-in started on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start(0);
        System.setProperty("app.server", server.baseUrl());
        // utilcode keeps the first test's Application; each test has its own.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        // ButterKnife's click guard is re-enabled by a post that an earlier test may have left unrun.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void stopServer() {
        System.clearProperty("app.server");
        server.stop();
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive from the network. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True while the screen's loading indicator shows. */
    protected static boolean loading(Activity a) {
        Dialog dialog = ReflectionHelpers.getField(a, "loadingDialog");
        return dialog != null && dialog.isShowing();
    }

    /** Starts the app as the launcher does: its launch intent's activity (LoginActivity). */
    protected static Activity startApp() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the app to start an activity of the type (skipping others started before it) and creates it. */
    protected static <T extends Activity> T started(Class<T> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        T activity = Robolectric.buildActivity(type, found[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks the view and runs what the click posted (ButterKnife takes a second click only after that). */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * From the start, on the login screen's code tab: types the phone, gets a code and reads it off the
     * server, ticks the agreement, presses login and confirms the agreement dialog.
     */
    protected LoginActivity loginWithCode(String phone) {
        return loginWithCode((LoginActivity) startApp(), phone);
    }

    /** As above, on a login screen already shown. */
    protected LoginActivity loginWithCode(LoginActivity login, String phone) {
        type(login, R.id.mPhoneEv, phone);
        click(login, R.id.mGetCodeBtn);
        waitFor(() -> server.state().smsCode(phone) != null);
        type(login, R.id.mValidateCode, server.state().smsCode(phone));
        click(login, R.id.ckSelect);
        click(login, R.id.mPhoneLoginButton);
        ShadowDialog.getLatestDialog().findViewById(R.id.mMakeSureBtn).performClick();
        return login;
    }

    /** On the login screen's password tab: types the phone and password, presses login and confirms the agreement dialog. */
    protected static void loginWithPassword(LoginActivity login, String phone, String password) {
        click(login, R.id.mAccountLoginTab);
        type(login, R.id.mPhoneEv, phone);
        type(login, R.id.mPhonePwd, password);
        click(login, R.id.mAccountLoginButton);
        ShadowDialog.getLatestDialog().findViewById(R.id.mMakeSureBtn).performClick();
    }

    /** Logs in with a code as the phone's account (made on the server with password "abc123" if it has none) and returns the MainActivity the app opens. */
    protected MainActivity login(String phone) {
        State.Account account = server.state().account(phone);
        if (account == null) account = server.state().createAccount(phone);
        if (account.pwd.isEmpty()) account.pwd = "abc123";
        loginWithCode(phone);
        return started(MainActivity.class);
    }

    /** Makes Alipay look installed: its app answers the alipays: scheme. */
    protected static void installAlipay() {
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "alipay";
        alipay.activityInfo.name = "alipay.Pay";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
    }

    /** Calls a route over HTTP as another client would (kv: names and values alternating) and returns the reply. */
    protected JsonObject call(String route, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "/app/index.php?r=" + route).post(form.build()).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the phone in over HTTP with an SMS code, as a second client, and returns its token. */
    protected String tokenOf(String phone) {
        call("reqValidateCode", "mobile", phone);
        return call("login", "mobile", phone, "type", "1", "code", server.state().smsCode(phone)).getAsJsonObject("data").get("token").getAsString();
    }

    /** Publishes a video (its file stored on the server) as the token's user over HTTP; more: extra fields; returns its id. */
    protected String publish(String token, String title, String... more) {
        String url = server.videos.putMedia(title.hashCode() + ".mp4", new byte[]{0, 0, 0, 24});
        String[] kv = java.util.Arrays.copyOf(new String[]{"token", token, "title", title, "video", url}, 6 + more.length);
        System.arraycopy(more, 0, kv, 6, more.length);
        return call("releaseVideo", kv).get("data").getAsString();
    }

    /** The text of the latest toast, also of one that shows its text in its own view (utilcode's ToastUtils). */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        View v = toast.getView();
        while (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0) v = ((ViewGroup) v).getChildAt(((ViewGroup) v).getChildCount() - 1);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** The next activity the app starts of that class (others started before it skipped), not created. */
    protected static Intent opened(Class<?> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A list's row at the position, once it is laid out. */
    protected static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
