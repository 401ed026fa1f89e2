package com.torneno.tracing;

import com.torneno.core.expr.tracing.AllowedSailFrameworkStringTags;

/**
 * Traces spans of an evaluation with tags; tag names and values never carry customer data beyond
 * the allowed string tags.
 */
public interface SafeTracer {

  /** Starts a span, ended when the returned span is closed. */
  CloseableSpan createCloseableSpan(String name);

  void setTag(AllowedSailFrameworkStringTags tag, String value);

  void setTag(String tag, long value);

  /** Whether spans of debug-level tracing are recorded. */
  boolean isDebugEnabled();
}
