/*
 * Converts each byte to two hex digits, high nibble first, by indexing a 16-character digit table,
 * and parses hex text back into bytes.
 */
package com.torneno.core.expr.fn.serialization;

/**
 * Hexadecimal encoding and decoding of bytes.
 */
public final class HexUtils {
  private static final char[] LOWER = "0123456789abcdef".toCharArray();
  private static final char[] UPPER = "0123456789ABCDEF".toCharArray();

  private HexUtils() {
  }

  public static String bytesToHexLower(byte[] bytes) {
    return toHex(bytes, LOWER);
  }

  public static String bytesToHexUpper(byte[] bytes) {
    return toHex(bytes, UPPER);
  }

  public static String bytesToHex(byte[] bytes) {
    return bytesToHexLower(bytes);
  }

  private static String toHex(byte[] bytes, char[] digits) {
    char[] out = new char[bytes.length * 2];
    for (int i = 0; i < bytes.length; i++) {
      // Masking with 0xff drops the sign extension, so byte -1 becomes 255 and is written as "ff"
      // instead of indexing a negative slot.
      int b = bytes[i] & 0xff;
      out[2 * i] = digits[b >>> 4];
      out[2 * i + 1] = digits[b & 0x0f];
    }
    return new String(out);
  }

  /** Decodes hex text (either case); throws IllegalArgumentException on odd length or a non-hex digit. */
  public static byte[] hexToBytes(String hex) {
    int n = hex.length();
    if (n % 2 != 0) {
      throw new IllegalArgumentException("Hex text must have an even number of digits: " + hex);
    }
    byte[] out = new byte[n / 2];
    for (int i = 0; i < n; i += 2) {
      int hi = Character.digit(hex.charAt(i), 16);
      int lo = Character.digit(hex.charAt(i + 1), 16);
      if (hi < 0 || lo < 0) {
        throw new IllegalArgumentException("Not a hex digit in: " + hex);
      }
      // For "a3", hi 10 and lo 3 give the byte 0xA3.
      out[i / 2] = (byte) ((hi << 4) | lo);
    }
    return out;
  }
}
