package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

/**
 * The mine tab's paths of the backend stand-in. Cash coupons live in the data file's
 * "cashCoupons" (one record per coupon obtained (type "0", frozen while state is "1") or spent
 * (type "1")), their rule texts in "cashCouponTexts".
 */
final class MineRoutes {

    private MineRoutes() {
    }

    static void register(Map<String, BackendServer.Route> routes, JsonObject data, AccountRoutes accounts) {
        routes.put("/app/user/getUserCashCoupon", p -> cashCoupon(data, accounts.byId(p)));
    }

    /** The user's usable and frozen coupon amounts and the totals obtained and spent. */
    private static Map<String, Object> cashCoupon(JsonObject data, JsonObject user) {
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
        JsonObject texts = data.getAsJsonObject("cashCouponTexts");
        Map<String, Object> out = new HashMap<>();
        out.put("userCoupon", amount(obtained.subtract(frozen).subtract(spent)));
        out.put("userCouponFrozen", amount(frozen));
        out.put("sumCouponAlreadyUsed", amount(obtained));
        out.put("sumCouponConsumption", amount(spent));
        out.put("ObtainSubsidies", texts.get("ObtainSubsidies"));
        out.put("Effect", texts.get("Effect"));
        return out;
    }

    /** Two decimals; from ten thousand on, in 万 with one decimal. */
    private static String amount(BigDecimal v) {
        if (v.compareTo(BigDecimal.valueOf(10000)) >= 0) {
            return v.divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN).toPlainString() + "万";
        }
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
