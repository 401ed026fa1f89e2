package com.torneno.util;

import java.util.TimeZone;

/**
 * Time zones that callers share and must not change.
 */
public final class ImmutableTimeZone {

  public static final TimeZone GMT = TimeZone.getTimeZone("GMT");

  private ImmutableTimeZone() {
  }

  /** The zone with the id; GMT when the id is null or not a known zone. */
  public static TimeZone getTimeZoneOrGMT(String id) {
    if (id == null) {
      return GMT;
    }
    TimeZone tz = TimeZone.getTimeZone(id);
    return "GMT".equals(tz.getID()) ? GMT : tz;
  }
}
