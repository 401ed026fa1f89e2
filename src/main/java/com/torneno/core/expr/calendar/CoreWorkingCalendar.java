package com.torneno.core.expr.calendar;

/**
 * A working calendar kept in memory: its working periods per weekday (Sunday first) and its
 * specific dates; the weekly pattern can be replaced.
 */
public class CoreWorkingCalendar extends PortableWorkingCalendar {

  private CoreCalendarElement[][] defaultDayOfWeek;
  private final PortableCalendarDateElement[] specific;

  public CoreWorkingCalendar(String timeZoneId, CoreCalendarElement[][] defaultDayOfWeek,
      PortableCalendarDateElement[] specific) {
    setTimeZoneId(timeZoneId);
    setDefaultDayOfWeek(defaultDayOfWeek);
    this.specific = specific == null ? new PortableCalendarDateElement[0] : specific.clone();
  }

  /** Seven rows, Sunday to Saturday, each with the working periods of that day. */
  public void setDefaultDayOfWeek(CoreCalendarElement[][] defaultDayOfWeek) {
    this.defaultDayOfWeek = defaultDayOfWeek.clone();
  }

  @Override
  public PortableCalendarDateElement[] getSpecific() {
    return specific.clone();
  }

  @Override
  public CoreCalendarElement[][] getDefaultDayOfWeek() {
    return defaultDayOfWeek.clone();
  }
}
