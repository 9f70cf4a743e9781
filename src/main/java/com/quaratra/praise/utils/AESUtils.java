package com.quaratra.praise.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of request bodies. Scheme: the AES-128 key is the first 16 bytes of
 * SHA-256(UTF-8 bytes of the key string), so a key string of any length works; the cipher is
 * "AES/ECB/PKCS5Padding"; the plaintext is encoded as UTF-8; the ciphertext is returned as
 * Base64 without line breaks (android.util.Base64.NO_WRAP, the same as
 * java.util.Base64.getEncoder()). To decrypt, derive the same key, Base64-decode and decrypt
 * with the same cipher.
 */
public class AESUtils {

    private static final String CIPHER = "AES/ECB/PKCS5Padding";

    private AESUtils() {
    }

    /**
     * Encrypts plain (usually a JSON string) with the key derived from key and returns Base64.
     */
    public static String encryptData(String key, String plain) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
        byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /** A fresh random 16-character key string: one request's, or one class's for the run. */
    public static String newKey() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private static SecretKeySpec keySpec(String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }
}
