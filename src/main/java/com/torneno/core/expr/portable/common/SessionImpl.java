/*
 * Carries a locale and a time zone fixed at construction and returns them unchanged. Because both
 * field types are Serializable, a session can be written out and read back.
 */
package com.torneno.core.expr.portable.common;

import java.io.Serializable;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A session given by its locale and time zone.
 */
public final class SessionImpl implements Session, Serializable {
  private static final long serialVersionUID = 1L;

  private final Locale locale;
  private final TimeZone timeZone;

  public SessionImpl(Locale locale, TimeZone timeZone) {
    // Nulls are accepted and stored as given, and the getters then return null.
    this.locale = locale;
    this.timeZone = timeZone;
  }

  @Override
  public Locale getLocale() {
    return locale;
  }

  @Override
  public TimeZone getTimeZone() {
    return timeZone;
  }

  @Override
  public String toString() {
    // Prints the zone by its ID and checks for null first, giving for example Session[en_US, UTC],
    // or null in place of a missing part.
    return "Session[" + locale + ", " + (timeZone == null ? null : timeZone.getID()) + "]";
  }
}
