package com.lib.Tool.File;

import java.io.InputStream;
import java.security.MessageDigest;

public class FileMD5 {
    /**
     * MD5 of the whole stream as 32 lower-case hex digits; the stream is closed. Null for a null
     * stream or a read error.
     */
    public static String getAssetFileMd5(InputStream in) {
        if (in == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                md.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                in.close();
            } catch (Exception e) {
            }
        }
    }
}
