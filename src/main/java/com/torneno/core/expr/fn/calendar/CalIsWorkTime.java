/*
 * calisworktime is a script function that reports whether a moment is working time in a named
 * working calendar. Calls enter through eval. Arguments that are all dates go to a date-wise
 * uniform. Timestamps without a calendar name go to a timestamp-wise uniform. Any call whose last
 * argument is a string or string list takes the inherited signature path, which ends in op. All
 * routes meet in isWorkTime, which resolves the calendar through the script context and asks it
 * about the converted instant.
 */
package com.torneno.core.expr.fn.calendar;

import com.torneno.core.Constants;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.calendar.PortableWorkingCalendar;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.CalendarSignatureOneParameter;
import com.torneno.core.expr.fn.PublicSignature;
import com.torneno.core.expr.fn.UniformFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.Value.CalendarPosition;
import com.torneno.core.expr.portable.environment.WorkingCalendarProvider;

import java.util.Calendar;
import java.util.Set;

public class CalIsWorkTime extends CalendarSignatureOneParameter {
  public static final String FN_NAME = "calisworktime";
  /**
   * Serves the date form with the default calendar. It is configured with date and list-of-date
   * input types, boolean and list-of-boolean result types, and BOOLEAN_FALSE. An argument equal to
   * Integer.MIN_VALUE gives false without looking up any calendar.
   */
  private UniformFunction<Integer, Integer> calIsWorkTimeDateUniform = new UniformFunction<Integer, Integer>(
      true, Type.DATE, Type.LIST_OF_DATE, Type.BOOLEAN, Type.LIST_OF_BOOLEAN, Constants.BOOLEAN_FALSE) {
    @Override
    public Integer op(Integer arg, TalsatraScriptContext asc) throws ScriptException {
      return arg != null && arg == Integer.MIN_VALUE ? Constants.BOOLEAN_FALSE :
        isWorkTime(
        Type.DATE.valueOf(arg),
        Type.STRING.valueOf(CalIsWorkTime.this.getDefaultCalendarName()),
        asc);
    }
  };
  /**
   * Timestamp twin of the date uniform: a NaN timestamp gives false before any calendar lookup.
   */
  private UniformFunction<Double, Integer> calIsWorkTimeTimestampUniform = new UniformFunction<Double, Integer>(
      true, Type.TIMESTAMP, Type.LIST_OF_TIMESTAMP, Type.BOOLEAN, Type.LIST_OF_BOOLEAN, Constants.BOOLEAN_FALSE) {
    @Override
    public Integer op(Double arg, TalsatraScriptContext asc) throws ScriptException {
      return arg != null && Double.isNaN(arg) ? Constants.BOOLEAN_FALSE :
        isWorkTime(
        Type.TIMESTAMP.valueOf(arg),
        Type.STRING.valueOf(CalIsWorkTime.this.getDefaultCalendarName()),
        asc);
    }
  };

  public CalIsWorkTime(WorkingCalendarProvider wcp) {
    super(wcp, Type.BOOLEAN, Type.TIMESTAMP, Type.STRING);
    // Adds a date-plus-calendar-name signature that reuses this class's op, so dates and
    // timestamps share one path after signature matching.
    PublicSignature alternate = new PublicSignature(Type.BOOLEAN, new Type[] {Type.DATE, Type.STRING}) {
      @Override
      protected Value op(boolean[] vectorized, Value[] params, TalsatraScriptContext asc) throws ScriptException {
        return CalIsWorkTime.this.op(params, asc);
      }
    };
    setAlternate(alternate);
    // Only the calendar name has a default, the default calendar's name; the moment to test has
    // none.
    setDefaultParameters(null, Type.STRING.valueOf(getDefaultCalendarName()));
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] params, TalsatraScriptContext asc) throws ScriptException {
    // The first parameter that is not a date decides between the timestamp and the calendar-name forms
    for (int i = 0; i < params.length; i++) {
      Value val = params[i];
      if (!val.getType().equals(Type.DATE) && !val.getType().equals(Type.LIST_OF_DATE)) {
        // Example: for (date, 'Plant') the test fails at index 1, finds a string last, and takes
        // the named-calendar path. A lone timestamp goes to the timestamp uniform.
        Type lastParamType = params[params.length-1].getType();
        if (lastParamType.equals(Type.STRING) || lastParamType.equals(Type.LIST_OF_STRING)) {
          check(params,2,2);
          return super.eval(evalPath, params, asc);
        }
        return calIsWorkTimeTimestampUniform.eval(null, params, asc);
      }
    }
    // Reached only when every argument is a date or list of dates, including an empty argument
    // array.
    return calIsWorkTimeDateUniform.eval(null, params, asc);
  }

  private static Integer isWorkTime(Value o, Value workingCalendarName, TalsatraScriptContext asc) {
    PortableWorkingCalendar pwc = asc.getWorkingCalendar(workingCalendarName);
    // EXACT keeps the full time of day. A null result is passed on as null instead of a boolean.
    Calendar toTest = o.calendarDateOf(pwc, CalendarPosition.EXACT);
    if (toTest == null) return null;
    return pwc.isWorkTime(toTest) ? Constants.BOOLEAN_TRUE : Constants.BOOLEAN_FALSE;
  }

  @Override
  protected Value op(Value[] params, TalsatraScriptContext asc) throws ScriptException {
    return Type.BOOLEAN.valueOf(isWorkTime(params[0], params[1], asc));
  }

  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    return EvaluationEnvironmentType.UNSUPPORTED_IN_DYNAMIC_OFFLINE;
  }
}
