/*
 * Encrypts and decrypts stored text and streams with one cached AES key. The key is derived lazily
 * on the first cipher call from the stored installation key, or replaced at once by updateKey, and
 * every call reads it through the synchronized getKey. Text output is Base64 of the IV followed by
 * the ciphertext, and streams carry the same IV prefix as raw bytes, so data written under one key
 * no longer decrypts once updateKey sets another.
 */
package com.talsatra.android;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import org.apache.commons.codec.binary.Base64;

/**
 * AES-CBC with a key derived (PBKDF2) from the installation string, the installation key and the
 * stored salt. Each output starts with its random 16-byte IV.
 */
public class DefaultCryptography implements Cryptography {
  private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
  private static final int IV_LENGTH = 16;
  private static final int ITERATIONS = 1000;
  private final TalsatraPreferences preferences;
  /**
   * Null until first use; read and written only inside synchronized methods.
   */
  private SecretKey key;

  @Inject
  public DefaultCryptography(TalsatraPreferences preferences) {
    this.preferences = preferences;
  }

  @Override
  public synchronized void updateKey(String installationKey) {
    key = deriveKey(installationKey);
  }

  private synchronized SecretKey getKey() {
    if (key == null) {
      key = deriveKey(preferences.getInstallationKey());
    }
    return key;
  }

  private SecretKey deriveKey(String installationKey) {
    // A null installation key adds nothing, so the secret is the installation string alone.
    final String secret = preferences.getInstallationString() + (installationKey == null ? "" : installationKey);
    try {
      // A length of 256 bits gives a 32-byte key, so AES-256.
      final PBEKeySpec spec = new PBEKeySpec(secret.toCharArray(), preferences.getSalt(), ITERATIONS, 256);
      final byte[] encoded = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
      return new SecretKeySpec(encoded, "AES");
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException("Unable to derive the encryption key", e);
    }
  }

  private Cipher cipher(int mode, byte[] iv) throws GeneralSecurityException {
    // A new Cipher on each call, so concurrent calls share no cipher state.
    final Cipher cipher = Cipher.getInstance(TRANSFORMATION);
    cipher.init(mode, getKey(), new IvParameterSpec(iv));
    return cipher;
  }

  @Override
  public String encrypt(String cleartext) {
    if (cleartext == null) {
      return null;
    }
    try {
      final byte[] iv = new byte[IV_LENGTH];
      new SecureRandom().nextBytes(iv);
      final byte[] body = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(cleartext.getBytes(StandardCharsets.UTF_8));
      // Layout is IV then body: two bytes of text pad to one 16-byte block, giving 32 bytes and 44
      // Base64 characters.
      final byte[] out = Arrays.copyOf(iv, IV_LENGTH + body.length);
      System.arraycopy(body, 0, out, IV_LENGTH, body.length);
      return new String(Base64.encodeBase64(out), StandardCharsets.UTF_8);
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException("Unable to encrypt", e);
    }
  }

  @Override
  public String decrypt(String ciphertext) {
    if (ciphertext == null) {
      return null;
    }
    try {
      final byte[] in = Base64.decodeBase64(ciphertext.getBytes(StandardCharsets.UTF_8));
      final byte[] iv = Arrays.copyOf(in, IV_LENGTH);
      final byte[] clear = cipher(Cipher.DECRYPT_MODE, iv).doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
      return new String(clear, StandardCharsets.UTF_8);
    } catch (GeneralSecurityException | RuntimeException e) {
      throw new IllegalStateException("Unable to decrypt", e);
    }
  }

  @Override
  public InputStream getDecryptedInputStream(InputStream in) throws IOException {
    final byte[] iv = new byte[IV_LENGTH];
    // readFully consumes exactly the 16-byte prefix, or throws EOFException on a shorter stream,
    // so the cipher starts at the body.
    new DataInputStream(in).readFully(iv);
    try {
      return new CipherInputStream(in, cipher(Cipher.DECRYPT_MODE, iv));
    } catch (GeneralSecurityException e) {
      throw new IOException(e);
    }
  }

  @Override
  public OutputStream getEncryptedOutputStream(OutputStream out) throws IOException {
    final byte[] iv = new byte[IV_LENGTH];
    new SecureRandom().nextBytes(iv);
    // The IV goes out unencrypted before the cipher wraps the stream; the caller must close the
    // returned stream for the last padded block to be written.
    out.write(iv);
    try {
      return new CipherOutputStream(out, cipher(Cipher.ENCRYPT_MODE, iv));
    } catch (GeneralSecurityException e) {
      throw new IOException(e);
    }
  }
}
