// Plain stand-in for the vendor's sapi/ service (part of VendorServer), not the vendor's: feedback, network logs and
// their list for a device, the web feedback page, speed-test results, device info, portal binding, ad blacklists,
// share info and the version check.
package com.quanovex.duodianbase.server;

import static com.quanovex.duodianbase.server.VendorServer.map;
import static com.quanovex.duodianbase.server.VendorServer.opret;
import static com.quanovex.duodianbase.server.VendorServer.str;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SapiHandler {
    private SapiHandler() {
    }

    static Object answer(String name, Map<String, Object> p) {
        boolean ok;
        switch (name) {
            case "feedback":
                ok = !str(p, "uuid").isEmpty() && !str(p, "content").isEmpty();
                if (ok) {
                    stamp(p);
                }
                return opret(ok);
            case "networklog":
                ok = !str(p, "uuid").isEmpty() && p.get("myfile") instanceof Map;
                Map<String, Object> r = opret(ok);
                if (ok) {
                    stamp(p);
                    r.put("msgid", p.get("msgid"));
                }
                return r;
            case "feedbackandnetworklist":
                return list(p);
            case "networkspeedresult":
                return opret(!str(p, "uuid").isEmpty());
            case "bindmobileinfokey":
                return opret(!str(p, "mobilekey").isEmpty() && !str(p, "mobileinfo").isEmpty());
            case "inblacklist":
            case "loadinginfo":
                return blacklist(p);
            case "bindportalid":
                return opret(!str(p, "portalid").isEmpty());
            case "qrinfo":
                return map("shareinfo", VendorServer.sData.get("shareinfo"));
            case "getappversion":
                return version(p);
            default:
                return null;
        }
    }

    private static void stamp(Map<String, Object> p) {
        p.put("msgid", VendorServer.nextId());
        p.put("time", VendorServer.now());
    }

    /** The device's feedback (msgtype 1) and network logs (msgtype 2) from lasttime on. */
    private static Map<String, Object> list(Map<String, Object> p) {
        String uuid = str(p, "uuid");
        String since = str(p, "lasttime");
        List<Map<String, Object>> list = new ArrayList<>();
        String[][] kinds = {{"sapi/feedback", "1", "content"}, {"sapi/networklog", "2", "ssid"}};
        for (String[] kind : kinds) {
            for (Map<String, Object> m : VendorServer.received(kind[0])) {
                if (m.containsKey("msgid") && uuid.equals(m.get("uuid")) && str(m, "time").compareTo(since) >= 0) {
                    list.add(map("msgid", m.get("msgid"), "msgtype", kind[1], "time", m.get("time"), "content", str(m, kind[2])));
                }
            }
        }
        Map<String, Object> r = opret(!uuid.isEmpty());
        r.put("list", list);
        return r;
    }

    /** result: the portal's ad type in vendor.json's blacklist, 0 when it is not listed. */
    private static Map<String, Object> blacklist(Map<String, Object> p) {
        Object type = ((Map<?, ?>) VendorServer.sData.get("blacklist")).get(str(p, "portalid"));
        Map<String, Object> r = opret(!str(p, "portalid").isEmpty());
        r.put("result", type == null ? 0 : ((Number) type).intValue());
        return r;
    }

    /** The web feedback page (feedback/index.html): what the device with this token sent. */
    static Object page(Map<String, Object> p) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>意见反馈</title></head><body><h3>我的反馈</h3>");
        for (Map<String, Object> m : VendorServer.received("sapi/feedback")) {
            if (m.containsKey("msgid") && str(p, "token").equals(m.get("token"))) {
                html.append("<p>").append(str(m, "time")).append(' ').append(SsoHandler.esc(str(m, "content"))).append("</p>");
            }
        }
        return new VendorServer.Body("text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Android (os 1): needupgrade "1" when the newest offered version is above ver. */
    private static Map<String, Object> version(Map<String, Object> p) {
        Map<String, Object> newest = UpdateHandler.newest(null, str(p, "os"));
        Map<String, Object> r = opret(true);
        boolean up = newest != null && UpdateHandler.compare(str(newest, "newversion"), str(p, "ver")) > 0;
        r.put("needupgrade", up ? "1" : "0");
        r.put("verinfo", newest);
        return r;
    }
}
