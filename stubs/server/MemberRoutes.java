// Stand-in for the app's server: the backend stand-in's member routes (change the bound phone, change the login password).
package server;

class MemberRoutes {
    static void register(BackendServer server) {
        server.route("member.info.change_mobile", MemberRoutes::changeMobile);
        server.route("member.info.change_pwd", MemberRoutes::changePwd);
    }

    static Reply changeMobile(Call call) {
        State.Account account = call.account();
        if (account == null) return Reply.notLoggedIn();
        String mobile = call.param("new_mobile");
        if (!account.mobile.equals(call.param("old_mobile"))) return Reply.fail("原手机号不正确");
        if (!LoginRoutes.MOBILE.matcher(mobile).matches()) return Reply.fail("手机号码格式不正确");
        String oldMobile = account.mobile, oldCode = call.param("old_yzm"), newCode = call.param("new_yzm");
        if (!oldCode.equals(call.state().smsCode(oldMobile)) || !newCode.equals(call.state().smsCode(mobile))) return Reply.fail("验证码错误");
        if (!call.state().bindMobile(account, mobile)) return Reply.fail("该手机号已绑定其他账号");
        call.state().useSmsCode(oldMobile, oldCode);
        call.state().useSmsCode(mobile, newCode);
        return Reply.ok("修改成功", null);
    }

    static Reply changePwd(Call call) {
        State.Account account = call.account();
        if (account == null) return Reply.notLoggedIn();
        String password = call.param("new_pwd");
        if (account.pwd.isEmpty() || !account.pwd.equals(call.param("old_pwd"))) return Reply.fail("原密码错误");
        if (!password.equals(call.param("re_new_pwd"))) return Reply.fail("两次输入的密码不一致");
        if (password.length() < 6 || password.length() > 20) return Reply.fail("密码为6至20位");
        account.pwd = password;
        return Reply.ok("修改成功，请重新登录", null);
    }
}
