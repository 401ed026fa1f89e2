package com.torneno.environments.client.expr.localization;

import com.ibm.icu.util.TimeZone;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class TimeZoneUtilsICU {
  /**
   * ConcurrentHashMap rejects null keys, so null and empty IDs share this key.
   */
  private static final String NULL_SENTINEL = "***"; //This is a character sequence that should never appear in a legitimate TimeZone ID.
  private static final ConcurrentMap<String, TimeZone> idToTimeZoneMap = new ConcurrentHashMap<>();
  /**
   * Must stay below the map declaration. Static initializers run in order, so the map would still
   * be null here otherwise.
   */
  public static final TimeZone GMT = getTimeZoneOrGMT("GMT");

  private TimeZoneUtilsICU() {
    //DO NOT CONSTRUCT!!!!
  }

  public static TimeZone getTimeZoneOrGMT(String timeZoneId) {
    final String timeZoneKey = timeZoneId != null && timeZoneId.length() != 0 ? timeZoneId : NULL_SENTINEL;
    TimeZone result = idToTimeZoneMap.get(timeZoneKey);

    if(result != null)
      return result;

    // Another thread may have cached a zone for this key in the meantime; keep the first one stored.
    TimeZone timeZone = TimeZone.getTimeZone(timeZoneId != null && timeZoneId.length() != 0 ? timeZoneId : "GMT");
    result = idToTimeZoneMap.putIfAbsent(timeZoneKey, timeZone);
    return result != null ? result : timeZone;
  }
}
