package com.torneno.suiteapi.common;

/**
 * Tells whether the code runs under a test runner (JUnit on the call stack), where rule sources
 * may be changed by the tests.
 */
public final class TestLocation {
  private static final boolean IN_TEST_CODE = detect();

  private TestLocation() {}

  public static boolean isInTestCode() {
    return IN_TEST_CODE;
  }

  private static boolean detect() {
    for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
      if (element.getClassName().startsWith("org.junit.")) {
        return true;
      }
    }
    return false;
  }
}
