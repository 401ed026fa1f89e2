package com.torneno.core.expr.portable.json;

/**
 * Writes decrypted text to JSON; without a handler decrypted text is written as null.
 */
public interface DecryptedTextHandler {
  Object toJson(String decryptedText);
}
