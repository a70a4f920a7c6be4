// Plain stand-in for the vendor's stat/ and ipv6/ services (part of VendorServer), not the vendor's: statistics
// uploads, detection reports with their serial numbers and history, IPv6 network records.
package com.quanovex.duodianbase.server;

import static com.quanovex.duodianbase.server.VendorServer.map;
import static com.quanovex.duodianbase.server.VendorServer.opret;
import static com.quanovex.duodianbase.server.VendorServer.str;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class ReportHandler {
    private ReportHandler() {
    }

    /** mobileinfo, realtimeevent, countevent: form field data holds {"<name>":{...}}, kept parsed. */
    static Object stat(String name, Map<String, Object> p) {
        if (!name.equals("mobileinfo") && !name.equals("realtimeevent") && !name.equals("countevent")) {
            return null;
        }
        Map<?, ?> data = null;
        try {
            data = VendorServer.GSON.fromJson(str(p, "data"), Map.class);
        } catch (RuntimeException e) {
            // not JSON: refused below
        }
        boolean ok = data != null && data.get(name) instanceof Map;
        if (ok) {
            p.put("data", data);
        }
        Map<String, Object> r = opret(ok);
        r.put("msg", ok ? "" : "数据格式错误");
        return r;
    }

    static Object ipv6(String name, Map<String, Object> p) {
        switch (name) {
            case "feedback/vsinsert":
                if (str(p, "device").isEmpty()) {
                    return map("code", 1, "ok", false, "data", "提交内容不完整");
                }
                String sn = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", VendorServer.nextId());
                p.put("sn", sn);
                p.put("cdate", System.currentTimeMillis() / 1000);
                return map("code", 0, "ok", true, "data", "检测结果已提交，编号：" + sn);
            case "feedback/vsget":
                return map("code", 0, "ok", true, "data", history(str(p, "device"), str(p, "ts")));
            case "networkmsg/vsinsert":
                boolean ok = p.get("networkMsgArr") instanceof List;
                return map("code", ok ? 0 : 1, "ok", ok);
            default:
                return null;
        }
    }

    /** The device's reports submitted after ts (seconds). */
    private static List<Map<String, Object>> history(String device, String ts) {
        long after = ts.isEmpty() ? 0 : Long.parseLong(ts);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : VendorServer.received("ipv6/feedback/vsinsert")) {
            if (m.containsKey("sn") && device.equals(m.get("device")) && (Long) m.get("cdate") > after) {
                list.add(m);
            }
        }
        return list;
    }
}
