/*
 * calworkhours is a script function that asks a named working calendar for the working hours
 * between two moments and returns them as an integer. It accepts the same four date and timestamp
 * mixes as calworkdays, all routed to one op. Timestamps keep their exact time, and dates get only
 * their plain conversion, with no widening to whole days.
 */
package com.torneno.core.expr.fn.calendar;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.calendar.PortableWorkingCalendar;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.CalendarSignatureOneParameter;
import com.torneno.core.expr.fn.CalendarSignatureTwoParameter;
import com.torneno.core.expr.fn.PublicSignature;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.Value.CalendarPosition;
import com.torneno.core.expr.portable.environment.WorkingCalendarProvider;
import com.torneno.core.type.Cast;

import java.util.Calendar;
import java.util.Set;

public class CalWorkHours extends CalendarSignatureTwoParameter {
  public static final String FN_NAME = "calworkhours";

  public CalWorkHours(WorkingCalendarProvider wcp) {
    super(Type.INTEGER, Type.TIMESTAMP, Type.TIMESTAMP, Type.STRING);
    setAlternateSignatures(
            altSig(Type.DATE, Type.DATE),
            altSig(Type.DATE, Type.TIMESTAMP),
            altSig(Type.TIMESTAMP, Type.DATE));
    setDefaultParameters(null, null, Type.STRING.valueOf(CalendarSignatureOneParameter.getDefaultCalendarName(wcp)));
  }

  /**
   * Each alternate keeps the calendar name third, so op can read params[2] whatever signature
   * matched.
   */
  private PublicSignature altSig(Type one, Type two) {
    return new PublicSignature(Type.INTEGER, new Type[] {one, two, Type.STRING}) {
      @Override
      protected Value op(boolean[] vectorized, Value[] params, TalsatraScriptContext asc) throws ScriptException {
        return CalWorkHours.this.op(params, asc);
      }
    };
  }

  /**
   * Used for both ends. A timestamp keeps its exact time through the calendar. A date is converted
   * through Cast, and on the right it is not pushed to the end of its day as calworkdays does.
   */
  private Calendar buildCalendar(Value date, PortableWorkingCalendar pwc) {
    if (Type.TIMESTAMP.equals(date.getType())) {
      return date.calendarDateOf(pwc, CalendarPosition.EXACT);
    }

    if (Value.isNull(date)) {
      return null;
    }
    Calendar rtn = newGregorianCalendar();
    rtn.setTime(Cast.toJavaDate((Integer)date.getValue()));
    return rtn;
  }

  @Override
  protected Value op(Value[] params, TalsatraScriptContext asc) throws ScriptException {
    PortableWorkingCalendar pwc = asc.getWorkingCalendar(params[2]);
    Calendar from = buildCalendar(params[0], pwc);
    Calendar to = buildCalendar(params[1], pwc);

    // Nulls are handled as in calworkdays: both null gives 0, and one null throws the shared Left
    // or Right error.
    if (from == null && to == null) {
      return Type.INTEGER.valueOf(Integer.valueOf(0));
    }
    if (from == null) {
      throw CalWorkDays.invalidDateLeftParameterNull();
    }
    if (to == null) {
      throw CalWorkDays.invalidDateRightParameterNull();
    }

    // Example: two equal dates make from equal to to, an empty range for workingHoursInRange.
    return Type.INTEGER.valueOf(Integer.valueOf(pwc.workingHoursInRange(from, to)));
  }

  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    return EvaluationEnvironmentType.UNSUPPORTED_IN_DYNAMIC_OFFLINE;
  }
}
