package com.torneno.environments.client.expr;

import com.torneno.core.DecimalFlavor;
import com.torneno.core.Localization;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.environments.client.expr.localization.DoubleToString;
import com.torneno.suiteapi.expression.LocaleDisplayFormat;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Localization on the client with the JDK's formats. The locale maps the server sends give, per
 * locale id ("en_US"), the patterns of dates ("date"), times ("time") and timestamps ("timestamp")
 * and the decimal ("decimal") and grouping ("grouping") separators; whatever they do not give
 * comes from the JDK for the locale. Locales the maps do not name fall back to their language,
 * then to en_US.
 */
public class ClientLocalization implements Localization {

  /** The currency placeholder of number patterns. */
  protected static final String DEFAULT_CURRENCY_CODE = "\u00a4";

  private static final Locale FALLBACK_LOCALE = Locale.US;

  private final Map<String, Map<String, String>> localeMaps;

  public ClientLocalization(Map<String, Map<String, String>> localeMaps) {
    this.localeMaps = new ConcurrentHashMap<>();
    if (localeMaps != null) {
      localeMaps.forEach((locale, settings) -> this.localeMaps.put(key(locale), new HashMap<>(settings)));
    }
  }

  private static String key(String localeId) {
    return localeId.replace('-', '_');
  }

  private static String key(Locale locale) {
    return locale.toString();
  }

  private Map<String, String> settings(Locale locale) {
    Map<String, String> settings = localeMaps.get(key(validateLocale(locale)));
    return settings == null ? Collections.emptyMap() : settings;
  }

  @Override
  public Locale validateLocale(Session session) {
    return validateLocale(session == null ? null : session.getLocale());
  }

  @Override
  public Locale validateLocale(Locale locale) {
    if (locale == null || localeMaps.isEmpty()) {
      return locale == null ? FALLBACK_LOCALE : locale;
    }
    if (localeMaps.containsKey(key(locale))) {
      return locale;
    }
    Locale language = new Locale(locale.getLanguage());
    return localeMaps.containsKey(key(language)) ? language : FALLBACK_LOCALE;
  }

  @Override
  public void setDisplayFormatsForLocales(LocaleDisplayFormat[] displayFormats) {
    if (displayFormats == null) {
      return;
    }
    for (LocaleDisplayFormat format : displayFormats) {
      Map<String, String> settings = localeMaps.computeIfAbsent(key(format.getLocale()), k -> new HashMap<>());
      if (format.getDatePattern() != null) {
        settings.put("date", format.getDatePattern());
      }
      if (format.getTimePattern() != null) {
        settings.put("time", format.getTimePattern());
      }
    }
  }

  @Override
  public String getDate(Locale locale) {
    return settings(locale).getOrDefault("date", pattern(DateFormat.getDateInstance(DateFormat.SHORT, locale)));
  }

  @Override
  public String getTime(Locale locale) {
    return settings(locale).getOrDefault("time", pattern(DateFormat.getTimeInstance(DateFormat.SHORT, locale)));
  }

  @Override
  public String getTimestamp(Locale locale) {
    return settings(locale).getOrDefault("timestamp", getDate(locale) + " " + getTime(locale));
  }

  @Override
  public String getDecimal(Locale locale) {
    return settings(locale).getOrDefault("decimal", String.valueOf(DecimalFormatSymbols.getInstance(locale).getDecimalSeparator()));
  }

  @Override
  public String getGrouping(Locale locale) {
    return settings(locale).getOrDefault("grouping", String.valueOf(DecimalFormatSymbols.getInstance(locale).getGroupingSeparator()));
  }

  /**
   * The JDK's pattern, with a lone year letter (as in "dd/MM/y") written as "yyyy", the full year
   * the language's date codes know.
   */
  private static String pattern(DateFormat format) {
    return format instanceof SimpleDateFormat ? ((SimpleDateFormat) format).toPattern().replaceAll("(?<!y)y(?!y)", "yyyy") : "";
  }

  @Override
  public int getTimeZoneRawOffset(TimeZone tz) {
    return tz.getRawOffset();
  }

  @Override
  public String formatTimeZone(TimeZone tz, Locale loc, boolean longDisplay, boolean daylight, long date) {
    return tz.getDisplayName(daylight && tz.inDaylightTime(new Date(date)), longDisplay ? TimeZone.LONG : TimeZone.SHORT, loc);
  }

  /**
   * The flavor's pattern: grouping unless it skips commas, its decimal places, prefix and postfix,
   * set into its template's ${format}.
   */
  @Override
  public String formatDecimal(double value, DecimalFlavor decimalFlavor) {
    StringBuilder pattern = new StringBuilder(decimalFlavor.skipCommas ? "##0" : "###,##0");
    if (decimalFlavor.place > 0) {
      pattern.append('.');
      for (int i = 0; i < decimalFlavor.place; i++) {
        pattern.append('0');
      }
    }
    String format = (decimalFlavor.showPrefixSymbol ? decimalFlavor.prefix : "") + pattern + decimalFlavor.postfix;
    DecimalFormat df = new DecimalFormat(decimalFlavor.formatTemplate.replace("${format}", format), DecimalFormatSymbols.getInstance(Locale.US));
    if (decimalFlavor.isSwissFranc) {
      DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();
      symbols.setGroupingSeparator('\'');
      df.setDecimalFormatSymbols(symbols);
    }
    return (decimalFlavor.withTilde ? "~" : "") + df.format(value);
  }

  @Override
  public String castDoubleToString(double d) {
    return DoubleToString.castDoubleToString(d);
  }

  @Override
  public String castDoubleToString(double d, boolean includePositiveExponent) {
    return DoubleToString.castDoubleToString(d, includePositiveExponent);
  }

  @Override
  public String castDoubleToString(double d, boolean includePositiveExponent, int exponentDigits) {
    return DoubleToString.castDoubleToString(d, includePositiveExponent, exponentDigits);
  }

  @Override
  public int getExponentDigits() {
    return DoubleToString.getExponentDigits();
  }

  @Override
  public void setExponentDigits(int exponentDigits) {
    DoubleToString.setExponentDigits(exponentDigits);
  }

  @Override
  public double parseLocalizedNumber(String text, Locale locale) throws ParseException {
    return NumberFormat.getInstance(locale).parse(text).doubleValue();
  }

  /**
   * The amount in the currency, with its code or symbol where the locale puts the currency, or
   * where the indicator params say; a null amount gives the indicator alone.
   */
  @Override
  public String formatCurrency(Number amount, String currencyCode, Integer decimalPlaces, boolean groupSeparatorsExpected,
      CurrencyFormatParams currencyFormatParams, Locale locale, IndicatorAlignmentParams indicatorParams) {
    Currency currency = Currency.getInstance(currencyCode);
    String indicator = currencyFormatParams == CurrencyFormatParams.CODE ? currency.getCurrencyCode() : currency.getSymbol(locale);
    if (amount == null || (amount instanceof Double && ((Double) amount).isNaN())) {
      return indicator;
    }
    DecimalFormat df = (DecimalFormat) NumberFormat.getCurrencyInstance(locale);
    df.setCurrency(currency);
    DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();
    symbols.setCurrencySymbol(indicator);
    df.setDecimalFormatSymbols(symbols);
    if (decimalPlaces != null) {
      df.setMinimumFractionDigits(Math.max(decimalPlaces, 0));
      df.setMaximumFractionDigits(Math.max(decimalPlaces, 0));
    }
    try {
      df.applyPattern(currencyIcuPattern(df.toPattern(), indicatorParams, symbols.getPatternSeparator(), amount, df.getMaximumFractionDigits()));
    } catch (IllegalArgumentException e) {
      // the locale's own pattern stays
    }
    df.setGroupingUsed(groupSeparatorsExpected);
    return df.format(amount);
  }

  /**
   * Refuses a currency code outside the known ones.
   */
  protected static void validateCurrencyCode(Set<String> currencyCodes, String currencyCode) {
    if (currencyCode == null || !currencyCodes.contains(currencyCode)) {
      throw new IllegalArgumentException("Invalid currency code: " + currencyCode);
    }
  }

  /**
   * The pattern with its currency placeholder moved before the number (LEADING) or after it
   * (TRAILING), inside any sign or parentheses, in each of its positive and negative parts. Null
   * params keep the pattern; a pattern without the placeholder is refused.
   */
  protected String currencyIcuPattern(String pattern, IndicatorAlignmentParams indicatorParams, char patternSeparator,
      Number amount, int maximumFractionDigits) {
    if (indicatorParams == null) {
      return pattern;
    }
    if (!pattern.contains(DEFAULT_CURRENCY_CODE)) {
      throw new IllegalArgumentException("No currency in pattern " + pattern);
    }
    String[] parts = pattern.split(Pattern.quote(String.valueOf(patternSeparator)), -1);
    StringBuilder result = new StringBuilder();
    for (int p = 0; p < parts.length; p++) {
      String part = parts[p].replaceAll(DEFAULT_CURRENCY_CODE + "+[\\s\u00a0]?|[\\s\u00a0]?" + DEFAULT_CURRENCY_CODE + "+", "");
      int start = 0;
      while (start < part.length() && "(-".indexOf(part.charAt(start)) >= 0) {
        start++;
      }
      int end = part.length();
      while (end > start && ")".indexOf(part.charAt(end - 1)) >= 0) {
        end--;
      }
      String number = part.substring(start, end);
      String placed = indicatorParams == IndicatorAlignmentParams.LEADING
          ? DEFAULT_CURRENCY_CODE + number
          : number + "\u00a0" + DEFAULT_CURRENCY_CODE;
      if (p > 0) {
        result.append(patternSeparator);
      }
      result.append(part, 0, start).append(placed).append(part.substring(end));
    }
    return result.toString();
  }
}
