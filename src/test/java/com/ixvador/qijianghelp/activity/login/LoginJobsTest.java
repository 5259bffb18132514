/*
 * Drives the login screens end to end against the test server. Each test starts the app, types
 * into and clicks views by id, then waits for a toast or a started activity. It then compares the
 * screens with server.state(), the token kept in MMKV and App's user info. The tests cover
 * SMS-code login, password login, a WeChat tap that opens none of the app's own screens, the
 * agreement link, registration, password reset, setting or skipping a login password, and binding
 * a phone after a login that has none. Accounts are seeded in server state before the app starts,
 * so the UI meets them as existing users.
 */
package com.ixvador.qijianghelp.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixvador.qijianghelp.APIS;
import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.BackendTest;
import com.ixvador.qijianghelp.MainActivity;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.common.AgreementActivity;
import com.ixvador.qijianghelp.activity.mine.setting.BindPhoneActivity;
import com.ixvador.qijianghelp.activity.videorecord.utils.LocationHelper;
import com.ixvador.qijianghelp.activity.login.presenter.LoginPresenter;
import com.ixvador.qijianghelp.outlink.OutLinkActivity;
import com.ixvador.qijianghelp.view.ProgressWebView;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.State;

public class LoginJobsTest extends BackendTest {
    /**
     * One number is shared by most tests; setLoginPasswordOrSkipOpensMain adds a second so the
     * skip path gets an account with no password.
     */
    private static final String PHONE = "13800138000";

    @Test
    public void codeLoginMakesTheAccountAndAsksForAPassword() {
        LoginActivity login = (LoginActivity) startApp();
        type(login, R.id.mPhoneEv, PHONE);
        click(login, R.id.mGetCodeBtn);
        // Once the code is sent, the button shows a countdown ending in the retry text and stops
        // taking clicks until it runs out.
        waitFor(() -> "验证码已发送".equals(toast()));
        TextView getCode = login.findViewById(R.id.mGetCodeBtn);
        assertTrue(getCode.getText().toString().endsWith("s后重新获取"));
        assertFalse(getCode.isClickable());
        String code = server.state().smsCode(PHONE);
        // Types a code that is sure to differ from the issued one: if the server sent "000000"
        // this types "111111", otherwise "000000".
        type(login, R.id.mValidateCode, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.mPhoneLoginButton);
        // Without the agreement box ticked, the login is refused before the code is checked.
        waitFor(() -> "请勾选注册协议后登录~".equals(toast()));
        click(login, R.id.ckSelect);
        click(login, R.id.mPhoneLoginButton);
        // With the box ticked, login first shows a confirm dialog, and nothing proceeds until its
        // make-sure button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.mMakeSureBtn).performClick();
        waitFor(() -> "验证码错误".equals(toast()));
        // A wrong code must not create the account on the server.
        assertNull(server.state().account(PHONE));

        type(login, R.id.mValidateCode, code);
        click(login, R.id.mPhoneLoginButton);
        ShadowDialog.getLatestDialog().findViewById(R.id.mMakeSureBtn).performClick();
        SetLoginPwdActivity setPwd = started(SetLoginPwdActivity.class);
        assertEquals(PHONE, setPwd.getIntent().getStringExtra("mobile"));
        State.Account account = server.state().account(PHONE);
        // The token stored under "token" must match the one APIS sends, and the server must map it
        // back to the account just made.
        String token = MMKV.defaultMMKV().decodeString("token");
        assertEquals(token, APIS.getTOKEN());
        assertEquals(account, server.state().accountByToken(token));
        assertEquals(account.id, App.getInstance().getUserInfo().getId());
        // After a code login the login screen finishes and hands the phone number to the
        // password-setting screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordLoginOpensMainOnlyWithTheRightPassword() {
        // The account exists with a password before the app starts, so this is a returning user.
        server.state().createAccount(PHONE).pwd = "abc123";
        LoginActivity login = (LoginActivity) startApp();
        loginWithPassword(login, PHONE, "abc124");
        waitFor(() -> "密码错误".equals(toast()));
        // A wrong password leaves no dialog showing and keeps the login screen open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        loginWithPassword(login, PHONE, "abc123");
        started(MainActivity.class);
        assertEquals(PHONE, App.getInstance().getUserInfo().getMobile());
    }

    @Test
    public void wechatLoginIsNotAuthorisedAndTheLoginScreenStays() {
        LoginActivity login = (LoginActivity) startApp();
        click(login, R.id.mWxLoginLl);
        // Drains every intent started so far; each must lack a component, so none of them targets
        // one of the app's own activities. The loop ends when the queue returns null.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) assertNull(i.getComponent());
        assertFalse(login.isFinishing());
        // No token is set, so the app is still logged out.
        assertEquals("", APIS.getTOKEN());

        // The same screen can still log in by code after the WeChat tap.
        loginWithCode(login, PHONE);
        assertEquals(PHONE, started(SetLoginPwdActivity.class).getIntent().getStringExtra("mobile"));
    }

    @Test
    public void pactLinkOpensTheAgreementPage() {
        startApp().findViewById(R.id.tvPact).performClick();
        OutLinkActivity page = started(OutLinkActivity.class);
        // getIntExtra falls back to 0, which fails the check if the type extra was never set.
        assertEquals(OutLinkActivity.PACT, page.getIntent().getIntExtra("type", 0));
        assertTrue(((ProgressWebView) page.findViewById(R.id.mWebView)).getUrl().startsWith("https://api.shop-app.example/dist/#/Agreement/1"));
    }

    @Test
    public void registerMakesAnAccountThatLogsInWithItsPassword() {
        LoginActivity login = (LoginActivity) startApp();
        click(login, R.id.mRegisterTv);
        RegisterActivity register = started(RegisterActivity.class);
        type(register, R.id.mPhoneEv, PHONE);
        click(register, R.id.mGetCodeBtn);
        waitFor(() -> "发送成功！".equals(toast()));
        // The code is read straight from server state, as the SMS would carry it.
        type(register, R.id.mPhoneCode, server.state().smsCode(PHONE));
        type(register, R.id.mPwdEv, "abc123");
        type(register, R.id.mPwd2Ev, "abc123");
        click(register, R.id.mAccountLoginButton);
        // Checked at once, with no waitFor, because the missing agreement tick is reported right
        // after the click.
        assertEquals("请先同意用户服务协议", toast());
        click(register, R.id.mIsCheckUserXieYiTv);
        click(register, R.id.mAccountLoginButton);
        // Registration is done once App holds user info; the server must then hold the password
        // typed on the form.
        waitFor(() -> App.getInstance().getUserInfo() != null);
        assertEquals("abc123", server.state().account(PHONE).pwd);

        // The login screen is still open under the register screen, so it is reused for the
        // password login.
        loginWithPassword(login, PHONE, "abc123");
        started(MainActivity.class);
    }

    @Test
    public void agreementScreenShowsItsTitle() {
        startApp().findViewById(R.id.mRegisterTv).performClick();
        started(RegisterActivity.class).findViewById(R.id.mUserXieYiTv).performClick();
        AgreementActivity agreement = started(AgreementActivity.class);
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.topBarTitle)).getText().toString());
    }

    @Test
    public void forgotPasswordReplacesTheOldOne() {
        server.state().createAccount(PHONE).pwd = "abc123";
        startApp().findViewById(R.id.mForgetPwdTv).performClick();
        ForgetPwdActivity forget = started(ForgetPwdActivity.class);
        type(forget, R.id.mPhoneEv, PHONE);
        click(forget, R.id.mGetCodeBtn);
        waitFor(() -> "发送成功！".equals(toast()));
        String code = server.state().smsCode(PHONE);
        type(forget, R.id.mPhoneCode, code);
        type(forget, R.id.mPwdEv, "abcdefg");
        type(forget, R.id.mPwd2Ev, "abcdefg");
        click(forget, R.id.mAccountLoginButton);
        // Seven letters and no digit fail the password rule in the toast, so the code is not
        // checked yet.
        assertEquals("请输入6至12位以大小写字母和数字组成的密码!", toast());
        // A wrong code paired with a valid new password: only the code can make this attempt fail.
        type(forget, R.id.mPhoneCode, code.equals("000000") ? "111111" : "000000");
        type(forget, R.id.mPwdEv, "xyz789");
        type(forget, R.id.mPwd2Ev, "xyz789");
        click(forget, R.id.mAccountLoginButton);
        waitFor(() -> "验证码错误".equals(toast()));
        // After the bad code no screen of the app was started, the form stays, and the old
        // password is unchanged.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) assertNull(i.getComponent());
        assertFalse(forget.isFinishing());
        assertEquals("abc123", server.state().account(PHONE).pwd);
        type(forget, R.id.mPhoneCode, code);
        click(forget, R.id.mAccountLoginButton);
        // A correct code resets the password and returns to a new login screen.
        LoginActivity login = started(LoginActivity.class);
        assertEquals("密码已重置，请重新登录", toast());

        // The old password must now fail and only the new one logs in.
        loginWithPassword(login, PHONE, "abc123");
        waitFor(() -> "密码错误".equals(toast()));
        loginWithPassword(login, PHONE, "xyz789");
        started(MainActivity.class);
    }

    @Test
    public void setLoginPasswordOrSkipOpensMain() {
        loginWithCode(PHONE);
        SetLoginPwdActivity setPwd = started(SetLoginPwdActivity.class);
        // Five characters are refused; six ("abc123") are accepted.
        type(setPwd, R.id.mPwdEv, "abc12");
        click(setPwd, R.id.mAccountLoginButton);
        assertEquals("输入错误!!!", toast());
        type(setPwd, R.id.mPwdEv, "abc123");
        click(setPwd, R.id.mAccountLoginButton);
        started(MainActivity.class);
        assertEquals("abc123", server.state().account(PHONE).pwd);

        // A second, unused number gives a fresh account for the skip path.
        loginWithCode("13900139000");
        started(SetLoginPwdActivity.class).findViewById(R.id.tvSkip).performClick();
        started(MainActivity.class);
        // Skipping leaves the account's password empty on the server.
        assertEquals("", server.state().account("13900139000").pwd);
    }

    /** A WeChat login, as LoginActivity makes it once the sign-in answers, gives an account without a phone. */
    @Test
    public void bindPhoneAfterALoginWithoutOne() {
        LoginActivity login = (LoginActivity) startApp();
        LocationHelper.LocationBean at = LocationHelper.getLocationBean();
        // The presenter is built with the activity in both roles and called directly, with the
        // location fields taken from LocationHelper's current bean.
        new LoginPresenter(login, login).login("", "", "", "3", at.getLongitude(), at.getLatitude(), at.getCity(), at.getCityCode(), "openid-1", "", "微信用户");
        BindPhoneActivity bind = started(BindPhoneActivity.class);
        // The bind screen opens with no dialog left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(bind, R.id.mSaveTv);
        // Saving with no phone typed is refused, and no dialog is opened for it.
        assertEquals("请输入正确的手机号！", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(bind, R.id.editPhone, PHONE);
        click(bind, R.id.mGetCodeBtn);
        // Waits until the server has issued a code for the typed number.
        waitFor(() -> server.state().smsCode(PHONE) != null);
        type(bind, R.id.mPhoneCode, server.state().smsCode(PHONE));
        click(bind, R.id.mSaveTv);
        started(MainActivity.class);
        // The nickname given in the first login call stays on the account that now carries the
        // phone.
        assertEquals("微信用户", server.state().account(PHONE).nickname);
        assertEquals(PHONE, App.getInstance().getUserInfo().getMobile());
    }
}
