// Stand-in for the app's server: the backend stand-in's login routes (SMS codes).
package server;

import java.util.regex.Pattern;

class LoginRoutes {
    static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    static void register(BackendServer server) {
        server.route("login.index.yzm", LoginRoutes::yzm);
    }

    static Reply yzm(Call call) {
        String mobile = call.param("mobile");
        if (!MOBILE.matcher(mobile).matches()) return Reply.fail("手机号码格式不正确");
        call.state().sendSmsCode(mobile);
        return Reply.ok("发送成功", null);
    }
}
