// Stand-in for the app's server: the mine tab's routes (profile save, bank cards, real-name check, feedback) and their state.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Year;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ProfileRoutes {
    private static final Gson GSON = new Gson();
    static final String[] PROFILE_FIELDS = {"nickname", "avatar", "avatar_wechat", "gender", "content", "birthyear", "birthmonth", "birthday", "province", "city", "area"};

    /** A bank of the catalogue (banks.json), or a bound card. */
    public static class Card {
        public String id, bank_name, logo, card_no, real_name, id_card, mobile;
    }

    /** A real-name application: status "0" none, "1" passed, "2" checking, "3" failed. */
    public static class Certification {
        public String status = "0", realname, idcard, front, behind;
    }

    private final List<Card> banks;
    private final Map<String, List<Card>> cards = new ConcurrentHashMap<>();
    private final Map<String, Certification> certifications = new ConcurrentHashMap<>();
    public final List<String> feedback = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextCard = new AtomicInteger(1);

    ProfileRoutes(BackendServer server) {
        try {
            banks = GSON.fromJson(Files.readString(Path.of("stubs/server/banks.json")), new TypeToken<List<Card>>() {}.getType());
            for (Card bank : banks) {
                String path = "/cos/bank/" + bank.logo;
                server.files.objects.put(path, Files.readAllBytes(Path.of("stubs/server/banks", bank.logo)));
                bank.logo = server.baseUrl() + path;
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.route("member.info.save", this::save);
        server.route("member.info.card_list", this::cardList);
        server.route("member.info.unbind_card", this::unbind);
        server.route("member.info.bank", c -> Reply.ok("", list(banks)));
        server.route("member.info.bind_bank", this::bind);
        server.route("member.certification.check_status", this::status);
        server.route("member.certification.apply", this::apply);
        server.route("/api/user/feedback", this::feedback);
    }

    /** The signed-in user's profile for getSelfUserInfo: the account and its counts. */
    static JsonObject self(BackendServer server, State.Account a) {
        JsonObject data = GSON.toJsonTree(a).getAsJsonObject();
        server.videos.counts(a.id).forEach((k, v) -> data.add(k, GSON.toJsonTree(v)));
        return data;
    }

    private static Map<String, Object> list(List<Card> list) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }

    /** The account's certification, "0" if it never applied. */
    public Certification certification(String accountId) {
        return certifications.computeIfAbsent(accountId, k -> new Certification());
    }

    public List<Card> cards(String accountId) {
        return cards.computeIfAbsent(accountId, k -> new CopyOnWriteArrayList<>());
    }

    private Reply save(Call call) {
        State.Account a = call.account();
        if (a == null) return Reply.notLoggedIn();
        Map<String, String> p = call.params;
        if (p.containsKey("gender") && !call.param("gender").matches("[012]")) return Reply.fail("性别不正确");
        for (String f : PROFILE_FIELDS) {
            if (!p.containsKey(f)) continue;
            try {
                State.Account.class.getField(f).set(a, call.param(f));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (a.birthyear.matches("\\d{4}")) a.age = Year.now().getValue() - Integer.parseInt(a.birthyear);
        return Reply.ok("保存成功", null);
    }

    private Reply cardList(Call call) {
        State.Account a = call.account();
        return a == null ? Reply.notLoggedIn() : Reply.ok("", list(cards(a.id)));
    }

    private Reply unbind(Call call) {
        for (List<Card> list : cards.values()) {
            if (list.removeIf(c -> c.id.equals(call.param("id")))) return Reply.ok("解绑成功", null);
        }
        return Reply.fail("银行卡不存在");
    }

    private Reply bind(Call call) {
        State.Account a = call.account();
        if (a == null) return Reply.notLoggedIn();
        Card bank = banks.stream().filter(b -> b.id.equals(call.param("bank_id"))).findFirst().orElse(null);
        if (bank == null) return Reply.fail("请选择银行");
        if (!call.param("card_no").matches("\\d{12,19}")) return Reply.fail("银行卡号不正确");
        if (!call.state().useSmsCode(call.param("mobile"), call.param("captcha"))) return Reply.fail("验证码错误");
        Card card = new Card();
        card.id = String.valueOf(nextCard.getAndIncrement());
        card.bank_name = bank.bank_name;
        card.logo = bank.logo;
        card.card_no = call.param("card_no");
        card.real_name = call.param("real_name");
        card.id_card = call.param("id_card");
        card.mobile = call.param("mobile");
        cards(a.id).add(card);
        return Reply.ok("绑定成功", null);
    }

    private static final String[] STATES = {"未认证", "认证通过", "审核中", "认证未通过"};

    private static Map<String, String> statusData(Certification c) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("status", c.status);
        data.put("state", STATES[Integer.parseInt(c.status)]);
        return data;
    }

    private Reply status(Call call) {
        State.Account a = call.account();
        return a == null ? Reply.notLoggedIn() : Reply.ok("", statusData(certification(a.id)));
    }

    private Reply apply(Call call) {
        State.Account a = call.account();
        if (a == null) return Reply.notLoggedIn();
        Certification c = certification(a.id);
        if (c.status.equals("1") || c.status.equals("2")) return Reply.fail("已提交过实名认证");
        if (call.param("realname").isEmpty()) return Reply.fail("请填写真实姓名");
        if (!call.param("idcard").matches("\\d{17}[\\dXx]")) return Reply.fail("身份证号码不正确");
        if (call.param("idcard_front_photo").isEmpty() || call.param("idcard_behind_photo").isEmpty()) return Reply.fail("请上传身份证正反面照片");
        c.realname = call.param("realname");
        c.idcard = call.param("idcard");
        c.front = call.param("idcard_front_photo");
        c.behind = call.param("idcard_behind_photo");
        c.status = "2";
        return Reply.ok("提交成功", statusData(c));
    }

    private Reply feedback(Call call) {
        if (call.param("content").isEmpty()) return Reply.fail("意见或反馈不能为空");
        feedback.add(call.param("content"));
        return Reply.ok("提交成功", null);
    }
}
