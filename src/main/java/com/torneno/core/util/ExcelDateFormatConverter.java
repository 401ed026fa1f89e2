package com.torneno.core.util;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Turns a spreadsheet date format (yyyy, mmm, dd, ddd, hh:mm:ss, AM/PM, "text", \c) into a
 * java.text.SimpleDateFormat pattern. An "m" right after hours or before seconds is minutes.
 * Zone letters (z, zzzz) are written as the zone's name at the date, since the value is formatted
 * shifted into GMT. A format without any date or time part is not a date format.
 */
public final class ExcelDateFormatConverter {

  private ExcelDateFormatConverter() {
  }

  /**
   * @param excelPattern the spreadsheet format
   * @param locale the locale of the zone name
   * @param timeZone the zone whose name zone letters write
   * @param date the value, for the zone name at that moment
   * @param isDaylightSaving whether the moment is in daylight saving time
   * @param dateOrTimeOnly whether the value is a date or a time, which has no zone: zone letters
   *     then write nothing
   * @throws NumberFormatException when the format has no date or time part
   */
  public static String excelPatternToDateFormatPattern(String excelPattern, Locale locale, TimeZone timeZone, Date date,
      boolean isDaylightSaving, boolean dateOrTimeOnly) {
    String format = excelPattern;
    boolean twelveHour = containsIgnoreCase(format, "AM/PM") || containsIgnoreCase(format, "A/P");
    StringBuilder out = new StringBuilder();
    StringBuilder literal = new StringBuilder();
    boolean anyField = false;
    boolean lastWasHour = false;
    boolean lastWasSecond = false;
    int n = format.length();
    for (int i = 0; i < n; i++) {
      char c = format.charAt(i);
      char lc = Character.toLowerCase(c);
      int run = run(format, i);
      if (c == '"') {
        int end = format.indexOf('"', i + 1);
        end = end < 0 ? n : end;
        literal.append(format, i + 1, end);
        i = end;
        continue;
      }
      if (c == '[' || c == ']') {
        // a colour or condition such as [Red] or [>100] holds no date field; [h], [mm], [ss] do
        int end = c == '[' ? format.indexOf(']', i + 1) : -1;
        if (end > 0 && !format.substring(i + 1, end).matches("(?i)h+|m+|s+")) {
          i = end;
        }
        continue;
      }
      if (c == '\\' && i + 1 < n) {
        literal.append(format.charAt(++i));
        continue;
      }
      if (format.regionMatches(true, i, "AM/PM", 0, 5) || format.regionMatches(true, i, "A/P", 0, 3)) {
        flush(out, literal);
        out.append('a');
        i += format.regionMatches(true, i, "AM/PM", 0, 5) ? 4 : 2;
        anyField = true;
        continue;
      }
      String field = null;
      switch (lc) {
      case 'y':
        field = run <= 2 ? "yy" : "yyyy";
        break;
      case 'd':
        field = run == 1 ? "d" : run == 2 ? "dd" : run == 3 ? "EEE" : "EEEE";
        break;
      case 'h':
        field = repeat(twelveHour ? 'h' : 'H', Math.min(run, 2));
        break;
      case 's':
        field = run == 1 ? "s" : "ss";
        break;
      case 'm':
        boolean minutes = lastWasHour || nextFieldIsSeconds(format, i + run);
        field = minutes ? (run == 1 ? "m" : "mm") : (run == 1 ? "M" : run == 2 ? "MM" : run == 3 ? "MMM" : "MMMM");
        break;
      case 'z':
        flush(out, literal);
        if (!dateOrTimeOnly) {
          literal.append(timeZone.getDisplayName(isDaylightSaving, run >= 4 ? TimeZone.LONG : TimeZone.SHORT, locale));
        }
        i += run - 1;
        continue;
      case '0':
        // fractional seconds: ss.000
        if (lastWasSecond && out.length() > 0 && out.charAt(out.length() - 1) == '.') {
          field = repeat('S', Math.min(run, 3));
        }
        break;
      default:
        break;
      }
      if (field == null) {
        if (Character.isLetter(c)) {
          literal.append(c);
        } else {
          flush(out, literal);
          out.append(c == '\'' ? "''" : String.valueOf(c));
        }
        continue;
      }
      flush(out, literal);
      out.append(field);
      anyField = true;
      lastWasHour = lc == 'h';
      lastWasSecond = lc == 's';
      i += run - 1;
    }
    flush(out, literal);
    if (!anyField) {
      throw new NumberFormatException("Not a date format: " + excelPattern);
    }
    return out.toString();
  }

  private static int run(String s, int i) {
    char c = Character.toLowerCase(s.charAt(i));
    int j = i;
    while (j < s.length() && Character.toLowerCase(s.charAt(j)) == c) {
      j++;
    }
    return j - i;
  }

  /** Whether the next date letter after position i (past separators) starts seconds. */
  private static boolean nextFieldIsSeconds(String s, int i) {
    for (int j = i; j < s.length(); j++) {
      char c = Character.toLowerCase(s.charAt(j));
      if (Character.isLetter(c)) {
        return c == 's';
      }
    }
    return false;
  }

  private static void flush(StringBuilder out, StringBuilder literal) {
    if (literal.length() > 0) {
      out.append('\'').append(literal.toString().replace("'", "''")).append('\'');
      literal.setLength(0);
    }
  }

  private static String repeat(char c, int n) {
    StringBuilder b = new StringBuilder(n);
    for (int i = 0; i < n; i++) {
      b.append(c);
    }
    return b.toString();
  }

  private static boolean containsIgnoreCase(String s, String part) {
    return s.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
  }
}
