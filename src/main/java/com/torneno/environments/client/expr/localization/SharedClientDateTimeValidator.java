package com.torneno.environments.client.expr.localization;

import com.torneno.core.TimeZoneConstants;
import com.torneno.core.expr.portable.environment.DateTimeValidator;
import com.torneno.core.expr.portable.environment.TabularIslamicCalendarHelper;
import com.torneno.core.expr.portable.environment.WorkingCalendarProvider;
import com.torneno.core.type.ParseText;
import com.torneno.environments.core.ClientDateTimeValidator;
import com.torneno.services.ServiceContext;
import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.GregorianCalendar;

import java.text.ParseException;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Validates date and time input by strict parsing against the locale's SHORT pattern, relaxed so
 * partial entries such as single-digit days parse.
 */
public class SharedClientDateTimeValidator extends ClientDateTimeValidator {

  private static final String GREGORIAN_CALENDAR_ID = "gregorian";
  // strict date and time checks
  private static final boolean LENIENT_TIME = false;
  private static final String UM_AL_QURA_CALENDAR_ID = "umalqura";
  private static final TimeZone GMT_TZ = TimeZoneConstants.GMT;

  /**
   * Throws ParseException when the text does not parse or fails the round-trip check. The year
   * comes from the calendar system that calendarTypeId selects.
   */
  @Override
  public DateTimeValidator.DateAndYear getDateAndYearForValidation(String textInput, Locale locale, ServiceContext sc, String calendarTypeId,
                                                 WorkingCalendarProvider workingCalendarProvider) throws ParseException {
    Date dateValue;
    DateFormat validationDf = getDateFormat(calendarTypeId, locale);
    String input = textInput;
    if (validationDf instanceof com.ibm.icu.text.SimpleDateFormat) {
      SimpleDateFormat icuSimpleDateFormat = (com.ibm.icu.text.SimpleDateFormat) validationDf;
      String pattern = icuSimpleDateFormat.toPattern();

      // convert dots (.) in the input to hyphens (-) when the pattern uses hyphens
      input = replaceHyphensWithDots(textInput, pattern);

      String normalizedPattern = ParseText.normalizePattern(locale, pattern, input);
      if (!pattern.equals(normalizedPattern)) {
        // The normalized pattern gets a fresh strict formatter on a new GMT calendar of the same
        // type.
        icuSimpleDateFormat = getSimpleDateFormat(locale, getCalendar(calendarTypeId, GMT_TZ, locale), normalizedPattern);
        icuSimpleDateFormat.set2DigitYearStart(icuSimpleDateFormat.get2DigitYearStart());
        validationDf = icuSimpleDateFormat;
      }
    }

    dateValue = validationDf.parse(input);

    // Input that does not begin with a digit is only valid if it matches
    // its own formatted value.
    boolean originalDateParsed = Character.isDigit(input.charAt(0)) || (input.equals(validationDf.format(dateValue)));
    if (!originalDateParsed) {
      throw new ParseException(textInput, 0);
    }

    // After parse the formatter's calendar holds the parsed date. The year is therefore in that
    // calendar's era, for example a Hijri year for the Islamic IDs.
    int year = validationDf.getCalendar().get(Calendar.YEAR);
    return new DateTimeValidator.DateAndYear(dateValue, year);
  }

  /**
   * Returns a strict SHORT date format for the calendar in GMT. It falls back to the bootstrap
   * locale when the locale yields no SimpleDateFormat.
   */
  private DateFormat getDateFormat(String calendarTypeId, Locale locale) {
    Calendar calendar = getCalendar(calendarTypeId, GMT_TZ, locale);
    DateFormat df = DateFormat.getDateInstance(calendar, DateFormat.SHORT, locale);

    if (!(df instanceof com.ibm.icu.text.SimpleDateFormat)) {
      locale = getBootstrapLocale();
      calendar = getCalendar(calendarTypeId, GMT_TZ, locale);
      df = DateFormat.getDateInstance(calendar, DateFormat.SHORT, locale);
    }

    df.setLenient(LENIENT_TIME);

    // adjust the locale pattern so that partial date entries can be parsed
    if (df instanceof com.ibm.icu.text.SimpleDateFormat) {
      com.ibm.icu.text.SimpleDateFormat icuFormat = (com.ibm.icu.text.SimpleDateFormat) df;
      String originalPattern = icuFormat.toPattern();
      String customPattern = sanitizePattern(originalPattern);

      if (!originalPattern.equals(customPattern)) {
        // A new formatter is built only when sanitizing changed the pattern.
        icuFormat = getSimpleDateFormat(locale, calendar, customPattern);
      }
      // re-initialize with the default value when adjusting the year pattern
      icuFormat.set2DigitYearStart(icuFormat.get2DigitYearStart());
      df = icuFormat;
    }

    return df;
  }

  @Override
  public Date getTimeForValidation(String textInput, ServiceContext sc, Locale locale, String calendarId) {
    DateFormat timeFormat = getTimeFormat(locale, textInput, calendarId);
    try {
      return timeFormat.parse(textInput);
    } catch (ParseException e) {
      return null;
    }
  }

  private SimpleDateFormat getSimpleDateFormat(Locale locale, Calendar calendar, String pattern) {
    SimpleDateFormat df = new SimpleDateFormat(pattern, locale);
    df.setCalendar(calendar);
    df.setLenient(LENIENT_TIME);
    return df;
  }

  private DateFormat getTimeFormat(Locale locale, String textInput, String calendarTypeId) {
    Calendar calendar = getCalendar(calendarTypeId, GMT_TZ, locale);
    calendar.setLenient(LENIENT_TIME);
    DateFormat timeFormat = DateFormat.getTimeInstance(calendar, DateFormat.SHORT, locale);
    timeFormat.setCalendar(calendar);

    if (!(timeFormat instanceof com.ibm.icu.text.SimpleDateFormat)) {
      locale = getBootstrapLocale();

      calendar.setLenient(LENIENT_TIME);
      calendar = getCalendar(calendarTypeId, GMT_TZ, locale);
      timeFormat = DateFormat.getTimeInstance(calendar, DateFormat.SHORT, locale);
    }

    timeFormat.setLenient(LENIENT_TIME);

    if (timeFormat instanceof com.ibm.icu.text.SimpleDateFormat) {

      String language = locale.getLanguage();
      com.ibm.icu.text.SimpleDateFormat icuFormat = (SimpleDateFormat) timeFormat;

      // Provide an exception for those locales that use a period to separate hours and minutes
      String originalPattern = icuFormat.toPattern();

      // Swedish and Italian times may be typed with a dot, such as "18.00". A dotted input is only
      // rewritten when the locale pattern has no dot.
      if (("sv".equals(language) || "it".equals(language)) && textInput.contains(".") && !originalPattern.contains(".")) {
        // Sweden: Pattern == "HH:mm", input == "18.00"
        return getSimpleDateFormat(locale, calendar,"H.m");
      } else if ("HH:mm".equals(originalPattern) ||
           "H:mm".equals(originalPattern) ||
           "fr_CA".equals(locale.toString()) ||
           "zh".equals(language) ||
           "es_MX".equals(locale.toString())) {
        // 24-hour patterns: accept single-digit hours and minutes
        return getSimpleDateFormat(locale, calendar,"H:m");
      } else if ("h:mm a".equals(originalPattern)) {
        // 12-hour pattern with trailing marker: accept single-digit minutes
        return getSimpleDateFormat(locale, calendar,"h:m a");
      } else if ("a h:mm".equals(originalPattern)) {
        // 12-hour pattern with leading marker: accept single-digit minutes
        return getSimpleDateFormat(locale, calendar,"a h:m");
      }

      return icuFormat;
    }

    return timeFormat;
  }

  private Calendar getCalendar(String calendarTypeId, TimeZone tz, Locale locale) {
    com.ibm.icu.util.TimeZone dateTimeZone;
    // A null zone uses the ICU default zone. Every caller in this class passes GMT.
    if (tz == null) {
      dateTimeZone = com.ibm.icu.util.TimeZone.getDefault();
    } else {
      dateTimeZone = TimeZoneUtilsICU.getTimeZoneOrGMT(tz.getID());
    }
    if (GREGORIAN_CALENDAR_ID.equalsIgnoreCase(calendarTypeId)) {
      return new GregorianCalendar(dateTimeZone, locale);
    } else if (calendarTypeId != null) {
      // calendar type IDs are matched case insensitively; tabular Islamic IDs also carry an epoch
      String calendarTypeIdLowercase = calendarTypeId.toLowerCase();
      // The map is keyed by the lowercased ID. The epoch is read from the ID as given.
      Integer islamicCalendarType = TabularIslamicCalendarHelper.TABULAR_ISLAMIC_CALENDAR_IDS_MAP.get(calendarTypeIdLowercase);
      if (islamicCalendarType != null) {
        String epoch = TabularIslamicCalendarHelper.getEpochFromId(calendarTypeId);
        return new TabularIslamicCalendar(islamicCalendarType, epoch, dateTimeZone, locale);
      }
      if (UM_AL_QURA_CALENDAR_ID.equalsIgnoreCase(calendarTypeIdLowercase)) {
        return new UmAlQuraCalendar(dateTimeZone, locale);
      }
    }
    // fall back to the default calendar for the locale
    return Calendar.getInstance(dateTimeZone, locale);
  }

  /**
   * Replaces dots with hyphens in the input when the pattern uses hyphens and the input contains at least two dots.
   */
  private String replaceHyphensWithDots(String input, String pattern) {
    // For example, pattern "d-M-yy" with "3.4.21" gives "3-4-21", while "3.4" stays unchanged.
    if (pattern.contains("-")) {
      int index = input.indexOf('.');
      if ((index >= 0) && (input.indexOf('.', index + 1) >= 0)) {
        input = input.replace('.', '-');
      }
    }
    return input;
  }

  /**
   * Transforms a date pattern coming from the ICU4j library into a more "custom" pattern.
   * The shorter pattern is needed to support input of partial dates.
   *
   * @param pattern the ICU4j generated date pattern (i.e. dd.MM.y)
   * @return the "custom" pattern (i.e. d-M-yy)
   */
  private String sanitizePattern(String pattern) {
    // replace '.' by '-' as pattern separator
    if (pattern.contains(".")) {
      pattern = pattern.replace('.', '-');
    }

    // if format contains only one "y", we add an additional 'y' to get one more digit
    if (pattern.contains("y") && !pattern.contains("yy")) {
      pattern = pattern.replace("y", "yy");
    }

    // if format contains two "M", we replace them with one per single digit
    if (pattern.contains("MM")) {
      pattern = pattern.replace("MM", "M");
    }

    // if format contains two "d", we replace them with one per single digit
    if (pattern.contains("dd")) {
      pattern = pattern.replace("dd", "d");
    }

    return pattern;
  }
}
