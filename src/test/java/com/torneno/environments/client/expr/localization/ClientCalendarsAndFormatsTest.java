/*
 * Checks the client's Islamic calendars against independent references, in both directions. Um
 * al-Qura is compared with java.time HijrahDate inside its table and with ICU's islamic-tbla
 * outside it. The tabular calendars are compared with ICU's islamic-civil and islamic-tbla. The
 * class also checks ICU timestamp formatting per locale, and how numbers and zones are shown. All
 * calendars here use GMT.
 */
package com.torneno.environments.client.expr.localization;

import static org.junit.Assert.assertEquals;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.icu.util.ULocale;
import com.torneno.core.expr.portable.environment.TabularIslamicCalendarHelper;

import java.sql.Timestamp;
import java.time.chrono.HijrahDate;
import java.util.Locale;

import org.junit.Test;

/**
 * The client's Islamic calendars and its ICU date and number formatting.
 */
public class ClientCalendarsAndFormatsTest {

  private static final TimeZone GMT = TimeZone.GMT_ZONE;
  /**
   * One day in milliseconds, so an epoch day count times DAY is midnight GMT on that day.
   */
  private static final long DAY = 86400000L;
  // 2024-03-11T12:00:00Z, the first of Ramadan 1445 in the Um al Qura calendar
  private static final long RAMADAN_1445 = 19793 * DAY + DAY / 2;

  @Test
  public void umAlQuraConvertsThroughItsTable() {
    UmAlQuraCalendar calendar = new UmAlQuraCalendar(GMT, Locale.US);
    calendar.setTimeInMillis(RAMADAN_1445);
    assertEquals(1445, calendar.get(Calendar.YEAR));
    // Calendar months start at zero, so 8 is the ninth month, Ramadan.
    assertEquals(8, calendar.get(Calendar.MONTH));
    assertEquals(1, calendar.get(Calendar.DATE));
    assertEquals("islamic", calendar.getType());
    // and back: each month of 1420-1449 starts on the day the table gives
    for (int year = 1420; year < 1450; year++) {
      for (int month = 0; month < 12; month++) {
        calendar.clear();
        calendar.set(year, month, 1);
        // HijrahDate counts months from one, so month + 1 is used. Its epoch day times DAY is
        // midnight GMT on the first of the month. That must equal the instant the calendar builds
        // from the year, the zero-based month and day 1.
        assertEquals(year + "-" + (month + 1), HijrahDate.of(year, month + 1, 1).toEpochDay() * DAY, calendar.getTimeInMillis());
      }
    }
  }

  @Test
  public void umAlQuraFallsBackToArithmeticOutsideItsTable() {
    UmAlQuraCalendar calendar = new UmAlQuraCalendar(GMT, Locale.US);
    Calendar civil = Calendar.getInstance(GMT, new ULocale("en@calendar=islamic-tbla"));
    // Minus 40000 days is about 1860, outside the table, so the year must come out the same as
    // ICU's islamic-tbla arithmetic.
    long before1900 = -40000 * DAY;
    calendar.setTimeInMillis(before1900);
    civil.setTimeInMillis(before1900);
    assertEquals(civil.get(Calendar.YEAR), calendar.get(Calendar.YEAR));
  }

  /**
   * Each tabular type counts its own leap years; the base-16 type on both epochs agrees with ICU's
   * own arithmetic Islamic calendars day by day.
   */
  @Test
  public void tabularCalendarsFollowTheirLeapYearsAndEpochs() {
    // In the 30-year cycle, year 16 has 355 days for the base-16 type but 354 for base-15, whose
    // leap year is 15 instead. Year 30 is a leap year for Habash al-Hasib.
    assertEquals(355, TabularIslamicCalendarHelper.handleGetYearLength(16, TabularIslamicCalendarHelper.BASE_16));
    assertEquals(354, TabularIslamicCalendarHelper.handleGetYearLength(16, TabularIslamicCalendarHelper.BASE_15));
    assertEquals(355, TabularIslamicCalendarHelper.handleGetYearLength(15, TabularIslamicCalendarHelper.BASE_15));
    assertEquals(355, TabularIslamicCalendarHelper.handleGetYearLength(30, TabularIslamicCalendarHelper.HABASH_AL_HASIB));
    assertEquals(Integer.valueOf(TabularIslamicCalendarHelper.INDIAN),
        TabularIslamicCalendarHelper.TABULAR_ISLAMIC_CALENDAR_IDS_MAP.get("islamicindiancivil"));

    // Each pair gives the client's calendar id and the ICU calendar keyword that should match it
    // day for day.
    String[][] pairs = { { "islamiccivil", "islamic-civil" }, { "islamicastronomical", "islamic-tbla" } };
    for (String[] pair : pairs) {
      int type = TabularIslamicCalendarHelper.TABULAR_ISLAMIC_CALENDAR_IDS_MAP.get(pair[0]);
      TabularIslamicCalendar calendar = new TabularIslamicCalendar(type,
          TabularIslamicCalendarHelper.getEpochFromId(pair[0]), GMT, Locale.US);
      Calendar icu = Calendar.getInstance(GMT, new ULocale("en@calendar=" + pair[1]));
      // Stepping 13 days from about 1915 to 2079 samples all weekdays and all positions in a month
      // without checking every single day.
      for (long day = -20000; day < 40000; day += 13) {
        calendar.setTimeInMillis(day * DAY);
        icu.setTimeInMillis(day * DAY);
        // Year times 1000 plus month times 50 plus date packs the three fields into one number, so
        // a failure shows the whole date. The parts cannot overlap, since the month is at most 11
        // and the date at most 30: 11*50 + 30 = 580, which is below 1000.
        assertEquals(pair[0] + " day " + day, icu.get(Calendar.YEAR) * 1000 + icu.get(Calendar.MONTH) * 50 + icu.get(Calendar.DATE),
            calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.MONTH) * 50 + calendar.get(Calendar.DATE));
      }
      // and back from fields to the instant
      calendar.clear();
      // Month 8 is zero-based, so this is 1 Ramadan 1445, set as fields on both calendars.
      calendar.set(1445, 8, 1);
      icu.clear();
      icu.set(1445, 8, 1);
      assertEquals(icu.getTimeInMillis(), calendar.getTimeInMillis());
    }
  }

  @Test
  public void eachTabularCalendarKeepsItsEpoch() {
    TabularIslamicCalendar astronomical = new TabularIslamicCalendar(TabularIslamicCalendarHelper.BASE_16,
        TabularIslamicCalendarHelper.getEpochFromId("islamicastronomical"), GMT, Locale.US);
    // This second calendar on the civil epoch is built only so the check below shows that the
    // first one still keeps the astronomical epoch.
    new TabularIslamicCalendar(TabularIslamicCalendarHelper.BASE_16,
        TabularIslamicCalendarHelper.getEpochFromId("islamiccivil"), GMT, Locale.US);
    Calendar icu = Calendar.getInstance(GMT, new ULocale("en@calendar=islamic-tbla"));
    astronomical.setTimeInMillis(RAMADAN_1445);
    icu.setTimeInMillis(RAMADAN_1445);
    assertEquals(icu.get(Calendar.DATE), astronomical.get(Calendar.DATE));
  }

  @Test
  public void timestampsAreFormattedInGmtPerLocale() {
    SharedClientDateTimeFormatter formatter = new SharedClientDateTimeFormatter();
    // Timestamp 0 in GMT is Thursday 1 January 1970 at midnight, written in French words in the
    // pattern's order.
    assertEquals("jeudi 1 janvier 1970 00:00",
        formatter.formatLocalTimestamp("EEEE d MMMM yyyy HH:mm", Locale.FRANCE, new Timestamp(0)));
    assertEquals("Monday, March 11, 2024",
        formatter.formatLocalTimestamp("EEEE, MMMM d, yyyy", Locale.US, new Timestamp(RAMADAN_1445)));
  }

  @Test
  public void numbersAndTimeZonesAreWrittenForDisplay() {
    assertEquals("1.5", DoubleToString.castDoubleToString(1.5));
    assertEquals("GMT+00:00", TimeZoneToString.timezone(GMT, Locale.US, true, false, 0));
  }
}
