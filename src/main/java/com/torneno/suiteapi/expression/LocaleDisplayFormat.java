package com.torneno.suiteapi.expression;

/**
 * The date and time patterns a locale displays values with, overriding the locale's defaults.
 */
public class LocaleDisplayFormat {

  private final String locale;
  private final String datePattern;
  private final String timePattern;

  /**
   * @param locale the locale's language tag, such as "en-GB"
   */
  public LocaleDisplayFormat(String locale, String datePattern, String timePattern) {
    this.locale = locale;
    this.datePattern = datePattern;
    this.timePattern = timePattern;
  }

  public String getLocale() {
    return locale;
  }

  public String getDatePattern() {
    return datePattern;
  }

  public String getTimePattern() {
    return timePattern;
  }
}
