/*
 * Adds three working-calendar functions to a repository, each keyed by its own FN_NAME and each
 * built with the provider passed to the constructor.
 */
package com.torneno.core.expr.fn.modules.core;

import com.torneno.core.expr.fn.FunctionModule;
import com.torneno.core.expr.fn.calendar.CalIsWorkTime;
import com.torneno.core.expr.fn.calendar.CalWorkDays;
import com.torneno.core.expr.fn.calendar.CalWorkHours;
import com.torneno.core.expr.portable.environment.WorkingCalendarProvider;
import com.torneno.core.expr.tree.GenericFunctionRepository;

/**
 * Registers the working-calendar functions (calworkdays, calworkhours, calisworktime), which take
 * their default calendar from the provider.
 */
public class CalendarFunctions implements FunctionModule {
  /**
   * Shared by every function this module registers; it is held as given and not checked for null
   * here.
   */
  private final WorkingCalendarProvider workingCalendarProvider;

  public CalendarFunctions(WorkingCalendarProvider workingCalendarProvider) {
    this.workingCalendarProvider = workingCalendarProvider;
  }

  @Override
  public void registerFunctions(GenericFunctionRepository functionRepository) {
    // The same provider instance goes to all three functions.
    functionRepository.register(CalWorkDays.FN_NAME, new CalWorkDays(workingCalendarProvider));
    functionRepository.register(CalWorkHours.FN_NAME, new CalWorkHours(workingCalendarProvider));
    functionRepository.register(CalIsWorkTime.FN_NAME, new CalIsWorkTime(workingCalendarProvider));
  }
}
