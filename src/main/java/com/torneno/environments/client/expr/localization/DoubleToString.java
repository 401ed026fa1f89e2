/*
 * Formats doubles as text rounded half-up to at most seven significant digits, with US symbols, no
 * grouping and a lowercase "e" exponent separator. The static initializer builds one plain
 * formatter from a shared base. It also builds, for each minimum exponent width from 1 to
 * MINIMUM_EXPONENT_RANGE, two scientific formatters that differ only in whether positive exponents
 * show a "+". castDoubleToString handles zero, NaN and infinities itself. It uses scientific
 * output when the magnitude is out of plain range and the requested width has a prebuilt
 * formatter, and plain output otherwise. The static exponentDigits field supplies the width to the
 * shorter overloads.
 */
package com.torneno.environments.client.expr.localization;

import com.ibm.icu.impl.number.RoundingUtils;
import com.ibm.icu.number.IntegerWidth;
import com.ibm.icu.number.LocalizedNumberFormatter;
import com.ibm.icu.number.Notation;
import com.ibm.icu.number.NumberFormatter;
import com.ibm.icu.number.Precision;
import com.ibm.icu.number.ScientificNotation;
import com.ibm.icu.text.DecimalFormatSymbols;
import com.ibm.icu.util.ULocale;

import java.io.File;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Utility class for converting a double to a string with up to 7 significant digits, switching to scientific
 * notation for very large and very small values.
 */
public final class DoubleToString {
  public static final int EXPONENT_DIGITS_DEFAULT_WINDOWS = 3;
  public static final int EXPONENT_DIGITS_DEFAULT_LINUX = 2;
  private static final int SIGNIFICANT_DIGITS = 7;
  private static final boolean includePositiveExponent = true;
  /**
   * Initialized above the static block so that MINIMUM_EXPONENT_RANGE is computed from it;
   * determineExponentDigits yields 2 when the file separator is '/' and 3 otherwise.
   */
  private static int exponentDigits = determineExponentDigits();

  /**
   * Only a maximum is set, so no trailing zeros are padded; 1234567.8 rounds to 1234568 and 0.5
   * stays 0.5.
   */
  private static final Precision PRECISION = Precision.maxSignificantDigits(SIGNIFICANT_DIGITS).withMode(RoundingUtils.mathContextUnlimited(RoundingMode.HALF_UP));
  private final static DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(ULocale.US);
  private final static LocalizedNumberFormatter BASE;
  private final static LocalizedNumberFormatter PLAIN;
  private static final int MINIMUM_EXPONENT_RANGE;
  // index is number of exponentDigits
  // decimal format with scientific notation
  private static final LocalizedNumberFormatter[] SCIENTIFIC_INCLUDE_POSITIVE_EXPONENT;
  private static final LocalizedNumberFormatter[] SCIENTIFIC_EXCLUDE_POSITIVE_EXPONENT;

  // initialize static settings
  static {
    // Gives exponents such as 1.5e+08 instead of ICU's default separator.
    decimalFormatSymbols.setExponentSeparator("e");
    // The decimal separator is always shown here, so plain output of integers ends in "." and is
    // trimmed later; zeroFillTo(1) keeps the leading 0 in 0.25.
    BASE = NumberFormatter.withLocale(Locale.US)
                          .decimal(NumberFormatter.DecimalSeparatorDisplay.ALWAYS)
                          .integerWidth(IntegerWidth.zeroFillTo(1))
                          .precision(PRECISION)
                          .sign(NumberFormatter.SignDisplay.AUTO)
                          .symbols(decimalFormatSymbols)
                          .grouping(NumberFormatter.GroupingStrategy.OFF);
    PLAIN = BASE.notation(Notation.simple());

    // support at least 3 exponent digits
    MINIMUM_EXPONENT_RANGE = Math.max(3, exponentDigits);
    // Indexed directly by exponent width; slot 0 stays null, and castDoubleToString never reads it
    // because it requires exponentDigits > 0.
    SCIENTIFIC_INCLUDE_POSITIVE_EXPONENT = new LocalizedNumberFormatter[MINIMUM_EXPONENT_RANGE + 1];
    SCIENTIFIC_EXCLUDE_POSITIVE_EXPONENT = new LocalizedNumberFormatter[MINIMUM_EXPONENT_RANGE + 1];
    ScientificNotation scientificNotation = Notation.scientific();
    for (int i = 1; i < MINIMUM_EXPONENT_RANGE + 1; i++) {
      SCIENTIFIC_INCLUDE_POSITIVE_EXPONENT[i] = BASE.notation(scientificNotation.withExponentSignDisplay(NumberFormatter.SignDisplay.ALWAYS)
                                                                                .withMinExponentDigits(i))
                                                    .decimal(NumberFormatter.DecimalSeparatorDisplay.AUTO);
      SCIENTIFIC_EXCLUDE_POSITIVE_EXPONENT[i] = BASE.notation(scientificNotation.withExponentSignDisplay(NumberFormatter.SignDisplay.AUTO)
                                                                                .withMinExponentDigits(i))
                                                    .decimal(NumberFormatter.DecimalSeparatorDisplay.AUTO);
    }
  }

  private DoubleToString() {
    // prevent instantiation
  }

  private static int getExponentDigitsDefault() {

    return File.separatorChar == '/' ? EXPONENT_DIGITS_DEFAULT_LINUX : EXPONENT_DIGITS_DEFAULT_WINDOWS;
  }

  // set static digits default
  private static int determineExponentDigits() {
    int exponentDigitsDefault = getExponentDigitsDefault();
    // With the current constants this branch is never taken, and the result is always 2 or 3.
    if (exponentDigitsDefault < 0) {
      return 0;
    }

    return Math.min(exponentDigitsDefault, EXPONENT_DIGITS_DEFAULT_WINDOWS);
  }

  /**
   * Example: 0.0001 stays plain as 0.0001, 0.00009 becomes 9e-05 and 1e7 becomes 1e+07 at width 2
   * with the sign included.
   */
  private static boolean useScientificNotation(double x) {
    double absX = Math.abs(x);

    /*
     * Note: values smaller than 0.0001 and values that round above 9999999 use scientific notation
     */
    return absX > 9.999999499999998E06 || absX < 1e-4;
  }

  public static int getExponentDigits() {
    return exponentDigits;
  }

  /**
   * Nothing is checked here. A width outside 1..MINIMUM_EXPONENT_RANGE makes castDoubleToString
   * skip scientific output entirely, so 1e20 prints as 100000000000000000000.
   */
  public static void setExponentDigits(int exponentDigits) {
    DoubleToString.exponentDigits = exponentDigits;
  }

  //--------------------------------------------------------------------------
  // Utility Functions
  //--------------------------------------------------------------------------
  public static String castDoubleToString(double x) {
    // default to include positive exponent
    return castDoubleToString(x, includePositiveExponent, exponentDigits);
  }

  public static String castDoubleToString(double x, boolean includePositiveExponent) {
    // we keep the same number of exponent digits
    return castDoubleToString(x, includePositiveExponent, exponentDigits);
  }

  public static String castDoubleToString(double x, boolean includePositiveExponent, int exponentDigits) {
    String result;

    // Also true for -0.0; Double.toString gives "0.0" or "-0.0", so the result is "0" or "-0".
    if (x == 0d) {
      String s = Double.toString(x);
      return s.substring(0, s.indexOf('.'));
    }

    if (Double.isNaN(x)) {
      return "0n";
    }

    if (x == Double.POSITIVE_INFINITY) {
      return "0i";
    }

    if (x == Double.NEGATIVE_INFINITY) {
      return "-0i";
    }

    if (exponentDigits > 0 && exponentDigits <= MINIMUM_EXPONENT_RANGE && useScientificNotation(x)) {
      // For x = 123456789 with the sign included and width 2, this picks the formatter that
      // outputs 1.234568e+08.
      LocalizedNumberFormatter scientificNumberFormatter = (includePositiveExponent ? SCIENTIFIC_INCLUDE_POSITIVE_EXPONENT : SCIENTIFIC_EXCLUDE_POSITIVE_EXPONENT)[exponentDigits];

      return scientificNumberFormatter.format(x).toString();
    }

    result = PLAIN.format(x).toString();

    // The plain formatter always shows the decimal separator, so strip a trailing one left on integers.
    int lastIndex = result.length() - 1;
    // Example: 42.0 formats as "42." and becomes "42", while 3.25 is left unchanged.
    if (lastIndex >= 0 && result.charAt(lastIndex) == '.') {
      result = result.substring(0, lastIndex);
    }

    return result;
  }
}
