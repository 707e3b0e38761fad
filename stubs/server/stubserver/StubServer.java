// Stand-in for the game's and the SDK's servers and the tracking gateway, which cannot be had
// here: HTTPS on 127.0.0.1:443 under the names in stubs/server/hosts. It checks each request's
// sign, keeps its users, orders and game data in memory, and answers signed replies computed from
// what it was sent and what it holds. Not the real servers' code.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    static final String PASSWORD = "changeit";
    static final int SIGN_IN_REWARD = 10;

    private static HttpsServer server;
    private static final Properties config = new Properties();
    private static final Map<String, List<Map<String, String>>> received = new HashMap<>();
    private static final Set<String> failing = new HashSet<>();

    // what the server keeps, by uid
    static final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    static final Map<String, String> deviceUsers = new HashMap<>();
    static final Map<String, String> wechatUsers = new HashMap<>();
    static final Map<String, List<Map<String, Object>>> orders = new HashMap<>();
    static final Map<String, List<Integer>> drops = new HashMap<>();
    static final Map<String, String> gameData = new HashMap<>();
    static final Map<String, Set<String>> signIns = new HashMap<>();
    static final Map<String, Integer> heartbeats = new HashMap<>();

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("[stub] serving https on 127.0.0.1:443; stop with Ctrl-C");
    }

    /**
     * Starts the server once per process, making its certificate with keytool first if needed.
     */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        File dir = new File(System.getProperty("stub.dir", "stubs/server"));
        File tls = new File(System.getProperty("stub.tls.dir", "target/stub-tls"));
        try (InputStream in = new FileInputStream(new File(dir, "apps.properties"))) {
            config.load(in);
        }
        File keystore = makeCertificate(new File(dir, "hosts"), tls);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", StubServer::handle);
        server.start();
    }

    /**
     * A key pair for every name in the hosts file, and a trust store holding its certificate.
     */
    static File makeCertificate(File hosts, File dir) throws Exception {
        File keystore = new File(dir, "server.p12");
        File trust = new File(dir, "trust.p12");
        if (keystore.exists() && trust.exists()) {
            return keystore;
        }
        dir.mkdirs();
        StringBuilder san = new StringBuilder();
        for (String line : Files.readAllLines(hosts.toPath())) {
            String[] fields = line.replaceAll("#.*", "").trim().split("\\s+");
            for (int i = 1; i < fields.length; i++) {
                san.append(san.length() == 0 ? "SAN=" : ",").append("dns:").append(fields[i]);
            }
        }
        String keytool = System.getProperty("java.home") + "/bin/keytool";
        File cert = new File(dir, "server.cer");
        run(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=stub server", "-ext", san.toString(), "-storetype", "PKCS12",
                "-keystore", keystore.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD);
        run(keytool, "-exportcert", "-alias", "stub", "-keystore", keystore.getPath(), "-storepass", PASSWORD,
                "-file", cert.getPath());
        run(keytool, "-importcert", "-noprompt", "-alias", "stub", "-file", cert.getPath(), "-storetype", "PKCS12",
                "-keystore", trust.getPath(), "-storepass", PASSWORD);
        return keystore;
    }

    static void run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("failed: " + String.join(" ", command));
        }
    }

    /**
     * The stand-in's settings, as read from apps.properties; a run may change them.
     */
    public static Properties config() {
        return config;
    }

    /**
     * Every request received on a path, in order, as its decoded params.
     */
    public static synchronized List<Map<String, String>> received(String path) {
        return new ArrayList<>(received.getOrDefault(path, Collections.emptyList()));
    }

    /**
     * While set, the path answers 503, as a server that is down.
     */
    public static synchronized void setFailing(String path, boolean fail) {
        if (fail) {
            failing.add(path);
        } else {
            failing.remove(path);
        }
    }

    static void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = decode(read(exchange.getRequestBody()));
            String host = exchange.getRequestHeaders().getFirst("Host");
            System.out.println("[stub] " + exchange.getRequestMethod() + " " + host + path + " " + params);
            int status = 200;
            String body;
            synchronized (StubServer.class) {
                received.computeIfAbsent(path, k -> new ArrayList<>()).add(params);
                if (failing.contains(path)) {
                    status = 503;
                    body = "{\"success\":false,\"msg\":\"unavailable\"}";
                } else {
                    body = answer(path, params);
                }
            }
            System.out.println("[stub]   -> " + status + " " + body);
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    static String answer(String path, Map<String, String> params) {
        if (path.equals("/game/index/index/")) {
            return json(gateway(params));
        }
        String appId = params.get("app_id");
        String key = config.getProperty("app." + appId + ".key");
        Map<String, Object> reply;
        if (key == null) {
            // no key to sign with: the reply goes out unsigned
            return json(failure(10203, "app不存在"));
        } else if (!sign(params, key).equals(params.get("sign"))) {
            reply = failure(10304, "参数签名错误");
        } else {
            reply = user(path, params, appId);
        }
        reply.put("sign_type", "MD5");
        reply.put("sign", sign(reply, key));
        return json(reply);
    }

    /**
     * The tracking gateway: an event (do) is recorded; without one it is the version check.
     */
    static Map<String, Object> gateway(Map<String, String> params) {
        if (params.containsKey("do")) {
            return success("ok");
        }
        String gid = params.get("gid");
        String newest = config.getProperty("game." + gid + ".code_version");
        if (newest == null) {
            return failure(0, "游戏不存在");
        }
        Map<String, Object> data = new TreeMap<>();
        data.put("code_version", newest);
        data.put("compel", config.getProperty("game." + gid + ".compel", "0"));
        data.put("package_name", config.getProperty("game." + gid + ".package_name", ""));
        data.put("download_url", config.getProperty("game." + gid + ".download_url", ""));
        Map<String, Object> reply = success("ok");
        reply.put("data", data);
        return reply;
    }

    static Map<String, Object> user(String path, Map<String, String> params, String appId) {
        switch (path) {
            case "/user/api/sdk_config":
                return sdkConfig(appId);
            case "/user/api/guest":
                return guest(params.get("uuid"));
            case "/user/api/coauth":
                return coauth(params.get("code"));
            case "/user/api/save_game_info": {
                String uid = params.get("uid");
                if (!users.containsKey(uid)) {
                    return failure(10604, "用户名不存在");
                }
                gameData.put(uid + "/" + params.get("type"), params.get("data"));
                return gameData(uid, params.get("type"));
            }
            case "/user/api/get_game_info": {
                String uid = params.get("uid");
                return users.containsKey(uid) ? gameData(uid, params.get("type")) : failure(10604, "用户名不存在");
            }
            case "/user/game_api/red_packet_info":
                return redPacketInfo();
            default:
                break;
        }
        // the rest act for the user whose access token was sent
        String uid = null;
        for (Map.Entry<String, Map<String, Object>> entry : users.entrySet()) {
            if (entry.getValue().get("access_token").equals(params.get("access_token"))) {
                uid = entry.getKey();
            }
        }
        if (uid == null) {
            return failure(10403, "用户资源令牌不存在");
        }
        switch (path) {
            case "/user/api/visit":
                return account(uid);
            case "/user/api/heartbeat":
                heartbeats.merge(uid, 1, Integer::sum);
                return withData(map("uid", uid, "beats", heartbeats.get(uid)));
            case "/user/api/get_bcode": {
                String code = md5(uid + "/" + appId).substring(0, 8).toUpperCase();
                Map<String, Object> reply = withData(map("bind_code", code, "uid", uid));
                reply.put("bind_code", code);
                return reply;
            }
            case "/user/api/ep":
                return withData(order(uid, params));
            case "/user/api/ep_list":
                return withData(orderPage(uid, Integer.parseInt(params.get("page")), Integer.parseInt(params.get("limit"))));
            case "/user/api/drop_red_packet": {
                List<Integer> mine = drops.computeIfAbsent(uid, k -> new ArrayList<>());
                int type = Integer.parseInt(params.get("type"));
                mine.add(type);
                return withData(map("type", type, "count", Collections.frequency(mine, type), "total", mine.size()));
            }
            case "/user/api/sign_in": {
                Set<String> days = signIns.computeIfAbsent(uid, k -> new HashSet<>());
                if (!days.add(LocalDate.now().toString())) {
                    return failure(1, "今日已签到");
                }
                return withData(map("date", LocalDate.now().toString(), "days", days.size(),
                        "reward", SIGN_IN_REWARD, "balance", balance(uid)));
            }
            case "/user/api/balance":
                return withData(map("balance", balance(uid)));
            default:
                return failure(404, "no such api: " + path);
        }
    }

    static Map<String, Object> sdkConfig(String appId) {
        String prefix = "app." + appId + ".";
        Map<String, Object> reply = success("ok");
        reply.put("user_config", map("fast_register", config.getProperty(prefix + "fast_register", "1"),
                "one_register", Boolean.parseBoolean(config.getProperty(prefix + "one_register")),
                "login_platform", config.getProperty(prefix + "login_platform", "")));
        reply.put("kefu", map("qq", config.getProperty(prefix + "qq", ""),
                "telephone", config.getProperty(prefix + "telephone", ""),
                "contract_url", config.getProperty(prefix + "contract_url", "")));
        return reply;
    }

    /**
     * The device's guest user, made on its first call.
     */
    static Map<String, Object> guest(String deviceId) {
        if (deviceId == null || deviceId.isEmpty()) {
            return failure(10401, "设备ID不能为空");
        }
        String uid = deviceUsers.computeIfAbsent(deviceId, d -> newUser("guest"));
        return account(uid);
    }

    /**
     * The WeChat user whose code was sent, made on its first call.
     */
    static Map<String, Object> coauth(String code) {
        if (code == null || code.isEmpty()) {
            return failure(11001, "授权码不能为空");
        }
        String uid = wechatUsers.computeIfAbsent(code, c -> {
            String id = newUser("wx");
            users.get(id).put("nick_name", "微信用户" + id);
            users.get(id).put("head_img_url", "https://api.gameservice.example/avatar/" + id + ".png");
            return id;
        });
        Map<String, Object> reply = account(uid);
        reply.put("platform", "weixin");
        return reply;
    }

    static String newUser(String prefix) {
        String uid = String.valueOf(10000 + users.size() + 1);
        Map<String, Object> user = new TreeMap<>();
        user.put("uid", uid);
        user.put("username", prefix + uid);
        user.put("password", md5("pwd/" + uid).substring(0, 10));
        user.put("access_token", md5("token/" + uid + "/" + System.nanoTime()));
        user.put("server_access_token", md5("server/" + uid + "/" + System.nanoTime()));
        user.put("bind_mobile", 0);
        user.put("bind_id_card", 0);
        user.put("bind_email", 0);
        user.put("set_id_card", 0);
        users.put(uid, user);
        return uid;
    }

    static Map<String, Object> account(String uid) {
        Map<String, Object> reply = success("登录成功");
        reply.putAll(users.get(uid));
        return reply;
    }

    static Map<String, Object> order(String uid, Map<String, String> params) {
        List<Map<String, Object>> mine = orders.computeIfAbsent(uid, k -> new ArrayList<>());
        Map<String, Object> order = map("trade_no", "T" + uid + "-" + (mine.size() + 1),
                "trade_time", (int) (System.currentTimeMillis() / 1000), "trade_status", 0,
                "order_no", params.get("order_no"), "order_name", params.get("order_name"),
                "order_money", Integer.parseInt(params.get("order_money")), "ep_extra", params.get("ep_extra"),
                "pay_no", "", "pay_money", 0, "pay_time", 0, "pay_platform", "");
        mine.add(order);
        return order;
    }

    static Map<String, Object> orderPage(String uid, int page, int limit) {
        List<Map<String, Object>> mine = orders.getOrDefault(uid, Collections.emptyList());
        int from = Math.min(mine.size(), Math.max(0, (page - 1) * limit));
        int to = Math.min(mine.size(), from + limit);
        return map("page", page, "limit", limit, "total", mine.size(), "list", new ArrayList<>(mine.subList(from, to)));
    }

    static Map<String, Object> gameData(String uid, String type) {
        return withData(map("type", type, "game_data", gameData.getOrDefault(uid + "/" + type, "")));
    }

    static Map<String, Object> redPacketInfo() {
        int dropped = 0;
        for (List<Integer> mine : drops.values()) {
            dropped += mine.size();
        }
        int sent = 0;
        for (List<Map<String, Object>> mine : orders.values()) {
            sent += mine.size();
        }
        return withData(map("dropped", dropped, "sent", sent, "date", LocalDate.now().toString()));
    }

    static int balance(String uid) {
        return SIGN_IN_REWARD * signIns.getOrDefault(uid, Collections.emptySet()).size();
    }

    static Map<String, Object> success(String message) {
        Map<String, Object> reply = new TreeMap<>();
        reply.put("success", true);
        reply.put("error_code", 0);
        reply.put("message", message);
        reply.put("msg", message);
        return reply;
    }

    static Map<String, Object> failure(int code, String message) {
        Map<String, Object> reply = success(message);
        reply.put("success", false);
        reply.put("error_code", code);
        return reply;
    }

    static Map<String, Object> withData(Map<String, Object> data) {
        Map<String, Object> reply = success("ok");
        reply.put("data", data);
        return reply;
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new TreeMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /**
     * md5 of the sorted, non-empty key=value& pairs (sign left out) and app_client_secret=key.
     * true and false count as 1 and 0; a nested object counts as its JSON text.
     */
    static String sign(Map<String, ?> fields, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(fields).entrySet()) {
            Object value = entry.getValue();
            String text = value instanceof Map || value instanceof List ? json(value) : String.valueOf(value);
            if (text.equals("true")) {
                text = "1";
            } else if (text.equals("false")) {
                text = "0";
            }
            if (!entry.getKey().equals("sign") && !text.isEmpty()) {
                sb.append(entry.getKey()).append('=').append(text).append('&');
            }
        }
        return md5(sb.append("app_client_secret=").append(key).toString());
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Compact JSON with sorted keys, escaped the way Android's org.json writes it.
     */
    static String json(Object value) {
        if (value instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            for (Map.Entry<?, ?> entry : new TreeMap<Object, Object>((Map<?, ?>) value).entrySet()) {
                sb.append(sb.length() > 1 ? "," : "").append(json(entry.getKey())).append(':').append(json(entry.getValue()));
            }
            return sb.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder sb = new StringBuilder("[");
            for (Object item : (List<?>) value) {
                sb.append(sb.length() > 1 ? "," : "").append(json(item));
            }
            return sb.append(']').toString();
        }
        if (value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char c : String.valueOf(value).toCharArray()) {
            switch (c) {
                case '"':
                case '\\':
                case '/':
                    sb.append('\\').append(c);
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                default:
                    sb.append(c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
        }
        return sb.append('"').toString();
    }

    static Map<String, String> decode(String form) throws Exception {
        Map<String, String> params = new TreeMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
