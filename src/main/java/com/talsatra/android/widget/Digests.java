package com.talsatra.android.widget;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Message digests of byte arrays.
 */
public final class Digests {

    private Digests() {
    }

    public static byte[] getSha512Bytes(byte[] input) {
        try {
            return MessageDigest.getInstance("SHA-512").digest(input);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform provides SHA-512.
            throw new IllegalStateException(e);
        }
    }
}
