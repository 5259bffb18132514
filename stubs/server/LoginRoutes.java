// Stand-in for the app's server: the backend stand-in's login and account routes (SMS codes, login, tokens, passwords).
package server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

class LoginRoutes {
    static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    static void register(BackendServer server) {
        server.route("login.index.yzm", LoginRoutes::yzm);
        server.route("reqValidateCode", LoginRoutes::yzm);
        server.route("login", LoginRoutes::login);
        server.route("bindPhone", LoginRoutes::bindPhone);
        server.route("setLoginPwd", LoginRoutes::setLoginPwd);
        server.route("getSelfUserInfo", LoginRoutes::getSelfUserInfo);
        server.route("getLogOut", LoginRoutes::getLogOut);
        server.route("reqUserLevel", LoginRoutes::reqUserLevel);
        server.route("login.index.forget", LoginRoutes::forget);
    }

    static Reply yzm(Call call) {
        String mobile = call.param("mobile");
        if (!MOBILE.matcher(mobile).matches()) return Reply.fail("手机号码格式不正确");
        call.state().sendSmsCode(mobile);
        return Reply.ok("发送成功", null);
    }

    /** type 1: SMS code (an unknown phone gets an account); 2: password, or registration when a code comes with it; 3: WeChat openid. */
    static Reply login(Call call) {
        State state = call.state();
        String mobile = call.param("mobile"), code = call.param("code"), password = call.param("password");
        State.Account account;
        switch (call.param("type")) {
            case "1":
                if (!state.useSmsCode(mobile, code)) return Reply.fail("验证码错误");
                account = state.account(mobile);
                if (account == null) account = state.createAccount(mobile);
                break;
            case "2":
                account = state.account(mobile);
                if (!code.isEmpty()) {
                    if (account != null) return Reply.fail("该手机号已注册");
                    if (password.isEmpty()) return Reply.fail("请输入密码");
                    if (!state.useSmsCode(mobile, code)) return Reply.fail("验证码错误");
                    account = state.createAccount(mobile);
                    account.pwd = password;
                } else if (account == null) {
                    return Reply.fail("该手机号未注册");
                } else if (account.pwd.isEmpty() || !account.pwd.equals(password)) {
                    return Reply.fail("密码错误");
                }
                break;
            case "3":
                if (call.param("openid").isEmpty()) return Reply.fail("微信授权失败");
                account = state.wechatAccount(call.param("openid"), call.param("nickname"), call.param("avatar"));
                break;
            default:
                return Reply.fail("登录方式错误");
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("token", state.issueToken(account));
        data.put("mobile", account.mobile);
        data.put("imtoken", call.server.im.userSig(account.id));
        return Reply.ok("登录成功", data);
    }

    static Reply bindPhone(Call call) {
        State.Account account = call.account();
        if (account == null) return Reply.notLoggedIn();
        String mobile = call.param("mobile");
        if (!MOBILE.matcher(mobile).matches()) return Reply.fail("手机号码格式不正确");
        if (!call.state().useSmsCode(mobile, call.param("code"))) return Reply.fail("验证码错误");
        if (!call.state().bindMobile(account, mobile)) return Reply.fail("该手机号已绑定其他账号");
        return Reply.ok("绑定成功", null);
    }

    static Reply setLoginPwd(Call call) {
        State.Account account = call.account();
        if (account == null) return Reply.notLoggedIn();
        String password = call.param("password");
        if (password.length() < 6 || password.length() > 20) return Reply.fail("密码为6至20位");
        account.pwd = password;
        return Reply.ok("设置成功", null);
    }

    /** A refusal carries its msg as data too: the app takes a String in data for a failure. */
    static Reply getSelfUserInfo(Call call) {
        State.Account account = call.account();
        return account == null ? new Reply(Reply.REFUSED, Reply.NOT_LOGGED_IN, Reply.NOT_LOGGED_IN) : Reply.ok("", ProfileRoutes.self(call.server, account));
    }

    static Reply getLogOut(Call call) {
        call.state().dropToken(call.param("token"));
        return Reply.ok("退出成功", null);
    }

    static Reply reqUserLevel(Call call) {
        if (call.account() == null) return Reply.notLoggedIn();
        State.Account account = call.state().accountById(call.param("user_id"));
        if (account == null) return Reply.fail("用户不存在");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("level", account.level);
        data.put("windows", account.windows);
        data.put("open_live", account.open_live);
        data.put("fans", account.fans);
        data.put("ordermoney", account.ordermoney);
        data.put("is_vip", account.is_vip);
        return Reply.ok("", data);
    }

    /** Resets the password of the phone's account with an SMS code. */
    static Reply forget(Call call) {
        String mobile = call.param("mobile"), password = call.param("password");
        State.Account account = call.state().account(mobile);
        if (account == null) return Reply.rejected("该手机号未注册");
        if (!call.state().useSmsCode(mobile, call.param("yzm"))) return Reply.rejected("验证码错误");
        if (password.isEmpty()) return Reply.rejected("请输入密码");
        account.pwd = password;
        return Reply.ok("密码已重置，请重新登录", null);
    }
}
