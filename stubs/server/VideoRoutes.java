// Stand-in for the app's server: the backend stand-in's videos (publish, feeds, search, same city), follows, likes,
// collects, comments and comment likes, user pages, and the media files it serves under /media/.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class VideoRoutes {
    static final int PAGE_SIZE = 10;
    private static final Gson GSON = new Gson();

    static class Video {
        String id, userId, title, music, video, cover, goodsId, caseType, location, locationCode, fileId;
        double lng, lat;
        long time;
    }

    static class Comment {
        String id, videoId, userId, mainId, pid, text;
        long time;
    }

    private final BackendServer server;
    private final List<Video> videos = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final Map<String, Set<String>> likes = new HashMap<>(), collects = new HashMap<>(), commentLikes = new HashMap<>();
    /** user id -> the ids of the users they follow */
    private final Map<String, Set<String>> follows = new HashMap<>();
    /** user id -> when they last opened the follow feed */
    private final Map<String, Long> followSeen = new HashMap<>();
    /** ids of the users who are living now (the live rooms set them) */
    public final Set<String> living = ConcurrentHashMap.newKeySet();
    private final Map<String, byte[]> media = new ConcurrentHashMap<>();
    private final List<Map<String, String>> ads, goods;
    private int nextVideo = 1, nextComment = 1;

    VideoRoutes(BackendServer server) {
        this.server = server;
        ads = catalogue("ads.json");
        goods = catalogue("goods.json");
        String[] names = {"releaseVideo", "getVideoInfo", "getCityVideo", "getFollowVideo", "getFollowVideoNum",
                "getSingleVideoInfo", "followUser", "likeVideo", "collectVideo", "getVideoComment", "releaseVideoComment",
                "likeComment", "getWaterMarker", "getFloating", "getUserInfo", "getUserVideo", "getUseLoveVideo",
                "getUserCollectVideo", "deleteVideo"};
        Route[] routes = {this::releaseVideo, this::getVideoInfo, this::getCityVideo, this::getFollowVideo, this::getFollowVideoNum,
                this::getSingleVideoInfo, this::followUser, this::likeVideo, this::collectVideo, this::getVideoComment,
                this::releaseVideoComment, this::likeComment, this::getWaterMarker, this::getFloating, this::getUserInfo,
                this::getUserVideo, this::getUseLoveVideo, this::getUserCollectVideo, this::deleteVideo};
        for (int i = 0; i < names.length; i++) {
            Route r = routes[i];
            server.route(names[i], call -> {
                synchronized (this) {
                    return r.handle(call);
                }
            });
        }
    }

    static List<Map<String, String>> catalogue(String file) {
        try {
            return GSON.fromJson(new String(Files.readAllBytes(Paths.get("stubs/server", file)), "UTF-8"),
                    new TypeToken<List<Map<String, String>>>() {}.getType());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores a media file and gives its URL on this server. */
    public String putMedia(String name, byte[] bytes) {
        media.put(name, bytes);
        return server.baseUrl() + "/media/" + name;
    }

    /** /media/<name>: POST stores the body, GET serves it. */
    void media(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/media/".length());
        byte[] body = "POST".equals(ex.getRequestMethod())
                ? putMedia(name, ex.getRequestBody().readAllBytes()).getBytes("UTF-8") : media.get(name);
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    /** The counts of a user's page: videos liked, likes received, follows, fans, works and collects. */
    public synchronized Map<String, Object> counts(String userId) {
        Map<String, Object> c = new LinkedHashMap<>();
        List<Video> own = filter(v -> v.userId.equals(userId));
        c.put("give_up", likedCount(userId));
        c.put("hand_up", own.stream().mapToInt(v -> set(likes, v.id).size()).sum());
        c.put("follow", set(follows, userId).size());
        c.put("follow_user", set(follows, userId).size());
        c.put("fans", (int) follows.values().stream().filter(s -> s.contains(userId)).count());
        c.put("video_num", own.size());
        c.put("follow_video", filter(v -> set(collects, v.id).contains(userId)).size());
        c.put("collect_num", filter(v -> set(collects, v.id).contains(userId)).size());
        return c;
    }

    /** How many videos the user likes (the 喜欢 count). */
    public synchronized int likedCount(String userId) {
        return filter(v -> set(likes, v.id).contains(userId)).size();
    }

    /** Whether the user follows the other one. */
    public synchronized boolean follows(String userId, String other) {
        return set(follows, userId).contains(other);
    }

    private static Set<String> set(Map<String, Set<String>> map, String key) {
        return map.computeIfAbsent(key, k -> new HashSet<>());
    }

    private static boolean toggle(Set<String> set, String id) {
        return set.remove(id) || !set.add(id);
    }

    private List<Video> filter(Predicate<Video> p) {
        List<Video> list = videos.stream().filter(p).collect(Collectors.toList());
        Collections.reverse(list);
        return list;
    }

    private static <T> List<T> page(List<T> list, Call call) {
        int page = Math.max(1, parse(call.param("page"), 1));
        int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    private static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static double coord(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Video video(String id) {
        for (Video v : videos) if (v.id.equals(id)) return v;
        return null;
    }

    private static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    private State.Account user(String id) {
        State.Account a = server.state().accountById(id);
        return a != null ? a : new State.Account(id, "");
    }

    /** A video as the beans read it, its counts and flags computed for the viewer. */
    private Map<String, Object> json(Video v, String viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        State.Account author = user(v.userId);
        m.put("id", v.id);
        m.put("user_id", v.userId);
        m.put("give_up", String.valueOf(set(likes, v.id).size()));
        m.put("comment_num", String.valueOf(comments.stream().filter(c -> c.videoId.equals(v.id)).count()));
        m.put("title", v.title);
        m.put("music", v.music);
        m.put("video", v.video);
        m.put("cover", v.cover);
        m.put("gift", "0");
        m.put("create_time", time(v.time));
        m.put("update_time", time(v.time));
        m.put("del", "0");
        m.put("nickname", author.nickname);
        m.put("avatar", author.avatar);
        m.put("follow_video", set(collects, v.id).contains(viewer) ? "1" : "0");
        m.put("me_give", set(likes, v.id).contains(viewer) ? 1 : 0);
        m.put("follow", set(follows, viewer).contains(v.userId) ? 1 : 0);
        m.put("liveing", living.contains(v.userId) ? 1 : 0);
        m.put("share", new JsonObject());
        m.put("shop_id", v.goodsId);
        for (Map<String, String> g : goods) {
            if (g.get("id").equals(v.goodsId)) {
                Map<String, String> shop = new LinkedHashMap<>();
                shop.put("shop_id", v.goodsId);
                shop.put("title", g.get("title"));
                m.put("shop", shop);
            }
        }
        return m;
    }

    private List<Map<String, Object>> json(List<Video> list, String viewer) {
        return list.stream().map(v -> json(v, viewer)).collect(Collectors.toList());
    }

    private static String viewer(Call call) {
        State.Account a = call.account();
        return a == null ? "" : a.id;
    }

    Reply releaseVideo(Call call) {
        State.Account a = call.account();
        if (a == null) return Reply.notLoggedIn();
        if (call.param("video").isEmpty()) return Reply.fail("请上传视频");
        Video v = new Video();
        v.id = String.valueOf(nextVideo++);
        v.userId = a.id;
        v.title = call.param("title");
        v.music = call.param("music");
        v.video = call.param("video");
        v.cover = call.param("cover");
        v.goodsId = call.param("goods_id");
        v.caseType = call.param("case_type");
        v.location = call.param("location");
        v.locationCode = call.param("location_code");
        v.fileId = call.param("video_id");
        v.lng = coord(call.param("longitude"));
        v.lat = coord(call.param("latitude"));
        v.time = System.currentTimeMillis();
        videos.add(v);
        return Reply.ok("发布成功", v.id);
    }

    /** The recommend feed (newest first, an ad after each page of videos), or a search by title or nickname. */
    Reply getVideoInfo(Call call) {
        String key = call.param("keyword"), viewer = viewer(call);
        List<Map<String, Object>> list = json(page(filter(v -> key.isEmpty() || v.title.contains(key)
                || user(v.userId).nickname.contains(key)), call), viewer);
        if (key.isEmpty() && !list.isEmpty() && !ads.isEmpty()) {
            Map<String, String> ad = ads.get((parse(call.param("page"), 1) - 1) % ads.size());
            Map<String, Object> m = new LinkedHashMap<>(ad);
            m.put("is_adv", 1);
            m.put("give_up", "0");
            m.put("comment_num", "0");
            list.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return Reply.ok("", data);
    }

    /** Videos published in the city (by city code, else by district), nearest first, with their distance in km. */
    Reply getCityVideo(Call call) {
        String code = call.param("city_code"), city = call.param("city");
        double lng = coord(call.param("longitude")), lat = coord(call.param("latitude"));
        List<Video> list = filter(v -> code.isEmpty() ? v.location.equals(city) : v.locationCode.equals(code));
        list.sort((x, y) -> Double.compare(km(x, lng, lat), km(y, lng, lat)));
        List<Map<String, Object>> data = new ArrayList<>();
        for (Video v : page(list, call)) {
            Map<String, Object> m = json(v, viewer(call));
            m.put("kilometre", String.format("%.1f", km(v, lng, lat)));
            data.add(m);
        }
        return Reply.ok("", data);
    }

    private static double km(Video v, double lng, double lat) {
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(v.lat);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(v.lng - lng) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }

    Reply getFollowVideo(Call call) {
        State.Account a = call.account();
        if (a == null) return Reply.notLoggedIn();
        followSeen.put(a.id, System.currentTimeMillis());
        return Reply.ok("", json(page(filter(v -> set(follows, a.id).contains(v.userId)), call), a.id));
    }

    /** The followed users' videos published since the follow feed was last opened ("" for none). */
    Reply getFollowVideoNum(Call call) {
        State.Account a = call.account();
        if (a == null) return Reply.notLoggedIn();
        long seen = followSeen.getOrDefault(a.id, 0L);
        int n = filter(v -> v.time > seen && set(follows, a.id).contains(v.userId)).size();
        return Reply.ok("", n == 0 ? "" : String.valueOf(n));
    }

    Reply getSingleVideoInfo(Call call) {
        Video v = video(call.param("video_id"));
        return v == null ? Reply.fail("视频不存在") : Reply.ok("", json(v, viewer(call)));
    }

    Reply followUser(Call call) {
        State.Account a = call.account();
        if (a == null) return Reply.notLoggedIn();
        String id = call.param("user_id");
        if (server.state().accountById(id) == null) return Reply.fail("用户不存在");
        if (id.equals(a.id)) return Reply.fail("不能关注自己");
        return toggle(set(follows, a.id), id) ? Reply.ok("关注成功", "1") : Reply.ok("取消关注成功", "0");
    }

    Reply likeVideo(Call call) {
        return toggleVideo(call, likes, "点赞成功", "取消点赞");
    }

    Reply collectVideo(Call call) {
        return toggleVideo(call, collects, "收藏成功", "取消收藏");
    }

    private Reply toggleVideo(Call call, Map<String, Set<String>> map, String on, String off) {
        State.Account a = call.account();
        if (a == null) return Reply.notLoggedIn();
        Video v = video(call.param("video_id"));
        if (v == null) return Reply.fail("视频不存在");
        return toggle(set(map, v.id), a.id) ? Reply.ok(on, "1") : Reply.ok(off, "0");
    }

    /** A page of a video's comments (newest first), each with all its replies (oldest first). */
    Reply getVideoComment(Call call) {
        String videoId = call.param("video_id"), viewer = viewer(call);
        if (video(videoId) == null) return Reply.fail("视频不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        List<Comment> top = comments.stream().filter(c -> c.videoId.equals(videoId) && c.mainId.isEmpty()).collect(Collectors.toList());
        Collections.reverse(top);
        for (Comment c : page(top, call)) {
            Map<String, Object> m = json(c, viewer);
            m.put("create_time", time(c.time));
            m.put("zdata", comments.stream().filter(z -> z.mainId.equals(c.id)).map(z -> json(z, viewer)).collect(Collectors.toList()));
            list.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("comment", list);
        return Reply.ok("", data);
    }

    private Map<String, Object> json(Comment c, String viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        State.Account author = user(c.userId);
        m.put("id", c.id);
        m.put("main_id", c.mainId);
        m.put("user_id", c.userId);
        m.put("avatar", author.avatar);
        m.put("nickname", author.nickname);
        m.put("comment", c.text);
        m.put("update_time", time(c.time));
        m.put("give_up", String.valueOf(set(commentLikes, c.id).size()));
        m.put("me_give", set(commentLikes, c.id).contains(viewer) ? 1 : 0);
        return m;
    }

    /** A comment on a video, or with main_id and pid a reply in the thread of the comment main_id. */
    Reply releaseVideoComment(Call call) {
        State.Account a = call.account();
        if (a == null) return Reply.notLoggedIn();
        Video v = video(call.param("video_id"));
        if (v == null) return Reply.fail("视频不存在");
        if (call.param("comment").isEmpty()) return Reply.fail("评论内容不能为空");
        Comment c = new Comment();
        c.mainId = call.param("main_id");
        c.pid = call.param("pid");
        if (!c.mainId.isEmpty() && comments.stream().noneMatch(m -> m.id.equals(c.mainId) && m.videoId.equals(v.id) && m.mainId.isEmpty()))
            return Reply.fail("评论不存在");
        c.id = String.valueOf(nextComment++);
        c.videoId = v.id;
        c.userId = a.id;
        c.text = call.param("comment");
        c.time = System.currentTimeMillis();
        comments.add(c);
        return Reply.ok("评论成功", c.id);
    }

    Reply likeComment(Call call) {
        State.Account a = call.account();
        if (a == null) return Reply.notLoggedIn();
        String id = call.param("comment_id");
        if (comments.stream().noneMatch(c -> c.id.equals(id))) return Reply.fail("评论不存在");
        return toggle(set(commentLikes, id), a.id) ? Reply.ok("点赞成功", "1") : Reply.ok("取消点赞", "0");
    }

    /** The video's file on this server (no watermark is drawn). */
    Reply getWaterMarker(Call call) {
        Video v = video(call.param("video_id"));
        if (v == null) return Reply.fail("视频不存在");
        Map<String, String> data = new LinkedHashMap<>();
        data.put("video_url", v.video);
        return Reply.ok("", data);
    }

    /** A living user (one the caller follows first), else the newest videos as a preview list (null when none). */
    Reply getFloating(Call call) {
        String viewer = viewer(call);
        Map<String, Object> data = new LinkedHashMap<>();
        String anchor = living.stream().filter(id -> set(follows, viewer).contains(id)).findFirst()
                .orElse(living.stream().findFirst().orElse(null));
        data.put("liveing", anchor == null ? 0 : 1);
        data.put("user_id", anchor == null ? "" : anchor);
        List<Video> latest = filter(v -> true);
        data.put("list", latest.isEmpty() ? null : json(latest.subList(0, Math.min(5, latest.size())), viewer));
        return Reply.ok("", data);
    }

    /** Another user's page: profile, counts, and whether the caller follows them. */
    Reply getUserInfo(Call call) {
        State.Account u = server.state().accountById(call.param("user_id"));
        if (u == null) return Reply.fail("用户不存在");
        JsonObject data = GSON.toJsonTree(u).getAsJsonObject();
        data.remove("pwd");
        data.remove("mobile");
        counts(u.id).forEach((k, v) -> data.addProperty(k, (Number) v));
        data.addProperty("follow_status", set(follows, viewer(call)).contains(u.id) ? 1 : 0);
        return Reply.ok("", data);
    }

    Reply getUserVideo(Call call) {
        String id = call.param("user_id");
        return Reply.ok("", json(filter(v -> v.userId.equals(id)), viewer(call)));
    }

    Reply getUseLoveVideo(Call call) {
        String id = call.param("user_id");
        return Reply.ok("", json(filter(v -> set(likes, v.id).contains(id)), viewer(call)));
    }

    Reply getUserCollectVideo(Call call) {
        String id = call.param("user_id");
        return Reply.ok("", json(filter(v -> set(collects, v.id).contains(id)), viewer(call)));
    }

    Reply deleteVideo(Call call) {
        State.Account a = call.account();
        if (a == null) return Reply.notLoggedIn();
        Video v = video(call.param("video_id"));
        if (v == null || !v.userId.equals(a.id)) return Reply.fail("视频不存在");
        videos.remove(v);
        comments.removeIf(c -> c.videoId.equals(v.id));
        likes.remove(v.id);
        collects.remove(v.id);
        return Reply.ok("删除成功", null);
    }
}
