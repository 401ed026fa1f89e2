/*
 * Formats and parses dates with the JDK's SimpleDateFormat, building a new formatter on every call
 * so no formatter is shared between calls or threads. Dates are formatted in the JVM's default
 * time zone and timestamps in GMT. Parsing uses the session's locale and time zone.
 */
package com.torneno.environments.client.expr;

import com.torneno.core.expr.portable.PortableDateTimeFormatter;
import com.torneno.core.expr.portable.common.Session;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats and parses dates with the JDK's patterns on the client.
 */
public class ClientDateTimeFormatter implements PortableDateTimeFormatter {

  @Override
  public String formatLocalDateTime(String pattern, Locale locale, Date dt) {
    return new SimpleDateFormat(pattern, locale).format(dt);
  }

  @Override
  public String formatLocalTimestamp(String pattern, Locale locale, Timestamp time) {
    // timestamps are formatted in GMT
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat(pattern, locale);
    dateTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    return dateTimeFormat.format(time);
  }

  @Override
  public Date parseDate(String pattern, Session session, String text) {
    SimpleDateFormat format = new SimpleDateFormat(pattern, session.getLocale());
    format.setTimeZone(session.getTimeZone());
    // Non-lenient parsing refuses out-of-range fields, so "2024-02-30" under "yyyy-MM-dd" fails
    // instead of rolling over into March.
    format.setLenient(false);
    try {
      return format.parse(text);
    } catch (ParseException e) {
      // The checked ParseException becomes an unchecked one that names both the text and the
      // pattern.
      throw new IllegalArgumentException("Cannot parse \"" + text + "\" with pattern \"" + pattern + "\"", e);
    }
  }

  @Override
  public ZoneId timeZoneId(TimeZone timeZone) {
    return timeZone.toZoneId();
  }
}
