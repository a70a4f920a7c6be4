// Plain stand-in for the vendor's sign-in (SSO) service, share-master part only (part of VendorServer), not the
// vendor's: a user's shares, new shares with a share page and image on this server.
package com.quanovex.duodianbase.server;

import static com.quanovex.duodianbase.server.VendorServer.map;
import static com.quanovex.duodianbase.server.VendorServer.str;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SsoHandler {
    private static final int PAGE = 10;

    private SsoHandler() {
    }

    static Object answer(String name, Map<String, Object> p, String ip) {
        if (name.startsWith("s/") || name.startsWith("img/")) {
            Map<String, Object> share = find(name.substring(name.indexOf('/') + 1));
            if (share == null) {
                return null;
            }
            if (name.startsWith("img/")) {
                Map<?, ?> image = (Map<?, ?>) share.get("image");
                return image == null ? null : new VendorServer.Body((String) image.get("type"), (byte[]) image.get("data"));
            }
            p.put("ip", ip);
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(str(share, "title"))
                    + "</title></head><body><h3>" + esc(str(share, "title")) + "</h3><p>" + esc(str(share, "introduction"))
                    + "</p><p><a href=\"" + esc(str(share, "url")) + "\">阅读原文</a></p></body></html>";
            return new VendorServer.Body("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        // a user is the SSO user name the app sends (no token; empty in this version, which has no sign-in)
        switch (name) {
            case "share":
                if (!str(p, "url").matches("https?://\\S+")) {
                    return fail("03-04", "链接无效");
                }
                if (str(p, "title").isEmpty()) {
                    return fail("1", "标题不能为空");
                }
                int id = VendorServer.nextId();
                p.put("id", id);
                p.put("shareUrl", VendorServer.BASE + "sso/s/" + id);
                p.put("createDate", (int) (System.currentTimeMillis() / 1000));
                return map("resultMsg", ok(), "shareUrl", p.get("shareUrl"));
            case "sharelist":
                return list(str(p, "userName"), str(p, "lastid"));
            default:
                return null;
        }
    }

    /** Newest first, PAGE at a time: the user's shares older than lastid (empty: from the newest). */
    private static Map<String, Object> list(String user, String lastid) {
        List<Map<String, Object>> shares = VendorServer.received("sso/share");
        List<Map<String, Object>> page = new ArrayList<>();
        String last = lastid;
        for (int i = shares.size() - 1; i >= 0 && page.size() < PAGE; i--) {
            Map<String, Object> s = shares.get(i);
            if (s.containsKey("id") && user.equals(s.get("userName"))
                    && (lastid.isEmpty() || (Integer) s.get("id") < Integer.parseInt(lastid))) {
                page.add(detail(s));
                last = String.valueOf(s.get("id"));
            }
        }
        return map("resultMsg", ok(), "shareList", page, "lastid", last);
    }

    /** resultMsg: opflag, code (app's ResultCodeSSO: "0" done, "03-04" bad URL) and msg. */
    private static Map<String, Object> ok() {
        return map("opflag", "1", "code", "0", "msg", "");
    }

    private static Map<String, Object> fail(String code, String msg) {
        return map("resultMsg", map("opflag", "0", "code", code, "msg", msg));
    }

    /** A ShareDetail: reads and readers counted from the share page's requests. */
    private static Map<String, Object> detail(Map<String, Object> s) {
        List<Map<String, Object>> reads = VendorServer.received("sso/s/" + s.get("id"));
        Set<Object> people = new HashSet<>();
        for (Map<String, Object> r : reads) {
            people.add(r.get("ip"));
        }
        return map("title", s.get("title"), "shareUrl", s.get("shareUrl"),
                "imgurl", s.get("image") instanceof Map ? VendorServer.BASE + "sso/img/" + s.get("id") : "",
                "createDate", s.get("createDate"), "peopleCount", people.size(), "readCount", reads.size(), "shareCount", 0);
    }

    private static Map<String, Object> find(String id) {
        for (Map<String, Object> s : VendorServer.received("sso/share")) {
            if (id.equals(String.valueOf(s.get("id")))) {
                return s;
            }
        }
        return null;
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
