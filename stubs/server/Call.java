// Stand-in for the app's server: one request to the backend stand-in, its parameters merged from query and body.
package server;

import java.util.Map;

public class Call {
    public final BackendServer server;
    public final Map<String, String> params;

    Call(BackendServer server, Map<String, String> params) {
        this.server = server;
        this.params = params;
    }

    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    public State state() {
        return server.state();
    }

    /** The account signed in with the request's token, or null. */
    public State.Account account() {
        return state().accountByToken(param("token"));
    }
}
