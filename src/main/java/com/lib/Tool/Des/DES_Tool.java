package com.lib.Tool.Des;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES/CBC/PKCS5Padding with the first 8 key bytes as key and IV; the cipher text is Base64.
 */
public class DES_Tool {
    private static final String CHARSET = "UTF-8";

    public static String encode(String key, String data) throws Exception {
        byte[] out = getCipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(CHARSET));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /**
     * Returns null when the text cannot be decoded with this key.
     */
    public static String decodeValue(String key, String data) {
        try {
            byte[] out = getCipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.DEFAULT));
            return new String(out, CHARSET);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher getCipher(int mode, String key) throws Exception {
        DESKeySpec keySpec = new DESKeySpec(key.getBytes(CHARSET));
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(keySpec),
                new IvParameterSpec(keySpec.getKey(), 0, 8));
        return cipher;
    }
}
