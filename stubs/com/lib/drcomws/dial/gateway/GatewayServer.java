// Plain stand-in server for the campus portal gateway that the dial stand-in (manager.InternalToolsDial) talks to:
// not part of the app, not the vendor's protocol. Portal data and accounts: accounts.json beside this class
// (stubs/ data files are on the class path). Sessions are kept per client IP, in memory.
package com.lib.drcomws.dial.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * GET / (302 to the portal when offline, 204 when online), GET /portal (auth protocol JSON), GET /status
 * (OnlineInfo JSON), POST /login {account, password}, POST /logout; answers carry code 0 or code + Chinese msg.
 */
public final class GatewayServer {
    /** The port of dial_gateway_url in src/main/res/values/dial.xml. */
    public static final int PORT = 18186;
    private static final String HOST = "127.0.0.1";
    private static HttpServer sServer;
    private static JsonObject sData;
    /** client IP -> {account, since} */
    private static final Map<String, Object[]> sOnline = new HashMap<>();

    private GatewayServer() {
    }

    /** Starts on 127.0.0.1:PORT with no one online; does nothing when running. */
    public static synchronized void start() throws IOException {
        if (sServer != null) {
            return;
        }
        try (InputStream in = GatewayServer.class.getResourceAsStream("accounts.json")) {
            if (in == null) {
                throw new IOException("accounts.json is not on the class path");
            }
            sData = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
        server.createContext("/", GatewayServer::handle);
        server.start();
        sOnline.clear();
        sServer = server;
    }

    public static synchronized void stop() {
        if (sServer != null) {
            sServer.stop(0);
            sServer = null;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String ip = ex.getRemoteAddress().getAddress().getHostAddress();
        int status = 200;
        JsonObject body = null;
        try {
            synchronized (GatewayServer.class) {
                switch (ex.getRequestURI().getPath()) {
                    case "/":
                        status = sOnline.containsKey(ip) ? 204 : 302;
                        if (status == 302) {
                            ex.getResponseHeaders().set("Location", "http://" + HOST + ":" + PORT + "/portal?ip=" + ip);
                        }
                        break;
                    case "/portal":
                        body = new JsonObject();
                        body.add("schoolinfo", sData.get("schoolinfo"));
                        body.add("carrier", sData.get("carrier"));
                        body.add("feature", sData.get("feature"));
                        JsonObject env = new JsonObject();
                        env.addProperty("gateway", HOST);
                        body.add("authenv", env);
                        body.add("OnlineInfo", onlineInfo(ip));
                        break;
                    case "/status":
                        body = onlineInfo(ip);
                        break;
                    case "/login":
                        body = login(ip, JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(),
                                StandardCharsets.UTF_8)).getAsJsonObject());
                        break;
                    case "/logout":
                        body = result(sOnline.remove(ip) != null ? 0 : 1, "当前设备未登录");
                        break;
                    default:
                        status = 404;
                }
            }
        } catch (RuntimeException e) {
            status = 400;
            body = null;
        }
        byte[] bytes = body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8);
        if (bytes != null) {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(status, bytes == null ? -1 : bytes.length);
        if (bytes != null) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    private static JsonObject login(String ip, JsonObject req) {
        String account = req.has("account") ? req.get("account").getAsString() : "";
        JsonElement password = req.get("password");
        JsonObject acc = account(account);
        if (acc == null) {
            return result(1, "账号不存在，请检查账号和运营商");
        }
        if (password == null || password.isJsonNull() || !acc.get("password").getAsString().equals(password.getAsString())) {
            return result(1, "密码错误，请重新输入");
        }
        sOnline.put(ip, new Object[]{account, System.currentTimeMillis()});
        JsonObject r = result(0, "");
        r.add("OnlineInfo", onlineInfo(ip));
        String url = acc.has("authurl") ? acc.get("authurl").getAsString() : "";
        JsonObject second = new JsonObject();
        second.addProperty("authflag", url.isEmpty() ? "0" : "1");
        second.addProperty("authurl", url);
        r.add("secondauth", second);
        return r;
    }

    /** 584 online (account without carrier suffix, carrier id, minutes online, used flow in KB) or 640 offline. */
    private static JsonObject onlineInfo(String ip) {
        Object[] session = sOnline.get(ip);
        JsonObject o = new JsonObject();
        o.addProperty("isOnline", session != null);
        o.addProperty("statusType", session != null ? 584 : 640);
        if (session == null) {
            o.addProperty("time", "0");
            o.addProperty("flow", "0");
            return o;
        }
        String account = (String) session[0];
        JsonObject carrier = sData.getAsJsonObject("carrier");
        String carrierId = carrier.get("defaultID").getAsString();
        String name = account;
        for (JsonElement e : carrier.getAsJsonArray("data")) {
            String suffix = e.getAsJsonObject().get("suffix").getAsString();
            if (suffix.isEmpty() || account.endsWith(suffix)) {
                carrierId = e.getAsJsonObject().get("id").getAsString();
            }
            if (!suffix.isEmpty() && account.endsWith(suffix)) {
                name = account.substring(0, account.length() - suffix.length());
                break;
            }
        }
        o.addProperty("loginAccount", name);
        o.addProperty("carrier", carrierId);
        o.addProperty("time", String.valueOf((System.currentTimeMillis() - (Long) session[1]) / 60000));
        o.addProperty("flow", account(account).get("flow").getAsString());
        return o;
    }

    private static JsonObject account(String account) {
        JsonArray accounts = sData.getAsJsonArray("accounts");
        for (JsonElement e : accounts) {
            if (e.getAsJsonObject().get("account").getAsString().equals(account)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject result(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", code == 0 ? "" : msg);
        return r;
    }
}
