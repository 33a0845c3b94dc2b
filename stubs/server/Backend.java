package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend, which is not available: a small HTTP server on the JDK's
 * com.sun.net.httpserver, with all state in memory and its seed data in seed.json beside this file.
 * It does the work of every call the app makes from what the app sends.
 * <p>
 * POST /api/{call}: the body is the call's JSON, AES/ECB/PKCS5Padding-encrypted with the key that
 * init issued and Base64-encoded (init itself needs no key); the "token" header names the user and
 * "timestamp" is the client's idea of the server time in seconds. The answer is
 * {code, message, data}: code "0" is success, "401" means no valid login, anything else an error
 * whose message is shown to the user. Any other path is the stand-in object storage (OSS) that the
 * feedback screen uploads its image to with the STS token from getOssSTS.
 * <p>
 * Start: {@code Backend.start(port)} in-process, or {@code java server.Backend <port>}.
 */
public class Backend {

    static final Gson GSON = new GsonBuilder().create();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int KEY_SECONDS = 7200;
    /** The text messages the stand-in SMS gateway sent, by phone number: the user's inbox. */
    public static final Map<String, String> SMS_INBOX = new HashMap<>();

    interface Handler {
        Object handle(Call c);
    }

    /** A call's failure: its code and the text the app shows. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    final JsonObject seed;
    final Map<String, Handler> calls = new HashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final List<Like> likes = new ArrayList<>();
    final Map<String, Long> stsTokens = new HashMap<>();
    final Map<String, byte[]> objects = new HashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    /** What devices reported: their channel info and ad events. */
    final List<JsonObject> reports = new ArrayList<>();
    final Map<String, String[]> smsCodes = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    final String aesKey = randomText(16);
    final Teams teams;
    final Routes routes;
    int nextUserId = 1001;
    int nextLikeId = 1;

    /** A like given on one day from one user to another, shown on the day's ranking. */
    static class Like {
        int id;
        int from;
        int to;
        String date;
    }

    Backend(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = GSON.fromJson(e, User.class);
            users.put(u.id, u);
        }
        new Accounts(this);
        new Steps(this);
        teams = new Teams(this);
        routes = new Routes(this);
        new Content(this);
        // social
        new Social(this);
    }

    public static HttpServer start(int port) throws IOException {
        Backend backend = new Backend(JsonParser.parseString(
                Files.readString(Paths.get("stubs/server/seed.json"))).getAsJsonObject());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", backend::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("backend stand-in on http://127.0.0.1:" + args[0] + "/");
    }

    void on(String call, Handler handler) {
        calls.put(call, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            byte[] in = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/api/") && "POST".equals(ex.getRequestMethod())) {
                String json = GSON.toJson(api(path.substring(5), ex, new String(in, StandardCharsets.UTF_8)));
                reply(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else {
                storage(ex, path, in);
            }
        }
    }

    private synchronized JsonObject api(String name, HttpExchange ex, String body) {
        JsonObject answer = new JsonObject();
        try {
            Handler handler = calls.get(name);
            if (handler == null) {
                throw new Fail("404", "未知的接口：" + name);
            }
            JsonObject params = new JsonObject();
            if (!"init".equals(name)) {
                checkTime(ex.getRequestHeaders().getFirst("timestamp"));
                params = decrypt(body);
            }
            String token = ex.getRequestHeaders().getFirst("token");
            Object data = handler.handle(new Call(this, params, token == null ? "" : token));
            answer.addProperty("code", "0");
            answer.addProperty("message", "success");
            answer.add("data", GSON.toJsonTree(data));
        } catch (Fail f) {
            answer.addProperty("code", f.code);
            answer.addProperty("message", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer.addProperty("code", "500");
            answer.addProperty("message", "服务器错误：" + e);
        }
        return answer;
    }

    /** Requests more than five minutes off the server's clock are refused as stale or replayed. */
    private void checkTime(String timestamp) {
        long now = System.currentTimeMillis() / 1000;
        try {
            if (Math.abs(now - Long.parseLong(timestamp)) <= 300) {
                return;
            }
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw new Fail("400", "请求时间无效，请校准时间后重试");
    }

    private JsonObject decrypt(String body) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] plain = cipher.doFinal(Base64.getDecoder().decode(body.trim()));
            return JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new Fail("400", "请求无法解密，请重新获取密钥");
        }
    }

    /** The object storage: PUT stores the body under its path if the STS token is live, GET reads it. */
    private synchronized void storage(HttpExchange ex, String path, byte[] in) throws IOException {
        if ("PUT".equals(ex.getRequestMethod())) {
            Long expiry = stsTokens.get(ex.getRequestHeaders().getFirst("x-oss-security-token"));
            if (expiry == null || expiry < System.currentTimeMillis()) {
                reply(ex, 403, "text/plain", "InvalidSecurityToken".getBytes(StandardCharsets.UTF_8));
                return;
            }
            objects.put(path, in);
            try {
                StringBuilder etag = new StringBuilder();
                for (byte b : MessageDigest.getInstance("MD5").digest(in)) {
                    etag.append(String.format("%02X", b));
                }
                ex.getResponseHeaders().add("ETag", "\"" + etag + "\"");
            } catch (Exception e) {
                throw new IOException(e);
            }
            ex.getResponseHeaders().add("x-oss-request-id", randomText(24));
            reply(ex, 200, "text/plain", new byte[0]);
        } else if (objects.containsKey(path)) {
            reply(ex, 200, "application/octet-stream", objects.get(path));
        } else {
            reply(ex, 404, "text/plain", "NoSuchKey".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // Shared helpers of the calls

    String randomText(int length) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static Fail fail(String message) {
        return new Fail("1", message);
    }

    User user(long id) {
        User u = users.get((int) id);
        if (u == null) {
            throw fail("用户不存在");
        }
        return u;
    }

    /** A JSON object from key, value pairs. */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        }
        return o;
    }

    /** The seed list under a name, each item copied so that answers never change the seed. */
    List<JsonObject> seedList(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) {
            list.add(e.getAsJsonObject().deepCopy());
        }
        return list;
    }

    JsonObject seedItem(String name, String idKey, long id) {
        for (JsonObject o : seedList(name)) {
            if (o.get(idKey).getAsLong() == id) {
                return o;
            }
        }
        throw fail("内容不存在");
    }

    /** Page pageNum (from 1) of pageSize items. */
    static <T> ArrayList<T> page(List<T> all, long pageNum, long pageSize) {
        return all.stream().skip(Math.max(0, (pageNum - 1) * pageSize)).limit(Math.max(0, pageSize))
                .collect(Collectors.toCollection(ArrayList::new));
    }

    /** Kilometres for a number of steps, 0.6 m a step, as the app counts them. */
    static String kilometre(long steps) {
        return String.format("%.2f", steps * 0.6 / 1000);
    }

    /** Kilocalories for a number of steps at 60 kg, as the app counts them. */
    static String calorie(long steps) {
        return String.format("%.1f", steps * 0.6 * 60 * 1.036 / 1000);
    }
}
