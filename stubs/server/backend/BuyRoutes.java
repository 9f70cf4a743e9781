/*
 * Registers the cart, order-preview, coupon, order, pay-state and reservation handlers into the
 * shared route map. The handlers read and change rows of the one in-memory JSON tree, mostly
 * through the HomeRoutes helpers, so an order, a frozen cash coupon or a reservation made by one
 * call is seen by later calls. The payQuery handler looks up its own orders first and passes any
 * other order number to the payQuery handler already in the map, so that handler has to be
 * registered before this class. Amounts are BigDecimal values parsed from strings and written back
 * with two decimals, rounded half up.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.ExchangeRoutes.integer;
import static backend.ExchangeRoutes.page;
import static backend.ExchangeRoutes.required;

/**
 * The buying paths of the backend stand-in: the cart ("carts", rows of saveCart), the order
 * previews, the exclusive coupons ("userCoupons", hide "1" once used), the cash coupons of
 * MineRoutes ("cashCoupons"), placing orders into "orders" (the record shape of ORDERS.md),
 * their pay state, the Alipay authorisation and agreement calls, and reservations
 * ("reservationTimes" of each day, "reservations" made).
 * <p>
 * An order is made unpaid (order_state "0"); only one whose amount due is 0 is paid when made
 * ("1"). No call marks an order paid because a client says so.
 */
final class BuyRoutes {

    private final JsonObject data;
    private final AccountRoutes accounts;
    private final Map<String, BackendServer.Route> routes;
    /** The row helpers of the home paths (rows of a key, saving them, a field's value). */
    private final HomeRoutes home;

    private BuyRoutes(JsonObject data, AccountRoutes accounts, Map<String, BackendServer.Route> routes) {
        this.data = data;
        this.accounts = accounts;
        this.routes = routes;
        this.home = new HomeRoutes(data);
    }

    static void register(Map<String, BackendServer.Route> routes, JsonObject data, AccountRoutes accounts) {
        new BuyRoutes(data, accounts, routes).register();
    }

    private void register() {
        routes.put("/app/goods/getCart", p -> cart(user(p)));
        routes.put("/app/goods/editCart", this::editCart);
        routes.put("/app/goods/delCart", p -> {
            JsonObject user = user(p);
            List<String> ids = Arrays.asList(required(p, "cartIds").split(","));
            List<JsonObject> kept = home.all("carts");
            kept.removeIf(c -> home.is(c, "userId", id(user)) && ids.contains(text(c, "cartId")));
            home.save("carts", kept);
            return new BackendServer.Done("已删除", null);
        });
        routes.put("/app/goods/getOrderView", this::goodsPreview);
        routes.put("/app/goods/getShopOrderView", this::goodsPreview);
        routes.put("/app/goods/getExOrderView", p -> exPreview(user(p), exGoods(required(p, "goodsId")), count(p)));
        routes.put("/app/goods/getSfOrderView", p -> exPreview(user(p), exGoods(required(p, "goodsId")), count(p)));
        routes.put("/app/goods/getAsOrderView", p -> exPreview(user(p), goods(required(p, "goodsId")), count(p)));
        routes.put("/app/goods/getBsOrderView", p -> bsPreview(user(p), p.get("goodsId")));
        routes.put("/app/user/getUserIdCart", p -> {
            JsonObject user = user(p);
            Map<String, Object> out = new HashMap<>();
            for (String key : new String[]{"real_name", "id_card", "idcart_state"}) {
                out.put(key, text(user, key));
            }
            return out;
        });
        routes.put("/app/user/orderCoupon", p -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : home.all("userCoupons")) {
                if (usable(c, user(p), p.get("goodsId"))) {
                    out.add(c);
                }
            }
            return out;
        });
        routes.put("/app/user/getNewMyCashCoupon", this::cashCoupons);
        // a self-run exchange goods item (orderType "3") is ordered here too, as exchange goods
        routes.put("/app/order/orderPay", p -> order(p, "3".equals(p.get("orderType"))));
        routes.put("/app/order/exchangeOrderPayNew", p -> order(p, true));
        BackendServer.Route cardQuery = routes.get("/app/order/payQuery");
        routes.put("/app/order/payQuery", p -> {
            JsonObject order = byNum(p.get("originalMerOrderId"));
            if (order == null) {
                return cardQuery.handle(p);
            }
            Map<String, Object> status = new HashMap<>();
            status.put("status", Arrays.asList("1", "2", "3", "4").contains(text(order, "order_state")) ? 0 : 1);
            return status;
        });
        routes.put("/app/user/getAliStr", p -> {
            Map<String, Object> out = new HashMap<>();
            out.put("aliStr", "apiname=com.alipay.account.auth&app_id=2021000000000000&method=alipay.open.auth.sdk.code.get"
                    + "&scope=kuaijie&target_id=" + id(user(p)));
            return out;
        });
        // The Alipay stand-in grants no authorisation, so no auth code is valid here.
        routes.put("/app/user/getAliUser", p -> {
            throw new BackendServer.ApiException(201, "支付宝授权无效，请重新授权");
        });
        routes.put("/app/order/userAgreement", p -> {
            JsonObject order = byNum(required(p, "orderNum"));
            if (order == null) {
                throw new BackendServer.ApiException(201, "订单不存在");
            }
            JsonObject row = new JsonObject();
            row.addProperty("orderNumber", text(order, "order_num"));
            row.addProperty("string", "分期支付 " + text(order, "order_payment") + " 元，按月自动扣款");
            row.addProperty("aliState", "0");
            JsonArray list = new JsonArray();
            list.add(row);
            JsonObject out = new JsonObject();
            out.addProperty("img", "https://api.example/img/banner1.png");
            out.add("list", list);
            return out;
        });
        routes.put("/app/user/selectDoctorSchedulePage", p -> freeTimes(required(p, "hospitalId"), day(p)));
        routes.put("/app/user/reserve", this::reserveFree);
        routes.put("/app/user/selectDoctorSchedulePageNew", p -> orderSchedule(user(p), p));
        routes.put("/app/user/newReserve", this::reserveOrder);
    }

    // ---- the cart

    private List<JsonObject> cart(JsonObject user) throws BackendServer.ApiException {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : home.all("carts")) {
            if (!home.is(row, "userId", id(user))) {
                continue;
            }
            if (!row.has("cartId")) {
                row.addProperty("cartId", "cart" + System.nanoTime());
            }
            JsonObject g = goods(text(row, "goodsId"));
            JsonObject line = new JsonObject();
            line.addProperty("cartId", text(row, "cartId"));
            for (String key : new String[]{"goods_id", "goodsType", "goods_name", "goods_img", "goods_price"}) {
                line.add(key, g.get(key));
            }
            line.addProperty("goodsNum", text(row, "goodsNum"));
            line.addProperty("checked", row.has("checked") ? text(row, "checked") : "1");
            out.add(line);
        }
        return out;
    }

    private Object editCart(Map<String, String> p) throws BackendServer.ApiException {
        JsonObject user = user(p);
        for (JsonObject row : home.all("carts")) {
            if (home.is(row, "userId", id(user)) && home.is(row, "cartId", required(p, "cartId"))) {
                if (p.get("goodsNum") != null) {
                    if (integer(p.get("goodsNum"), 0) < 1) {
                        throw new BackendServer.ApiException(201, "数量不能少于1件");
                    }
                    row.addProperty("goodsNum", integer(p.get("goodsNum"), 1));
                }
                if (p.get("checked") != null) {
                    row.addProperty("checked", "1".equals(p.get("checked")) ? "1" : "0");
                }
                return new BackendServer.Done("已修改", null);
            }
        }
        throw new BackendServer.ApiException(201, "购物车中没有该商品");
    }

    // ---- previews

    /** Hospital or shop goods: the goods ids with their counts (goodsNum, else the counts in the user's cart). */
    private Object goodsPreview(Map<String, String> p) throws BackendServer.ApiException {
        JsonObject user = user(p);
        JsonArray lines = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        int size = 0;
        for (String goodsId : required(p, "goodsIds").split(",")) {
            JsonObject g = goods(goodsId);
            int num = p.get("goodsNum") != null ? count(p) : cartCount(user, goodsId);
            JsonObject line = new JsonObject();
            for (String key : new String[]{"goods_id", "goods_name", "goods_img", "goods_price"}) {
                line.add(key, g.get(key));
            }
            line.addProperty("goods_num", String.valueOf(num));
            line.add("hospital_name", hospital(g).get("hospital_name"));
            lines.add(line);
            total = total.add(money(g, "goods_price").multiply(BigDecimal.valueOf(num)));
            size += num;
        }
        JsonObject address = defaultAddress(user);
        JsonObject out = new JsonObject();
        out.addProperty("is_pre_licensing", "0");
        out.add("userAddress", address == null ? new JsonObject() : address);
        out.add("goods", lines);
        out.addProperty("goodsTotalPrice", amount(total));
        out.addProperty("user_cash", amount(cash(user)));
        out.addProperty("goodsSize", String.valueOf(size));
        return out;
    }

    /** One exchange, self-run or periphery goods with postage and tax, the address and the user's coupons. */
    private Object exPreview(JsonObject user, JsonObject g, int num) throws BackendServer.ApiException {
        if (g.has("stock") && g.get("stock").getAsInt() < num) {
            throw new BackendServer.ApiException(201, "库存不足");
        }
        BigDecimal postage = g.has("postage") ? money(g, "postage") : BigDecimal.ZERO;
        JsonObject out = new JsonObject();
        JsonObject address = defaultAddress(user);
        if (address != null) {
            for (String key : new String[]{"user_address_id", "user_name", "user_phone", "address_area", "address_detail"}) {
                out.add(key, address.get(key));
            }
        }
        for (String key : new String[]{"goods_name", "goods_img"}) {
            out.add(key, g.get(key));
        }
        out.addProperty("goods_price", amount(money(g, "goods_price")));
        out.addProperty("goods_num", String.valueOf(num));
        out.addProperty("postage", amount(postage));
        out.addProperty("goods_tariff", "0.00");
        out.addProperty("goodsTotalPrice", amount(money(g, "goods_price").multiply(BigDecimal.valueOf(num)).add(postage)));
        out.addProperty("goodsSize", String.valueOf(num));
        out.addProperty("user_cash", amount(cash(user)));
        out.addProperty("user_coupon", amount(MineRoutes.usableCashCoupon(data, user)));
        out.addProperty("is_pre_licensing", "0");
        out.addProperty("is_wx", "0");
        boolean coupon = false;
        for (JsonObject c : home.all("userCoupons")) {
            coupon |= usable(c, user, text(g, "goods_id"));
        }
        out.addProperty("isCoupon", coupon ? "1" : "0");
        out.addProperty("discount", "1");
        out.addProperty("discountMsg", "现金券按面值抵扣货款\\n\\n抵扣后不足部分需另行支付");
        out.addProperty("couponMoneyMsg", "可用现金券抵扣");
        out.addProperty("subsidy_postage", postage.signum() == 0 ? "包邮" : "");
        JsonObject info = new JsonObject();
        info.addProperty("systemMsg", "补贴说明");
        info.addProperty("systemValue", "兑换商品由平台补贴\\n下单后48小时内发货");
        out.add("info", info);
        return out;
    }

    /** The free gift goods (the one named, else the free one) with its hospital and doctors. */
    private Object bsPreview(JsonObject user, String goodsId) throws BackendServer.ApiException {
        JsonObject g = null;
        for (JsonObject row : home.all("goods")) {
            if (goodsId == null ? home.is(row, "free_type", "1") : home.is(row, "goods_id", goodsId)) {
                g = row;
            }
        }
        if (g == null || !home.is(g, "free_type", "1")) {
            throw new BackendServer.ApiException(201, "该商品不能免费预约");
        }
        JsonObject out = new JsonObject();
        out.add("goods_id", g.get("goods_id"));
        out.add("goods_name", g.get("goods_name"));
        out.add("hospital_id", g.get("hospital_id"));
        out.add("hospital_name", hospital(g).get("hospital_name"));
        out.add("doctors", doctors(text(g, "hospital_id")));
        return out;
    }

    // ---- coupons

    private boolean usable(JsonObject coupon, JsonObject user, String goodsId) {
        return home.is(coupon, "userId", id(user)) && home.is(coupon, "hide", "0")
                && (text(coupon, "goods_id").isEmpty() || text(coupon, "goods_id").equals(goodsId));
    }

    /**
     * page "0": what is left of the usable coupons, the amounts spent coming out of the oldest first;
     * "1": the amounts spent. Each with its record index as id, the newest first.
     */
    private Object cashCoupons(Map<String, String> p) throws BackendServer.ApiException {
        JsonObject user = user(p);
        boolean used = "1".equals(p.get("page"));
        List<JsonObject> out = new ArrayList<>();
        JsonArray all = data.getAsJsonArray("cashCoupons");
        BigDecimal spent = BigDecimal.ZERO;
        for (JsonElement e : all) {
            if (home.is(e.getAsJsonObject(), "userId", id(user)) && home.is(e.getAsJsonObject(), "type", "1")) {
                spent = spent.add(money(e.getAsJsonObject(), "money"));
            }
        }
        for (int i = 0; i < all.size(); i++) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (!home.is(c, "userId", id(user)) || home.is(c, "type", "1") != used || (!used && !home.is(c, "state", "0"))) {
                continue;
            }
            BigDecimal money = money(c, "money");
            if (!used) {
                BigDecimal left = money.subtract(spent).max(BigDecimal.ZERO);
                spent = spent.subtract(money).max(BigDecimal.ZERO);
                if (left.signum() == 0) {
                    continue;
                }
                money = left;
            }
            JsonObject row = new JsonObject();
            row.addProperty("cashCouponId", "cc" + i);
            row.addProperty("money", amount(money));
            row.addProperty("stateText", used ? "已使用" : "可使用");
            row.addProperty("time", c.has("time") ? text(c, "time") : "");
            out.add(0, row);
        }
        return page(out, p);
    }

    // ---- orders

    /**
     * Places an order of the address's owner: goods (goodsId + goodsNum, or the cart rows of
     * cartIds, which leave the cart), the address, for exchange goods the exclusive coupon and
     * the cash coupon (frozen while the order is unpaid), and the balance of the user's wallet
     * when isUserCash is "1". Answers how it is to be paid.
     */
    private Object order(Map<String, String> p, boolean exchange) throws BackendServer.ApiException {
        JsonObject address = null;
        for (JsonObject a : home.all("addresses")) {
            if (home.is(a, "user_address_id", p.get("userAddressId"))) {
                address = a;
            }
        }
        if (address == null || (p.get("userId") != null && !home.is(address, "userId", p.get("userId")))) {
            throw new BackendServer.ApiException(201, "请选择收货地址");
        }
        if (!"0".equals(p.get("orderPayType")) && !"1".equals(p.get("orderPayType"))) {
            throw new BackendServer.ApiException(201, "请选择支付方式");
        }
        Map<String, String> q = new HashMap<>();
        q.put("userId", text(address, "userId"));
        JsonObject user = user(q);
        JsonArray lines = new JsonArray();
        List<String> cartIds = new ArrayList<>();
        if (p.get("goodsId") == null) {
            cartIds = Arrays.asList(required(p, "cartIds").split(","));
            for (JsonObject row : home.all("carts")) {
                if (home.is(row, "userId", id(user)) && cartIds.contains(text(row, "cartId"))) {
                    lines.add(line(goods(text(row, "goodsId")), row.get("goodsNum").getAsInt()));
                }
            }
        } else {
            JsonObject g = exchange ? exGoods(p.get("goodsId")) : goods(p.get("goodsId"));
            if (g.has("stock") && g.get("stock").getAsInt() < count(p)) {
                throw new BackendServer.ApiException(201, "库存不足");
            }
            lines.add(line(g, count(p)));
        }
        if (lines.size() == 0) {
            throw new BackendServer.ApiException(201, "请选择商品");
        }
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            total = total.add(new BigDecimal(text(l, "goods_price")).multiply(new BigDecimal(text(l, "goods_num")))
                    .add(new BigDecimal(text(l, "postage"))));
        }
        BigDecimal due = total;
        BigDecimal couponMoney = BigDecimal.ZERO;
        JsonObject coupon = null;
        if (exchange && p.get("userCouponId") != null) {
            for (JsonObject c : home.all("userCoupons")) {
                if (home.is(c, "userCouponId", p.get("userCouponId"))
                        && usable(c, user, text(lines.get(0).getAsJsonObject(), "goods_id"))) {
                    coupon = c;
                }
            }
            if (coupon == null) {
                throw new BackendServer.ApiException(201, "该优惠券不可用");
            }
            couponMoney = due.min(money(coupon, "couponMoney"));
            due = due.subtract(couponMoney);
        }
        BigDecimal cashDeduction = "1".equals(p.get("isUserCash")) ? due.min(cash(user)) : BigDecimal.ZERO;
        due = due.subtract(cashDeduction);
        BigDecimal cashCoupon = exchange && "1".equals(p.get("isUserCoupon")) ? due.min(MineRoutes.usableCashCoupon(data, user)) : BigDecimal.ZERO;
        due = due.subtract(cashCoupon);

        JsonArray orders = data.getAsJsonArray("orders");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        JsonObject o = new JsonObject();
        String orderId = nextOrderId();
        o.addProperty("order_id", orderId);
        o.addProperty("order_num", "LY" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + orderId);
        o.addProperty("userId", id(user));
        o.addProperty("goodsType", p.getOrDefault("orderType", exchange ? "1" : "0"));
        o.addProperty("order_state", due.signum() == 0 ? "1" : "0");
        o.add("goods", lines);
        JsonObject first = goods(text(lines.get(0).getAsJsonObject(), "goods_id"), exchange);
        o.add("hospital_id", first.get("hospital_id"));
        o.addProperty("hospital_name", first.has("hospital_id") ? text(hospital(first), "hospital_name") : "");
        o.addProperty("shop_id", p.getOrDefault("shopId", ""));
        o.add("user_address_id", address.get("user_address_id"));
        o.add("receiverName", address.get("user_name"));
        o.add("receiverTel", address.get("user_phone"));
        o.add("addressArea", address.get("address_area"));
        o.add("addressDetail", address.get("address_detail"));
        o.addProperty("order_should_pay", amount(total));
        o.addProperty("couponDeduction", amount(couponMoney));
        o.addProperty("balanceDeduction", amount(cashDeduction));
        o.addProperty("user_coupon_money", amount(cashCoupon));
        o.addProperty("order_payment", amount(due));
        o.addProperty("order_pay_type", p.get("orderPayType"));
        o.addProperty("remark", p.getOrDefault("remark", ""));
        o.addProperty("userCouponId", coupon == null ? "" : text(coupon, "userCouponId"));
        o.addProperty("cashCouponId", "");
        o.addProperty("insert_time", now);
        orders.add(o);
        if (coupon != null) {
            coupon.addProperty("hide", "1");
            coupon.addProperty("updateTime", now);
        }
        if (cashDeduction.signum() > 0) {
            wallet(user).addProperty("user_cash", amount(cash(user).subtract(cashDeduction)));
        }
        if (cashCoupon.signum() > 0 && due.signum() > 0) {
            freeze(user, cashCoupon, orderId);
        } else if (cashCoupon.signum() > 0) {
            JsonObject spent = new JsonObject();
            spent.addProperty("userId", id(user));
            spent.addProperty("type", "1");
            spent.addProperty("state", "0");
            spent.addProperty("money", amount(cashCoupon));
            spent.addProperty("time", now);
            data.getAsJsonArray("cashCoupons").add(spent);
        }
        final List<String> ordered = cartIds;
        List<JsonObject> kept = home.all("carts");
        kept.removeIf(c -> home.is(c, "userId", id(user)) && ordered.contains(text(c, "cartId")));
        home.save("carts", kept);

        Map<String, Object> reply = new HashMap<>();
        reply.put("orderNum", text(o, "order_num"));
        reply.put("orderId", text(o, "order_id"));
        reply.put("orderPaymentAll", due.doubleValue());
        if (due.signum() == 0) {
            reply.put("payChannel", 0);
        } else if ("0".equals(p.get("orderPayType"))) {
            reply.put("payChannel", 0);
            // An order string for Alipay's app payment normally carries a signature and puts the
            // trade number and amount inside biz_content. This string has neither, so the Alipay
            // SDK would not accept it as a real payment request.
            reply.put("orderString", "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no="
                    + text(o, "order_num") + "&total_amount=" + amount(due));
        } else {
            reply.put("payChannel", 1);
            reply.put("payCode", "{\"orderNum\":\"" + text(o, "order_num") + "\",\"amount\":\"" + amount(due) + "\"}");
        }
        return new BackendServer.Done(due.signum() == 0 ? "下单成功，无需支付" : "下单成功，请支付", reply);
    }

    /**
     * Freezes the amount of the user's usable cash coupons (state "1", with the unpaid order's
     * orderId, which a cancel frees), splitting off the part needed from a larger coupon.
     */
    private void freeze(JsonObject user, BigDecimal amount, String orderId) {
        JsonArray all = data.getAsJsonArray("cashCoupons");
        for (int i = 0; i < all.size() && amount.signum() > 0; i++) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (home.is(c, "userId", id(user)) && home.is(c, "type", "0") && home.is(c, "state", "0")) {
                JsonObject held = c;
                if (money(c, "money").compareTo(amount) > 0) {
                    c.addProperty("money", amount(money(c, "money").subtract(amount)));
                    held = c.deepCopy();
                    held.addProperty("money", amount(amount));
                    all.add(held);
                }
                held.addProperty("state", "1");
                held.addProperty("orderId", orderId);
                amount = amount.subtract(money(held, "money"));
            }
        }
    }

    private JsonObject line(JsonObject g, int num) throws BackendServer.ApiException {
        JsonObject line = new JsonObject();
        line.add("goods_id", g.get("goods_id"));
        line.add("goods_name", g.get("goods_name"));
        line.add("goods_img", g.get("goods_img"));
        line.addProperty("goods_price", amount(money(g, "goods_price")));
        line.addProperty("goods_num", String.valueOf(num));
        line.addProperty("postage", amount(g.has("postage") ? money(g, "postage") : BigDecimal.ZERO));
        return line;
    }

    /** One more than the largest order id so far. */
    private String nextOrderId() {
        int max = 10000;
        for (JsonObject o : home.all("orders")) {
            max = Math.max(max, Integer.parseInt(text(o, "order_id")));
        }
        return String.valueOf(max + 1);
    }

    private JsonObject byNum(String orderNum) {
        for (JsonObject o : home.all("orders")) {
            if (home.is(o, "order_num", orderNum)) {
                return o;
            }
        }
        return null;
    }

    // ---- reservations

    /** The times of the day that no reservation at the hospital holds yet; none for a past day. */
    private List<JsonObject> freeTimes(String hospitalId, String day) throws BackendServer.ApiException {
        if (day.compareTo(date(0)) < 0) {
            throw new BackendServer.ApiException(201, "请选择今天以后的日期");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement time : data.getAsJsonArray("reservationTimes")) {
            boolean taken = false;
            for (JsonObject r : home.all("reservations")) {
                taken |= home.is(r, "hospital_id", hospitalId) && home.is(r, "reserve_date", day) && home.is(r, "reserve_time", time.getAsString());
            }
            if (!taken) {
                out.add(choice(null, time.getAsString()));
            }
        }
        return out;
    }

    /** Reserves a free gift goods: makes its free order (goods type "4", amount 0, 待使用) with the reservation. */
    private Object reserveFree(Map<String, String> p) throws BackendServer.ApiException {
        JsonObject user = user(p);
        JsonObject preview = (JsonObject) bsPreview(user, required(p, "goodsId"));
        JsonObject r = reservation(user, text(preview, "hospital_id"), p);
        JsonArray orders = data.getAsJsonArray("orders");
        JsonObject o = new JsonObject();
        String orderId = nextOrderId();
        o.addProperty("order_id", orderId);
        o.addProperty("order_num", "BS" + r.get("reserve_date").getAsString().replace("-", "") + orderId);
        o.addProperty("userId", id(user));
        o.addProperty("goodsType", "4");
        o.addProperty("order_state", "1");
        JsonArray lines = new JsonArray();
        lines.add(line(goods(required(p, "goodsId")), 1));
        o.add("goods", lines);
        o.add("hospital_id", preview.get("hospital_id"));
        o.add("hospital_name", preview.get("hospital_name"));
        o.addProperty("order_should_pay", "0.00");
        o.addProperty("order_payment", "0.00");
        o.addProperty("insert_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        for (String key : new String[]{"reserve_date", "reserve_time", "doctor_id", "doctor_name"}) {
            o.add(key, r.get(key));
        }
        orders.add(o);
        r.add("order_id", o.get("order_id"));
        return new BackendServer.Done("预约成功", r);
    }

    /** A paid hospital goods order awaiting its reservation (the one named, else the user's first): its goods, hospital, doctors, days and the times free on the first day. */
    private Object orderSchedule(JsonObject user, Map<String, String> p) throws BackendServer.ApiException {
        JsonObject o = awaiting(user, p.get("orderId"));
        JsonObject out = new JsonObject();
        out.add("order_id", o.get("order_id"));
        out.add("goods_name", o.getAsJsonArray("goods").get(0).getAsJsonObject().get("goods_name"));
        out.add("hospital_id", o.get("hospital_id"));
        out.add("hospital_name", o.get("hospital_name"));
        out.add("doctors", doctors(text(o, "hospital_id")));
        JsonArray days = new JsonArray();
        for (int i = 1; i <= 7; i++) {
            days.add(choice(null, date(i)));
        }
        out.add("days", days);
        JsonArray times = new JsonArray();
        freeTimes(text(o, "hospital_id"), date(1)).forEach(times::add);
        out.add("times", times);
        return out;
    }

    /** Reserves a paid order: it moves from 待预约 ("1") to 待核销 ("2"). */
    private Object reserveOrder(Map<String, String> p) throws BackendServer.ApiException {
        JsonObject user = user(p);
        JsonObject o = awaiting(user, required(p, "orderId"));
        JsonObject r = reservation(user, text(o, "hospital_id"), p);
        r.add("order_id", o.get("order_id"));
        o.addProperty("order_state", "2");
        for (String key : new String[]{"reserve_date", "reserve_time", "doctor_id", "doctor_name"}) {
            o.add(key, r.get(key));
        }
        return new BackendServer.Done("预约成功", r);
    }

    private JsonObject awaiting(JsonObject user, String orderId) throws BackendServer.ApiException {
        for (JsonObject o : home.all("orders")) {
            if (home.is(o, "userId", id(user)) && (orderId == null || home.is(o, "order_id", orderId))) {
                if (home.is(o, "order_state", "1") && home.is(o, "goodsType", "0")) {
                    return o;
                }
                if (orderId != null) {
                    throw new BackendServer.ApiException(201, "该订单不能预约");
                }
            }
        }
        throw new BackendServer.ApiException(201, "没有待预约的订单");
    }

    /** Records a reservation at the hospital, refusing a time that is taken or not offered, and a doctor of another hospital. */
    private JsonObject reservation(JsonObject user, String hospitalId, Map<String, String> p) throws BackendServer.ApiException {
        String time = required(p, "reserveTime");
        boolean free = false;
        for (JsonObject t : freeTimes(hospitalId, day(p))) {
            free |= home.is(t, "doctor_free", time);
        }
        if (!free) {
            throw new BackendServer.ApiException(201, "该时段已约满，请选择其他时间");
        }
        JsonObject doctor = null;
        for (JsonObject d : home.all("doctors")) {
            if (home.is(d, "doctor_id", required(p, "doctorId")) && home.is(d, "hospital_id", hospitalId)) {
                doctor = d;
            }
        }
        if (doctor == null) {
            throw new BackendServer.ApiException(201, "请选择本院医生");
        }
        JsonObject r = new JsonObject();
        r.addProperty("userId", id(user));
        r.addProperty("hospital_id", hospitalId);
        r.addProperty("reserve_date", day(p));
        r.addProperty("reserve_time", time);
        r.add("doctor_id", doctor.get("doctor_id"));
        r.add("doctor_name", doctor.get("doctor_name"));
        data.getAsJsonArray("reservations").add(r);
        return r;
    }

    private JsonArray doctors(String hospitalId) {
        JsonArray out = new JsonArray();
        for (JsonObject d : home.all("doctors")) {
            if (home.is(d, "hospital_id", hospitalId)) {
                out.add(choice(text(d, "doctor_id"), text(d, "doctor_name")));
            }
        }
        return out;
    }

    private static JsonObject choice(String id, String text) {
        JsonObject c = new JsonObject();
        c.addProperty("doctor_id", id);
        c.addProperty("doctor_free", text);
        return c;
    }

    private static String day(Map<String, String> p) throws BackendServer.ApiException {
        String day = required(p, "reserveDate");
        if (!day.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new BackendServer.ApiException(201, "请选择预约日期");
        }
        return day;
    }

    private static String date(int daysFromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    // ---- the data

    private JsonObject user(Map<String, String> p) throws BackendServer.ApiException {
        if (p.get("userId") == null || p.get("userId").isEmpty()) {
            throw new BackendServer.ApiException(201, "请先登录");
        }
        return accounts.byId(p);
    }

    private static String id(JsonObject user) {
        return user.get("userId").getAsString();
    }

    private JsonObject goods(String goodsId, boolean exchange) throws BackendServer.ApiException {
        return exchange ? exGoods(goodsId) : goods(goodsId);
    }

    private JsonObject goods(String goodsId) throws BackendServer.ApiException {
        return find("goods", "goods_id", goodsId, "商品不存在");
    }

    private JsonObject exGoods(String goodsId) throws BackendServer.ApiException {
        return find("exGoods", "goods_id", goodsId, "该商品已下架");
    }

    private JsonObject hospital(JsonObject goods) throws BackendServer.ApiException {
        return find("hospitals", "hospital_id", text(goods, "hospital_id"), "医院不存在");
    }

    private JsonObject find(String key, String field, String value, String missing) throws BackendServer.ApiException {
        for (JsonObject row : home.all(key)) {
            if (home.is(row, field, value)) {
                return row;
            }
        }
        throw new BackendServer.ApiException(201, missing);
    }

    private JsonObject defaultAddress(JsonObject user) {
        JsonObject found = null;
        for (JsonObject a : home.all("addresses")) {
            if (home.is(a, "userId", id(user)) && (found == null || home.is(a, "default_type", "1"))) {
                found = a;
            }
        }
        return found;
    }

    private int cartCount(JsonObject user, String goodsId) throws BackendServer.ApiException {
        for (JsonObject row : home.all("carts")) {
            if (home.is(row, "userId", id(user)) && home.is(row, "goodsId", goodsId)) {
                return row.get("goodsNum").getAsInt();
            }
        }
        throw new BackendServer.ApiException(201, "购物车中没有该商品");
    }

    private static int count(Map<String, String> p) throws BackendServer.ApiException {
        int num = integer(p.get("goodsNum"), 1);
        if (num < 1) {
            throw new BackendServer.ApiException(201, "数量不能少于1件");
        }
        return num;
    }

    /** The user's wallet in "wallets" (null for a user registered here, whose balance is 0). */
    private JsonObject wallet(JsonObject user) {
        for (JsonObject w : home.all("wallets")) {
            if (home.is(w, "userId", id(user))) {
                return w;
            }
        }
        return null;
    }

    private BigDecimal cash(JsonObject user) {
        JsonObject wallet = wallet(user);
        return wallet == null ? BigDecimal.ZERO : money(wallet, "user_cash");
    }

    private static BigDecimal money(JsonObject row, String key) {
        return new BigDecimal(row.get(key).getAsString());
    }

    private static String amount(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }
}
