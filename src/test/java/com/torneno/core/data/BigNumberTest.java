/*
 * Checks a number type that keeps fractions exact next to decimals, prints a fraction with the
 * U+2044 fraction slash, and keeps NaN and both infinities as shared constants. Results are
 * compared by value or by string form, and the special values by identity.
 */
package com.torneno.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BigNumberTest {

  @Test
  public void fractionsStayExactThroughDecimalArithmetic() {
    // 1 divided by 3 stays the exact fraction one third, and multiplying back by 3 gives exactly
    // ONE.
    BigNumber third = BigNumber.ONE.divide(BigNumber.valueOf(3));
    assertEquals("1\u20443", third.toString());
    assertEquals(BigNumber.ONE, third.multiply(BigNumber.valueOf(3)));
    // 1/3 + 1/6 = 3/6, printed reduced as 1/2.
    assertEquals("1\u20442", BigNumber.valueOf(1, 3).add(BigNumber.valueOf(1, 6)).toString());
    // 0.25 + 1/4 = 1/2: a decimal plus a fraction gives a reduced fraction.
    assertEquals("1\u20442", new BigNumber("0.25").add(BigNumber.valueOf(1, 4)).toString());
    assertEquals(0, BigNumber.valueOf(1, 2).compareTo(new BigNumber("0.5")));
    // The sign moves to the numerator, so 3 over -2 prints as -3/2.
    assertEquals("-3\u20442", BigNumber.valueOf(3, -2).toString());
    // Parsing 4/2 reduces it to the whole number 2.
    assertEquals(BigNumber.valueOf(2), BigNumber.valueOf("4\u20442"));
  }

  @Test
  public void aFractionSubtractedFromADecimalStaysExact() {
    // 1 - 1/3 = 2/3, kept as a fraction rather than a rounded decimal.
    assertEquals("2\u20443", BigNumber.ONE.subtract(BigNumber.valueOf(1, 3)).toString());
  }

  @Test
  public void aFractionIsAJsonStringAndAWholeRationalAJsonNumber() {
    // A fraction serializes as a quoted string, while 4/2 reduces to the bare number 2.
    assertEquals("\"1\u20443\"", BigNumber.valueOf(1, 3).toJson());
    assertEquals("2", BigNumber.valueOf(4, 2).toJson());
  }

  @Test
  public void divisionByZeroIsRefused() {
    assertThrows(ArithmeticException.class, () -> BigNumber.ONE.divide(BigNumber.ZERO));
    assertThrows(ArithmeticException.class, () -> BigNumber.valueOf(1, 3).divide(BigNumber.ZERO));
    // A zero denominator in parsed text is refused just like division by zero.
    assertThrows(ArithmeticException.class, () -> BigNumber.valueOf("1\u20440"));
  }

  @Test
  public void nanAndInfinitiesAbsorbArithmetic() {
    assertSame(BigNumber.NAN, BigNumber.ONE.add(BigNumber.NAN));
    assertSame(BigNumber.POSITIVE_INFINITY, BigNumber.valueOf(1, 3).add(BigNumber.POSITIVE_INFINITY));
    // Zero times infinity and, below, infinity plus negative infinity both give NaN.
    assertTrue(BigNumber.ZERO.multiply(BigNumber.POSITIVE_INFINITY).isNaN());
    assertTrue(BigNumber.POSITIVE_INFINITY.add(BigNumber.NEGATIVE_INFINITY).isNaN());
    // Infinity times -2 returns the shared NEGATIVE_INFINITY constant.
    assertSame(BigNumber.NEGATIVE_INFINITY, BigNumber.POSITIVE_INFINITY.multiply(BigNumber.valueOf(-2)));
    assertTrue(BigNumber.NEGATIVE_INFINITY.compareTo(BigNumber.valueOf(-1000)) < 0);
    assertTrue(BigNumber.POSITIVE_INFINITY.compareTo(BigNumber.valueOf(1000)) > 0);
    assertEquals("Infinity", BigNumber.POSITIVE_INFINITY.toString());
  }
}
