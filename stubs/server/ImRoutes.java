// Stand-in for the Tencent IM service (which can't be had): sign-in by user sig, C2C and group messages, profiles, friends and groups, in memory.
package server;

import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ImRoutes {
    private final byte[] key = new byte[32];
    private final Set<String> online = ConcurrentHashMap.newKeySet();
    private final Map<String, List<Map<String, Object>>> inbox = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> friends = new ConcurrentHashMap<>();
    private final Map<String, Group> groups = new ConcurrentHashMap<>();

    static class Group {
        final String owner;
        final Set<String> members = ConcurrentHashMap.newKeySet();

        Group(String owner) {
            this.owner = owner;
            members.add(owner);
        }
    }

    ImRoutes(BackendServer server) {
        new SecureRandom().nextBytes(key);
        server.route("/im/login", this::login);
        server.route("/im/logout", c -> auth(c, me -> {
            online.remove(me);
            return null;
        }));
        server.route("/im/send", this::send);
        // Messages wait in an in-memory inbox until the client polls, and each poll empties it;
        // the Tencent IM SDK instead pushes new messages to the app's listeners over its own
        // connection.
        server.route("/im/poll", c -> auth(c, me -> take(me)));
        server.route("/im/profiles", this::profiles);
        server.route("/im/profile/set", this::setProfile);
        server.route("/im/friend/add", c -> auth(c, me -> {
            friendsOf(me).add(c.param("peer"));
            friendsOf(c.param("peer")).add(me);
            return null;
        }));
        server.route("/im/friend/delete", c -> auth(c, me -> {
            for (String peer : c.param("peers").split(",")) {
                friendsOf(me).remove(peer);
                friendsOf(peer).remove(me);
            }
            return null;
        }));
        server.route("/im/group/create", this::createGroup);
        server.route("/im/group/join", c -> group(c, (me, g) -> {
            if (g.members.add(me)) tell(g, me, c.param("groupId"), "Group", elem("GroupTips", "tipsType", "Join", "opUser", me));
            return null;
        }));
        server.route("/im/group/quit", c -> group(c, (me, g) -> g.members.remove(me) ? null : "不是群成员"));
        server.route("/im/group/dismiss", c -> group(c, (me, g) -> {
            if (!g.owner.equals(me)) return "只有群主可以解散群组";
            groups.remove(c.param("groupId"));
            tell(g, me, c.param("groupId"), "Group", elem("GroupSystem"));
            return null;
        }));
        server.route("/im/group/members", c -> group(c, (me, g) -> new ArrayList<>(g.members)));
    }

    /** The user sig that the app's login hands out and the IM sign-in checks. */
    public String userSig(String identifier) {
        // The sig is an HMAC-SHA256 of the identifier alone, under a key drawn at random when this
        // object is built, so it never expires and a new server refuses every sig an earlier one
        // gave out; a Tencent IM UserSig instead carries an expiry time set when it is generated.
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(identifier.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isOnline(String identifier) {
        return online.contains(identifier);
    }

    public Set<String> friendsOf(String identifier) {
        return friends.computeIfAbsent(identifier, k -> ConcurrentHashMap.newKeySet());
    }

    private boolean signed(Call c) {
        String id = c.param("identifier");
        return c.state().accountById(id) != null && userSig(id).equals(c.param("usersig"));
    }

    private Reply login(Call c) {
        if (!signed(c)) return Reply.fail("usersig 校验失败");
        online.add(c.param("identifier"));
        return Reply.ok("", null);
    }

    interface Op {
        Object run(String me);
    }

    interface GroupOp {
        Object run(String me, Group g);
    }

    private Reply auth(Call c, Op op) {
        String me = c.param("identifier");
        if (!signed(c) || !online.contains(me)) return Reply.fail("not logged in");
        Object data = op.run(me);
        return data instanceof String ? Reply.fail((String) data) : Reply.ok("", data);
    }

    private Reply group(Call c, GroupOp op) {
        return auth(c, me -> {
            Group g = groups.get(c.param("groupId"));
            return g == null ? "群组不存在" : op.run(me, g);
        });
    }

    private Reply createGroup(Call c) {
        return auth(c, me -> groups.putIfAbsent(c.param("groupId"), new Group(me)) == null ? c.param("groupId") : "群组已存在");
    }

    private Reply send(Call c) {
        return auth(c, me -> {
            String peer = c.param("peer");
            Object elems = JsonParser.parseString(c.param("elems"));
            if ("Group".equals(c.param("type"))) {
                Group g = groups.get(peer);
                if (g == null || !g.members.contains(me)) return "不在群组中";
                tell(g, me, peer, "Group", elems);
            } else {
                if (c.state().accountById(peer) == null) return "用户不存在";
                deliver(peer, me, me, "C2C", elems);
            }
            return null;
        });
    }

    private Reply profiles(Call c) {
        return auth(c, me -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : c.param("users").split(",")) {
                State.Account a = c.state().accountById(id);
                if (a != null) list.add(map("identifier", a.id, "nickName", a.nickname, "faceUrl", a.avatar));
            }
            return list;
        });
    }

    /** Changes the caller's nickname or face and tells its friends with a profile tip from the system. */
    private Reply setProfile(Call c) {
        return auth(c, me -> {
            State.Account a = c.state().accountById(me);
            if (c.params.containsKey("nickName")) a.nickname = c.param("nickName");
            if (c.params.containsKey("faceUrl")) a.avatar = c.param("faceUrl");
            for (String f : friendsOf(me)) deliver(f, me, me, "System", elem("ProfileTips"));
            return null;
        });
    }

    private void tell(Group g, String sender, String groupId, String type, Object elems) {
        for (String m : g.members) if (!m.equals(sender)) deliver(m, sender, groupId, type, elems);
    }

    private void deliver(String to, String sender, String peer, String convType, Object elems) {
        List<Map<String, Object>> box = inbox.computeIfAbsent(to, k -> new ArrayList<>());
        synchronized (box) {
            box.add(map("sender", sender, "peer", peer, "convType", convType, "elems", elems));
        }
    }

    private List<Map<String, Object>> take(String me) {
        List<Map<String, Object>> box = inbox.computeIfAbsent(me, k -> new ArrayList<>());
        synchronized (box) {
            List<Map<String, Object>> out = new ArrayList<>(box);
            box.clear();
            return out;
        }
    }

    private static Object elem(String type, Object... kv) {
        Map<String, Object> e = map(kv);
        e.put("type", type);
        List<Object> list = new ArrayList<>();
        list.add(e);
        return list;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
