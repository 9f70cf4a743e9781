package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The "my orders" paths of the backend stand-in, on the data file's "orders" (each with its userId,
 * goodsType and order_state: "0" unpaid, "1" paid (to ship / to reserve), "2" shipped (to receive /
 * to use), "3" to review, "4" done, "5" refunding, "6" refunded, "7" cancelled), "refundReasons" and
 * "goodsComments". Each kind of order has its list and detail path; a call moves an order only from
 * the states that allow it and refuses the others.
 */
final class OrderRoutes {

    /** The goodsTypes of each kind's list and detail paths. */
    private static final Map<String, List<String>> KINDS = new HashMap<>();

    static {
        KINDS.put("", Arrays.asList("0", "2"));
        KINDS.put("Ex", Arrays.asList("1"));
        KINDS.put("Sf", Arrays.asList("3"));
        KINDS.put("As", Arrays.asList("5"));
        KINDS.put("Bs", Arrays.asList("4"));
    }

    private OrderRoutes() {
    }

    static void register(Map<String, BackendServer.Route> routes, JsonObject data) {
        JsonArray orders = data.getAsJsonArray("orders");
        for (Map.Entry<String, List<String>> kind : KINDS.entrySet()) {
            List<String> types = kind.getValue();
            routes.put("/app/user/getMy" + kind.getKey() + "OrderList", p -> list(orders, types, p));
            routes.put("/app/user/getMy" + kind.getKey() + "OrderDetail", p -> {
                JsonObject order = find(orders, p, types);
                return kind.getKey().equals("Bs") ? Arrays.asList(order) : order;
            });
        }
        BackendServer.Route getUser = routes.get("/app/user/getUser");
        routes.put("/app/user/getUser", p -> {
            JsonObject user = (JsonObject) getUser.handle(p);
            String[] counts = {"statea", "0", "stateb", "1", "statec", "2", "stated", "3", "statee", "4"};
            for (int i = 0; i < counts.length; i += 2) {
                user.addProperty(counts[i], count(orders, p.get("userId"), KINDS.get(""), counts[i + 1]));
            }
            user.addProperty("exOrderCount", count(orders, p.get("userId"), KINDS.get("Ex"), null));
            user.addProperty("sfOrderCount", count(orders, p.get("userId"), KINDS.get("Sf"), null));
            user.addProperty("asOrderCount", count(orders, p.get("userId"), KINDS.get("As"), null));
            return user;
        });
        routes.put("/app/order/cancelOrder", p -> {
            JsonObject order = find(orders, p, null);
            move(order, "7", "该订单不能取消", "0");
            // The cash coupons frozen for the order are usable again; the balance it took goes back to the wallet.
            for (JsonElement e : data.getAsJsonArray("cashCoupons")) {
                if (string(e.getAsJsonObject(), "orderId").equals(p.get("orderId"))) {
                    e.getAsJsonObject().addProperty("state", "0");
                    e.getAsJsonObject().remove("orderId");
                }
            }
            for (JsonElement e : data.getAsJsonArray("wallets")) {
                JsonObject w = e.getAsJsonObject();
                if (string(w, "userId").equals(string(order, "userId"))) {
                    w.addProperty("user_cash", w.get("user_cash").getAsBigDecimal()
                            .add(order.get("balanceDeduction").getAsBigDecimal()).setScale(2).toPlainString());
                }
            }
            return new BackendServer.Done("已取消订单", null);
        });
        routes.put("/app/user/delOrder", p -> {
            JsonObject order = find(orders, p, null);
            move(order, null, "该订单不能删除", "4", "6", "7");
            orders.remove(order);
            return new BackendServer.Done("已删除订单", null);
        });
        routes.put("/app/order/againOrderPay", p -> {
            JsonObject order = find(orders, p, null);
            move(order, null, "该订单无需支付", "0");
            // Alipay ("0") goes through the Alipay SDK with an order string, WeChat through the pay
            // plug-in with a pay code; either answers the payment, and only a provider's notice
            // (none here) marks the order paid.
            Map<String, Object> pay = new HashMap<>();
            String orderNum = order.get("order_num").getAsString();
            pay.put("orderNum", orderNum);
            pay.put("orderPaymentAll", order.get("order_payment").getAsDouble());
            if ("0".equals(p.get("orderPayType"))) {
                pay.put("payChannel", 0);
                pay.put("orderString", "out_trade_no=" + orderNum + "&total_amount=" + order.get("order_payment").getAsString());
            } else {
                pay.put("payChannel", 1);
                pay.put("payCode", "{\"orderNum\":\"" + orderNum + "\",\"amount\":\"" + order.get("order_payment").getAsString() + "\"}");
            }
            return pay;
        });
        BackendServer.Route confirm = p -> {
            move(find(orders, p, null), "3", "该订单不能确认收货", "2");
            return new BackendServer.Done("确认收货成功", null);
        };
        routes.put("/app/user/exOrderConfirm", confirm);
        routes.put("/app/order/updateOrder", confirm);
        routes.put("/app/order/equityExchangeCoupon", p -> {
            JsonObject order = find(orders, p, null);
            if (!"1".equals(string(order, "is_stock_right"))) {
                throw new BackendServer.ApiException(201, "该订单已兑换过现金券");
            }
            order.addProperty("is_stock_right", "2");
            JsonObject coupon = new JsonObject();
            coupon.addProperty("userId", order.get("userId").getAsString());
            coupon.addProperty("type", "0");
            coupon.addProperty("state", "0");
            coupon.addProperty("money", order.get("order_payment").getAsString());
            data.getAsJsonArray("cashCoupons").add(coupon);
            return new BackendServer.Done("已兑换为现金券", null);
        });
        routes.put("/app/user/getLogistics", p -> {
            JsonObject order = find(orders, p, null);
            if (!order.has("logistics")) {
                throw new BackendServer.ApiException(201, "暂无物流信息");
            }
            JsonObject logistics = new JsonObject();
            logistics.addProperty("order_num", order.get("order_num").getAsString());
            JsonArray steps = new JsonArray();
            steps.add(order.get("logistics"));
            logistics.add("list", steps);
            return logistics;
        });
        routes.put("/app/user/saveComment", p -> {
            JsonObject order = find(orders, p, null);
            if (string(p, "commentContent").trim().isEmpty()) {
                throw new BackendServer.ApiException(201, "请输入评价内容");
            }
            move(order, "4", "该订单不能评价", "3");
            JsonObject comment = new JsonObject();
            for (String name : new String[]{"userId", "orderId", "goodsId", "commentContent", "commentStar"}) {
                comment.addProperty(name, string(p, name));
            }
            data.getAsJsonArray("goodsComments").add(comment);
            return new BackendServer.Done("评价成功", null);
        });
        routes.put("/app/user/getRefundReason", p -> {
            move(find(orders, p, null), null, "该订单不能退款", "1");
            return data.get("refundReasons");
        });
        routes.put("/app/user/orderRefund", p -> {
            JsonObject order = find(orders, p, null);
            if (string(p, "refundReasonType").isEmpty() || string(p, "refundReasonId").isEmpty()) {
                throw new BackendServer.ApiException(201, "请选择退款原因");
            }
            move(order, "5", "该订单不能退款", "1");
            order.addProperty("refundReasonType", p.get("refundReasonType"));
            order.addProperty("refundReasonId", p.get("refundReasonId"));
            return new BackendServer.Done("退款申请已提交", null);
        });
        routes.put("/app/goods/getRecommendAsGoods", p -> {
            List<JsonElement> goods = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("recommendGoods")) {
                goods.add(e);
            }
            return page(goods, p);
        });
    }

    /** The user's orders of the kind, in the given order_state ("5" also takes "6": the refund tab), newest first, paged. */
    private static List<JsonElement> list(JsonArray orders, List<String> types, Map<String, String> p)
            throws BackendServer.ApiException {
        if (string(p, "userId").isEmpty()) {
            throw new BackendServer.ApiException(201, "请先登录");
        }
        String state = p.get("orderState");
        List<JsonElement> out = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            String s = o.get("order_state").getAsString();
            if (o.get("userId").getAsString().equals(p.get("userId")) && types.contains(o.get("goodsType").getAsString())
                    && (state == null || s.equals(state) || state.equals("5") && s.equals("6"))) {
                out.add(o);
            }
        }
        return page(out, p);
    }

    private static List<JsonElement> page(List<JsonElement> all, Map<String, String> p) {
        int pageNum = Integer.parseInt(p.getOrDefault("pageNum", "1"));
        int pageSize = Integer.parseInt(p.getOrDefault("pageSize", "10"));
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }

    private static String count(JsonArray orders, String userId, List<String> types, String state) {
        int n = 0;
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userId").getAsString().equals(userId) && types.contains(o.get("goodsType").getAsString())
                    && (state == null || state.equals(o.get("order_state").getAsString()))) {
                n++;
            }
        }
        return String.valueOf(n);
    }

    /** The order named by orderId (of one of the given goodsTypes, when given). */
    private static JsonObject find(JsonArray orders, Map<String, String> p, List<String> types)
            throws BackendServer.ApiException {
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("order_id").getAsString().equals(p.get("orderId"))
                    && (types == null || types.contains(o.get("goodsType").getAsString()))) {
                return o;
            }
        }
        throw new BackendServer.ApiException(201, "订单不存在");
    }

    /** Moves the order to the state "to" (null: stays) when it is in one of the states "from", else refuses with the message. */
    private static void move(JsonObject order, String to, String refused, String... from) throws BackendServer.ApiException {
        if (!Arrays.asList(from).contains(order.get("order_state").getAsString())) {
            throw new BackendServer.ApiException(201, refused);
        }
        if (to != null) {
            order.addProperty("order_state", to);
        }
    }

    private static String string(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static String string(Map<String, String> p, String name) {
        return p.get(name) == null ? "" : p.get(name);
    }
}
