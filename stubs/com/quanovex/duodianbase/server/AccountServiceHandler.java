// Plain stand-in for a school's account service (QuadafenSrv/QuadafenService, asked by AllBusinessManager; part of
// VendorServer), not the school's: its interface user, key and accounts are vendor.json's "accountservice".
package com.quanovex.duodianbase.server;

import static com.quanovex.duodianbase.server.VendorServer.map;
import static com.quanovex.duodianbase.server.VendorServer.str;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class AccountServiceHandler {
    private AccountServiceHandler() {
    }

    /** business: Base64 of {"code":"085","account":...}; sign: MD5 of business and the key. Error codes as the app maps them. */
    static Object answer(String name, Map<String, Object> p) {
        if (!name.equals("QuadafenService")) {
            return null;
        }
        Map<?, ?> conf = (Map<?, ?>) VendorServer.sData.get("accountservice");
        String business = str(p, "business");
        if (!conf.get("iusername").equals(str(p, "iusername"))) {
            return map("result", "X02");
        }
        if (!md5(business + conf.get("key")).equals(str(p, "sign"))) {
            return map("result", "X05");
        }
        Map<?, ?> request = VendorServer.GSON.fromJson(new String(Base64.getDecoder().decode(business), StandardCharsets.UTF_8), Map.class);
        if (!"085".equals(request.get("code"))) {
            return map("result", "X07");
        }
        for (Object account : (List<?>) conf.get("accounts")) {
            if (((Map<?, ?>) account).get("account").equals(request.get("account"))) {
                return map("result", "E00", "list", Collections.singletonList(account));
            }
        }
        return map("result", "E14");
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
