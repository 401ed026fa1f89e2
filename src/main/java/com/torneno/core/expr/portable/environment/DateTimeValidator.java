package com.torneno.core.expr.portable.environment;

import com.torneno.services.ServiceContext;

import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

/**
 * Reads dates and times typed by a user, in the user's locale and calendar, for validation.
 */
public interface DateTimeValidator {

  /**
   * The date typed, and its year in the calendar it was typed in.
   */
  DateAndYear getDateAndYearForValidation(String textInput, Locale locale, ServiceContext sc, String calendarTypeId,
      WorkingCalendarProvider workingCalendarProvider) throws ParseException;

  /**
   * The time of day typed, or null when the text is not a time.
   */
  Date getTimeForValidation(String textInput, ServiceContext sc, Locale locale, String calendarId);

  final class DateAndYear {
    private final Date date;
    private final int year;

    public DateAndYear(Date date, int year) {
      this.date = date;
      this.year = year;
    }

    public Date getDate() {
      return date;
    }

    public int getYear() {
      return year;
    }
  }
}
