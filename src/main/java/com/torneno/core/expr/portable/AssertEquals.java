package com.torneno.core.expr.portable;

/**
 * A value that can check itself against an expected one and describe the first difference (used
 * by expression tests).
 */
public interface AssertEquals {
  /**
   * Throws an {@link AssertionException} when the expected object differs; the path names the
   * part being compared.
   */
  void assertEquals(Object expected, String path);
}
