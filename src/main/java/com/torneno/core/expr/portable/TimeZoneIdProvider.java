package com.torneno.core.expr.portable;

/**
 * Names the time zone evaluations use when none is given.
 */
public interface TimeZoneIdProvider {
  /**
   * The id of the default time zone, such as "GMT" or "Europe/Paris".
   */
  String getDefaultTimeZoneId();
}
