package com.torneno.core.util;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The fixed values the time zone name formatters share: the canonical GMT zone, its display, and
 * the languages that get a localized name for it instead.
 */
public final class TimeZoneToStringConstants {
  private static final List<String> NON_GMT_LANGUAGES = Collections.singletonList(new Locale("ar").getLanguage());

  private TimeZoneToStringConstants() {}

  public static String getCanonicalGmtTimeZoneId() {
    return "Etc/GMT";
  }

  public static String getGmtTimeZoneDisplay() {
    return "GMT+00:00";
  }

  public static List<String> getNonGmtLanguages() {
    return NON_GMT_LANGUAGES;
  }
}
