package com.torneno.core.expr.tree;

import com.torneno.common.monitoring.ProductMetricsPortableUtils;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * The refresh intervals a local variable may ask for (a!refreshVariable refreshInterval): half a
 * minute, 1, 2, 5, 10, 30 and 60 minutes; NONE for no timer; and the short timer used internally
 * by asynchronous grids (system rules only, and only when asynchronous grids are on).
 */
public enum TimerInterval {
  NONE("none", 0, false),
  ASYNC_TIMER("asyncTimer", 2_000, true),
  HALF_MINUTE("interval30s", 30_000, false),
  ONE_MINUTE("interval1m", 60_000, false),
  TWO_MINUTES("interval2m", 120_000, false),
  FIVE_MINUTES("interval5m", 300_000, false),
  TEN_MINUTES("interval10m", 600_000, false),
  THIRTY_MINUTES("interval30m", 1_800_000, false),
  SIXTY_MINUTES("interval60m", 3_600_000, false);

  private final String name;
  private final int millis;
  private final boolean systemOnly;

  TimerInterval(String name, int millis, boolean systemOnly) {
    this.name = name;
    this.millis = millis;
    this.systemOnly = systemOnly;
  }

  /**
   * The interval of the length in milliseconds, or null when there is none of that length. Zero or
   * less is NONE; the asynchronous-grid timer exists only when asynchronous grids are on.
   */
  public static TimerInterval get(int millis, boolean asyncGrids) {
    if (millis <= 0) {
      return NONE;
    }
    for (TimerInterval t : values()) {
      if (t.millis == millis && t != NONE) {
        if (t == ASYNC_TIMER && !asyncGrids) {
          return null;
        }
        return t;
      }
    }
    return null;
  }

  /** The interval's name, as used in the timer request and activation maps. */
  public String getName() {
    return name;
  }

  /** The length in milliseconds, as an Integer value (as stored with the variable's state). */
  public Value getMillisValue() {
    return Type.INTEGER.valueOf(Integer.valueOf(millis));
  }

  public int getMillis() {
    return millis;
  }

  public boolean isSystemOnly() {
    return systemOnly;
  }

  /** Counts a firing of this interval's timer. */
  public void logProductMetricForInterval() {
    ProductMetricsPortableUtils.recordData("localVariable.refreshTimer." + name);
  }
}
