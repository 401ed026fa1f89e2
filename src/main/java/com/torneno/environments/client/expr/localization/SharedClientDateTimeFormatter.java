/*
 * Formats dates with a new ICU SimpleDateFormat on each call for the given pattern and locale, so
 * no formatter state is shared between calls. Plain dates use the formatter's default time zone,
 * while timestamps are forced to GMT.
 */
package com.torneno.environments.client.expr.localization;

import com.torneno.environments.client.expr.ClientDateTimeFormatter;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.TimeZone;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Locale;

public class SharedClientDateTimeFormatter extends ClientDateTimeFormatter {

  @Override
  public String formatLocalDateTime(String pattern, Locale locale, Date dt) {
    return new SimpleDateFormat(pattern, locale).format(dt);
  }

  @Override
  public String formatLocalTimestamp(String pattern, Locale locale, Timestamp time) {
    // timestamps are formatted in GMT
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat(pattern, locale);
    dateTimeFormat.setTimeZone(TimeZone.GMT_ZONE);

    return dateTimeFormat.format(time);
  }
}
