package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The browsing paths: home head, banners, the goods/doctor/hospital lists near a place, the
 * categories, the cities and their places, and the goods, hospital and doctor details with their
 * actions (share, collect, add to cart, browse record), and the search over the goods and the exchange
 * goods. Lists are sorted by distance from the caller's place (when it sends one) and paged by
 * pageNum/pageSize.
 */
final class HomeRoutes {

    private final JsonObject data;

    HomeRoutes(JsonObject data) {
        this.data = data;
    }

    static void register(Map<String, BackendServer.Route> routes, JsonObject data) {
        HomeRoutes r = new HomeRoutes(data);
        routes.put("/app/home/getHomeData", p -> {
            JsonObject head = new JsonObject();
            head.add("banner", r.filter("banners", "bannerType", "1"));
            head.add("niceclassify", data.get("niceclassify"));
            return head;
        });
        routes.put("/app/banner/getBanner", p -> r.filter("banners", "bannerType", p.get("bannerType")));
        routes.put("/app/goods/getGoods", p -> {
            // A classifyId keeps the goods of that category and of its subcategories.
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : r.all("goods")) {
                JsonObject classify = r.find("classify", "classify_id", g.get("classify_id").getAsString(), "分类不存在");
                if (p.get("classifyId") == null || r.is(g, "classify_id", p.get("classifyId")) || r.is(classify, "parent_id", p.get("classifyId"))) {
                    goods.add(g);
                }
            }
            return r.page(r.near(goods, p), p);
        });
        routes.put("/app/goods/getDoctors", p -> r.page(r.near(r.all("doctors"), p), p));
        routes.put("/app/goods/getHospital", p -> r.page(r.near(r.all("hospitals"), p), p));
        routes.put("/app/goods/getHospitalGoods", p -> {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : r.all("goods")) {
                if (r.is(g, "hospital_id", p.get("hospitalId"))
                        && (p.get("classifyId") == null || r.is(g, "classify_id", p.get("classifyId")))) {
                    goods.add(g);
                }
            }
            return r.page(goods, p);
        });
        routes.put("/app/goodsClassify/getGoodsClassify", p -> r.filter("classify", "parent_id", "0"));
        routes.put("/app/goodsClassify/getSubordinateGoodsClassify", p -> r.filter("classify", "parent_id", p.get("classifyId")));
        routes.put("/app/home/getHospitalAddress", p -> {
            TreeSet<String> cities = new TreeSet<>();
            for (JsonObject h : r.all("hospitals")) {
                cities.add(h.get("city").getAsString());
            }
            JsonArray list = new JsonArray();
            for (String city : cities) {
                JsonObject row = new JsonObject();
                row.addProperty("address_names", city);
                list.add(row);
            }
            return list;
        });
        routes.put("/app/genericClass/location", p -> r.find("cities", "city", p.get("firstCity"), "没有这个城市"));
        routes.put("/app/goods/getGoodsDetailMerge", p -> r.goodsDetail(r.find("goods", "goods_id", p.get("goodsId"), "商品不存在"), p));
        routes.put("/app/goods/getBsGoodsDetail", p -> r.goodsDetail(r.find("goods", "free_type", p.get("type"), "商品不存在"), p));
        routes.put("/app/goods/goodsShare", p -> {
            JsonObject goods = r.find("goods", "goods_id", p.get("goodsId"), "商品不存在");
            JsonObject share = new JsonObject();
            share.addProperty("title", goods.get("goods_name").getAsString());
            share.addProperty("url", "https://www.shop-api.example/page/goods.html?goodsId=" + p.get("goodsId")
                    + (p.get("userId") == null ? "" : "&inviter=" + p.get("userId")));
            return share;
        });
        routes.put("/app/goods/saveCart", p -> {
            r.find("goods", "goods_id", p.get("goodsId"), "商品不存在");
            JsonObject row = r.userRow("carts", p);
            int num = row.has("goodsNum") ? row.get("goodsNum").getAsInt() : 0;
            row.addProperty("goodsNum", num + Integer.parseInt(p.getOrDefault("goodsNum", "1")));
            return new BackendServer.Done("已加入购物车", null);
        });
        routes.put("/app/user/saveNewUsercollection", p -> {
            r.find("goods", "goods_id", p.get("goodsId"), "商品不存在");
            r.userRow("goodsCollections", p);
            return new BackendServer.Done("收藏成功", null);
        });
        routes.put("/app/user/delNewUsercollection", p -> {
            r.userRow("goodsCollections", p);
            r.all("goodsCollections").removeIf(c -> r.is(c, "userId", p.get("userId")) && r.is(c, "goodsId", p.get("goodsId")));
            r.save("goodsCollections", r.all("goodsCollections"));
            return new BackendServer.Done("已取消收藏", null);
        });
        routes.put("/app/goods/searchDiscount", p -> {
            // The hot words of each goods type (exchange goods too): its six best sellers' names.
            List<JsonObject> goods = r.allGoods();
            goods.sort(Comparator.comparingInt((JsonObject g) -> g.get(g.has("sales") ? "sales" : "sales_volume").getAsInt()).reversed());
            JsonObject words = new JsonObject();
            for (JsonObject g : goods) {
                String type = g.get("searchType").getAsString();
                if (!words.has(type)) {
                    words.add(type, new JsonArray());
                }
                if (words.getAsJsonArray(type).size() < 6) {
                    words.getAsJsonArray(type).add(g.get("goods_name"));
                }
            }
            return words;
        });
        routes.put("/app/goods/searchKeyWord", p -> {
            String keyWord = p.getOrDefault("keyWord", "").trim();
            if (keyWord.isEmpty()) {
                throw new BackendServer.ApiException(201, "请输入搜索内容");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : r.allGoods()) {
                if (r.is(g, "searchType", p.get("type")) && g.get("goods_name").getAsString().contains(keyWord)) {
                    found.add(r.withHospital(g));
                }
            }
            return r.page(found, p);
        });
        routes.put("/app/goods/getHospitalDetailIndex", p -> {
            JsonObject hosp = r.find("hospitals", "hospital_id", p.get("hospitalId"), "医院不存在").deepCopy();
            List<JsonObject> doctors = new ArrayList<>();
            for (JsonObject d : r.all("doctors")) {
                if (r.is(d, "hospital_id", p.get("hospitalId"))) {
                    doctors.add(d);
                }
            }
            int goods = 0;
            for (JsonObject g : r.all("goods")) {
                goods += r.is(g, "hospital_id", p.get("hospitalId")) ? 1 : 0;
            }
            hosp.addProperty("project_num", String.valueOf(goods));
            hosp.addProperty("physician_num", String.valueOf(doctors.size()));
            hosp.add("doctors", r.withHospital(doctors));
            return hosp;
        });
        routes.put("/app/goods/getDoctorsDetail", p -> {
            JsonObject doctor = r.withHospital(r.find("doctors", "doctor_id", p.get("doctorId"), "医生不存在"));
            JsonArray goods = new JsonArray();
            for (JsonObject g : r.all("goods")) {
                if (r.is(g, "hospital_id", doctor.get("hospital_id").getAsString())) {
                    goods.add(r.withHospital(g));
                }
            }
            doctor.add("goods", goods);
            return doctor;
        });
    }

    List<JsonObject> all(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /**
     * The goods and the exchange goods, each with the search type that finds it: a goods item's
     * goodsType, "2" for the exchange goods (as the exchange screens search).
     */
    private List<JsonObject> allGoods() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : all("goods")) {
            list.add(g.deepCopy());
            list.get(list.size() - 1).add("searchType", g.get("goodsType"));
        }
        for (JsonObject g : all("exGoods")) {
            list.add(g.deepCopy());
            list.get(list.size() - 1).addProperty("searchType", "2");
        }
        return list;
    }

    void save(String key, List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        data.add(key, array);
    }

    boolean is(JsonObject row, String field, String value) {
        return row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value);
    }

    private JsonArray filter(String key, String field, String value) {
        JsonArray list = new JsonArray();
        for (JsonObject row : all(key)) {
            if (is(row, field, value)) {
                list.add(row);
            }
        }
        return list;
    }

    private JsonObject find(String key, String field, String value, String missing) throws BackendServer.ApiException {
        for (JsonObject row : all(key)) {
            if (is(row, field, value)) {
                return row;
            }
        }
        throw new BackendServer.ApiException(404, missing);
    }

    private void login(Map<String, String> p) throws BackendServer.ApiException {
        if (p.get("userId") == null || p.get("userId").isEmpty()) {
            throw new BackendServer.ApiException(401, "请先登录");
        }
    }

    /** The user's row for the goods in the list key, made when missing. */
    private JsonObject userRow(String key, Map<String, String> p) throws BackendServer.ApiException {
        login(p);
        for (JsonObject row : all(key)) {
            if (is(row, "userId", p.get("userId")) && is(row, "goodsId", p.get("goodsId"))) {
                return row;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", p.get("userId"));
        row.addProperty("goodsId", p.get("goodsId"));
        data.getAsJsonArray(key).add(row);
        return row;
    }

    /** A copy of the row with its hospital's name, place and address (rows that name a hospital). */
    private JsonObject withHospital(JsonObject row) throws BackendServer.ApiException {
        JsonObject copy = row.deepCopy();
        if (row.has("hospital_id") && !row.has("hospital_name")) {
            JsonObject hosp = find("hospitals", "hospital_id", row.get("hospital_id").getAsString(), "医院不存在");
            for (String field : new String[]{"hospital_name", "latitude", "longitude", "address"}) {
                copy.add(field, hosp.get(field));
            }
        }
        return copy;
    }

    private JsonArray withHospital(List<JsonObject> rows) throws BackendServer.ApiException {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            list.add(withHospital(row));
        }
        return list;
    }

    /**
     * The rows with their hospital, each with its distance in km from the caller's place, nearest
     * first; without a place (none sent, or 0/0) they keep their order and get no distance.
     */
    private List<JsonObject> near(List<JsonObject> rows, Map<String, String> p) throws BackendServer.ApiException {
        double lat = parse(p.get("hospitalLatitude"));
        double lng = parse(p.get("hospitalLongitude"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : withHospital(rows)) {
            JsonObject row = e.getAsJsonObject();
            if (lat != 0 || lng != 0) {
                double km = km(lat, lng, row.get("latitude").getAsDouble(), row.get("longitude").getAsDouble());
                row.addProperty("distance", String.format("%.1f", km));
            }
            list.add(row);
        }
        if (lat != 0 || lng != 0) {
            list.sort(Comparator.comparingDouble(row -> row.get("distance").getAsDouble()));
        }
        return list;
    }

    private static double parse(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Page pageNum (from 1) of pageSize rows (default 10); past the end an empty page. */
    private JsonArray page(List<JsonObject> rows, Map<String, String> p) throws BackendServer.ApiException {
        int num;
        int size;
        try {
            num = Integer.parseInt(p.getOrDefault("pageNum", "1"));
            size = Integer.parseInt(p.getOrDefault("pageSize", "10"));
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiException(400, "分页参数错误");
        }
        if (num < 1 || size < 1) {
            throw new BackendServer.ApiException(400, "分页参数错误");
        }
        JsonArray page = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(rows.size(), num * size); i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    /** The goods with its hospital, and whether the calling user has collected it. */
    private JsonObject goodsDetail(JsonObject goods, Map<String, String> p) throws BackendServer.ApiException {
        JsonObject detail = withHospital(goods);
        detail.add("hospital_address", detail.get("address"));
        boolean collected = false;
        for (JsonObject c : all("goodsCollections")) {
            collected |= is(c, "userId", p.get("userId")) && is(c, "goodsId", goods.get("goods_id").getAsString());
        }
        detail.addProperty("isCollection", collected ? "1" : "0");
        return detail;
    }
}
