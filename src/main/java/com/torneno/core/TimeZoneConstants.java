package com.torneno.core;

import java.util.TimeZone;

/**
 * Time zones the evaluator refers to by name.
 */
public final class TimeZoneConstants {

  public static final TimeZone GMT = TimeZone.getTimeZone("GMT");

  private TimeZoneConstants() {
  }
}
