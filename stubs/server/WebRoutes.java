// Stand-in for the app's server: the routes of the mall's web screens (read marks, goods page links) and of the
// goods picker (each user's showcase goods, the goods.json entries with their user_id).
package server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class WebRoutes {
    private final List<Map<String, String>> goods = VideoRoutes.catalogue("goods.json");

    WebRoutes(BackendServer server) {
        server.route("haveRead", call -> call.account() == null ? Reply.notLoggedIn() : Reply.ok("", null));
        server.route("reqGoodsOutLinkUrl", call -> goods.stream().anyMatch(g -> g.get("id").equals(call.param("goods_id")))
                ? Reply.ok("", Map.of("url", server.baseUrl() + "/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&r=goods.detail&id="
                        + call.param("goods_id"))) : Reply.fail("商品不存在"));
        server.route("listShowCase", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", goods.stream().filter(g -> g.get("user_id").equals(call.param("user_id")) && g.get("type").equals(call.param("type")))
                    .collect(Collectors.toList()));
            return Reply.ok("", data);
        });
    }
}
