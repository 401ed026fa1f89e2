/*
 * Implements the tracer as a stateless singleton whose methods do nothing or return a fixed
 * answer.
 */
package com.torneno.tracing;

import com.torneno.core.expr.tracing.AllowedSailFrameworkStringTags;

/**
 * The tracer used when none is configured: records nothing.
 */
public final class NoOpSafeTracer implements SafeTracer {

  public static final NoOpSafeTracer INSTANCE = new NoOpSafeTracer();

  private static final CloseableSpan NO_SPAN = new CloseableSpan() {
    @Override
    public void close() {
    }

    @Override
    public boolean isNoOp() {
      return true;
    }
  };

  private NoOpSafeTracer() {
  }

  @Override
  public CloseableSpan createCloseableSpan(String name) {
    // Every call gets the same shared span whatever the name, and closing it has no effect.
    return NO_SPAN;
  }

  @Override
  public void setTag(AllowedSailFrameworkStringTags tag, String value) {
  }

  @Override
  public void setTag(String tag, long value) {
  }

  @Override
  public boolean isDebugEnabled() {
    return false;
  }
}
