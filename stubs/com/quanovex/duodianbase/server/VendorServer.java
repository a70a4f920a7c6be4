// Plain stand-in server for the vendor's web APIs that the app calls in its test version (string test_server_url):
// not the vendor's server or protocol. Paths: sapi/, update/, stat/, ipv6/, sso/, feedback/, speedtest/file and
// QuadafenSrv/ (a school's account service). Offered versions, share info, blacklist, accounts: vendor.json beside this
// class on the class path. Everything received is kept in memory until the next start.
package com.quanovex.duodianbase.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VendorServer {
    /** The port of test_server_url in src/main/res/values/servers.xml. */
    public static final int PORT = 18187;
    static final String BASE = "http://127.0.0.1:" + PORT + "/";
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final long SPEEDTEST_BYTES = 64L << 20;
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?i)Content-Type: *(\\S+)");
    private static HttpServer sServer;
    private static ExecutorService sPool;
    private static final Map<String, List<Map<String, Object>>> sReceived = new HashMap<>();
    private static int sNextId;
    static Map<String, Object> sData;

    private VendorServer() {
    }

    /** Starts on 127.0.0.1:PORT with empty stores; does nothing when running. */
    public static synchronized void start() throws IOException {
        if (sServer != null) {
            return;
        }
        try (InputStream in = VendorServer.class.getResourceAsStream("vendor.json")) {
            if (in == null) {
                throw new IOException("vendor.json is not on the class path");
            }
            sData = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() {
            }.getType());
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        sPool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "VendorServer");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(sPool);
        server.createContext("/", VendorServer::handle);
        server.start();
        sReceived.clear();
        sNextId = 0;
        sServer = server;
    }

    public static synchronized void stop() {
        if (sServer != null) {
            sServer.stop(0);
            sPool.shutdownNow();
            sServer = null;
        }
    }

    /**
     * The requests answered on path (e.g. "sapi/feedback"), oldest first: query, form, multipart (a file part is a map of
     * filename, type, data) or JSON fields, plus what the server added (msgid, time, sn, cdate, id, shareUrl ...).
     */
    public static synchronized List<Map<String, Object>> received(String path) {
        return new ArrayList<>(sReceived.getOrDefault(path, new ArrayList<>()));
    }

    /** vendor.json as start() loaded it; a test may change it (e.g. the offered versions) until the next start. */
    public static synchronized Map<String, Object> data() {
        return sData;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Map<String, Object> p = params(ex);
            if (path.equals("speedtest/file")) {
                synchronized (VendorServer.class) {
                    record(path, p);
                }
                zeros(ex);
                return;
            }
            Object answer;
            synchronized (VendorServer.class) {
                answer = route(path, p, ex.getRemoteAddress().getAddress().getHostAddress());
                if (answer != null) {
                    record(path, p);
                }
            }
            byte[] bytes;
            String type;
            if (answer instanceof Body) {
                bytes = ((Body) answer).bytes;
                type = ((Body) answer).type;
            } else {
                bytes = answer == null ? null : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            }
            if (bytes == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } catch (RuntimeException e) {
            ex.sendResponseHeaders(400, -1);
        } finally {
            ex.close();
        }
    }

    private static Object route(String path, Map<String, Object> p, String ip) {
        int slash = path.indexOf('/');
        if (slash < 0) {
            return null;
        }
        String name = path.substring(slash + 1);
        switch (path.substring(0, slash)) {
            case "sapi":
                return SapiHandler.answer(name, p);
            case "update":
                return UpdateHandler.answer(name, p);
            case "stat":
                return ReportHandler.stat(name, p);
            case "ipv6":
                return ReportHandler.ipv6(name, p);
            case "sso":
                return SsoHandler.answer(name, p, ip);
            case "QuadafenSrv":
                return AccountServiceHandler.answer(name, p);
            case "feedback":
                return name.equals("index.html") ? SapiHandler.page(p) : null;
            default:
                return null;
        }
    }

    /** The speed-test file: SPEEDTEST_BYTES zeros, generated while sending at about 6 MB/s, as over a network. */
    private static void zeros(HttpExchange ex) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, SPEEDTEST_BYTES);
        byte[] chunk = new byte[64 * 1024];
        try (OutputStream out = ex.getResponseBody()) {
            for (long sent = 0; sent < SPEEDTEST_BYTES; sent += chunk.length) {
                out.write(chunk);
                Thread.sleep(10);
            }
        } catch (IOException | InterruptedException e) {
            // the client stopped reading (speed test ends after a few seconds)
        }
    }

    private static void record(String path, Map<String, Object> p) {
        sReceived.computeIfAbsent(path, k -> new ArrayList<>()).add(p);
    }

    /** Query fields, then the body: form-encoded, multipart or a JSON object. */
    private static Map<String, Object> params(HttpExchange ex) throws IOException {
        Map<String, Object> p = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return p;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), p);
        } else if (type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9), p);
        } else if (type.startsWith("application/json")) {
            Map<String, Object> json = GSON.fromJson(new String(body, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Object>>() {
                    }.getType());
            if (json != null) {
                p.putAll(json);
            }
        }
        return p;
    }

    private static void form(String text, Map<String, Object> p) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Map<String, Object> p) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher name = NAME.matcher(head);
            if (!name.find()) {
                continue;
            }
            Matcher file = FILENAME.matcher(head);
            if (file.find()) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("filename", utf8(file.group(1)));
                Matcher ct = PART_TYPE.matcher(head);
                f.put("type", ct.find() ? ct.group(1) : "application/octet-stream");
                f.put("data", content.getBytes(StandardCharsets.ISO_8859_1));
                p.put(utf8(name.group(1)), f);
            } else {
                p.put(utf8(name.group(1)), utf8(content));
            }
        }
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    static int nextId() {
        return ++sNextId;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String str(Map<String, Object> p, String key) {
        Object v = p.get(key);
        return v instanceof String ? (String) v : "";
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** {"opret":{"opflag":"1","code":""}} or opflag "0" with code "1". */
    static Map<String, Object> opret(boolean ok) {
        return map("opret", map("opflag", ok ? "1" : "0", "code", ok ? "" : "1"));
    }

    /** A plain (non-JSON) answer. */
    static final class Body {
        final String type;
        final byte[] bytes;

        Body(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }
}
