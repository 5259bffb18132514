// Stand-in for the app's server: live rooms (started with a push URL, played, stopped), the anchor's header, the welcome
// line, gifts (gifts.json) whose coins (credit1) move from the viewer to the anchor, the gift ranking and the goods link.
package server;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LiveRoutes {
    /** A live room: its title and cover, the goods it shows and where it was started. */
    public static class Room {
        public String title, cover, goodsId, goodsType, longitude, latitude;
    }

    private final BackendServer server;
    /** anchor id -> the room while it is live */
    public final Map<String, Room> rooms = new ConcurrentHashMap<>();
    /** anchor id -> sender id -> coins given, in the order the senders first gave */
    private final Map<String, Map<String, BigDecimal>> received = new ConcurrentHashMap<>();
    private final List<Map<String, String>> gifts = VideoRoutes.catalogue("gifts.json"), goods = VideoRoutes.catalogue("goods.json");

    LiveRoutes(BackendServer server) {
        this.server = server;
        try {
            for (Map<String, String> g : gifts) {
                String path = "/cos/gift/" + g.get("thumb");
                server.files.objects.put(path, Files.readAllBytes(Path.of("stubs/server/gifts", g.get("thumb"))));
                g.put("thumb", server.baseUrl() + path);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.route("getLivePushUrl", this::getLivePushUrl);
        server.route("getLiveInfo", this::getLiveInfo);
        server.route("getLiveUrl", this::getLiveUrl);
        server.route("welcome", c -> Reply.ok("欢迎来到直播间，请文明发言，理性消费", null));
        server.route("stopLiving", this::stopLiving);
        server.route("getGiftList", c -> Reply.ok("", gifts));
        server.route("sendGift", this::sendGift);
        server.route("getAnchorGiftList", this::getAnchorGiftList);
        server.route("getGoodsLinkUrl", this::getGoodsLinkUrl);
    }

    private static Map<String, String> find(List<Map<String, String>> list, String id) {
        for (Map<String, String> m : list) if (m.get("id").equals(id)) return m;
        return null;
    }

    /** Opens the caller's room (a user allowed to go live, with a cover and a title); data: its push URL. */
    private Reply getLivePushUrl(Call call) {
        State.Account a = call.account();
        if (a == null) return Reply.notLoggedIn();
        if (!"1".equals(a.open_live)) return Reply.fail("您现在还没权限开启直播~");
        if (call.param("cover").isEmpty()) return Reply.fail("请选择直播封面");
        if (call.param("title").isEmpty()) return Reply.fail("请输入直播标题");
        Room room = new Room();
        room.title = call.param("title");
        room.cover = call.param("cover");
        room.goodsId = call.param("goods_id");
        room.goodsType = call.param("goods_type");
        room.longitude = call.param("longitude");
        room.latitude = call.param("latitude");
        rooms.put(a.id, room);
        server.videos.living.add(a.id);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("push_url", "rtmp://127.0.0.1:" + server.port() + "/live/" + a.id);
        return Reply.ok("", data);
    }

    private Reply stopLiving(Call call) {
        State.Account a = call.account();
        if (a == null) return Reply.notLoggedIn();
        server.videos.living.remove(a.id);
        return rooms.remove(a.id) == null ? Reply.fail("当前没有直播") : Reply.ok("直播已结束", null);
    }

    /** The senders to the anchor, most coins first. */
    private List<Map.Entry<String, BigDecimal>> ranking(String anchor) {
        List<Map.Entry<String, BigDecimal>> list = new ArrayList<>(received.getOrDefault(anchor, new LinkedHashMap<>()).entrySet());
        list.sort((x, y) -> y.getValue().compareTo(x.getValue()));
        return list;
    }

    /** The anchor's header: profile, coins received, the top three senders, fans and whether the caller follows. */
    private Reply getLiveInfo(Call call) {
        State.Account u = call.state().accountById(call.param("user_id"));
        if (u == null) return Reply.fail("用户不存在");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("avatar", u.avatar);
        data.put("nickname", u.nickname);
        List<Map<String, String>> top = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<String, BigDecimal> e : ranking(u.id)) {
            total = total.add(e.getValue());
            Map<String, String> m = new LinkedHashMap<>();
            m.put("id", e.getKey());
            m.put("avatar", call.state().accountById(e.getKey()).avatar);
            m.put("credits", e.getValue().toPlainString());
            if (top.size() < 3) top.add(m);
        }
        data.put("credits", total);
        data.put("log_list", top);
        data.put("follow", String.valueOf(server.videos.counts(u.id).get("fans")));
        State.Account me = call.account();
        data.put("follow_status", me != null && server.videos.follows(me.id, u.id) ? 1 : 0);
        return Reply.ok("", data);
    }

    /** Whether the anchor is live, the play URL and the goods the room shows. */
    private Reply getLiveUrl(Call call) {
        String id = call.param("user_id");
        Room room = rooms.get(id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("anchorActive", room == null ? 0 : 1);
        data.put("play_url", room == null ? "" : "http://127.0.0.1:" + server.port() + "/live/" + id + ".flv");
        Map<String, String> g = room == null ? null : find(goods, room.goodsId);
        if (g != null) {
            Map<String, String> shop = new LinkedHashMap<>();
            shop.put("id", g.get("id"));
            shop.put("thumb", g.get("thumb"));
            shop.put("price", g.get("price"));
            shop.put("title", g.get("title"));
            shop.put("type", g.get("type"));
            data.put("shop", shop);
        }
        return Reply.ok("", data);
    }

    /** Gives num of the gift to the anchor: its price times num in coins moves from the caller to the anchor. */
    private Reply sendGift(Call call) {
        State.Account a = call.account();
        if (a == null) return Reply.notLoggedIn();
        State.Account anchor = call.state().accountById(call.param("user_id"));
        Map<String, String> gift = find(gifts, call.param("gift_id"));
        if (anchor == null) return Reply.fail("用户不存在");
        if (anchor == a) return Reply.fail("不能给自己送礼物");
        if (gift == null) return Reply.fail("礼物不存在");
        int num = call.param("num").matches("\\d{1,3}") ? Integer.parseInt(call.param("num")) : 0;
        if (num < 1) return Reply.fail("请选择赠送礼物数量");
        BigDecimal cost = new BigDecimal(gift.get("marketPrice")).multiply(BigDecimal.valueOf(num));
        synchronized (this) {
            if (new BigDecimal(a.credit1).compareTo(cost) < 0) return Reply.unpaid("帮帮币不足，请先充值");
            a.credit1 = new BigDecimal(a.credit1).subtract(cost).toPlainString();
            anchor.credit1 = new BigDecimal(anchor.credit1).add(cost).toPlainString();
            received.computeIfAbsent(anchor.id, k -> new LinkedHashMap<>()).merge(a.id, cost, BigDecimal::add);
        }
        return Reply.ok("赠送成功", null);
    }

    /** The anchor's gift ranking, each sender with the coins given and whether the caller follows them. */
    private Reply getAnchorGiftList(Call call) {
        State.Account me = call.account();
        List<Map<String, String>> list = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> e : ranking(call.param("user_id"))) {
            State.Account u = call.state().accountById(e.getKey());
            Map<String, String> m = new LinkedHashMap<>();
            m.put("id", u.id);
            m.put("avatar", u.avatar);
            m.put("nickname", u.nickname);
            m.put("credits", e.getValue().toPlainString());
            m.put("follow_status", me != null && server.videos.follows(me.id, u.id) ? "1" : "0");
            list.add(m);
        }
        return Reply.ok("", list);
    }

    /** The shop page of goods shown in a room. */
    private Reply getGoodsLinkUrl(Call call) {
        Map<String, String> g = find(goods, call.param("goods_id"));
        if (g == null) return Reply.fail("商品不存在");
        Map<String, String> data = new LinkedHashMap<>();
        data.put("url", server.baseUrl() + "/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&r="
                + ("t".equals(g.get("type")) ? "groups.goods" : "goods.detail") + "&id=" + g.get("id"));
        return Reply.ok("", data);
    }
}
