package com.torneno.core.expr;

/**
 * Rethrows a throwable caught where checked exceptions cannot be declared (a task, a future)
 * as it is, checked or not, so the caller sees the original error.
 */
public final class UndeclaredExceptionFactory {

  private UndeclaredExceptionFactory() {
  }

  /** Throws t; declared to return an exception only so callers can write {@code throw throwPending(t)}. */
  public static RuntimeException throwPending(Throwable t) {
    throw UndeclaredExceptionFactory.<RuntimeException>sneaky(t);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> T sneaky(Throwable t) throws T {
    throw (T) t;
  }
}
