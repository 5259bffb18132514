// Stand-in for the app's server: the backend stand-in's wallet routes (recharge packages and pay types from wallet.json,
// charge orders, paying from the balance; WeChat and Alipay orders are only prepared, their payment never arrives).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

class WalletRoutes {
    /** A charge order: the package bought, for whom, and whether it is paid. */
    static class Order {
        final String sn, userId, type = "credit";
        final JsonObject pack;
        boolean paid;

        Order(String sn, String userId, JsonObject pack) {
            this.sn = sn;
            this.userId = userId;
            this.pack = pack;
        }
    }

    /** The merchant accounts' placeholders, as the app's own WeChat app id is one. */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID", WX_MCH_ID = "YOUR_WX_MCH_ID", WX_API_KEY = "YOUR_WX_API_KEY",
            ALI_APP_ID = "YOUR_ALIPAY_APP_ID";
    private final JsonObject catalogue;
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final AtomicInteger nextOrder = new AtomicInteger(1);

    WalletRoutes(BackendServer server) {
        try {
            catalogue = new Gson().fromJson(Files.readString(Path.of("stubs/server/wallet.json")), JsonObject.class);
            for (JsonElement e : catalogue.getAsJsonArray("payType")) {
                JsonObject type = e.getAsJsonObject();
                String path = "/cos/pay/" + type.get("icon").getAsString();
                server.files.objects.put(path, Files.readAllBytes(Path.of("stubs/server/paytypes", type.get("icon").getAsString())));
                type.addProperty("icon", server.baseUrl() + path);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.route("getBBCoinList", c -> Reply.ok("", catalogue));
        server.route("chargeBBCoin", c -> newOrder(c, find(catalogue, "chargeList", "id", c.param("value_id"))));
        server.route("chargeValue", this::chargeValue);
        server.route("payChargeOrderWallet", this::payWallet);
        server.route("payChargeOrderByWX", this::payWX);
        server.route("payChargeOrderByAli", this::payAli);
        server.route("updateWallet", WalletRoutes::balance);
        server.route("member.info.credit", WalletRoutes::balance);
    }

    static Reply balance(Call call) {
        State.Account a = call.account();
        if (a == null) return Reply.notLoggedIn();
        Map<String, String> data = new LinkedHashMap<>();
        data.put("credit1", a.credit1);
        data.put("credit2", a.credit2);
        return Reply.ok("", data);
    }

    private static JsonObject find(JsonObject catalogue, String list, String key, String value) {
        for (JsonElement e : catalogue.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** An order of the amount the charge screen names: value 元 for num coins, both whole and positive. */
    private Reply chargeValue(Call call) {
        JsonObject pack = new JsonObject();
        pack.addProperty("title", call.param("value"));
        pack.addProperty("credit", call.param("num"));
        if ("2".equals(call.param("type"))) pack.addProperty("change", true);
        return newOrder(call, call.param("value").matches("[1-9]\\d*") && call.param("num").matches("[1-9]\\d*") ? pack : null);
    }

    /** A new unpaid order of the caller for the package (title: price, credit: coins) and a pay type of the list. */
    private Reply newOrder(Call call, JsonObject pack) {
        State.Account a = call.account();
        if (a == null) return Reply.notLoggedIn();
        if (pack == null) return Reply.fail("充值套餐不存在");
        if (find(catalogue, "payType", "code", call.param("pay_type")) == null) return Reply.fail("不支持的支付方式");
        Order order = new Order(String.format("CZ%d%04d", System.currentTimeMillis(), nextOrder.getAndIncrement()), a.id, pack);
        orders.put(order.sn, order);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("ordersn", order.sn);
        return Reply.ok("下单成功", data);
    }

    /** The caller's unpaid order named by ordersn (and type, when given); null if there is none. */
    private Order order(Call call, State.Account a) {
        Order o = orders.get(call.param("ordersn"));
        String type = call.param("type");
        return o == null || o.paid || !o.userId.equals(a.id) || !(type.isEmpty() || type.equals(o.type)) ? null : o;
    }

    private static BigDecimal price(Order o) {
        return new BigDecimal(o.pack.get("title").getAsString());
    }

    /** Pays the order from the money balance (credit2) and credits its coins (credit1). */
    private Reply payWallet(Call call) {
        State.Account a = call.account();
        if (a == null) return Reply.notLoggedIn();
        synchronized (a) {
            Order o = order(call, a);
            if (o == null) return Reply.fail("订单不存在或已支付");
            BigDecimal money = new BigDecimal(a.credit2);
            if (money.compareTo(price(o)) < 0) return Reply.fail("余额不足");
            a.credit2 = money.subtract(price(o)).setScale(2, RoundingMode.HALF_UP).toPlainString();
            a.credit1 = new BigDecimal(a.credit1).add(new BigDecimal(o.pack.get("credit").getAsString())).toPlainString();
            o.paid = true;
        }
        return Reply.ok("支付成功", null);
    }

    /** The PayReq fields for WeChat's app pay, signed with the merchant key as WeChat's API signs them. */
    private Reply payWX(Call call) {
        State.Account a = call.account();
        if (a == null) return Reply.notLoggedIn();
        Order o = order(call, a);
        if (o == null) return Reply.fail("订单不存在或已支付");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("appId", WX_APP_ID);
        data.put("partnerId", WX_MCH_ID);
        data.put("prepayId", "wx" + o.sn);
        data.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        data.put("timestamp", System.currentTimeMillis() / 1000);
        data.put("packageValue", "Sign=WXPay");
        String plain = "appid=" + data.get("appId") + "&noncestr=" + data.get("nonceStr") + "&package=Sign=WXPay&partnerid="
                + data.get("partnerId") + "&prepayid=" + data.get("prepayId") + "&timestamp=" + data.get("timestamp")
                + "&key=" + WX_API_KEY;
        try {
            StringBuilder sign = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8))) sign.append(String.format("%02X", b));
            data.put("sign", sign.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return Reply.ok("", data);
    }

    /** The order string the Alipay SDK's payV2 takes. */
    private Reply payAli(Call call) {
        State.Account a = call.account();
        if (a == null) return Reply.notLoggedIn();
        Order o = order(call, a);
        if (o == null) return Reply.fail("订单不存在或已支付");
        return Reply.ok("", "app_id=" + ALI_APP_ID + "&method=alipay.trade.app.pay&out_trade_no=" + o.sn
                + "&total_amount=" + price(o) + "&subject=" + (o.pack.has("change") ? price(o) + "元零钱"
                : o.pack.get("credit").getAsString() + "帮帮币"));
    }
}
