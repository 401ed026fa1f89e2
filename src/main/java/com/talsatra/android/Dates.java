/*
 * Turns the server's RFC 3339 timestamps into Date values and into the device's short date text.
 * parseRFC3339Date is static and needs no instance, and formatDate uses the Application for
 * DateUtils and turns any parse failure into an empty string.
 */
package com.talsatra.android;

import android.app.Application;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Date helpers: the GMT zone the server's dates are read in, and RFC 3339 timestamps such as
 * 2024-05-01T10:15:30Z, 2024-05-01T10:15:30.250+02:00 or 2024-05-01T10:15:30.250+0200.
 */
public class Dates {
  public static final TimeZone TIMEZONE_GMT = TimeZone.getTimeZone("GMT");
  /**
   * Group 1 is the date, 2 the time, 3 the optional fraction with its dot and 4 the zone; a
   * lower-case t or a space may also split date and time.
   */
  private static final Pattern RFC3339 = Pattern.compile(
      "(\\d{4}-\\d{2}-\\d{2})[Tt ](\\d{2}:\\d{2}:\\d{2})(\\.\\d+)?([Zz]|[+-]\\d{2}:?\\d{2})");

  private final Application application;

  @Inject
  public Dates(Application application) {
    this.application = application;
  }

  /** The RFC 3339 timestamp's day as the device shows dates (e.g. May 1, 2024); empty when there is none. */
  public String formatDate(String text) {
    try {
      return DateUtils.formatDateTime(application, parseRFC3339Date(text).getTime(),
          DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
    } catch (ParseException e) {
      return "";
    }
  }

  public static Date parseRFC3339Date(String text) throws ParseException {
    if (text == null) {
      throw new ParseException("No date", 0);
    }
    final Matcher m = RFC3339.matcher(text.trim());
    if (!m.matches()) {
      throw new ParseException("Not an RFC 3339 date: " + text, 0);
    }
    // The fraction is cut or padded to the three digits SSS reads: .25 gives 250, .123456 gives
    // 123 and no fraction gives 000.
    String millis = m.group(3) == null ? "000" : (m.group(3).substring(1) + "000").substring(0, 3);
    String zone = m.group(4);
    // Z or z becomes +0000 and +02:00 becomes +0200, the form the Z pattern letter reads.
    zone = "Z".equalsIgnoreCase(zone) ? "+0000" : zone.replace(":", "");
    final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
    format.setTimeZone(TIMEZONE_GMT);
    return format.parse(m.group(1) + "T" + m.group(2) + "." + millis + zone);
  }
}
