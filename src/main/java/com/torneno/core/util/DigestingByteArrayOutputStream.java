package com.torneno.core.util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes everything written to it; {@link #getDigest()} gives the first 64 bits of its SHA-256.
 */
public class DigestingByteArrayOutputStream extends ByteProcessingOutputStream {

  private final MessageDigest digest;

  public DigestingByteArrayOutputStream() {
    try {
      digest = MessageDigest.getInstance("SHA-256");
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException("SHA-256 is not available", e);
    }
  }

  @Override
  public void write(int b) {
    digest.update((byte) b);
  }

  @Override
  public void write(byte[] b, int off, int len) {
    digest.update(b, off, len);
  }

  /** The hash of the bytes written so far; writing may go on afterwards. */
  public long getDigest() {
    try {
      MessageDigest copy = (MessageDigest) digest.clone();
      return ByteBuffer.wrap(copy.digest()).getLong();
    } catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }
}
