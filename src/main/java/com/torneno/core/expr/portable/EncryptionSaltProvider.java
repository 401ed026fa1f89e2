package com.torneno.core.expr.portable;

/**
 * Gives the salt that values encrypted for one interface are encrypted with.
 */
public interface EncryptionSaltProvider {
  String getEncryptionSalt();
}
