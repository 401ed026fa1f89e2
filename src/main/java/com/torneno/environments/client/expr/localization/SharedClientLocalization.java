/*
 * Implements client localization with ICU4J and the JDK. Double-to-text casting and the exponent
 * width are delegated to DoubleToString. Decimal flavors are compiled into DecimalFormat patterns
 * and cached per flavor in a static concurrent map shared by every instance. Currency amounts get
 * a per-call accounting-style formatter, adjusted for code or symbol display, decimal places,
 * grouping and indicator alignment. Localized number parsing goes through the JDK's DecimalFormat,
 * and time zone offsets and names go through ICU.
 */
package com.torneno.environments.client.expr.localization;

import com.torneno.core.DecimalFlavor;
import com.torneno.core.Localization;
import com.torneno.environments.client.expr.ClientLocalization;
import com.ibm.icu.text.CurrencyMetaInfo;
import com.ibm.icu.text.DecimalFormat;
import com.ibm.icu.text.DecimalFormatSymbols;
import com.ibm.icu.util.Currency;
import com.ibm.icu.util.ULocale;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ICU4J based localization functionalities
 */
public class SharedClientLocalization extends ClientLocalization {

  private static final Logger LOG = LoggerFactory.getLogger(SharedClientLocalization.class);
  /**
   * Static, so a formatter built for a flavor by one instance is reused by all instances and
   * callers.
   */
  private static final Map<DecimalFlavor, DecimalFormat> decimalFlavorToFormatterMap = new ConcurrentHashMap<>();

  /**
   * Pre-build the set of ISO-4217 currency codes known to ICU4J
   */
  private static final Set<String> CURRENCY_CODES = CurrencyMetaInfo
      .getInstance()
      .currencies(CurrencyMetaInfo.CurrencyFilter.all())
      .stream()
      .collect(Collectors.toSet());

  public SharedClientLocalization(Map<String, Map<String, String>> messageMap) {
    super(messageMap);
  }

  @Override
  public int getTimeZoneRawOffset(TimeZone tz) {
    // Looks up ICU's zone data by the same ID; the raw offset excludes daylight saving.
    return com.ibm.icu.util.TimeZone.getTimeZone(tz.getID()).getRawOffset();
  }

  @Override
  public String formatTimeZone(TimeZone tz, Locale loc, boolean longDisplay, boolean daylight, long date) {
    return TimeZoneToString.timezone(tz, loc, longDisplay, daylight, date);
  }

  /**
   * Formats a decimal value using a formatter built from the DecimalFlavor and cached per flavor.
   */
  @Override
  public String formatDecimal(double value, DecimalFlavor decimalFlavor) {
    // The first call for a flavor builds the formatter, and later calls reuse the cached one.
    return decimalFlavorToFormatterMap.computeIfAbsent(
        decimalFlavor,
        this::createDecimalFormat).format(value);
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
  public double parseLocalizedNumber(String textToInputValidate, Locale locale) throws ParseException {

    java.text.DecimalFormat decimalFormat = (java.text.DecimalFormat) java.text.DecimalFormat.getInstance(locale);
    // For locales whose grouping separator is a space character, dots and ASCII spaces are removed
    // first. With a comma decimal separator, "1 234,5" becomes "1234,5" and parses to 1234.5.
    boolean groupingSeparatorIsInvalid = Character.isSpaceChar(decimalFormat.getDecimalFormatSymbols().getGroupingSeparator());

    if (groupingSeparatorIsInvalid) {
      if (textToInputValidate.contains(".")) {
        textToInputValidate = textToInputValidate.replace(".", "");
      }
      if (textToInputValidate.contains(" ")) {
        textToInputValidate = textToInputValidate.replace(" ", "");
      }
    }

    // Throws ParseException when no number starts the text; trailing unparsable characters are not
    // rejected.
    Number value = decimalFormat.parse(textToInputValidate);
    return value.doubleValue();
  }

  /**
   * Java reports Hebrew with the language code "iw"; ICU4J is given "he"
   */
  private ULocale convertToULocale(Locale loc) {
    if ("iw".equals(loc.getLanguage())) {
      if (loc.getCountry().isEmpty()) {
        return new ULocale("he");
      }

      // Example: iw_IL becomes he_IL, and a bare iw becomes he.
      return new ULocale("he", loc.getCountry());
    }

    return ULocale.forLocale(loc);
  }


  @Override
  public String formatCurrency(Number amount, String currencyCode, Integer decimalPlaces, boolean groupSeparatorsExpected,
                               Localization.CurrencyFormatParams currencyFormatParams, Locale locale,
                               Localization.IndicatorAlignmentParams indicatorParams) {
    Number rounded;
    DecimalFormat df;
    DecimalFormatSymbols dfs;
    Currency currency;
    StringBuilder pattern;
    ULocale uLocale = convertToULocale(locale);

    validateCurrencyCode(CURRENCY_CODES, currencyCode);
    currency = Currency.getInstance(currencyCode);

    // A null or NaN amount yields only the currency marker and no number: the narrow symbol for
    // SYMBOL, the ISO code for CODE, and the locale symbol otherwise.
    boolean isNaN = (amount instanceof Double && ((Double) amount).isNaN());
    if (amount == null || isNaN) {
      if (Localization.CurrencyFormatParams.SYMBOL == currencyFormatParams) {
        return currency.getName(uLocale, Currency.NARROW_SYMBOL_NAME, null);
      }

      if (Localization.CurrencyFormatParams.CODE == currencyFormatParams) {
        return currency.getCurrencyCode();
      }

      return currency.getSymbol(uLocale);
    }

    df = (DecimalFormat) DecimalFormat.getInstance(uLocale, DecimalFormat.ACCOUNTINGCURRENCYSTYLE);
    df.setCurrency(currency);
    dfs = df.getDecimalFormatSymbols();
    pattern = new StringBuilder(df.toPattern());

    if (Localization.CurrencyFormatParams.CODE == currencyFormatParams) {
      // Collapses each run of DEFAULT_CURRENCY_CODE characters in the pattern to exactly two.
      df.applyPattern(pattern.toString().replaceAll(DEFAULT_CURRENCY_CODE + "+", DEFAULT_CURRENCY_CODE + DEFAULT_CURRENCY_CODE));
      // use the ISO 4217 code.  For example EUR
    } else if (Localization.CurrencyFormatParams.SYMBOL == currencyFormatParams) {
      // Collapses each run to a single marker, then overrides both currency symbols so that the
      // marker renders the narrow symbol name.
      df.applyPattern(pattern.toString().replaceAll(DEFAULT_CURRENCY_CODE + "+", DEFAULT_CURRENCY_CODE));

      dfs.setInternationalCurrencySymbol(currency.getName(uLocale, Currency.NARROW_SYMBOL_NAME, null));
      dfs.setCurrencySymbol(currency.getName(uLocale, Currency.NARROW_SYMBOL_NAME, null));
      df.setDecimalFormatSymbols(dfs);
    }

    // Positive places fix the fraction digits and leave rounding to the formatter. Zero or
    // negative places drop the fraction and truncate the amount to a multiple of
    // 10^-decimalPlaces.
    if (decimalPlaces != null) {
      if (decimalPlaces > 0) {
        df.setMinimumFractionDigits(decimalPlaces);
        df.setMaximumFractionDigits(decimalPlaces);
        rounded = amount;
      } else {
        df.setMaximumFractionDigits(0);
        if (amount instanceof BigDecimal) {
          // Example: 1234.56 with -2 places becomes 1.2E+3, which formats as 1200.
          rounded = ((BigDecimal) amount).setScale(decimalPlaces, RoundingMode.DOWN);
        } else if (Double.isInfinite(amount.doubleValue())) {
          // Infinity would turn into NaN through the remainder below, so it is kept as is and
          // printed through the empty infinity symbol.
          rounded = amount;
        } else {
          // Example: 1234.56 with -2 places gives 1234.56 % 100 = 34.56, and floor(1200.0) = 1200;
          // with 0 places the result is 1234.
          rounded = Math.floor(amount.doubleValue() - (amount.doubleValue() % Math.pow(10, -decimalPlaces)));
        }
      }
    } else {
      rounded = amount;
    }

    String pat = df.toPattern();
    try {
      pat = currencyIcuPattern(pat, indicatorParams, df.getDecimalFormatSymbols().getPatternSeparator(), rounded, df.getMaximumFractionDigits());
    } catch (IllegalArgumentException e) {
      LOG.error("Getting new pattern with alignment failed", e);
    }
    df.applyPattern(pat);

    // render infinity as an empty string
    dfs.setInfinity("");
    // dfs still holds the SYMBOL overrides, so re-setting it after applyPattern applies them
    // together with the empty infinity.
    df.setDecimalFormatSymbols(dfs);
    // Set last, so the caller's choice wins over any grouping implied by the patterns.
    df.setGroupingUsed(groupSeparatorsExpected);
    return df.format(rounded);
  }

  private DecimalFormat createDecimalFormat(DecimalFlavor decimalFlavor) {
    int place = decimalFlavor.place;
    boolean hyphenateThousands = decimalFlavor.skipCommas;
    boolean hasTilde = decimalFlavor.withTilde;
    boolean usesPrefix = decimalFlavor.showPrefixSymbol;

    String formatBase = decimalFormatString(hasTilde, hyphenateThousands, place);
    String format = (usesPrefix ? decimalFlavor.prefix : "") + formatBase + decimalFlavor.postfix;

    // Every "${format}" in the template is replaced by prefix, base and postfix; quoteReplacement
    // keeps any '$' or '\' in that text literal.
    format = decimalFlavor.formatTemplate.replaceAll("\\$\\{format\\}", Matcher.quoteReplacement(format));
    DecimalFormat df = new DecimalFormat(format);

    return decimalFlavor.isSwissFranc ? updateDecimalFormatForSwissFranc(df) : df;
  }

  /**
   * Example: tilde set, hyphenateThousands set and place 3 give "~##0.000"; no tilde, grouping and
   * place 2 give "###,##0.00".
   */
  private String decimalFormatString(boolean hasTilde, boolean hyphenateThousands, int place) {
    StringBuilder patternBuilder = new StringBuilder();

    if (hasTilde) {
      patternBuilder.append("~");
    }

    if (hyphenateThousands) {
      patternBuilder.append("##0");
    } else {
      patternBuilder.append("###,##0");
    }

    if (place > 0) {
      patternBuilder.append('.');
      patternBuilder.append(String.join("", Collections.nCopies(place, "0")));
    }

    return patternBuilder.toString();
  }

  private DecimalFormat updateDecimalFormatForSwissFranc(DecimalFormat df) {
    DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();
    // Example: 1234567 with the grouped base pattern formats as 1'234'567.
    symbols.setGroupingSeparator('\'');
    df.setDecimalFormatSymbols(symbols);

    return df;
  }
}
