package com.torneno.core.data;

import com.torneno.core.expr.portable.common.Session;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The session used where no user session is at hand: the JVM's default locale and GMT.
 */
public final class DefaultSession implements Session {

  private static final DefaultSession DEFAULT = new DefaultSession();

  private DefaultSession() {
  }

  public static Session getDefaultSession() {
    return DEFAULT;
  }

  @Override
  public Locale getLocale() {
    return Locale.getDefault();
  }

  @Override
  public TimeZone getTimeZone() {
    return TimeZone.getTimeZone("GMT");
  }
}
