package com.torneno.core.util;

/**
 * The clock, behind an interface so that timing code can be given another one.
 */
public interface TemporalWrapper {

  /** The system clock. */
  TemporalWrapper DEFAULT = System::currentTimeMillis;

  long currentTimeMillis();
}
