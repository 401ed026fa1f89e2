package com.torneno.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Charset names and instances used by the core.
 */
public final class CharsetConstants {
  /** The name of UTF-8, for APIs that take a charset name. */
  public static final String UTF8 = "UTF-8";
  public static final Charset UTF8_CHARSET = StandardCharsets.UTF_8;
  public static final String ISO_8859_1 = "ISO-8859-1";

  private CharsetConstants() {
  }
}
