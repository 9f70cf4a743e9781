package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The exchange (points) goods paths of the backend stand-in, on the data file's "exClassify"
 * (parent categories, each with its "children") and "exGoods" lists.
 */
final class ExchangeRoutes {

    private ExchangeRoutes() {
    }

    static void register(Map<String, BackendServer.Route> routes, JsonObject data) {
        routes.put("/app/goodsClassify/getExGoodsClassify", p -> parents(data));
        routes.put("/app/goodsClassify/getExSubordinateGoodsClassify", p -> children(data, required(p, "classifyParentid")));
        routes.put("/app/goods/getExGoods", p -> page(filter(data, p), p));
        routes.put("/app/home/getExHomeData", p -> {
            Map<String, Object> home = new HashMap<>();
            home.put("classify", parents(data));
            home.put("goods", page(goods(data), p));
            return home;
        });
        routes.put("/app/goods/getRecommendExGoods", p -> {
            List<JsonObject> recommended = new ArrayList<>();
            for (JsonObject g : goods(data)) {
                if (g.has("recommend") && g.get("recommend").getAsBoolean()) {
                    recommended.add(g);
                }
            }
            return page(recommended, p);
        });
        routes.put("/app/goods/getExGoodsDetail", p -> {
            String id = required(p, "goodsId");
            for (JsonObject g : goods(data)) {
                if (g.get("goods_id").getAsString().equals(id)) {
                    return g;
                }
            }
            throw new BackendServer.ApiException(201, "该商品已下架");
        });
    }

    /** The parent categories without their children. */
    private static List<JsonObject> parents(JsonObject data) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("exClassify")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.remove("children");
            out.add(c);
        }
        return out;
    }

    private static JsonArray children(JsonObject data, String parentId) throws BackendServer.ApiException {
        for (JsonElement e : data.getAsJsonArray("exClassify")) {
            if (e.getAsJsonObject().get("classify_id").getAsString().equals(parentId)) {
                return e.getAsJsonObject().getAsJsonArray("children");
            }
        }
        throw new BackendServer.ApiException(201, "分类不存在");
    }

    private static List<JsonObject> goods(JsonObject data) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("exGoods")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /**
     * Goods of the category (classifyId, else classifyParentid), within startPrice..endPrice (an
     * empty bound is open), sorted by sortSalesVolume (any value: most sold first) or sortPrice
     * ("1" ascending, "2" descending); otherwise in the data's order.
     */
    private static List<JsonObject> filter(JsonObject data, Map<String, String> p) throws BackendServer.ApiException {
        String classifyId = p.get("classifyId");
        String parentId = p.get("classifyParentid");
        BigDecimal start = number(p.get("startPrice"));
        BigDecimal end = number(p.get("endPrice"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods(data)) {
            BigDecimal price = g.get("goods_price").getAsBigDecimal();
            if ((classifyId == null || classifyId.equals(g.get("classify_id").getAsString()))
                    && (parentId == null || parentId.equals(g.get("classify_parent_id").getAsString()))
                    && (start == null || price.compareTo(start) >= 0) && (end == null || price.compareTo(end) <= 0)) {
                out.add(g);
            }
        }
        if (!empty(p.get("sortSalesVolume"))) {
            out.sort(Comparator.comparing((JsonObject g) -> g.get("sales").getAsInt()).reversed());
        } else if ("1".equals(p.get("sortPrice")) || "2".equals(p.get("sortPrice"))) {
            Comparator<JsonObject> byPrice = Comparator.comparing(g -> g.get("goods_price").getAsBigDecimal());
            out.sort("1".equals(p.get("sortPrice")) ? byPrice : byPrice.reversed());
        }
        return out;
    }

    /** Page pageNum (from 1) of pageSize items (default 10). */
    static List<JsonObject> page(List<JsonObject> all, Map<String, String> p) throws BackendServer.ApiException {
        int num = integer(p.get("pageNum"), 1);
        int size = integer(p.get("pageSize"), 10);
        if (num < 1 || size < 1) {
            throw new BackendServer.ApiException(201, "分页参数错误");
        }
        int from = Math.min(all.size(), (num - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static String required(Map<String, String> p, String name) throws BackendServer.ApiException {
        if (empty(p.get(name))) {
            throw new BackendServer.ApiException(201, "缺少参数 " + name);
        }
        return p.get(name);
    }

    private static BigDecimal number(String value) throws BackendServer.ApiException {
        try {
            return empty(value) ? null : new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiException(201, "价格格式错误");
        }
    }

    static int integer(String value, int missing) throws BackendServer.ApiException {
        try {
            return empty(value) ? missing : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiException(201, "分页参数错误");
        }
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
