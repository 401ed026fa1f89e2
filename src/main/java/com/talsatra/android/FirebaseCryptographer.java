/*
 * Recovers push payload text in two steps: secretKey unwraps the push's AES key with this
 * installation's RSA private key, then the GCM or CBC method decrypts the Base64 payload with that
 * key and the decoded IV. Every call unwraps the key again, and nothing is cached between pushes.
 */
package com.talsatra.android;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import org.apache.commons.codec.binary.Base64;

/**
 * Decrypts push payloads. A push carries an AES key encrypted with this installation's public RSA
 * key, an IV and the AES-encrypted payload, all Base64. The payload is either AES-GCM (no padding)
 * or AES-CBC with PKCS#5 padding.
 */
public class FirebaseCryptographer {
  private final KeyPairProvider keyPairProvider;

  @Inject
  public FirebaseCryptographer(KeyPairProvider keyPairProvider) {
    this.keyPairProvider = keyPairProvider;
  }

  public String decryptPayloadWithoutPadding(String payload, String iv, String encryptedSecretKey)
      throws GeneralSecurityException {
    final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
    // A 128-bit tag: doFinal throws AEADBadTagException when the payload or key does not match.
    cipher.init(Cipher.DECRYPT_MODE, secretKey(encryptedSecretKey), new GCMParameterSpec(128, decode(iv)));
    return new String(cipher.doFinal(decode(payload)), StandardCharsets.UTF_8);
  }

  public String decryptPayload(String payload, String iv, String encryptedSecretKey)
      throws GeneralSecurityException {
    final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    cipher.init(Cipher.DECRYPT_MODE, secretKey(encryptedSecretKey), new IvParameterSpec(decode(iv)));
    return new String(cipher.doFinal(decode(payload)), StandardCharsets.UTF_8);
  }

  private SecretKeySpec secretKey(String encryptedSecretKey) throws GeneralSecurityException {
    // With no key pair available the call fails as a GeneralSecurityException rather than with a
    // null key error.
    if (keyPairProvider.getPrivateKey() == null) {
      throw new GeneralSecurityException("No private key");
    }
    final Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    rsa.init(Cipher.DECRYPT_MODE, keyPairProvider.getPrivateKey());
    // The RSA plaintext is the raw AES key; its length of 16, 24 or 32 bytes picks the AES key
    // size.
    return new SecretKeySpec(rsa.doFinal(decode(encryptedSecretKey)), "AES");
  }

  private static byte[] decode(String text) {
    // A null argument throws NullPointerException here.
    return Base64.decodeBase64(text.getBytes(StandardCharsets.UTF_8));
  }
}
