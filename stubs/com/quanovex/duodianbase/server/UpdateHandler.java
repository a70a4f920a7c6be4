// Plain stand-in for the vendor's update/ service (part of VendorServer), not the vendor's: the newest version offered
// in vendor.json for a package, and its APK download as a small generated body.
package com.quanovex.duodianbase.server;

import static com.quanovex.duodianbase.server.VendorServer.map;
import static com.quanovex.duodianbase.server.VendorServer.opret;
import static com.quanovex.duodianbase.server.VendorServer.str;

import java.util.List;
import java.util.Map;

final class UpdateHandler {
    private static final int APK_BYTES = 128 * 1024;

    private UpdateHandler() {
    }

    static Object answer(String name, Map<String, Object> p) {
        if (name.equals("customversion")) {
            Map<String, Object> newest = newest(str(p, "pkgname"), null);
            Map<String, Object> r = opret(newest != null);
            r.put("result", newest == null ? map() : newest);
            return r;
        }
        if (name.startsWith("download/")) {
            for (Map<String, Object> v : versions()) {
                if (str(v, "downloadurl").equals(VendorServer.BASE + "update/" + name)) {
                    // The APK body is 128 KiB of zero bytes rather than a real package, so an
                    // installer given this download would reject it as unreadable, while the
                    // vendor's download serves an installable file.
                    return new VendorServer.Body("application/vnd.android.package-archive", new byte[APK_BYTES]);
                }
            }
        }
        return null;
    }

    /** The highest newversion offered for pkgname and os (either null: any). */
    static Map<String, Object> newest(String pkgname, String os) {
        Map<String, Object> best = null;
        for (Map<String, Object> v : versions()) {
            if ((pkgname == null || pkgname.equals(v.get("pkgname"))) && (os == null || os.equals(v.get("os")))
                    && (best == null || compare(str(v, "newversion"), str(best, "newversion")) > 0)) {
                best = v;
            }
        }
        return best;
    }

    /** Dotted versions compared number by number ("1.10" > "1.9"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> versions() {
        return (List<Map<String, Object>>) VendorServer.sData.get("versions");
    }
}
