/*
 * Drives the settings screen against the test server, reaching it by logging in, opening the mine
 * tab and tapping the settings button. The tests cover the auto-login switch, logout, rebinding
 * the phone, and changing or resetting the password. Each check compares what the app shows or
 * stores with the server's account and token state. settings() keeps the logged-in MainActivity in
 * main, so a second call in the same test only taps the settings button again. code() asks for an
 * SMS code and types in the code the server recorded.
 */
package com.ixvador.qijianghelp.activity.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixvador.qijianghelp.APIS;
import com.ixvador.qijianghelp.BackendTest;
import com.ixvador.qijianghelp.MainActivity;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.login.LoginActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.State;

/** The settings jobs, reached from the start through the mine tab's settings button. */
public class SettingJobsTest extends BackendTest {
    /**
     * Every test here logs in with this number, and server-side checks look the account up by it.
     */
    private static final String PHONE = "13800000071";

    /**
     * Null until the first settings() call in a test. JUnit builds a fresh instance per test
     * method, so each test logs in once.
     */
    private MainActivity main;

    private SettingActivity settings() {
        // Logging in and switching tabs happen only on the first call. Later calls reopen settings
        // from the same main screen.
        if (main == null) {
            main = login(PHONE);
            click(main, R.id.tabMine);
        }
        click(main, R.id.mSettingIv);
        return started(SettingActivity.class);
    }

    /** Gets a code for the phone with the button, waits for the reply's toast (a later one would hide it) and types the code in. */
    private void code(Activity a, int button, String phone, int field) {
        // The toast count is taken before the click, so the wait only passes on a toast that came
        // after it.
        int toasts = ShadowToast.shownToastCount();
        click(a, button);
        // The server must also have recorded a code for the phone; otherwise a null would be
        // typed.
        waitFor(() -> ShadowToast.shownToastCount() > toasts && server.state().smsCode(phone) != null);
        type(a, field, server.state().smsCode(phone));
    }

    @Test
    public void autoLoginSwitchIsStoredAndShownAgain() {
        SettingActivity settings = settings();
        // The switch starts on for a new login.
        assertTrue(settings.btnAutoLogin.getSwitch().isChecked());
        click(settings, R.id.btnAutoLogin);
        assertFalse(settings.btnAutoLogin.getSwitch().isChecked());
        // The off state is stored as int 0 under "autoLogin" in the "mmkv.default" preferences
        // file. The -1 default would show that nothing was written.
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("mmkv.default", Context.MODE_PRIVATE).getInt("autoLogin", -1));
        // A freshly opened settings screen shows the switch off, so the state is read back from
        // storage.
        assertFalse(settings().btnAutoLogin.getSwitch().isChecked());
    }

    @Test
    public void logoutDropsTheTokenAndShowsLogin() {
        SettingActivity settings = settings();
        String token = APIS.getTOKEN();
        // The token held before logout maps to this same account on the server.
        assertSame(server.state().account(PHONE), server.state().accountByToken(token));
        click(settings, R.id.mSaveTv);
        // The right button of the confirm dialog carries out the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
        started(LoginActivity.class);
        assertEquals("", APIS.getTOKEN());
        assertNull(server.state().accountByToken(token));
        // The old token now gets code 0 from getSelfUserInfo.
        assertEquals(0, call("getSelfUserInfo", "token", token).get("code").getAsInt());
    }

    @Test
    public void changeBoundPhoneRebindsTheAccount() {
        SettingActivity settings = settings();
        State.Account account = server.state().account(PHONE);
        click(settings, R.id.mItem2);
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
        ChangeBindPhoneActivity change = started(ChangeBindPhoneActivity.class);
        type(change, R.id.edit_old_mobile, PHONE);
        code(change, R.id.mGetCodeBtn, PHONE, R.id.mPhoneCode);
        type(change, R.id.edit_new_mobile, "13900000072");
        code(change, R.id.mNewGetCodeBtn, "13900000072", R.id.mNewPhoneCode);
        String newCode = server.state().smsCode("13900000072");
        // The wrong code always differs from the real one: if the server sent "000000", "111111"
        // is typed, otherwise "000000".
        type(change, R.id.mNewPhoneCode, newCode.equals("000000") ? "111111" : "000000");
        click(change, R.id.mSaveTv);
        waitFor(() -> "验证码错误".equals(toast()));
        // A rejected code leaves the account under the old number.
        assertSame(account, server.state().account(PHONE));
        type(change, R.id.mNewPhoneCode, newCode);
        click(change, R.id.mSaveTv);
        waitFor(() -> change.isFinishing() && ShadowToast.showedToast("修改成功"));
        // The same Account object moves to the new number, and the old number no longer finds it.
        assertNull(server.state().account(PHONE));
        assertSame(account, server.state().account("13900000072"));
    }

    @Test
    public void changePasswordChecksTheOldOneThenLogsOut() {
        SettingActivity settings = settings();
        State.Account account = server.state().account(PHONE);
        click(settings, R.id.mItem3);
        ChangeLoginPwdActivity change = started(ChangeLoginPwdActivity.class);
        type(change, R.id.mEtOldPwd, "wrong1");
        type(change, R.id.mEtNewPwd, "new456");
        type(change, R.id.mEtReNewPwd, "new456");
        click(change, R.id.mSaveTv);
        waitFor(() -> "原密码错误".equals(toast()));
        // After the wrong-password reply, the loading state is cleared so the user can try again.
        assertFalse(loading(change));
        // The account's starting password is unchanged after the rejected attempt.
        assertEquals("abc123", account.pwd);
        type(change, R.id.mEtOldPwd, "abc123");
        click(change, R.id.mSaveTv);
        // A successful change sends the user to the login screen.
        started(LoginActivity.class);
        assertEquals("new456", account.pwd);
    }

    @Test
    public void resetPasswordFromSettingsWithACode() {
        SettingActivity settings = settings();
        click(settings, R.id.mItem3);
        ChangeLoginPwdActivity change = started(ChangeLoginPwdActivity.class);
        click(change, R.id.mForgetPasswordTv);
        SettingForgetPasswordActivity reset = started(SettingForgetPasswordActivity.class);
        type(reset, R.id.mEtPhone, PHONE);
        code(reset, R.id.mGetCodeBtn, PHONE, R.id.mPhoneCode);
        // The token is kept so the test can show that the failed reset did not touch it.
        String code = server.state().smsCode(PHONE), token = APIS.getTOKEN();
        type(reset, R.id.mPhoneCode, code.equals("000000") ? "111111" : "000000");
        type(reset, R.id.mEtPwd, "new789");
        type(reset, R.id.mEtRePwd, "new789");
        click(reset, R.id.mSaveTv);
        waitFor(() -> "验证码错误".equals(toast()));
        // Drains every started intent and requires each to have no component, so the failed reset
        // launched no screen.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) assertNull(i.getComponent());
        assertFalse(reset.isFinishing());
        // The stored token is still the one from login.
        assertEquals(token, MMKV.defaultMMKV().decodeString("token"));
        assertEquals("abc123", server.state().account(PHONE).pwd);
        type(reset, R.id.mPhoneCode, code);
        click(reset, R.id.mSaveTv);
        started(LoginActivity.class);
        assertEquals("new789", server.state().account(PHONE).pwd);
    }
}
