package com.torneno.core.expr.calendar;

import java.util.Date;

/**
 * A working period on one specific date (an exception to the calendar's weekly pattern, such as a
 * holiday with length 0 or a shortened day).
 */
public class PortableCalendarDateElement extends PortableCalendarElement {
  private final Date date;

  /**
   * @param date the date at midnight, in the calendar's time zone as the calendar compares it
   */
  public PortableCalendarDateElement(Date date, int minuteOfDay, int lengthInMinutes) {
    super(minuteOfDay, lengthInMinutes);
    this.date = date == null ? null : new Date(date.getTime());
  }

  public Date getDate() {
    return date == null ? null : new Date(date.getTime());
  }

  @Override
  public String toString() {
    return date + " " + super.toString();
  }
}
