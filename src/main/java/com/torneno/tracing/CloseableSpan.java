package com.torneno.tracing;

/**
 * A traced span of work, ended by closing it.
 */
public interface CloseableSpan extends AutoCloseable {

  @Override
  void close();

  /** Whether closing this span records nothing. */
  boolean isNoOp();
}
