package com.torneno.core.expr;

/**
 * Something named by a URN of the form "urn:talsatra:kind:version:id", the stored form of literal
 * object references.
 */
public interface TalsatraUrn {

  String URN_PREFIX = "urn:talsatra:";

  /** Whether the text is such a URN (rule uuids and names are not). */
  static boolean isTalsatraUrn(String text) {
    return text != null && text.regionMatches(true, 0, URN_PREFIX, 0, URN_PREFIX.length());
  }
}
