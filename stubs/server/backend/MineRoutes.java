/*
 * Answers the mine tab's JSON routes and HTML pages from the in-memory data object, filtering each
 * array by the caller's userId through rows and userRows. register wraps the getUser,
 * getRecommendGoods and delNewUsercollection handlers it finds in the route map, so it must run
 * after they are put; if one is missing, its wrapper fails when called. The deletions remove rows
 * from the shared data arrays in place. settle consumes the SMS code held by AccountRoutes. Money
 * sums are kept as BigDecimal and formatted by amount.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The mine tab's paths of the backend stand-in. Cash coupons live in the data file's
 * "cashCoupons" (one record per coupon obtained (type "0", frozen while state is "1") or spent
 * (type "1")), their rule texts in "cashCouponTexts". The tab's banner, broadcast, service phone
 * and user roles are in "mine"; the user's bills (billType "0" income, "1" expense; tag "1" a
 * commission) in "bills", subsidies (type "0" cash, "1" cash coupon) in "subsidies", the system
 * texts by systemKey in "systemInfo", store settle-in applications in "settledApplications".
 * Collections are the goods of "goodsCollections" and the user's video favourites; browse
 * history is "browseRecords".
 */
final class MineRoutes {

    private MineRoutes() {
    }

    static void register(Map<String, BackendServer.Route> routes, JsonObject data, AccountRoutes accounts) {
        routes.put("/app/user/getUserCashCoupon", p -> cashCoupon(data, accounts.byId(p)));
        BackendServer.Route user = routes.get("/app/user/getUser");
        routes.put("/app/user/getUser", p -> mineUser(data, (JsonObject) user.handle(p)));
        routes.put("/app/genericClass/searchUserBanner", p -> data.getAsJsonObject("mine").get("banner"));
        BackendServer.Route recommend = routes.get("/app/goods/getRecommendGoods");
        routes.put("/app/goods/getRecommendGoods", p -> withHospital(data, (List<?>) recommend.handle(p)));
        routes.put("/app/user/getNewUsercollections", p -> collections(data, accounts.byId(p), p));
        BackendServer.Route goodsUncollect = routes.get("/app/user/delNewUsercollection");
        routes.put("/app/user/delNewUsercollection",
                p -> p.containsKey("goodsId") ? goodsUncollect.handle(p) : deleteCollection(data, accounts.byId(p), p));
        routes.put("/app/user/getBrowseRecord", p -> browseRecords(data, accounts.byId(p), p));
        routes.put("/app/user/delBrowseRecord", p -> deleteBrowseRecord(data, accounts.byId(p), p.get("browseRecordId")));
        routes.put("/app/user/getUserBill", p -> bills(data, accounts.byId(p), p));
        routes.put("/app/user/getSubsidy", p -> subsidies(data, accounts.byId(p), p));
        routes.put("/app/genericClass/getSustemInfo", p -> {
            List<JsonObject> rows = rows(data, "systemInfo", "systemKey", p.get("systemKey"));
            if (rows.isEmpty()) {
                throw new BackendServer.ApiException(201, "没有该配置");
            }
            return rows;
        });
        routes.put("/app/user/saveSettled", p -> settle(data, accounts, p));
    }

    /** The web pages of the tab, each for the user of its userId. */
    static void pages(Map<String, BackendServer.Page> pages, JsonObject data, AccountRoutes accounts) {
        pages.put("/app/user/getMyShare", p -> share(data, accounts.byId(p)));
        pages.put("/app/user/getMyOfficer", p -> officers(data, accounts.byId(p)));
        pages.put("/app/user/getMySubsidy", p -> {
            Map<String, Object> all = subsidies(data, accounts.byId(p), new HashMap<>());
            List<String> lines = new ArrayList<>();
            for (JsonObject s : userRows(data, "subsidies", accounts.byId(p))) {
                lines.add(str(s, "createTime") + " " + str(s, "title") + " +" + str(s, "money")
                        + ("1".equals(str(s, "type")) ? " 现金券" : " 现金"));
            }
            return page("我的奖励", "现金补贴 " + all.get("sumCash") + " 元，现金券补贴 " + all.get("sumCoupon") + " 元", lines);
        });
        pages.put("/app/goods/getMyEarnings", p -> {
            List<String> lines = new ArrayList<>();
            for (JsonObject b : userRows(data, "bills", accounts.byId(p))) {
                if ("1".equals(str(b, "tag"))) {
                    lines.add(str(b, "createTime") + " " + str(b, "title") + " +" + str(b, "money"));
                }
            }
            return page("我的收益", "累计佣金 " + commission(data, accounts.byId(p)) + " 元", lines);
        });
    }

    /** The user as getUser answers it, with the coupons, commission, service phone and roles the tab shows (OrderRoutes adds the order counts). */
    private static JsonObject mineUser(JsonObject data, JsonObject user) {
        user.addProperty("sumCouponNotUsed", String.valueOf(cashCoupon(data, user).get("userCoupon")));
        user.addProperty("totalMoney", commission(data, user));
        JsonObject mine = data.getAsJsonObject("mine");
        user.addProperty("phone", mine.get("servicePhone").getAsString());
        JsonElement role = mine.getAsJsonObject("roles").get(str(user, "userId"));
        user.addProperty("user_role", role == null ? "0" : role.getAsString());
        for (String key : new String[]{"user_cash", "user_frozen"}) {
            if (!user.has(key)) {
                user.addProperty(key, "0.00");
            }
        }
        for (String key : new String[]{"isEquity", "isExecutiveOfficer"}) {
            if (!user.has(key)) {
                user.addProperty(key, "0");
            }
        }
        return user;
    }

    /** The recommended goods, each with its hospital's name. */
    private static List<JsonObject> withHospital(JsonObject data, List<?> goods) {
        List<JsonObject> rows = new ArrayList<>();
        for (Object o : goods) {
            JsonObject row = ((JsonObject) o).deepCopy();
            JsonObject g = first(rows(data, "goods", "goods_id", str(row, "goods_id")));
            JsonObject h = g == null ? null : first(rows(data, "hospitals", "hospital_id", str(g, "hospital_id")));
            row.addProperty("hospital_name", h == null ? "" : str(h, "hospital_name"));
            rows.add(row);
        }
        return rows;
    }

    /** A page of the user's collections of a kind ("1" goods, "0" videos, else both), newest first, with the counts. */
    private static Map<String, Object> collections(JsonObject data, JsonObject user, Map<String, String> p) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject c : userRows(data, "goodsCollections", user)) {
            JsonObject g = first(rows(data, "goods", "goods_id", str(c, "goodsId")));
            if (g != null) {
                goods.add(0, goodsRecord(g, str(g, "goods_id")));
            }
        }
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject c : userRows(data, videoFavourites(data), user)) {
            JsonObject v = first(rows(data, "videos", "videoId", str(c, "collectionNum")));
            if ("4".equals(str(c, "collectionType")) && v != null) {
                videos.add(0, videoRecord(v, "v" + str(v, "videoId")));
            }
        }
        List<JsonObject> all = new ArrayList<>();
        String type = p.getOrDefault("collectionType", "");
        all.addAll("0".equals(type) ? Collections.emptyList() : goods);
        all.addAll("1".equals(type) ? Collections.emptyList() : videos);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("records", VideoRoutes.page(all, p));
        out.put("goodsCount", String.valueOf(goods.size()));
        out.put("videoCount", String.valueOf(videos.size()));
        return out;
    }

    /** Where the video favourites are: their own array, or the collections marked "4". */
    private static String videoFavourites(JsonObject data) {
        return data.has("videoFavourites") ? "videoFavourites" : "collections";
    }

    /** Deletes the collection of collectionId ("v" and a video id, or a goods id), or with "" all of collectionType. */
    private static BackendServer.Done deleteCollection(JsonObject data, JsonObject user, Map<String, String> p)
            throws BackendServer.ApiException {
        String id = p.getOrDefault("collectionId", "");
        String type = p.getOrDefault("collectionType", "");
        int removed = 0;
        if (!"0".equals(type)) {
            removed += remove(data, "goodsCollections", user, c -> id.isEmpty() || id.equals(str(c, "goodsId")));
        }
        if (!"1".equals(type)) {
            removed += remove(data, videoFavourites(data), user,
                    c -> "4".equals(str(c, "collectionType")) && (id.isEmpty() || id.equals("v" + str(c, "collectionNum"))));
        }
        if (!id.isEmpty() && removed == 0) {
            throw new BackendServer.ApiException(201, "收藏不存在");
        }
        return new BackendServer.Done(id.isEmpty() ? "已清空收藏" : "已删除收藏", null);
    }

    /** A page of the user's browse records, newest first. */
    private static Map<String, Object> browseRecords(JsonObject data, JsonObject user, Map<String, String> p) {
        List<JsonObject> all = new ArrayList<>();
        int goods = 0;
        for (JsonObject r : userRows(data, "browseRecords", user)) {
            String id = str(r, "toType") + "-" + str(r, "toId");
            JsonObject g = first(rows(data, "goods", "goods_id", str(r, "toId")));
            JsonObject v = first(rows(data, "videos", "videoId", str(r, "toId")));
            JsonObject record = "0".equals(str(r, "toType")) && g != null ? goodsRecord(g, id) : v == null ? null : videoRecord(v, id);
            if (record != null) {
                goods += "0".equals(str(r, "toType")) ? 1 : 0;
                record.addProperty("browseRecordId", id);
                record.addProperty("time", str(r, "browseTime"));
                all.add(0, record);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("records", VideoRoutes.page(all, p));
        out.put("goodsCount", String.valueOf(goods));
        out.put("videoCount", String.valueOf(all.size() - goods));
        return out;
    }

    /** Deletes one browse record ("toType-toId"), or with "" all of the user's. */
    private static BackendServer.Done deleteBrowseRecord(JsonObject data, JsonObject user, String id)
            throws BackendServer.ApiException {
        String recordId = id == null ? "" : id;
        if (remove(data, "browseRecords", user,
                r -> recordId.isEmpty() || recordId.equals(str(r, "toType") + "-" + str(r, "toId"))) == 0 && !recordId.isEmpty()) {
            throw new BackendServer.ApiException(201, "浏览记录不存在");
        }
        return new BackendServer.Done(recordId.isEmpty() ? "已清空足迹" : "已删除足迹", null);
    }

    private static JsonObject goodsRecord(JsonObject goods, String id) {
        JsonObject r = new JsonObject();
        String type = str(goods, "goodsType");
        r.addProperty("collectionType", "1".equals(type) ? "1" : "5".equals(type) ? "8" : "0");
        r.addProperty("collectionId", id);
        r.addProperty("goodsId", str(goods, "goods_id"));
        r.addProperty("goodsType", type);
        r.addProperty("title", str(goods, "goods_name"));
        r.addProperty("img", str(goods, "goods_img"));
        r.addProperty("price", str(goods, "goods_price"));
        return r;
    }

    private static JsonObject videoRecord(JsonObject video, String id) {
        JsonObject r = new JsonObject();
        r.addProperty("collectionType", "4");
        r.addProperty("collectionId", id);
        r.addProperty("videoId", str(video, "videoId"));
        r.addProperty("title", str(video, "videoTitle"));
        r.addProperty("img", str(video, "videoImg"));
        return r;
    }

    /**
     * A page of the user's bills (tag "1": commissions only) of the month ("yyyy-MM", all when
     * empty) and billType ("0" income, "1" expense, "" both), newest first, with the month's
     * income and expense totals.
     */
    private static Map<String, Object> bills(JsonObject data, JsonObject user, Map<String, String> p) {
        String month = p.getOrDefault("month", "");
        String billType = p.getOrDefault("billType", "");
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal expenses = BigDecimal.ZERO;
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject b : userRows(data, "bills", user)) {
            if (("1".equals(p.get("tag")) && !"1".equals(str(b, "tag"))) || !str(b, "createTime").startsWith(month)) {
                continue;
            }
            boolean isIncome = "0".equals(str(b, "billType"));
            income = isIncome ? income.add(b.get("money").getAsBigDecimal()) : income;
            expenses = isIncome ? expenses : expenses.add(b.get("money").getAsBigDecimal());
            if (billType.isEmpty() || billType.equals(str(b, "billType"))) {
                all.add(0, b);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("income", amount(income));
        out.put("expenses", amount(expenses));
        out.put("records", VideoRoutes.page(all, p));
        return out;
    }

    /** A page of the user's subsidies of type ("0" cash, "1" cash coupon, both when absent), newest first, with the two totals. */
    private static Map<String, Object> subsidies(JsonObject data, JsonObject user, Map<String, String> p) {
        BigDecimal cash = BigDecimal.ZERO;
        BigDecimal coupon = BigDecimal.ZERO;
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject s : userRows(data, "subsidies", user)) {
            if ("1".equals(str(s, "type"))) {
                coupon = coupon.add(s.get("money").getAsBigDecimal());
            } else {
                cash = cash.add(s.get("money").getAsBigDecimal());
            }
            if (p.get("type") == null || p.get("type").equals(str(s, "type"))) {
                all.add(0, s);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("sumCash", cash.setScale(2, RoundingMode.HALF_UP).toPlainString());
        out.put("sumCoupon", coupon.setScale(2, RoundingMode.HALF_UP).toPlainString());
        out.put("records", VideoRoutes.page(all, p));
        return out;
    }

    /** The sum of the user's commission bills. */
    private static String commission(JsonObject data, JsonObject user) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject b : userRows(data, "bills", user)) {
            sum = "1".equals(str(b, "tag")) ? sum.add(b.get("money").getAsBigDecimal()) : sum;
        }
        return amount(sum);
    }

    /** Stores a store settle-in application whose every field is filled and whose SMS code is the one sent to its phone. */
    private static BackendServer.Done settle(JsonObject data, AccountRoutes accounts, Map<String, String> p)
            throws BackendServer.ApiException {
        String[] keys = {"shopName", "shopDddressNames", "shopAddressDetail", "managerName", "managerTel", "code"};
        JsonObject application = new JsonObject();
        for (String key : keys) {
            if (p.get(key) == null || p.get(key).trim().isEmpty()) {
                throw new BackendServer.ApiException(201, "请填写完整的入驻信息");
            }
            application.addProperty(key, p.get(key).trim());
        }
        String tel = p.get("managerTel").trim();
        if (!p.get("code").trim().equals(accounts.smsCodes.get(tel))) {
            throw new BackendServer.ApiException(201, "验证码错误");
        }
        accounts.smsCodes.remove(tel);
        application.remove("code");
        application.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        data.getAsJsonArray("settledApplications").add(application);
        return new BackendServer.Done("入驻申请已提交", null);
    }

    /** The share page: the user's invitation code, the users they invited and the card orders they referred. */
    private static String share(JsonObject data, JsonObject user) {
        List<String> lines = new ArrayList<>();
        for (JsonObject u : rows(data, "users", "invitation_user_id", str(user, "userId"))) {
            lines.add("邀请好友 " + str(u, "user_nickname") + " " + masked(str(u, "user_phone")));
        }
        for (JsonObject o : rows(data, "cardOrders", "referrer", str(user, "userId"))) {
            lines.add(("equity".equals(str(o, "kind")) ? "推荐会员 " : "推荐门馆 ") + str(o, "orderNum") + " " + str(o, "money") + " 元");
        }
        return page("分享赚佣金", "我的邀请码 " + str(user, "userId") + "，已邀请 " + lines.size() + " 位", lines);
    }

    /** The executive page: the executive cards the user referred. */
    private static String officers(JsonObject data, JsonObject user) {
        List<String> lines = new ArrayList<>();
        for (JsonObject o : rows(data, "cardOrders", "referrer", str(user, "userId"))) {
            if ("executive".equals(str(o, "kind"))) {
                lines.add("推荐门馆 " + str(o, "orderNum") + " " + str(o, "money") + " 元" + (o.get("status").getAsInt() == 0 ? " 已支付" : " 未支付"));
            }
        }
        return page("推荐门馆", "已推荐 " + lines.size() + " 家", lines);
    }

    private static String page(String title, String summary, List<String> lines) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h1>").append(title).append("</h1><p>")
                .append(summary).append("</p><ul>");
        for (String line : lines) {
            html.append("<li>").append(line).append("</li>");
        }
        return html.append(lines.isEmpty() ? "<li>暂无记录</li>" : "").append("</ul></body></html>").toString();
    }

    private static String masked(String phone) {
        return phone.length() > 8 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    private static List<JsonObject> userRows(JsonObject data, String key, JsonObject user) {
        return rows(data, key, "userId", str(user, "userId"));
    }

    /** The rows of the array whose field has the value (none when the array is missing). */
    private static List<JsonObject> rows(JsonObject data, String key, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        if (data.has(key)) {
            for (JsonElement e : data.getAsJsonArray(key)) {
                if (value != null && value.equals(str(e.getAsJsonObject(), field))) {
                    rows.add(e.getAsJsonObject());
                }
            }
        }
        return rows;
    }

    /** Removes the user's rows of the array that match; how many were removed. */
    private static int remove(JsonObject data, String key, JsonObject user, java.util.function.Predicate<JsonObject> match) {
        int removed = 0;
        JsonArray all = data.getAsJsonArray(key);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject row = all.get(i).getAsJsonObject();
            if (str(user, "userId").equals(str(row, "userId")) && match.test(row)) {
                all.remove(i);
                removed++;
            }
        }
        return removed;
    }

    private static JsonObject first(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The user's usable and frozen coupon amounts and the totals obtained and spent. */
    private static Map<String, Object> cashCoupon(JsonObject data, JsonObject user) {
        BigDecimal[] totals = cashCouponTotals(data, user);
        JsonObject texts = data.getAsJsonObject("cashCouponTexts");
        Map<String, Object> out = new HashMap<>();
        out.put("userCoupon", amount(totals[3]));
        out.put("userCouponFrozen", amount(totals[1]));
        out.put("sumCouponAlreadyUsed", amount(totals[0]));
        out.put("sumCouponConsumption", amount(totals[2]));
        out.put("ObtainSubsidies", texts.get("ObtainSubsidies"));
        out.put("Effect", texts.get("Effect"));
        return out;
    }

    /** The user's usable cash-coupon amount: what was obtained, less what is frozen and what was spent. */
    static BigDecimal usableCashCoupon(JsonObject data, JsonObject user) {
        return cashCouponTotals(data, user)[3];
    }

    /** The user's cash-coupon amounts obtained, frozen and spent, and what is left to use. */
    private static BigDecimal[] cashCouponTotals(JsonObject data, JsonObject user) {
        BigDecimal obtained = BigDecimal.ZERO;
        BigDecimal frozen = BigDecimal.ZERO;
        BigDecimal spent = BigDecimal.ZERO;
        for (JsonElement e : data.getAsJsonArray("cashCoupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("userId").getAsString().equals(user.get("userId").getAsString())) {
                continue;
            }
            BigDecimal money = c.get("money").getAsBigDecimal();
            if ("1".equals(c.get("type").getAsString())) {
                spent = spent.add(money);
            } else {
                obtained = obtained.add(money);
                if ("1".equals(c.get("state").getAsString())) {
                    frozen = frozen.add(money);
                }
            }
        }
        return new BigDecimal[]{obtained, frozen, spent, obtained.subtract(frozen).subtract(spent)};
    }

    /** Two decimals; from ten thousand on, in 万 with one decimal. */
    private static String amount(BigDecimal v) {
        if (v.compareTo(BigDecimal.valueOf(10000)) >= 0) {
            return v.divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN).toPlainString() + "万";
        }
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
