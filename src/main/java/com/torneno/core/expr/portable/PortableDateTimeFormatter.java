package com.torneno.core.expr.portable;

import com.torneno.core.expr.portable.common.Session;

import java.sql.Timestamp;
import java.time.ZoneId;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats and parses dates for the evaluator; each environment supplies its own.
 */
public interface PortableDateTimeFormatter {

    String formatLocalDateTime(String pattern, Locale locale, Date dt);

    String formatLocalTimestamp(String pattern, Locale locale, Timestamp time);

    Date parseDate(String pattern, Session session, String text);

    ZoneId timeZoneId(TimeZone timeZone);
}
