package com.torneno.services;

import com.torneno.asl3.servicefw.connect.ASLIdentity;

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

  public Locale getLocale() {
    return locale;
  }

  public void setLocale(Locale locale) {
    this.locale = locale;
  }

  public TimeZone getTimeZone() {
    return timeZone;
  }

  public void setTimeZone(TimeZone timeZone) {
    this.timeZone = timeZone;
  }
}
