// Stand-in for Facebook's common Throwables helper (fbcore, not served here): the member the app calls.
package com.facebook.common.internal;

public final class Throwables {
  private Throwables() {}

  /** The innermost cause of the chain; the throwable itself when it has none. */
  public static Throwable getRootCause(Throwable throwable) {
    Throwable cause = throwable;
    while (cause.getCause() != null && cause.getCause() != cause) {
      cause = cause.getCause();
    }
    return cause;
  }
}
