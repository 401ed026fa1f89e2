/*
 * Checks the Um al-Qura helper in both directions: Gregorian dates become Hijri parts with
 * one-based month and day, and Hijri fields become a Gregorian Date from a zero-based month and a
 * day offset. It also checks what happens outside the helper's table: null going from Gregorian to
 * Hijri, and an AssertionError going from Hijri to Gregorian.
 */
package com.torneno.core.expr.portable.environment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

/**
 * The Um al-Qura conversions the Hijri date parsing and formatting rest on.
 */
public class UmAlQuraCalendarHelperTest {
  private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

  /**
   * Noon keeps the instant well away from midnight, so a zone offset of under twelve hours cannot
   * move it onto a neighbouring day. The month is lowered by one because GregorianCalendar months
   * start at zero.
   */
  private static Date localNoon(int year, int month, int day) {
    return new GregorianCalendar(year, month - 1, day, 12, 0).getTime();
  }

  @Test
  public void gregorianToHijriGivesOneBasedMonthAndDay() {
    UmAlQuraDateParts ramadan = UmAlQuraCalendarHelper.convertGregorianToHijri(localNoon(2023, 3, 23));
    assertEquals(1444, ramadan.getYear());
    assertEquals(9, ramadan.getMonth());
    assertEquals(1, ramadan.getDay());

    UmAlQuraDateParts newYear = UmAlQuraCalendarHelper.convertGregorianToHijri(localNoon(2023, 7, 19));
    assertEquals(1445, newYear.getYear());
    assertEquals(1, newYear.getMonth());
    assertEquals(1, newYear.getDay());
  }

  @Test
  public void hijriToGregorianTakesZeroBasedMonthAndDayOffset() {
    Calendar c = Calendar.getInstance(UTC);
    // Month 8 with day offset 0 is the first of the ninth month, Ramadan 1444, which is 23 March
    // 2023 as in the first test, so the two directions agree.
    c.setTime(UmAlQuraCalendarHelper.convertHijriToGregorian(1444, 8, 0, 0, 0, 0, UTC));
    assertEquals(2023, c.get(Calendar.YEAR));
    assertEquals(Calendar.MARCH, c.get(Calendar.MONTH));
    assertEquals(23, c.get(Calendar.DAY_OF_MONTH));
  }

  @Test
  public void datesOutsideTheTableHaveNoHijriDate() {
    // Both dates fall outside the table, one before it and one after, so null comes back instead
    // of date parts.
    assertNull(UmAlQuraCalendarHelper.convertGregorianToHijri(localNoon(1850, 1, 1)));
    assertNull(UmAlQuraCalendarHelper.convertGregorianToHijri(localNoon(2050, 1, 1)));
  }

  @Test(expected = AssertionError.class)
  public void yearsPastTheTableAreRejected() {
    // Going the other way, an out-of-range Hijri year does not return null but fails with an
    // AssertionError.
    UmAlQuraCalendarHelper.convertHijriToGregorian(1451, 0, 0, 0, 0, 0, UTC);
  }
}
