/*
 * Checks how spreadsheet date formats become SimpleDateFormat patterns. An mm is read as month or
 * minute from the letters around it, and AM/PM switches hours to h with an a marker. Quoted or
 * backslashed text becomes a quoted literal, and z is written as the zone's name.
 */
package com.torneno.core.util;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.Test;

/** The spreadsheet date formats text() accepts, turned into java.text patterns. */
public class ExcelDateFormatConverterTest {
  private static final TimeZone PARIS = TimeZone.getTimeZone("Europe/Paris");
  private static final Date DATE = new Date(0);

  private static String convert(String excel) {
    return ExcelDateFormatConverter.excelPatternToDateFormatPattern(excel, Locale.US, PARIS, DATE, false, false);
  }

  @Test
  public void monthsAndMinutesAreToldApartByTheirNeighbours() {
    assertEquals("MM/dd/yyyy", convert("mm/dd/yyyy"));
    assertEquals("HH:mm:ss", convert("hh:mm:ss"));
    assertEquals("yyyy-MM-dd HH:mm", convert("yyyy-mm-dd hh:mm"));
    assertEquals("EEEE, MMMM d", convert("dddd, mmmm d"));
  }

  @Test
  public void amPmSwitchesToTwelveHoursAndLiteralsAreQuoted() {
    assertEquals("h:mm a", convert("h:mm AM/PM"));
    assertEquals("dd 'de' MMMM", convert("dd \"de\" mmmm"));
    String pattern = convert("d mmm yyyy \\a\\t h:mm AM/PM");
    SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
    f.setTimeZone(TimeZone.getTimeZone("GMT"));
    // In GMT the epoch is midnight, which prints as 12:00 AM, and the escaped letters come out as
    // the literal word at.
    assertEquals("1 Jan 1970 at 12:00 AM", f.format(DATE));
  }

  @Test
  public void zoneLettersWriteTheZoneNameExceptForDatesAndTimes() {
    // Paris keeps winter time at the epoch, so z becomes the quoted literal CET.
    assertEquals("HH:mm 'CET'", convert("hh:mm z"));
    // With the last flag true, z writes nothing at all, leaving only the space before it.
    assertEquals("HH:mm ", ExcelDateFormatConverter.excelPatternToDateFormatPattern("hh:mm z", Locale.US, PARIS, DATE, false, true));
  }

  @Test(expected = NumberFormatException.class)
  public void aNumberFormatIsNotADateFormat() {
    // A pattern built from # and 0 digit marks is taken as a number format and throws.
    convert("#,##0.00");
  }
}
