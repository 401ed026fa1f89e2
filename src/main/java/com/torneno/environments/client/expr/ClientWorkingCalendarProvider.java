package com.torneno.environments.client.expr;

import com.torneno.core.expr.calendar.CoreCalendarElement;
import com.torneno.core.expr.calendar.CoreWorkingCalendar;
import com.torneno.core.expr.calendar.PortableWorkingCalendar;
import com.torneno.core.expr.fn.CalendarSignatureOneParameter;
import com.torneno.core.expr.portable.environment.WorkingCalendarProvider;
import com.torneno.services.ServiceContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The working calendars of the client evaluator. The offline data names only the default calendar,
 * so each calendar starts as the standard work week (Monday to Friday, 9:00 for 8 hours, GMT) and
 * keeps the changes made to it.
 */
public class ClientWorkingCalendarProvider implements WorkingCalendarProvider {

  private static final int DAYS_IN_WEEK = 7;
  private static final int WORKDAY_START_MINUTE = 540;
  private static final int WORKDAY_LENGTH_MINUTES = 480;

  private final String defaultCalendarName;
  private final Map<String, CoreWorkingCalendar> calendars = new ConcurrentHashMap<>();

  public ClientWorkingCalendarProvider() {
    this(CalendarSignatureOneParameter.DEFAULT_CALENDAR_NAME);
  }

  public ClientWorkingCalendarProvider(String defaultCalendarName) {
    this.defaultCalendarName = defaultCalendarName;
  }

  @Override
  public PortableWorkingCalendar getCalendarByName(ServiceContext serviceContext, String name) {
    return calendars.computeIfAbsent(name == null ? defaultCalendarName : name, n -> standardWorkWeek());
  }

  @Override
  public String getDefaultCalendarName() {
    return defaultCalendarName;
  }

  private static CoreWorkingCalendar standardWorkWeek() {
    CoreCalendarElement[][] days = new CoreCalendarElement[DAYS_IN_WEEK][];
    for (int i = 0; i < DAYS_IN_WEEK; i++) {
      boolean workday = i > 0 && i < DAYS_IN_WEEK - 1;
      days[i] = new CoreCalendarElement[] {
          workday ? new CoreCalendarElement(WORKDAY_START_MINUTE, WORKDAY_LENGTH_MINUTES) : new CoreCalendarElement(0, 0)};
    }
    return new CoreWorkingCalendar(null, days, null);
  }
}
