package com.quaratra.praise.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with the server's public key. Scheme: a 2048-bit RSA public key, stored below as
 * Base64 of its X.509 SubjectPublicKeyInfo (DER); the cipher is "RSA/ECB/PKCS1Padding"; the input
 * is encoded as UTF-8 (at most 245 bytes); the ciphertext is returned as Base64 without line
 * breaks (android.util.Base64.NO_WRAP). The server decrypts with the matching private key
 * (PKCS#8) and the same cipher.
 */
public class RSAUtils {

    private static final String CIPHER = "RSA/ECB/PKCS1Padding";
    private static final String PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuNeJONFZQj2CF1ae0Fkz"
            + "kTwVbydo6OvNMRrjFuwt4QD1cHBLUAKAiO6So/jvnzvNiRV70bDK61gfV5QoQM7x"
            + "dQ+h8yXM9q8zmvbHtBNYTHywUyyaqbax+vESpLFEysw8687kwf1w4dz9jZS57mPb"
            + "LWksVirBlXZCye/gWOZSMLnh/KyvPriOqgB7IrBa9QpN2ifS8TA2vjkxrKhZ/P9a"
            + "5T6oZdh32mPzuczlkDA3uGvA30IbOMtMrzYrp+JIgkgvMwlIJkJlUGbTCeHQoxQb"
            + "fCdzxEZbONpS7qjm/lfMLkuoWwtK/BdAqh+yOLlCV811iQCkaQ+Cu9VFUMe+qduj"
            + "BwIDAQAB";

    private RSAUtils() {
    }

    /**
     * Encrypts plain with the public key and returns Base64.
     */
    public static String encryptByPublicKey(String plain) throws Exception {
        byte[] der = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
