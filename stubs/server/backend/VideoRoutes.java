package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The video calls of the backend stand-in, on the data set's "videos", "videoComments",
 * "collections" (likes: collectionType "4" a video, "5" a comment, by user), "videoFavourites"
 * (the videos a user keeps as 收藏, same fields), "browseRecords", "recommendGoods" and "users"
 * (for the names shown).
 */
class VideoRoutes {

    private final JsonObject data;

    VideoRoutes(JsonObject data) {
        this.data = data;
    }

    void addTo(Map<String, BackendServer.Route> routes) {
        routes.put("/app/banner/getVideoByCid", this::videoByCid);
        routes.put("/app/banner/videoDetail", this::videoDetail);
        routes.put("/app/banner/commentList", this::commentList);
        routes.put("/app/banner/addComment", this::addComment);
        routes.put("/app/user/saveNewUsercollection", p -> toggleCollection(p));
        routes.put("/app/user/saveUsercollection", p -> new BackendServer.Done("收藏成功", setCollection(p, true, "videoFavourites")));
        routes.put("/app/user/delUsercollection", p -> new BackendServer.Done("已取消收藏", setCollection(p, false, "videoFavourites")));
        routes.put("/app/user/addBrowseRecord", this::addBrowseRecord);
        routes.put("/app/goods/getRecommendGoods", p -> page(list("recommendGoods"), p));
    }

    /** Videos of the category niceId (all without it), the video videoId first, paged. */
    private Object videoByCid(Map<String, String> p) {
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject video : list("videos")) {
            if (p.get("niceId") == null || p.get("niceId").equals(str(video, "niceId"))) {
                if (str(video, "videoId").equals(p.get("videoId"))) {
                    videos.add(0, video);
                } else {
                    videos.add(video);
                }
            }
        }
        List<Object> rows = new ArrayList<>();
        for (JsonObject video : page(videos, p)) {
            Map<String, Object> row = new LinkedHashMap<>();
            for (String key : new String[]{"videoId", "videoUrl", "videoImg", "videoTitle"}) {
                row.put(key, str(video, key));
            }
            row.put("nickName", userName(str(video, "userId")));
            row.put("collNum", collectors("collections", "4", str(video, "videoId")));
            row.put("isColl", collected("collections", "4", p.get("userId"), str(video, "videoId")) ? 1 : 0);
            Map<String, Object> datail = new LinkedHashMap<>();
            datail.put("commNum", comments(str(video, "videoId")).size());
            row.put("datail", datail);
            rows.add(row);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("list", rows);
        return result;
    }

    private Object videoDetail(Map<String, String> p) throws BackendServer.ApiException {
        JsonObject video = video(p.get("videoId"));
        Map<String, Object> row = new LinkedHashMap<>();
        for (String key : new String[]{"videoId", "videoTitle", "videoImg", "videoUrl"}) {
            row.put(key, str(video, key));
        }
        row.put("collNum", String.valueOf(collectors("videoFavourites", "4", p.get("videoId"))));
        row.put("commNum", String.valueOf(comments(p.get("videoId")).size()));
        row.put("isColl", collected("videoFavourites", "4", p.get("userId"), p.get("videoId")) ? "1" : "0");
        return row;
    }

    /** A video's comments and replies, newest first, paged, with likes as the user sees them. */
    private Object commentList(Map<String, String> p) throws BackendServer.ApiException {
        video(p.get("videoId"));
        List<JsonObject> all = comments(p.get("videoId"));
        List<JsonObject> newestFirst = new ArrayList<>();
        for (JsonObject comment : all) {
            newestFirst.add(0, comment);
        }
        List<Object> rows = new ArrayList<>();
        for (JsonObject comment : page(newestFirst, p)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("commentId", str(comment, "commentId"));
            row.put("userName", userName(str(comment, "userId")));
            row.put("commentContent", str(comment, "commentContent"));
            row.put("createTime", str(comment, "createTime"));
            String replyTo = str(comment, "replyTo");
            row.put("replyName", replyTo == null ? "" : userName(str(find("videoComments", "commentId", replyTo), "userId")));
            row.put("collectionCount", collectors("collections", "5", str(comment, "commentId")));
            row.put("isColl", collected("collections", "5", p.get("userId"), str(comment, "commentId")) ? 1 : 0);
            rows.add(row);
        }
        return rows;
    }

    /** Stores a comment of the user on the video, or a reply to one of its comments. */
    private Object addComment(Map<String, String> p) throws BackendServer.ApiException {
        String userId = user(p);
        video(p.get("videoId"));
        String content = p.get("commentContent") == null ? "" : p.get("commentContent").trim();
        if (content.isEmpty()) {
            throw new BackendServer.ApiException(400, "评论内容不能为空");
        }
        String replyTo = p.get("commentId");
        if (replyTo != null) {
            JsonObject target = find("videoComments", "commentId", replyTo);
            if (target == null || !p.get("videoId").equals(str(target, "videoId"))) {
                throw new BackendServer.ApiException(404, "回复的评论不存在");
            }
        }
        int max = 0;
        for (JsonObject comment : list("videoComments")) {
            max = Math.max(max, Integer.parseInt(str(comment, "commentId")));
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", String.valueOf(max + 1));
        comment.addProperty("videoId", p.get("videoId"));
        comment.addProperty("userId", userId);
        comment.addProperty("commentContent", content);
        comment.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        comment.addProperty("replyTo", replyTo);
        data.getAsJsonArray("videoComments").add(comment);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("commentId", str(comment, "commentId"));
        return new BackendServer.Done(replyTo == null ? "评论成功" : "回复成功", result);
    }

    /** Like / unlike: the user's mark on the video or comment is set when absent, removed when present. */
    private Object toggleCollection(Map<String, String> p) throws BackendServer.ApiException {
        String userId = user(p);
        boolean on = !collected("collections", p.get("collectionType"), userId, target(p));
        return new BackendServer.Done(on ? "点赞成功" : "已取消点赞", setCollection(p, on, "collections"));
    }

    /** Adds (on) or removes the user's like or favourite (by key) of collectionNum; the count after it is the data. */
    private Object setCollection(Map<String, String> p, boolean on, String key) throws BackendServer.ApiException {
        String userId = user(p);
        String type = p.get("collectionType");
        String num = target(p);
        JsonArray all = data.getAsJsonArray(key);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (type.equals(str(c, "collectionType")) && userId.equals(str(c, "userId")) && num.equals(str(c, "collectionNum"))) {
                all.remove(i);
            }
        }
        if (on) {
            JsonObject c = new JsonObject();
            c.addProperty("collectionType", type);
            c.addProperty("userId", userId);
            c.addProperty("collectionNum", num);
            all.add(c);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("isColl", on ? 1 : 0);
        result.put("collectionCount", collectors(key, type, num));
        return result;
    }

    /** The video or comment a collection call names; it must exist. */
    private String target(Map<String, String> p) throws BackendServer.ApiException {
        String type = p.get("collectionType");
        String num = p.get("collectionNum");
        boolean exists = "4".equals(type) ? find("videos", "videoId", num) != null
                : "5".equals(type) && find("videoComments", "commentId", num) != null;
        if (!exists) {
            throw new BackendServer.ApiException(404, "收藏对象不存在");
        }
        return num;
    }

    private Object addBrowseRecord(Map<String, String> p) throws BackendServer.ApiException {
        String userId = user(p);
        JsonArray records = data.getAsJsonArray("browseRecords");
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject r = records.get(i).getAsJsonObject();
            if (userId.equals(str(r, "userId")) && p.get("toType").equals(str(r, "toType")) && p.get("toId").equals(str(r, "toId"))) {
                records.remove(i);
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("userId", userId);
        record.addProperty("toType", p.get("toType"));
        record.addProperty("toId", p.get("toId"));
        record.addProperty("browseTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        records.add(record);
        return new BackendServer.Done("已记录浏览", record);
    }

    private String user(Map<String, String> p) throws BackendServer.ApiException {
        String userId = p.get("userId");
        if (userId == null || find("users", "userId", userId) == null) {
            throw new BackendServer.ApiException(401, "请先登录");
        }
        return userId;
    }

    private JsonObject video(String videoId) throws BackendServer.ApiException {
        JsonObject video = find("videos", "videoId", videoId);
        if (video == null) {
            throw new BackendServer.ApiException(404, "视频不存在");
        }
        return video;
    }

    private List<JsonObject> comments(String videoId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject comment : list("videoComments")) {
            if (str(comment, "videoId").equals(videoId)) {
                result.add(comment);
            }
        }
        return result;
    }

    private int collectors(String key, String type, String num) {
        int count = 0;
        for (JsonObject c : list(key)) {
            if (type.equals(str(c, "collectionType")) && num.equals(str(c, "collectionNum"))) {
                count++;
            }
        }
        return count;
    }

    private boolean collected(String key, String type, String userId, String num) {
        for (JsonObject c : list(key)) {
            if (type.equals(str(c, "collectionType")) && str(c, "userId").equals(userId) && num.equals(str(c, "collectionNum"))) {
                return true;
            }
        }
        return false;
    }

    private String userName(String userId) {
        JsonObject user = find("users", "userId", userId);
        return user == null ? "" : str(user, "user_nickname");
    }

    /** Page pageNum (from 1) of pageSize rows; a page past the end is empty. */
    static <T> List<T> page(List<T> rows, Map<String, String> p) {
        int pageNum = Math.max(1, Integer.parseInt(p.getOrDefault("pageNum", "1")));
        int pageSize = Math.max(1, Integer.parseInt(p.getOrDefault("pageSize", "10")));
        int from = Math.min(rows.size(), (pageNum - 1) * pageSize);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) {
            result.add(e.getAsJsonObject());
        }
        return result;
    }

    private JsonObject find(String key, String field, String value) {
        for (JsonObject o : list(key)) {
            if (value != null && value.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
