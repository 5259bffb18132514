// Stand-in for the app's server: the reply envelope {code, msg, data} the app reads (code 1 = success).
package server;

public class Reply {
    public static final int SUCCESS = 1;
    public static final int REFUSED = 0;
    public static final String NOT_LOGGED_IN = "登录已失效，请重新登录";
    final int code;
    final String msg;
    final Object data;
    /** The HTTP status it is sent with; not part of the JSON body. */
    transient int status = 200;

    Reply(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static Reply ok(String msg, Object data) {
        return new Reply(SUCCESS, msg, data);
    }

    public static Reply fail(String msg) {
        return new Reply(REFUSED, msg, null);
    }

    /** A refusal sent with HTTP 402, for a caller that reads refusals from the error path (MyException). */
    public static Reply unpaid(String msg) {
        return failWithStatus(402, msg);
    }

    /** A refusal sent with HTTP 400, for a caller that reads refusals from the error path (the response's body). */
    public static Reply rejected(String msg) {
        return failWithStatus(400, msg);
    }

    private static Reply failWithStatus(int status, String msg) {
        Reply reply = fail(msg);
        reply.status = status;
        return reply;
    }

    /** The refusal of a call that needs a login and carries an unknown or dropped token. */
    public static Reply notLoggedIn() {
        return fail(NOT_LOGGED_IN);
    }
}
