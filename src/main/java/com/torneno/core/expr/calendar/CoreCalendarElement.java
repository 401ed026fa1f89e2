package com.torneno.core.expr.calendar;

/**
 * One working period of a weekday in a {@link CoreWorkingCalendar}.
 */
public class CoreCalendarElement extends PortableCalendarElement {

  public CoreCalendarElement(int minuteOfDay, int lengthInMinutes) {
    super(minuteOfDay, lengthInMinutes);
  }
}
