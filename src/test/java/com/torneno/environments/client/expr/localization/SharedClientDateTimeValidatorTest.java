/*
 * Checks the client validator on typed dates and times. The locale decides the order of fields and
 * the separators, and the calendar id decides which year is reported. Impossible dates throw
 * ParseException, while impossible times give null. Parsed results are read back through a GMT
 * Calendar.
 */
package com.torneno.environments.client.expr.localization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.torneno.core.expr.portable.environment.DateTimeValidator;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

/**
 * Typed dates and times are validated per locale and calendar, and invalid ones refused.
 */
public class SharedClientDateTimeValidatorTest {

  private final SharedClientDateTimeValidator validator = new SharedClientDateTimeValidator();

  @Test
  public void partialDatesParseInTheLocalesOrder() throws ParseException {
    // In US order, 3/4/21 is month 3, day 4, and getYear reports the two-digit 21 as 2021.
    DateTimeValidator.DateAndYear us = validator.getDateAndYearForValidation("3/4/21", Locale.US, null, "gregorian", null);
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
    calendar.setTime(us.getDate());
    assertEquals(2021, us.getYear());
    assertEquals(Calendar.MARCH, calendar.get(Calendar.MONTH));
    assertEquals(4, calendar.get(Calendar.DATE));

    // German dates are day first and use dots, which the pattern turns into hyphens
    DateTimeValidator.DateAndYear de = validator.getDateAndYearForValidation("3.4.21", Locale.GERMANY, null, "gregorian", null);
    calendar.setTime(de.getDate());
    assertEquals(Calendar.APRIL, calendar.get(Calendar.MONTH));
    assertEquals(3, calendar.get(Calendar.DATE));
  }

  @Test
  public void theYearComesFromTheChosenCalendar() throws ParseException {
    // the date as the Um al Qura calendar writes its SHORT form: two-digit year and narrow era
    DateTimeValidator.DateAndYear hijri = validator.getDateAndYearForValidation("9/1/45 B", Locale.US, null, "umalqura", null);
    // The year is counted in the chosen calendar, so the two-digit 45 expands to 1445, not 2045.
    assertEquals(1445, hijri.getYear());
  }

  @Test
  public void invalidDatesAreRefused() {
    // The first text has month 13 and day 45, and the second a day February lacks, which must not
    // roll over into March. The last is not a date at all, so each one must throw.
    for (String text : new String[] {"13/45/2021", "2/30/2021", "soon"}) {
      try {
        validator.getDateAndYearForValidation(text, Locale.US, null, "gregorian", null);
        fail(text + " was accepted");
      } catch (ParseException expected) {
        // refused
      }
    }
  }

  @Test
  public void timesAcceptSingleDigitsAndLocalSeparators() {
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
    // A single-digit minute is accepted, and PM adds twelve hours, so 9 becomes hour 21.
    calendar.setTime(validator.getTimeForValidation("9:5 PM", null, Locale.US, "gregorian"));
    assertEquals(21, calendar.get(Calendar.HOUR_OF_DAY));
    assertEquals(5, calendar.get(Calendar.MINUTE));
    // The Swedish locale writes times with a dot, so 18.30 is read as 18:30.
    calendar.setTime(validator.getTimeForValidation("18.30", null, new Locale("sv", "SE"), "gregorian"));
    assertEquals(18, calendar.get(Calendar.HOUR_OF_DAY));
    // Unlike a bad date, an hour that cannot exist gives null rather than an exception.
    assertNull(validator.getTimeForValidation("25:00", null, Locale.GERMANY, "gregorian"));
  }
}
