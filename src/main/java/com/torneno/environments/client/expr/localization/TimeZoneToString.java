package com.torneno.environments.client.expr.localization;

import com.ibm.icu.impl.ZoneMeta;
import com.ibm.icu.text.TimeZoneNames;
import com.ibm.icu.util.TimeZone;
import com.ibm.icu.util.ULocale;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class TimeZoneToString {
  private static final String CANONICAL_GMT_TIMEZONE_ID = "Etc/GMT";
  private static final String GMT_TIMEZONE_DISPLAY = "GMT+00:00";
  /**
   * Codes go through Locale so they compare with getLanguage(). Users in these languages get the
   * localized name instead of the fixed GMT string.
   */
  private static final List<String> NON_GMT_LANGUAGES = Stream.of("ar")
    .map(l -> new Locale(l).getLanguage())
    .collect(Collectors.toList());

  private TimeZoneToString() {}

  public static String getDisplayName(TimeZone timeZone, Locale locale) {
    return timeZone.getDisplayName(locale);
  }

  /** @see TimeZone#getDisplayName(boolean, int, Locale).
   * Looks up the requested name form in the locale's time zone names,
   * otherwise falls back to the zone's getDisplayName() method
   *
   * @param timeZone
   * @param userLocale, can be null locale
   * @param longNameHint whether the long name form is wanted
   * @param daylightHint whether the daylight name form is wanted
   * @param date
   * @return timezone name matching the requirements
   */
  public static String timezone(TimeZone timeZone, Locale userLocale, boolean longNameHint, boolean daylightHint, long date) {
    // Aliases resolve to one canonical ID, so the GMT check matches them all.
    String timeZoneId = ZoneMeta.getCanonicalCLDRID(timeZone);
    // A null locale gives "", which is not in the list, so it still gets the fixed GMT string.
    String localeString = userLocale == null ? "" : userLocale.getLanguage();

    // This runs first, so GMT zones never reach the Dutch or name-table paths.
    if (CANONICAL_GMT_TIMEZONE_ID.equals(timeZoneId) && !NON_GMT_LANGUAGES.contains(localeString)) {
      return GMT_TIMEZONE_DISPLAY;
    }

    // Short names for Dutch come straight from the zone's display name
    if (!longNameHint && Locale.forLanguageTag("nl").equals(userLocale)) {
      // The LONG_GMT style makes Dutch short names GMT offsets rather than abbreviations.
      return timeZone.getDisplayName(daylightHint, TimeZone.LONG_GMT, userLocale);
    }

    ULocale uLocale = userLocale == null ? ULocale.getDefault() : ULocale.forLocale(userLocale);
    TimeZoneNames names = TimeZoneNames.getInstance(uLocale);
    if (names == null) {
      return "";
    }

    // The two hints pick one of four name types. The date is passed because a zone's name can
    // change over time.
    String displayName = names.getDisplayName(timeZoneId, longNameHint ?
            (daylightHint ? TimeZoneNames.NameType.LONG_DAYLIGHT : TimeZoneNames.NameType.LONG_STANDARD) :
            (daylightHint ? TimeZoneNames.NameType.SHORT_DAYLIGHT : TimeZoneNames.NameType.SHORT_STANDARD),
            date);

    // When the locale has no name of this type for the zone, the GMT-offset form is used.
    return displayName != null ? displayName : timeZone.getDisplayName(daylightHint, TimeZone.LONG_GMT, uLocale);
  }

  /** @see TimeZone#getDisplayName(boolean, int, Locale).
   * Converts the java.util.TimeZone to an ICU TimeZone and delegates to the ICU variant
   *
   * @param timeZone
   * @param userLocale, can be null locale
   * @param longNameHint whether the long name form is wanted
   * @param daylightHint whether the daylight name form is wanted
   * @param date
   * @return timezone name matching the requirements
   */
  public static String timezone(java.util.TimeZone timezone, Locale userLocale, boolean longNameHint, boolean daylightHint, long date) {
    // Only the ID carries over. ICU builds its own zone from it.
    return timezone(TimeZone.getTimeZone(timezone.getID()), userLocale, longNameHint, daylightHint, date);
  }
}
