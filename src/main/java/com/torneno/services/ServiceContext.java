package com.torneno.services;

import com.torneno.asl3.servicefw.connect.ASLIdentity;
import com.ibm.icu.util.ULocale;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The caller of an evaluation: who it is, and the locale and time zone its results are shown in.
 */
public class ServiceContext {

  private final ASLIdentity identity;
  private Locale locale;
  private TimeZone timeZone;

  public ServiceContext(ASLIdentity identity, Locale locale, TimeZone timeZone) {
    this.identity = identity;
    this.locale = locale;
    this.timeZone = timeZone;
  }

  public ASLIdentity getIdentity() {
    return identity;
  }

  /** The caller's user name; null when the caller has no identity. */
  public String getName() {
    return identity == null ? null : identity.getIdentity();
  }

  public Locale getLocale() {
    return locale;
  }

  public void setLocale(Locale locale) {
    this.locale = locale;
  }

  /** Whether the locale writes right to left. */
  public boolean isRtl() {
    return ULocale.forLocale(locale).isRightToLeft();
  }

  /** The calendar of the locale: "gregorian", or the locale's own calendar type. */
  public String getCalendarID() {
    String type = Calendar.getInstance(timeZone == null ? TimeZone.getDefault() : timeZone, locale).getCalendarType();
    return "gregory".equals(type) ? "gregorian" : type;
  }

  public TimeZone getTimeZone() {
    return timeZone;
  }

  public void setTimeZone(TimeZone timeZone) {
    this.timeZone = timeZone;
  }
}
