/*
 * Builds its message once, at construction, from the reason, the path and both texts. The compared
 * objects are kept in transient fields, so they are lost when the exception is serialized while
 * the path and texts remain.
 */
package com.torneno.core.expr.portable;

/**
 * A difference found by {@link AssertEquals#assertEquals}: where it was found, both sides in text
 * form and why they differ.
 */
public class AssertionException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  private final transient Object actual;
  private final transient Object expected;
  private final String path;
  private final String actualText;
  private final String expectedText;

  public AssertionException() {
    // With an empty path and no texts, the message is just the reason: "Assertion failed".
    this(null, null, "", null, null, "Assertion failed");
  }

  public AssertionException(Object expected, Object actual, String path, String expectedText, String actualText,
      String reason) {
    super(describe(path, actualText, expectedText, reason));
    this.actual = actual;
    this.expected = expected;
    this.path = path;
    this.actualText = actualText;
    this.expectedText = expectedText;
  }

  /**
   * Reason "differs", path "a.b", expected "1" and received "2" give "differs at a.b (expected 1,
   * received 2)". If only one text is present, the other prints as "null". A null reason prints as
   * "null" as well.
   */
  private static String describe(String path, String actualText, String expectedText, String reason) {
    StringBuilder sb = new StringBuilder(String.valueOf(reason));
    if (path != null && !path.isEmpty()) {
      sb.append(" at ").append(path);
    }
    if (actualText != null || expectedText != null) {
      sb.append(" (expected ").append(expectedText).append(", received ").append(actualText).append(')');
    }
    return sb.toString();
  }

  public Object getActual() {
    return actual;
  }

  public Object getExpected() {
    return expected;
  }

  public String getPath() {
    return path;
  }

  public String getActualText() {
    return actualText;
  }

  public String getExpectedText() {
    return expectedText;
  }
}
