/*
 * Checks DoubleToString.castDoubleToString. Plain numbers keep up to seven significant digits,
 * values outside that range switch to scientific notation, and zeros, NaN and infinities give
 * fixed tokens.
 */
package com.talsatra.android.service.offline;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DoubleToStringTest {

  private static String cast(double n) {
    // Every case but one passes true and 2 as the last two arguments.
    return DoubleToString.INSTANCE.castDoubleToString(n, true, 2);
  }

  @Test
  public void plainNumbersKeepSevenSignificantDigits() {
    assertEquals("1.234568", cast(1.23456789));
    assertEquals("42", cast(42.0));
    assertEquals("9999999", cast(9999999.4));
  }

  @Test
  public void largeAndSmallMagnitudesUseScientificNotation() {
    // 9999999.5 rounds up to ten million, which is beyond seven digits, so it becomes 1e+07;
    // 9999999.4 stays plain.
    assertEquals("1e+07", cast(9999999.5));
    assertEquals("1e-05", cast(0.00001));
    // With false as the second argument, the result here is 1e10, with no plus sign and no padded
    // exponent.
    assertEquals("1e10", DoubleToString.INSTANCE.castDoubleToString(1e10, false, 2));
  }

  @Test
  public void specialValuesGiveTheirTokens() {
    assertEquals("0", cast(0.0));
    assertEquals("-0", cast(-0.0));
    assertEquals("0n", cast(Double.NaN));
    assertEquals("0i", cast(Double.POSITIVE_INFINITY));
    assertEquals("-0i", cast(Double.NEGATIVE_INFINITY));
  }
}
