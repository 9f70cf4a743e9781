package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The shipping address paths of the backend stand-in, on the data file's "areas" (each with the
 * parent_id of the area it lies in; none for a province) and "addresses" (each with its userId).
 * A user has at most one default address (default_type "1").
 */
final class AddressRoutes {

    private AddressRoutes() {
    }

    static void register(Map<String, BackendServer.Route> routes, JsonObject data) {
        JsonArray addresses = data.getAsJsonArray("addresses");
        routes.put("/app/genericClass/searchArea", p -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("areas")) {
                JsonObject a = e.getAsJsonObject();
                String parent = a.has("parent_id") ? a.get("parent_id").getAsString() : null;
                if (parent == null ? p.get("addressId") == null : parent.equals(p.get("addressId"))) {
                    out.add(a);
                }
            }
            return out;
        });
        routes.put("/app/goods/getUserAddress", p -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : addresses) {
                if (e.getAsJsonObject().get("userId").getAsString().equals(required(p, "userId"))) {
                    out.add(e.getAsJsonObject());
                }
            }
            return out;
        });
        routes.put("/app/goods/saveUserAddress", p -> {
            JsonObject a = new JsonObject();
            a.addProperty("userId", required(p, "userId"));
            a.addProperty("user_address_id", String.valueOf(System.nanoTime()));
            fill(a, p, addresses);
            addresses.add(a);
            return new BackendServer.Done("地址已添加", null);
        });
        routes.put("/app/goods/editUserAddress", p -> {
            fill(find(addresses, p), p, addresses);
            return new BackendServer.Done("地址已修改", null);
        });
        routes.put("/app/goods/delUserAddress", p -> {
            addresses.remove(find(addresses, p));
            return new BackendServer.Done("地址已删除", null);
        });
    }

    private static JsonObject find(JsonArray addresses, Map<String, String> p) throws BackendServer.ApiException {
        for (JsonElement e : addresses) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("userId").getAsString().equals(required(p, "userId"))
                    && a.get("user_address_id").getAsString().equals(required(p, "userAddressId"))) {
                return a;
            }
        }
        throw new BackendServer.ApiException(201, "地址不存在");
    }

    /** Sets the address's fields from the call; a new default takes the mark from the user's others. */
    private static void fill(JsonObject a, Map<String, String> p, JsonArray addresses) throws BackendServer.ApiException {
        a.addProperty("user_name", required(p, "userName"));
        a.addProperty("user_phone", required(p, "userPhone"));
        a.addProperty("address_ids", required(p, "addressIds"));
        a.addProperty("address_area", required(p, "addressArea"));
        a.addProperty("address_detail", required(p, "addressDetail"));
        String defaultType = "1".equals(p.get("defaultType")) ? "1" : "0";
        if (defaultType.equals("1")) {
            for (JsonElement e : addresses) {
                if (e.getAsJsonObject().get("userId").equals(a.get("userId"))) {
                    e.getAsJsonObject().addProperty("default_type", "0");
                }
            }
        }
        a.addProperty("default_type", defaultType);
    }

    private static String required(Map<String, String> p, String name) throws BackendServer.ApiException {
        if (p.get(name) == null || p.get(name).isEmpty()) {
            throw new BackendServer.ApiException(201, "缺少参数 " + name);
        }
        return p.get(name);
    }
}
