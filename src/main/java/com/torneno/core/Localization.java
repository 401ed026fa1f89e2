package com.torneno.core;

import com.torneno.core.expr.portable.common.Session;
import com.torneno.suiteapi.expression.LocaleDisplayFormat;

import java.text.ParseException;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The locale-dependent formats of an environment: which locales it supports, their date, time and
 * number formats, and the formatting of numbers, currencies and time zones.
 */
public interface Localization {

  /** How a currency amount names its currency. */
  enum CurrencyFormatParams {
    /** The narrow symbol, e.g. $. */
    SYMBOL,
    /** The ISO 4217 code, e.g. USD. */
    CODE
  }

  /** Where the currency indicator stands against the amount. */
  enum IndicatorAlignmentParams {
    LEADING,
    TRAILING
  }

  /** The supported locale closest to the session's locale. */
  Locale validateLocale(Session session);

  /** The supported locale closest to the locale; the environment's default for null. */
  Locale validateLocale(Locale locale);

  /** Replaces the date and time patterns of the locales given. */
  void setDisplayFormatsForLocales(LocaleDisplayFormat[] displayFormats);

  /** The date pattern of the locale. */
  String getDate(Locale locale);

  /** The time pattern of the locale. */
  String getTime(Locale locale);

  /** The timestamp (date and time) pattern of the locale. */
  String getTimestamp(Locale locale);

  /** The decimal separator of the locale. */
  String getDecimal(Locale locale);

  /** The grouping separator of the locale. */
  String getGrouping(Locale locale);

  int getTimeZoneRawOffset(TimeZone tz);

  String formatTimeZone(TimeZone tz, Locale loc, boolean daylightTime, boolean fixedFormat, long date);

  String formatDecimal(double value, DecimalFlavor decimalFlavor);

  String castDoubleToString(double d);

  String castDoubleToString(double d, boolean includePositiveExponent);

  String castDoubleToString(double d, boolean includePositiveExponent, int exponentDigits);

  int getExponentDigits();

  void setExponentDigits(int exponentDigits);

  double parseLocalizedNumber(String text, Locale locale) throws ParseException;

  String formatCurrency(Number amount, String currencyCode, Integer decimalPlaces, boolean groupSeparatorsExpected,
      CurrencyFormatParams currencyFormatParams, Locale locale, IndicatorAlignmentParams indicatorParams);
}
