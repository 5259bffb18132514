// Stand-in for the app's server: the backend stand-in's music routes (the tracks of music.json, each served as a
// short generated WAV tone under /media/, recommended, searched and collected per account).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.stream.Collectors;

class MusicRoutes {
    private static final int PAGE = 10, RATE = 8000;
    private final List<JsonObject> tracks = new ArrayList<>();
    /** Per account id, the ids of the tracks it collected, newest last. */
    private final Map<String, List<String>> collects = new ConcurrentHashMap<>();
    private final String cover;

    MusicRoutes(BackendServer server) {
        try {
            for (JsonElement e : new Gson().fromJson(Files.readString(Path.of("stubs/server/music.json")), JsonElement[].class)) {
                JsonObject t = e.getAsJsonObject();
                t.addProperty("url", server.videos.putMedia("music_" + t.get("id").getAsString() + ".wav", tone(t.get("tone").getAsInt())));
                tracks.add(t);
            }
            cover = server.videos.putMedia("music_cover.png", Files.readAllBytes(Path.of("stubs/server/music/cover.png")));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.route("getMusic", c -> Reply.ok("", Collections.singletonMap("musicList", page(c, tracks, this::plain))));
        server.route("searchMusic", c -> Reply.ok("", page(c, tracks.stream().filter(t -> (str(t, "title") + str(t, "author"))
                .contains(c.param("keyword"))).collect(Collectors.toList()), this::nested)));
        server.route("getCollectMusicList", this::collected);
        server.route("collectMusic", this::collect);
    }

    /** Two seconds of a sine tone at the given pitch, 8-bit mono PCM in a WAV file. */
    private static byte[] tone(int hz) {
        int n = 2 * RATE;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * hz * i / RATE)));
        return b.array();
    }

    private static String str(JsonObject t, String key) {
        return t.get(key).getAsString();
    }

    private String status(Call c, JsonObject t) {
        State.Account a = c.account();
        return a != null && collects.getOrDefault(a.id, Collections.emptyList()).contains(str(t, "id")) ? "1" : "0";
    }

    private List<Map<String, Object>> page(Call c, List<JsonObject> list, Function<Call, Function<JsonObject, Map<String, Object>>> form) {
        int page = Math.max(1, Integer.parseInt("0" + c.param("page").replaceAll("\\D", "")));
        return list.stream().skip((page - 1L) * PAGE).limit(PAGE).map(form.apply(c)).collect(Collectors.toList());
    }

    /** A track as getMusic and getCollectMusicList give it: plain URLs. */
    private Function<JsonObject, Map<String, Object>> plain(Call c) {
        return t -> {
            Map<String, Object> m = common(c, t);
            m.put("play_url", str(t, "url"));
            m.put("cover_medium", cover);
            m.put("cover_hd", cover);
            return m;
        };
    }

    /** A track as searchMusic gives it: {play_url: {uri}, cover_medium: {url_list}}. */
    private Function<JsonObject, Map<String, Object>> nested(Call c) {
        return t -> {
            Map<String, Object> m = common(c, t);
            m.put("play_url", Collections.singletonMap("uri", str(t, "url")));
            m.put("cover_medium", Collections.singletonMap("url_list", Collections.singletonList(cover)));
            return m;
        };
    }

    private Map<String, Object> common(Call c, JsonObject t) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"id", "title", "author"}) m.put(k, str(t, k));
        m.put("status", status(c, t));
        return m;
    }

    /** The caller's collected tracks, newest first. */
    private Reply collected(Call c) {
        State.Account a = c.account();
        if (a == null) return Reply.notLoggedIn();
        List<String> ids = new ArrayList<>(collects.getOrDefault(a.id, Collections.emptyList()));
        Collections.reverse(ids);
        List<JsonObject> list = ids.stream().map(id -> tracks.stream().filter(t -> str(t, "id").equals(id)).findFirst().get())
                .collect(Collectors.toList());
        return Reply.ok("", page(c, list, this::plain));
    }

    /** Toggles the caller's collect of a track, data {status} "1" now collected, "0" not. */
    private Reply collect(Call c) {
        State.Account a = c.account();
        if (a == null) return Reply.notLoggedIn();
        String id = c.param("music_id");
        if (tracks.stream().noneMatch(t -> str(t, "id").equals(id))) return Reply.fail("音乐不存在");
        List<String> mine = collects.computeIfAbsent(a.id, k -> Collections.synchronizedList(new ArrayList<>()));
        boolean now = !mine.remove(id) && mine.add(id);
        return Reply.ok(now ? "收藏成功" : "已取消收藏", Collections.singletonMap("status", now ? "1" : "0"));
    }
}
