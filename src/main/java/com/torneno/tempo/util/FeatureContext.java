package com.torneno.tempo.util;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Records, per thread, which feature methods are running (for log messages and diagnostics):
 * {@link #beginMethod} pushes, {@link #endMethod} pops. Calls must be paired (use try/finally).
 */
public final class FeatureContext {
  private static final ThreadLocal<Deque<String>> STACK = ThreadLocal.withInitial(ArrayDeque::new);

  private FeatureContext() {
  }

  public static void beginMethod(Class<?> owner, String method) {
    STACK.get().push((owner == null ? "?" : owner.getSimpleName()) + "." + method);
  }

  /** Ends the innermost method begun on this thread; does nothing when none is running. */
  public static void endMethod() {
    Deque<String> stack = STACK.get();
    if (!stack.isEmpty()) {
      stack.pop();
    }
    if (stack.isEmpty()) {
      STACK.remove();
    }
  }

  /** The innermost running method ("Class.method"), or null. */
  public static String getCurrentMethod() {
    return STACK.get().peek();
  }

  /** How many feature methods are running on this thread. */
  public static int getDepth() {
    return STACK.get().size();
  }
}
