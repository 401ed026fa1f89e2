package com.torneno.core.crypto;

/**
 * How a key alias encrypts: OpenPGP (randomized, repeatable or AES-256), format-preserving, or
 * a keyed hash.
 */
public enum EncryptionType {
  OPENPGP,
  OPENPGP_CONSISTENT,
  OPENPGP_AES256,
  FPE_ALPHA_NUMERIC,
  FPE_BASE_64,
  HMAC
}
