package com.torneno.core.expr;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * Protects save targets sent to the client: the path of the variable a save writes into is
 * encrypted with the context's save-encryption salt before it leaves ({@link #prepareSaveForClient})
 * and decrypted when the save comes back ({@link #prepareSaveForServer}), so a client cannot aim a
 * save at another variable. Without a salt, targets travel as they are.
 */
public final class SaveEncryption {
  /** Marks an encrypted target. */
  public static final String PREFIX = "es:";

  private SaveEncryption() {
  }

  /** The encrypted form of the save target at the evaluation path, coded as a save request's trap id is read back. */
  public static String prepareSaveForClient(EvalPath path, TalsatraScriptContext context) {
    return prepareSaveForClient(path == null ? null : context == null ? path.toString() : path.toCodedString(context), context);
  }

  public static String prepareSaveForClient(String target, TalsatraScriptContext context) {
    String salt = salt(context);
    if (target == null || salt == null) {
      return target;
    }
    byte[] data = target.getBytes(StandardCharsets.UTF_8);
    return PREFIX + Base64.getUrlEncoder().withoutPadding().encodeToString(xor(data, key(salt)));
  }

  /**
   * The target as the server knows it. An encrypted target is decrypted; a plain one is returned
   * as it is. Fails when the target is encrypted but the context has no salt or it does not fit.
   */
  public static String prepareSaveForServer(String target, TalsatraScriptContext context) {
    if (target == null || !target.startsWith(PREFIX)) {
      return target;
    }
    String salt = salt(context);
    if (salt == null) {
      throw new IllegalStateException("Cannot decrypt the save target: no save encryption salt");
    }
    byte[] data;
    try {
      data = Base64.getUrlDecoder().decode(target.substring(PREFIX.length()));
    } catch (IllegalArgumentException e) {
      throw new IllegalStateException("Invalid encrypted save target", e);
    }
    return new String(xor(data, key(salt)), StandardCharsets.UTF_8);
  }

  private static String salt(TalsatraScriptContext context) {
    String s = context == null ? null : context.getSaveEncryptionSalt();
    return s == null || s.isEmpty() ? null : s;
  }

  private static byte[] key(String salt) {
    try {
      return MessageDigest.getInstance("SHA-256").digest(salt.getBytes(StandardCharsets.UTF_8));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  private static byte[] xor(byte[] data, byte[] key) {
    byte[] out = new byte[data.length];
    for (int i = 0; i < data.length; i++) {
      out[i] = (byte) (data[i] ^ key[i % key.length]);
    }
    return out;
  }
}
