package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The VIP (equity) card and executive card paths of the backend stand-in, on the data file's
 * "cards" (the two prices) and "cardOrders". Placing an order records it unpaid (status 1); only
 * the payment provider's notice could mark it paid (status 0), and no client call does.
 */
final class CardRoutes {

    private CardRoutes() {
    }

    static void register(Map<String, BackendServer.Route> routes, JsonObject data, AccountRoutes accounts) {
        JsonObject cards = data.getAsJsonObject("cards");
        routes.put("/app/order/toEquityCardOrder", p -> price(cards, "equityCardMoney"));
        routes.put("/app/order/toExecutiveOfficerOrder", p -> price(cards, "executiveOfficerCardMoney"));
        routes.put("/app/order/equityCardOrderPay",
                p -> order(data, accounts, p, "equity", "topManagerId", cards.get("equityCardMoney").getAsString()));
        routes.put("/app/order/executiveOfficerOrderPay",
                p -> order(data, accounts, p, "executive", "parUserId", cards.get("executiveOfficerCardMoney").getAsString()));
        routes.put("/app/order/payQuery", p -> {
            for (JsonElement e : data.getAsJsonArray("cardOrders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("orderNum").getAsString().equals(p.get("originalMerOrderId"))) {
                    Map<String, Object> status = new HashMap<>();
                    status.put("status", o.get("status").getAsInt());
                    return status;
                }
            }
            throw new BackendServer.ApiException(201, "订单不存在");
        });
    }

    private static Map<String, Object> price(JsonObject cards, String key) {
        Map<String, Object> price = new HashMap<>();
        price.put(key, cards.get(key).getAsString());
        return price;
    }

    /** Records an unpaid card order for the signed-in user and returns its number and pay code. */
    private static BackendServer.Done order(JsonObject data, AccountRoutes accounts, Map<String, String> p,
                                             String kind, String referrerKey, String money) throws BackendServer.ApiException {
        JsonObject user = accounts.byId(p);
        if (!"0".equals(p.get("payType")) && !"1".equals(p.get("payType"))) {
            throw new BackendServer.ApiException(201, "请选择支付方式");
        }
        JsonArray orders = data.getAsJsonArray("cardOrders");
        String orderNum = "CARD" + (100001 + orders.size());
        JsonObject o = new JsonObject();
        o.addProperty("orderNum", orderNum);
        o.addProperty("kind", kind);
        o.addProperty("userId", user.get("userId").getAsString());
        o.addProperty("referrer", p.get(referrerKey));
        o.addProperty("payType", p.get("payType"));
        o.addProperty("money", money);
        o.addProperty("status", 1);
        orders.add(o);
        Map<String, Object> reply = new HashMap<>();
        reply.put("orderNum", orderNum);
        reply.put("payCode", "{\"orderNum\":\"" + orderNum + "\",\"amount\":\"" + money + "\"}");
        return new BackendServer.Done("订单已提交", reply);
    }
}
