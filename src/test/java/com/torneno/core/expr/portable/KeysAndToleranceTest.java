/*
 * Checks KeysOptimized, the ordered key set behind dictionaries, maps and record types, and the
 * Tolerance comparisons of doubles and timestamps. A lookup returns the key's index, or null or a
 * given default when the key is absent, and a case-sensitive lookup misses a key that a
 * case-insensitive one finds. deleteKey and addKey return new key arrays, and of rejects repeated
 * keys and, under a config that does not allow them, empty ones. Tolerance treats near-equal
 * doubles as equal and lets floor forgive a rounding error just below a whole number.
 */
package com.torneno.core.expr.portable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torneno.core.expr.portable.common.Tolerance;

import org.junit.Test;

/**
 * Rules the values rest on: the keys of dictionaries, maps and record types (exact and
 * case-insensitive lookups, no repeats) and the tolerance of decimal and timestamp comparison.
 */
public class KeysAndToleranceTest {

  @Test
  public void keysLookUpExactlyThenIgnoringCase() {
    KeysOptimized keys = KeysOptimized.of("Name", "name2", "AGE");
    assertEquals(Integer.valueOf(0), keys.getKeyIndexCaseSensitive("Name"));
    assertNull(keys.getKeyIndexCaseSensitive("name"));
    assertEquals(Integer.valueOf(0), keys.getKeyIndexCaseInsensitive("NAME"));
    assertEquals(2, keys.getKeyIndexCaseInsensitiveOr("age", -1));
    assertEquals(-1, keys.getKeyIndexCaseInsensitiveOr("missing", -1));
    // Each name is looked up on its own: "NAME2" finds index 1 and "x" gets the default -1.
    assertArrayEquals(new int[] { 1, -1 }, keys.getKeyIndicesCaseInsensitiveOr(new String[] { "NAME2", "x" }, -1));
    // deleteKey and addKey return arrays and leave keys as it was, so addKey still sees name2
    // after the delete.
    assertArrayEquals(new String[] { "Name", "AGE" }, keys.deleteKey(1));
    assertArrayEquals(new String[] { "Name", "name2", "AGE", "b" }, keys.addKey("b"));
    // The same names in another order and case count as equal only when both case and order are
    // ignored.
    assertTrue(keys.equalsKeys(KeysOptimized.of("age", "NAME", "Name2"), CaseSensitivity.CASE_INSENSITIVE,
        OrderSensitivity.ORDER_INSENSITIVE));
    assertFalse(keys.equalsKeys(KeysOptimized.of("AGE", "Name", "name2"), CaseSensitivity.CASE_SENSITIVE,
        OrderSensitivity.ORDER_SENSITIVE));
  }

  @Test
  public void keysRejectRepeatsAndEmptyNamesWhenNotAllowed() {
    try {
      KeysOptimized.of("a", "a");
      fail("a repeated key must be rejected");
    } catch (IllegalArgumentException expected) {
      assertTrue(expected.getMessage().contains("Duplicate"));
    }
    // A config with CASE_SENSITIVE alone does not allow an empty key.
    KeysConfig noEmpty = new KeysConfig(KeysConfig.KeysConfigAttr.CASE_SENSITIVE);
    try {
      KeysOptimized.of(new String[] { "" }, noEmpty);
      fail("an empty key must be rejected");
    } catch (IllegalArgumentException expected) {
      assertTrue(expected.getMessage().contains("empty"));
    }
  }

  @Test
  public void decimalsAndTimestampsCompareWithinTolerance() {
    // 0.1 + 0.2 is 0.30000000000000004 in binary floating point and equals 0.3 within tolerance;
    // 0.3001 does not, and NaN equals NaN here.
    assertTrue(Tolerance.doubleEquals(0.1 + 0.2, 0.3));
    assertFalse(Tolerance.doubleEquals(0.3, 0.3001));
    assertTrue(Tolerance.doubleEquals(Double.NaN, Double.NaN));
    // Timestamps count days: 0.4 ms apart is equal, 1 ms apart is not.
    double day = 12345.5;
    // Dividing by 86,400,000, the milliseconds in a day, turns 0.4 ms into a fraction of a day.
    assertTrue(Tolerance.timestampEquals(day, day + 0.4 / 86_400_000d));
    assertFalse(Tolerance.timestampEquals(day, day + 1.0 / 86_400_000d));
    // Within tolerance the two values are equal, so neither is less than the other.
    assertFalse(Tolerance.doubleLessThan(0.1 + 0.2, 0.3));
  }

  @Test
  public void floorForgivesErrorJustBelowAWholeNumber() {
    // 2.9999999999999996 lies within tolerance of 3 and floors to 3, while 2.999 floors to 2; -0.5
    // floors down to -1.
    assertEquals(3, Tolerance.floor(2.9999999999999996));
    assertEquals(2, Tolerance.floor(2.999));
    assertEquals(-1, Tolerance.floor(-0.5));
    // The result takes the divisor's sign: -5 = -2 × 3 + 1, giving 1.
    assertEquals(1.0, Tolerance.mod(-5, 3), 0.0);
  }
}
