// Stand-in for the Tencent IM SDK: sign-in and conversations over the IM service of the backend stand-in (<app.server>/im/...);
// while signed in it polls the service for new messages and hands them to the message listeners on the main thread.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    static final int ERR_NOT_LOGGED_IN = 6014;
    private static final TIMManager INSTANCE = new TIMManager();
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private volatile Session session;

    private static class Session {
        final String server, user, sig;

        Session(String server, String user, String sig) {
            this.server = server;
            this.user = user;
            this.sig = sig;
        }
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    public String getLoginUser() {
        Session s = session;
        return s == null ? "" : s.user;
    }

    public void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    public void login(String identifier, String userSig, TIMCallBack cb) {
        Session s = new Session(System.getProperty("app.server"), identifier, userSig == null ? "" : userSig);
        call(s, "login", done(cb, () -> {
            session = s;
            poll(s);
        }));
    }

    public void logout(TIMCallBack cb) {
        Session s = session;
        session = null;
        call(s, "logout", done(cb, null));
    }

    private void poll(Session s) {
        Thread t = new Thread(() -> {
            while (session == s) {
                try {
                    JsonObject r = post(s, "poll");
                    // Polling stops for good on a failed reply or an I/O error, with no notice to
                    // listeners, whereas the IM SDK reconnects on its own.
                    if (r.get("code").getAsInt() != 1) break;
                    List<TIMMessage> msgs = new ArrayList<>();
                    for (JsonElement m : r.getAsJsonArray("data")) msgs.add(decode(m.getAsJsonObject()));
                    if (!msgs.isEmpty()) main(() -> {
                        for (TIMMessageListener l : listeners) l.onNewMessages(msgs);
                    });
                    Thread.sleep(300);
                } catch (IOException | InterruptedException e) {
                    break;
                }
            }
        }, "im-poll");
        t.setDaemon(true);
        t.start();
    }

    private static TIMMessage decode(JsonObject m) {
        TIMMessage msg = new TIMMessage();
        msg.sender = m.get("sender").getAsString();
        msg.conversation = new TIMConversation(TIMConversationType.valueOf(m.get("convType").getAsString()), m.get("peer").getAsString());
        for (JsonElement el : m.getAsJsonArray("elems")) {
            JsonObject e = el.getAsJsonObject();
            TIMElemType type = TIMElemType.valueOf(e.get("type").getAsString());
            if (type == TIMElemType.Text) {
                TIMTextElem t = new TIMTextElem();
                t.setText(e.get("text").getAsString());
                msg.addElement(t);
            } else if (type == TIMElemType.Custom) {
                TIMCustomElem c = new TIMCustomElem();
                c.setData(Base64.decode(e.get("data").getAsString(), Base64.NO_WRAP));
                msg.addElement(c);
            } else if (type == TIMElemType.GroupTips) {
                msg.addElement(new TIMGroupTipsElem(TIMGroupTipsType.valueOf(e.get("tipsType").getAsString()), e.get("opUser").getAsString()));
            } else {
                // GroupSystem and ProfileTips elements arrive as bare elements carrying only their
                // type, whereas the IM SDK gives them their own element classes with the event's
                // details.
                msg.addElement(new TIMElem(type));
            }
        }
        return msg;
    }

    static JsonArray encode(TIMMessage msg) {
        JsonArray elems = new JsonArray();
        for (int i = 0; i < msg.getElementCount(); i++) {
            TIMElem elem = msg.getElement(i);
            JsonObject e = new JsonObject();
            e.addProperty("type", elem.getType().name());
            if (elem instanceof TIMTextElem) e.addProperty("text", ((TIMTextElem) elem).getText());
            if (elem instanceof TIMCustomElem) e.addProperty("data", Base64.encodeToString(((TIMCustomElem) elem).getData(), Base64.NO_WRAP));
            elems.add(e);
        }
        return elems;
    }

    /** Calls the signed-in user's IM operation; the callback gets the reply's data on the main thread. */
    static void call(String op, TIMValueCallBack<JsonElement> cb, String... kv) {
        Session s = INSTANCE.session;
        if (s == null) cb.onError(ERR_NOT_LOGGED_IN, "not logged in");
        else call(s, op, cb, kv);
    }

    static TIMValueCallBack<JsonElement> done(TIMCallBack cb, Runnable onSuccess) {
        return new TIMValueCallBack<JsonElement>() {
            @Override
            public void onError(int code, String desc) {
                cb.onError(code, desc);
            }

            @Override
            public void onSuccess(JsonElement data) {
                if (onSuccess != null) onSuccess.run();
                cb.onSuccess();
            }
        };
    }

    private static void call(Session s, String op, TIMValueCallBack<JsonElement> cb, String... kv) {
        new Thread(() -> {
            try {
                JsonObject r = post(s, op, kv);
                int code = r.get("code").getAsInt();
                main(() -> {
                    if (code == 1) cb.onSuccess(r.get("data"));
                    else cb.onError(code, r.get("msg").getAsString());
                });
            } catch (IOException e) {
                main(() -> cb.onError(-1, e.toString()));
            }
        }).start();
    }

    private static JsonObject post(Session s, String op, String... kv) throws IOException {
        if (s == null || s.server == null) throw new IOException("no IM server: app.server is not set");
        StringBuilder body = new StringBuilder("identifier=" + URLEncoder.encode(s.user, "UTF-8") + "&usersig=" + URLEncoder.encode(s.sig, "UTF-8"));
        for (int i = 0; i < kv.length; i += 2) body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(s.server + "/im/" + op).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
