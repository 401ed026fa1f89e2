package com.torneno.core.expr.portable.common;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Notes, in the log, values and situations that evaluation tolerates but that point at a mistake:
 * dates and times outside the supported range (years 1000 to 9999) and missing sessions.
 */
public final class WarningDetection {
  private static final Logger LOG = LoggerFactory.getLogger(WarningDetection.class);

  /** Days from 2035-01-01 of the first and the last supported date. */
  private static final double MIN_DATE = -378026;
  private static final double MAX_DATE = 2909155;
  /** Milliseconds from 1970 of the same bounds. */
  private static final long MIN_MS = (-378026L + 23741L) * 86_400_000L;
  private static final long MAX_MS = (2909155L + 23741L) * 86_400_000L;

  public enum WARNING {
    NULL_SESSION,
    DATE_OUT_OF_RANGE,
    MILLISECONDS_OUT_OF_RANGE
  }

  private WarningDetection() {
  }

  public static void detect(WARNING warning) {
    LOG.warn("Evaluation warning: {}", warning);
  }

  /**
   * Whether a date or timestamp, in days, is within the supported range; one outside is logged.
   */
  public static boolean date(double days) {
    if (days >= MIN_DATE && days <= MAX_DATE) {
      return true;
    }
    LOG.warn("Evaluation warning: {} ({} days)", WARNING.DATE_OUT_OF_RANGE, days);
    return false;
  }

  /**
   * Whether a time in milliseconds from 1970 is within the supported range; one outside is logged.
   */
  public static boolean ms(long ms) {
    if (ms >= MIN_MS && ms <= MAX_MS) {
      return true;
    }
    LOG.warn("Evaluation warning: {} ({} ms)", WARNING.MILLISECONDS_OUT_OF_RANGE, ms);
    return false;
  }
}
