/*
 * Hashes strings with MD5 into lower-case hex. toMd5 only forwards to to32BitMd5.
 */
package com.lib.Tool;

import java.security.MessageDigest;

public class Encryption {
    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits; null input gives null.
     */
    public static String to32BitMd5(String str) {
        if (str == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff gives 0 to 255, so byte -1 prints as ff. %02x pads 5 to 05, which keeps
                // the result at 32 digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String toMd5(String str) {
        return to32BitMd5(str);
    }
}
