package com.torneno.core.expr.portable.environment;

import com.torneno.core.expr.calendar.PortableWorkingCalendar;
import com.torneno.services.ServiceContext;

/**
 * Gives the working calendars (work days and hours) that calendar functions use.
 */
public interface WorkingCalendarProvider {
  /**
   * The calendar with the name, as seen by the service context.
   */
  PortableWorkingCalendar getCalendarByName(ServiceContext serviceContext, String name);

  /**
   * The name of the calendar used when a function is given none.
   */
  String getDefaultCalendarName();
}
