package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The VIP member, executive and wallet paths of the backend stand-in. Each user's money and roles
 * are in the data file's "wallets" (balance user_cash, frozen user_frozen, dividends, the
 * executive's total, the flags isEquity, isExecutiveOfficer and isExecut), which /app/user/getUser
 * adds to the user; the charm scores in "charms" (the score and the day before's), the levels in
 * "vipLevels" (the score each star needs), the pages' texts in "vipPage", "executivePage" and
 * "walletPage", the withdrawal accounts in "userAccounts", withdrawals in "userCash" and earnings
 * and dividends in "profits" (by kind and type, 0 direct, 1 indirect). Only the payment provider
 * could change a role flag; no call here does.
 */
final class VipRoutes {

    private VipRoutes() {
    }

    static void register(Map<String, BackendServer.Route> routes, JsonObject data, AccountRoutes accounts) {
        BackendServer.Route getUser = routes.get("/app/user/getUser");
        routes.put("/app/user/getUser", p -> {
            JsonObject user = (JsonObject) getUser.handle(p);
            for (JsonElement w : data.getAsJsonArray("wallets")) {
                if (w.getAsJsonObject().get("userId").getAsString().equals(p.get("userId"))) {
                    for (Map.Entry<String, JsonElement> e : w.getAsJsonObject().entrySet()) {
                        user.add(e.getKey(), e.getValue());
                    }
                }
            }
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("executivePage").entrySet()) {
                user.add(e.getKey(), e.getValue());
            }
            return user;
        });
        routes.put("/app/user/getUserLevelNew", p -> level(data, accounts.byId(p)));
        routes.put("/app/user/execut", p -> {
            JsonObject wallet = wallet(data, accounts.byId(p).get("userId").getAsString());
            if (!"1".equals(wallet.get("isExecutiveOfficer").getAsString())) {
                throw new BackendServer.ApiException(201, "您还不是执行官");
            }
            wallet.addProperty("isExecut", "1");
            return new BackendServer.Done("已同意执行官协议", null);
        });
        routes.put("/app/user/getUserWallet", p -> {
            JsonObject wallet = data.getAsJsonObject("walletPage").deepCopy();
            JsonObject own = wallet(data, accounts.byId(p).get("userId").getAsString());
            wallet.add("user_cash", own.get("user_cash"));
            wallet.add("user_frozen", own.get("user_frozen"));
            return wallet;
        });
        routes.put("/app/user/getUserAccount", p -> rows(data, "userAccounts", accounts.byId(p), null));
        routes.put("/app/user/getUserAccountSystemInfo", p -> data.get("withdrawRules"));
        routes.put("/app/user/getUsercash", p -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : rows(data, "userCash", accounts.byId(p), p.get("type"))) {
                JsonObject row = new JsonObject();
                row.addProperty("title", ("1".equals(c.get("bankType").getAsString()) ? "提现到支付宝 " : "提现到微信 ")
                        + c.get("userAccount").getAsString());
                row.addProperty("money", "-" + c.get("cashMoney").getAsString());
                row.addProperty("time", c.get("time").getAsString());
                row.addProperty("state", "0".equals(c.get("state").getAsString()) ? "审核中" : "已到账");
                rows.add(row);
            }
            Collections.reverse(rows);
            return ExchangeRoutes.page(rows, p);
        });
        routes.put("/app/user/saveUsercash", p -> withdraw(data, accounts.byId(p), p));
        profits(routes, data, accounts, "/app/user/getNewEquityProfitList", "equity");
        profits(routes, data, accounts, "/app/user/getNewShareholderProfitList", "shareholder");
        profits(routes, data, accounts, "/app/user/getExecutiveProfitList", "executive");
        profits(routes, data, accounts, "/app/user/getUserDividendList", "dividend");
    }

    /** The user's money and role flags. */
    private static JsonObject wallet(JsonObject data, String userId) throws BackendServer.ApiException {
        for (JsonElement e : data.getAsJsonArray("wallets")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.ApiException(201, "用户不存在");
    }

    /** Whether the user is a VIP member. */
    private static boolean member(JsonObject data, String userId) throws BackendServer.ApiException {
        return "1".equals(wallet(data, userId).get("isEquity").getAsString());
    }

    /** The user's records of the array, of the type when one is given. */
    private static List<JsonObject> rows(JsonObject data, String array, JsonObject user, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(array)) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("userId").getAsString().equals(user.get("userId").getAsString())
                    && (type == null || type.equals(row.get("type").getAsString()))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The earnings (or dividends) of the kind and type, paged, the newest first. */
    private static void profits(Map<String, BackendServer.Route> routes, JsonObject data, AccountRoutes accounts,
                                String path, String kind) {
        routes.put(path, p -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : rows(data, "profits", accounts.byId(p), p.get("type"))) {
                if (kind.equals(row.get("kind").getAsString())) {
                    rows.add(row);
                }
            }
            Collections.reverse(rows);
            return ExchangeRoutes.page(rows, p);
        });
    }

    /**
     * A VIP member's charm value: the score, the day before's, the stars of the highest level the
     * score reaches, the share of members whose score is lower, and the page's texts. Refused to a
     * user who is not a member.
     */
    private static JsonObject level(JsonObject data, JsonObject user) throws BackendServer.ApiException {
        String userId = user.get("userId").getAsString();
        if (!member(data, userId)) {
            throw new BackendServer.ApiException(201, "您还不是VIP会员");
        }
        JsonObject mine = null;
        for (JsonElement e : data.getAsJsonArray("charms")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                mine = e.getAsJsonObject();
            }
        }
        int score = mine == null ? 0 : mine.get("score").getAsInt();
        int lower = 0;
        int members = 0;
        for (JsonElement e : data.getAsJsonArray("charms")) {
            if (member(data, e.getAsJsonObject().get("userId").getAsString())) {
                members++;
                lower += e.getAsJsonObject().get("score").getAsInt() < score ? 1 : 0;
            }
        }
        int floor = 0;
        for (JsonElement e : data.getAsJsonArray("vipLevels")) {
            if (score >= e.getAsJsonObject().get("score").getAsInt()) {
                floor = Math.max(floor, e.getAsJsonObject().get("floor").getAsInt());
            }
        }
        JsonObject level = data.getAsJsonObject("vipPage").deepCopy();
        level.addProperty("percentage", String.valueOf(score));
        level.addProperty("dayPercentage", mine == null ? 0 : mine.get("dayScore").getAsInt());
        level.addProperty("floor", String.valueOf(floor));
        level.addProperty("number", String.valueOf(lower * 100 / Math.max(members, 1)));
        level.addProperty("time", mine == null ? "" : mine.get("time").getAsString());
        return level;
    }

    /**
     * Saves a withdrawal of cashMoney (type "0" from the balance, "1" from the dividends) to one of
     * the user's accounts: the amount leaves the balance and is frozen until it is paid out.
     */
    private static Object withdraw(JsonObject data, JsonObject user, Map<String, String> p) throws BackendServer.ApiException {
        JsonObject wallet = wallet(data, user.get("userId").getAsString());
        String from = "1".equals(p.get("type")) ? "dividend" : "user_cash";
        BigDecimal money;
        try {
            money = new BigDecimal(p.get("cashMoney"));
        } catch (RuntimeException e) {
            throw new BackendServer.ApiException(201, "请输入提现金额");
        }
        if (money.signum() <= 0 || money.stripTrailingZeros().scale() > 2) {
            throw new BackendServer.ApiException(201, "请输入正确的提现金额");
        }
        BigDecimal balance = wallet.get(from).getAsBigDecimal();
        if (money.compareTo(balance) > 0) {
            throw new BackendServer.ApiException(201, "提现金额不能大于可提现金额");
        }
        JsonObject account = null;
        for (JsonObject a : rows(data, "userAccounts", user, null)) {
            if (a.get("userAccountId").getAsString().equals(p.get("userAccountId"))) {
                account = a;
            }
        }
        if (account == null) {
            throw new BackendServer.ApiException(201, "请先绑定提现账户");
        }
        wallet.addProperty(from, balance.subtract(money).setScale(2).toPlainString());
        wallet.addProperty("user_frozen", wallet.get("user_frozen").getAsBigDecimal().add(money).setScale(2).toPlainString());
        JsonArray cash = data.getAsJsonArray("userCash");
        JsonObject record = new JsonObject();
        record.addProperty("cashId", String.valueOf(cash.size() + 1));
        record.addProperty("userId", user.get("userId").getAsString());
        record.addProperty("type", "1".equals(p.get("type")) ? "1" : "0");
        record.addProperty("cashMoney", money.setScale(2).toPlainString());
        record.addProperty("bankType", account.get("bankType").getAsString());
        record.addProperty("userAccount", account.get("userAccount").getAsString());
        record.addProperty("state", "0");
        record.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        cash.add(record);
        return new BackendServer.Done("提现申请已提交", null);
    }
}
