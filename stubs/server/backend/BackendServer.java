package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend, which can't be had here. One HTTPS server on 127.0.0.1:443
 * answers every host that the app names (stubs/hosts points them all here), by path.
 * <p>
 * Requests are the app's own: form POSTs whose field "key" is the AES key encrypted with the RSA
 * public key of RSAUtils (RSA/ECB/PKCS1Padding, Base64) and whose field "data" is the parameter
 * map as JSON, encrypted with AES/ECB/PKCS5Padding under the first 16 bytes of SHA-256 of that
 * key (AESUtils). Some calls post no fields. Replies are JSON {code, msg, data}; code 200 is
 * success. The data starts from stubs/server/data.json and is changed in memory by the calls that
 * change it; reset() puts it back. Web pages come from stubs/server/pages, downloads from stubs/server/files.
 */
public class BackendServer {

    /** Where data.json, pages/, files/ and the RSA private key are; -Dlily.stub.dir overrides. */
    private static final Path DIR = Paths.get(System.getProperty("lily.stub.dir", "stubs/server"));
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** The month that data.json's bills are written for (the bills screen opens on the current month). */
    private static final YearMonth SAMPLE_MONTH = YearMonth.of(2026, 12);
    private static BackendServer running;

    private final HttpsServer server;
    private final PrivateKey privateKey;
    /** The whole data set, as loaded from data.json and changed since. */
    public final JsonObject data;
    /** The account paths; their SMS codes are readable here. */
    public AccountRoutes accounts;

    /** A refused call: its code and message go back in the envelope. */
    static class ApiException extends Exception {
        final int code;

        ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply that says what was done, in the app's language; a plain result is answered with "成功". */
    static final class Done {
        final String msg;
        final Object data;

        Done(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    interface Route {
        /** Returns the reply's data (serialized as JSON) or a Done, or throws ApiException. */
        Object handle(Map<String, String> params) throws ApiException;
    }

    /** A path that answers a web page (those the app opens in its web view) for the request's parameters. */
    interface Page {
        String html(Map<String, String> params) throws ApiException;
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    /** Files uploaded as multipart, by the path they are served at (/upload/N.ext). */
    final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Starts the server once per class loader and returns it; later calls return the running one.
     */
    public static synchronized BackendServer start() throws Exception {
        if (running == null) {
            running = new BackendServer();
        }
        return running;
    }

    private BackendServer() throws Exception {
        data = load();
        byte[] der = Base64.getDecoder().decode(read(DIR.resolve("rsa_private_key.txt")).trim());
        privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        routes();
        server = HttpsServer.create();
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        try {
            server.bind(new InetSocketAddress("127.0.0.1", 443), 50);
        } catch (BindException e) {
            throw new IllegalStateException("127.0.0.1:443 is taken; is another backend stand-in running?", e);
        }
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /**
     * data.json's data, its bills moved by the months from SAMPLE_MONTH to the current month (each keeps its
     * day), so that the bills screen shows the same in any month.
     */
    private static JsonObject load() throws IOException {
        JsonObject data = new JsonParser().parse(read(DIR.resolve("data.json"))).getAsJsonObject();
        long months = SAMPLE_MONTH.until(YearMonth.now(), ChronoUnit.MONTHS);
        for (JsonElement e : data.getAsJsonArray("bills")) {
            String time = e.getAsJsonObject().get("createTime").getAsString();
            e.getAsJsonObject().addProperty("createTime", LocalDate.parse(time.substring(0, 10)).plusMonths(months) + time.substring(10));
        }
        return data;
    }

    /** Puts the data back to data.json's, as each test starts from it; an array in place, as the routes may hold it. */
    public void reset() throws IOException {
        JsonObject fresh = load();
        for (String key : fresh.keySet()) {
            JsonElement now = data.get(key);
            if (now != null && now.isJsonArray()) {
                while (now.getAsJsonArray().size() > 0) {
                    now.getAsJsonArray().remove(0);
                }
                now.getAsJsonArray().addAll(fresh.getAsJsonArray(key));
            } else {
                data.add(key, fresh.get(key));
            }
        }
    }

    /** The paths that the app calls, each doing its work on the data set. */
    private void routes() {
        routes.put("/app/user/appVersion", params -> data.get("appVersion"));
        accounts = new AccountRoutes(data);
        accounts.register(routes);
        HomeRoutes.register(routes, data);
        Route goodsCollection = routes.get("/app/user/saveNewUsercollection");
        new VideoRoutes(data).addTo(routes);
        Route likeCollection = routes.get("/app/user/saveNewUsercollection");
        // Goods are collected by goodsId; videos and comments by collectionType and collectionNum.
        routes.put("/app/user/saveNewUsercollection",
                p -> (p.containsKey("collectionType") ? likeCollection : goodsCollection).handle(p));
        ExchangeRoutes.register(routes, data);
        CardRoutes.register(routes, data, accounts);
        MineRoutes.register(routes, data, accounts);
        MineRoutes.pages(pages, data, accounts);
        AddressRoutes.register(routes, data);
        FaceRoutes.register(routes, uploads);
        VipRoutes.register(routes, data, accounts);
        OrderRoutes.register(routes, data);
        BuyRoutes.register(routes, data, accounts);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().trim();
            Route route = routes.get(path);
            if (route != null) {
                reply(exchange, 200, "application/json; charset=utf-8", answer(route, params(exchange)));
                return;
            }
            Page page = pages.get(path);
            if (page != null) {
                try {
                    reply(exchange, 200, "text/html; charset=utf-8", page.html(params(exchange)).getBytes(StandardCharsets.UTF_8));
                } catch (ApiException e) {
                    reply(exchange, 404, "text/plain; charset=utf-8", e.getMessage().getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            byte[] upload = uploads.get(path);
            if (upload != null) {
                reply(exchange, 200, "application/octet-stream", upload);
                return;
            }
            Path file = staticFile(path);
            if (file != null) {
                String type = path.endsWith(".html") || path.endsWith(".jsp") ? "text/html; charset=utf-8" : "application/octet-stream";
                reply(exchange, 200, type, Files.readAllBytes(file));
                return;
            }
            reply(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] answer(Route route, Map<String, String> params) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            Object result = route.handle(params);
            envelope.put("code", 200);
            envelope.put("msg", result instanceof Done ? ((Done) result).msg : "成功");
            envelope.put("data", result instanceof Done ? ((Done) result).data : result);
        } catch (ApiException e) {
            envelope.put("code", e.code);
            envelope.put("msg", e.getMessage());
        }
        return GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
    }

    /** Pages under pages/ by their path, and downloads under files/ by /download/NAME. */
    private static Path staticFile(String path) {
        Path file;
        if (path.startsWith("/download/")) {
            file = DIR.resolve("files").resolve(path.substring("/download/".length())).normalize();
            return file.startsWith(DIR.resolve("files")) && Files.isRegularFile(file) ? file : null;
        }
        file = DIR.resolve("pages").resolve(path.substring(1)).normalize();
        return file.startsWith(DIR.resolve("pages")) && Files.isRegularFile(file) ? file : null;
    }

    /** The request's parameters: the decrypted "data" map, or none for a call that posts no fields. */
    private Map<String, String> params(HttpExchange exchange) throws Exception {
        Map<String, String> form = new HashMap<>();
        byte[] raw = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            return multipart(raw, contentType.substring(contentType.indexOf("boundary=") + 9));
        }
        String body = new String(raw, StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        if (!form.containsKey("key") || !form.containsKey("data")) {
            return form;
        }
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, privateKey);
        String aesKey = new String(rsa.doFinal(Base64.getDecoder().decode(form.get("key"))), StandardCharsets.UTF_8);
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(aesKey.getBytes(StandardCharsets.UTF_8));
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(digest, 16), "AES"));
        String json = new String(aes.doFinal(Base64.getDecoder().decode(form.get("data"))), StandardCharsets.UTF_8);
        Map<String, String> params = GSON.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
        return params == null ? new HashMap<>() : params;
    }

    /**
     * A multipart body's fields: a text part gives its value; a file part is kept in uploads and
     * gives the path it is served at.
     */
    private Map<String, String> multipart(byte[] raw, String boundary) {
        Map<String, String> form = new HashMap<>();
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) {
                continue;
            }
            String head = part.substring(0, split);
            String key = head.substring(name + 6, head.indexOf('"', name + 6));
            String value = part.substring(split + 4, part.length() - 2);
            if (head.contains("filename=")) {
                String path = "/upload/" + uploads.size();
                uploads.put(path, value.getBytes(StandardCharsets.ISO_8859_1));
                form.put(key, path);
            } else {
                form.put(key, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The certificate made at build time (stubs/server/make-cert.sh), naming every host of stubs/hosts. */
    private static SSLContext sslContext() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("lily.stub.keystore", "target/stub/keystore.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static String read(Path path) throws IOException {
        return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the stand-in on its own until the process is stopped. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend stand-in on https://127.0.0.1:443");
        Thread.currentThread().join();
    }
}
