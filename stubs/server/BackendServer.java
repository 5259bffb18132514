// Stand-in for the app's server (which can't be had): a small HTTP backend on the JDK's httpserver, state in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {
    private static final Gson GSON = new Gson();
    private final HttpServer http;
    private final State state = new State();
    private final Map<String, Route> routes = new HashMap<>();
    public final ImRoutes im = new ImRoutes(this);
    public final VideoRoutes videos = new VideoRoutes(this);
    public final CosFiles files = new CosFiles();
    public final ProfileRoutes profile;
    public final LiveRoutes live;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.createContext("/media/", videos::media);
        http.createContext("/cos/", files);
        LoginRoutes.register(this);
        MemberRoutes.register(this);
        profile = new ProfileRoutes(this);
        new WalletRoutes(this);
        new MusicRoutes(this);
        live = new LiveRoutes(this);
        new WebRoutes(this);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        BackendServer server = start(Integer.parseInt(args[0]));
        System.out.println("Backend stand-in listening on " + server.baseUrl());
    }

    /** Routes of /app/index.php are named by their r parameter, others by their path. */
    public void route(String name, Route route) {
        routes.put(name, route);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            parseBody(ex, params);
            String path = ex.getRequestURI().getPath();
            String name = path.endsWith("/app/index.php") ? params.get("r") : path;
            Route route = routes.get(name);
            reply = route == null ? Reply.fail("未知接口: " + name) : route.handle(new Call(this, params));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.fail("服务器错误: " + e);
        }
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseBody(HttpExchange ex, Map<String, String> params) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json")) {
            JsonElement json = JsonParser.parseString(body);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                    JsonElement v = e.getValue();
                    if (!v.isJsonNull()) params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else if (type.contains("x-www-form-urlencoded")) {
            parseForm(body, params);
        }
    }

    private static void parseForm(String raw, Map<String, String> params) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
