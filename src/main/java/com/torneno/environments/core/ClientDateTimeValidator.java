package com.torneno.environments.core;

import com.torneno.core.TimeZoneConstants;
import com.torneno.core.expr.portable.environment.DateTimeValidator;
import com.torneno.core.expr.portable.environment.WorkingCalendarProvider;
import com.torneno.services.ServiceContext;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Validates typed dates and times on a client with the JDK's strict SHORT formats of the locale, in
 * GMT. The bootstrap locale is the one to fall back to when a locale has no usable format.
 */
public class ClientDateTimeValidator implements DateTimeValidator {

  private Locale bootstrapLocale = Locale.getDefault();

  public Locale getBootstrapLocale() {
    return bootstrapLocale;
  }

  public void setBootstrapLocale(Locale bootstrapLocale) {
    this.bootstrapLocale = bootstrapLocale;
  }

  @Override
  public DateAndYear getDateAndYearForValidation(String textInput, Locale locale, ServiceContext sc, String calendarTypeId,
      WorkingCalendarProvider workingCalendarProvider) throws ParseException {
    DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT, locale);
    format.setTimeZone(TimeZoneConstants.GMT);
    format.setLenient(false);
    Date date = format.parse(textInput);
    Calendar calendar = Calendar.getInstance(TimeZoneConstants.GMT, locale);
    calendar.setTime(date);
    return new DateAndYear(date, calendar.get(Calendar.YEAR));
  }

  /**
   * Null when the text is not a time of the locale.
   */
  @Override
  public Date getTimeForValidation(String textInput, ServiceContext sc, Locale locale, String calendarId) {
    DateFormat format = DateFormat.getTimeInstance(DateFormat.SHORT, locale);
    format.setTimeZone(TimeZoneConstants.GMT);
    format.setLenient(false);
    try {
      return format.parse(textInput);
    } catch (ParseException e) {
      return null;
    }
  }
}
