package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The account paths of the backend stand-in: SMS codes, log-in, registration and binding, the
 * user's info, password, phone and real-name state. Users are the "users" array of data.json
 * (keys as MineData reads them, plus user_pass); registration also gives a new user an empty
 * wallet ("wallets"). This machine has no phone network, so an SMS
 * code is kept in {@link #smsCodes} and printed to the stand-in's standard output.
 */
public class AccountRoutes {

    private final JsonArray users;
    private final JsonArray wallets;
    private final SecureRandom random = new SecureRandom();
    /** The last code sent to each phone; a code is used up by the call that accepts it. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    AccountRoutes(JsonObject data) {
        users = data.getAsJsonArray("users");
        wallets = data.getAsJsonArray("wallets");
    }

    void register(Map<String, BackendServer.Route> routes) {
        routes.put("/app/genericClass/toTel", p -> {
            String phone = phone(p);
            String code = String.format("%06d", random.nextInt(1_000_000));
            smsCodes.put(phone, code);
            System.out.println("[backend] SMS code for " + phone + ": " + code);
            return new BackendServer.Done("验证码已发送", null);
        });
        routes.put("/app/user/login", p -> {
            JsonObject user = byPhone(phone(p));
            if (p.containsKey("code")) {
                useCode(p);
                if (user == null) {
                    throw refused("该手机号未注册");
                }
            } else if (user == null || !user.get("user_pass").getAsString().equals(p.get("userPass"))) {
                throw refused("手机号或密码错误");
            }
            return new BackendServer.Done("登录成功", userId(user));
        });
        routes.put("/app/user/saveUsers", p -> {
            String phone = phone(p);
            useCode(p);
            JsonObject user = byPhone(phone);
            String done = user == null ? "注册成功" : "绑定成功";
            if (user == null) {
                user = new JsonObject();
                user.addProperty("userId", String.valueOf(10001 + users.size()));
                for (String key : new String[]{"user_pass", "user_headimg", "user_qq", "user_wechat", "real_name", "id_card"}) {
                    user.addProperty(key, "");
                }
                user.addProperty("user_phone", phone);
                user.addProperty("user_nickname", "");
                user.addProperty("user_sex", "");
                user.addProperty("idcart_state", "0");
                user.addProperty("invitation_user_id", value(p, "invitationUserId"));
                users.add(user);
                // A new user's wallet: no money, no member or executive role.
                JsonObject wallet = new JsonObject();
                wallet.add("userId", user.get("userId"));
                for (String key : new String[]{"user_cash", "user_frozen", "dividend", "dividendTotal", "dayMoney", "exTotalMoney"}) {
                    wallet.addProperty(key, "0.00");
                }
                for (String key : new String[]{"isEquity", "isExecutiveOfficer", "isExecut"}) {
                    wallet.addProperty(key, "0");
                }
                wallets.add(wallet);
            }
            // Registering a phone that is already known binds the given details to that user.
            copy(p, "userPass", user, "user_pass");
            copy(p, "userHeadimg", user, "user_headimg");
            copy(p, "userNickname", user, "user_nickname");
            copy(p, "userQq", user, "user_qq");
            copy(p, "userWechat", user, "user_wechat");
            copy(p, "userSex", user, "user_sex");
            return new BackendServer.Done(done, userId(user));
        });
        routes.put("/app/user/getUser", p -> {
            JsonObject user = byId(p).deepCopy();
            user.remove("user_pass");
            return user;
        });
        routes.put("/app/user/editUsers", p -> {
            JsonObject user = byId(p);
            copy(p, "userNickname", user, "user_nickname");
            copy(p, "userHeadimg", user, "user_headimg");
            copy(p, "userSex", user, "user_sex");
            copy(p, "aliUserid", user, "ali_userid");
            return new BackendServer.Done("个人信息已修改", null);
        });
        routes.put("/app/user/editUsersPass", p -> {
            JsonObject user = byId(p);
            if (!user.get("user_pass").getAsString().equals(p.get("oldPass"))) {
                throw refused("原密码错误");
            }
            if (value(p, "newPass").length() < 6) {
                throw refused("密码不小于6位");
            }
            user.addProperty("user_pass", p.get("newPass"));
            return new BackendServer.Done("密码已修改", null);
        });
        routes.put("/app/user/checkCode", p -> {
            String phone = phone(p);
            useCode(p);
            // With a userId the checked phone becomes that user's phone.
            if (p.containsKey("userId")) {
                JsonObject user = byId(p);
                JsonObject owner = byPhone(phone);
                if (owner != null && owner != user) {
                    throw refused("该手机号已被绑定");
                }
                user.addProperty("user_phone", phone);
                return new BackendServer.Done("手机号已更换", null);
            }
            return new BackendServer.Done("验证成功", null);
        });
        routes.put("/app/user/submitRealname", p -> {
            JsonObject user = byId(p);
            String name = value(p, "realName").trim();
            String idCard = value(p, "idCard").trim();
            if (name.isEmpty() || !idCard.matches("\\d{17}[\\dXx]")) {
                throw refused("请填写正确的姓名和身份证号");
            }
            user.addProperty("real_name", name);
            user.addProperty("id_card", idCard);
            user.addProperty("idcart_state", "1");
            return new BackendServer.Done("实名认证成功", null);
        });
    }

    private static BackendServer.ApiException refused(String msg) {
        return new BackendServer.ApiException(500, msg);
    }

    private static String value(Map<String, String> p, String key) {
        return p.get(key) == null ? "" : p.get(key);
    }

    private static String phone(Map<String, String> p) throws BackendServer.ApiException {
        String phone = value(p, "userPhone").trim();
        if (!phone.matches("1\\d{10}")) {
            throw refused("请输入正确的手机号码");
        }
        return phone;
    }

    /** Accepts the request's code for its phone once, or refuses the call. */
    private void useCode(Map<String, String> p) throws BackendServer.ApiException {
        String phone = phone(p);
        if (!smsCodes.containsKey(phone) || !smsCodes.get(phone).equals(value(p, "code").trim())) {
            throw refused("验证码错误");
        }
        smsCodes.remove(phone);
    }

    private JsonObject byPhone(String phone) {
        for (JsonElement user : users) {
            if (user.getAsJsonObject().get("user_phone").getAsString().equals(phone)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject byId(Map<String, String> p) throws BackendServer.ApiException {
        for (JsonElement user : users) {
            if (user.getAsJsonObject().get("userId").getAsString().equals(p.get("userId"))) {
                return user.getAsJsonObject();
            }
        }
        throw refused("用户不存在");
    }

    private static void copy(Map<String, String> p, String param, JsonObject user, String key) {
        if (p.get(param) != null) {
            user.addProperty(key, p.get(param));
        }
    }

    private static JsonObject userId(JsonObject user) {
        JsonObject id = new JsonObject();
        id.addProperty("userId", user.get("userId").getAsString());
        return id;
    }
}
