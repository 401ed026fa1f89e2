package com.torneno.core.expr.calendar;

/**
 * One working period of a day in a working calendar: it starts at a minute of the day and lasts
 * some minutes (0: not working).
 */
public class PortableCalendarElement {
  private final int minuteOfDay;
  private final int lengthInMinutes;

  public PortableCalendarElement(int minuteOfDay, int lengthInMinutes) {
    if (minuteOfDay < 0 || minuteOfDay >= 24 * 60) {
      throw new IllegalArgumentException("Invalid start minute " + minuteOfDay);
    }
    if (lengthInMinutes < 0) {
      throw new IllegalArgumentException("Invalid length " + lengthInMinutes);
    }
    this.minuteOfDay = minuteOfDay;
    this.lengthInMinutes = lengthInMinutes;
  }

  /** The start, in minutes after midnight. */
  public int getMinuteOfDay() {
    return minuteOfDay;
  }

  public int getLengthInMinutes() {
    return lengthInMinutes;
  }

  @Override
  public String toString() {
    return String.format("%02d:%02d+%dmin", minuteOfDay / 60, minuteOfDay % 60, lengthInMinutes);
  }
}
