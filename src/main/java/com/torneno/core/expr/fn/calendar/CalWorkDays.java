/*
 * calworkdays is a script function that counts working days between two moments in a named working
 * calendar and returns an integer. The main signature takes two timestamps and a calendar name,
 * and three alternates cover every mix with dates. All four signatures land in op. op moves the
 * left value to the start of its day and the right to one minute before midnight, so both end days
 * are taken whole before workingDaysInRange is asked.
 */
package com.torneno.core.expr.fn.calendar;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.calendar.PortableWorkingCalendar;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.exceptions.UncheckedScriptException;
import com.torneno.core.expr.fn.CalendarSignatureOneParameter;
import com.torneno.core.expr.fn.CalendarSignatureTwoParameter;
import com.torneno.core.expr.fn.PublicSignature;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.Value.CalendarPosition;
import com.torneno.core.expr.portable.environment.WorkingCalendarProvider;
import com.torneno.core.type.Cast;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Set;

public class CalWorkDays extends CalendarSignatureTwoParameter {
  public static final String FN_NAME = "calworkdays";
  /**
   * A fraction of a day: 1439 of 1440 minutes, about 0.99931. Added to a day-based timestamp, it
   * moves 00:00 to 23:59.
   */
  private static final double ONE_MINUTE_BEFORE_MIDNIGHT = (double)1439 / (double)1440;

  public CalWorkDays(WorkingCalendarProvider wcp) {
    super(Type.INTEGER, Type.TIMESTAMP, Type.TIMESTAMP, Type.STRING);
    setAlternateSignatures(
      altSig(Type.DATE, Type.DATE),
      altSig(Type.DATE, Type.TIMESTAMP),
      altSig(Type.TIMESTAMP, Type.DATE));
    // The two moments have no defaults; the calendar name defaults to the provider's default
    // calendar.
    setDefaultParameters(null, null, Type.STRING.valueOf(CalendarSignatureOneParameter.getDefaultCalendarName(wcp)));
  }

  private PublicSignature altSig(Type one, Type two) {
    return new PublicSignature(Type.INTEGER, new Type[] {one, two, Type.STRING}) {
      @Override
      protected Value op(boolean[] vectorized, Value[] params, TalsatraScriptContext asc) throws ScriptException {
        return CalWorkDays.this.op(params, asc);
      }
    };
  }

  /**
   * Builds the error but does not throw it; callers throw it, and CalWorkHours reuses it. With
   * 'Left' the message reads 'Invalid Parameter: Left Date is null'.
   */
  public static UncheckedScriptException invalidDateParameterNull(String dateLeftOrRight) {
    return new UncheckedScriptException(
        "Invalid Parameter: " + dateLeftOrRight + " Date is null");
  }

  public static UncheckedScriptException invalidDateRightParameterNull() {
    return invalidDateParameterNull("Right");
  }

  public static UncheckedScriptException invalidDateLeftParameterNull() {
    return invalidDateParameterNull("Left");
  }

  private Calendar buildStartDay(PortableWorkingCalendar pwc, Value v) {
    // The calendar moves a timestamp to the midnight that starts its day. The type test comes
    // before the null test, so a null timestamp is left to calendarDateOf.
    if (Type.TIMESTAMP.equals(v.getType())) {
      return v.calendarDateOf(pwc, (CalendarPosition.MIDNIGHT));
    }
    if (Value.isNull(v)) {
      return null;
    }
    Calendar rtn = newGregorianCalendar();
    rtn.setTime(Cast.toJavaDate((Integer)v.getValue()));
    return rtn;
  }

  private Calendar buildEndDay(PortableWorkingCalendar pwc, Value v) {
    if (Type.TIMESTAMP.equals(v.getType())) {
      return v.calendarDateOf(pwc, CalendarPosition.ONE_MINUTE_BEFORE_MIDNIGHT);
    }
    if (Value.isNull(v)) {
      return null;
    }
    // Example: a date for day D becomes D's timestamp plus 1439/1440, i.e. D 23:59. This matches
    // the ONE_MINUTE_BEFORE_MIDNIGHT position used for timestamps.
    Timestamp ts = Cast.toJavaTimestamp(Double.valueOf(Cast.toKTimestamp(Cast.toJavaDate((Integer) v.getValue())) + ONE_MINUTE_BEFORE_MIDNIGHT));
    Calendar endOfDay = new GregorianCalendar();
    endOfDay.setTime(ts);
    return endOfDay;
  }

  @Override
  protected Value op(Value[] params, TalsatraScriptContext asc) throws ScriptException {

    // In every signature the calendar name is third. It is resolved first because the timestamp
    // branches of both builders need it.
    PortableWorkingCalendar pwc = asc.getWorkingCalendar(params[2]);
    Calendar from = buildStartDay(pwc, params[0]);
    Calendar to = buildEndDay(pwc, params[1]);

    // Two null moments count as zero days; a single null is an error naming its side.
    if (from == null && to == null) {
      return Type.INTEGER.valueOf(Integer.valueOf(0));
    }
    if (from == null) {
      throw invalidDateLeftParameterNull();
    }
    if (to == null) {
      throw invalidDateRightParameterNull();
    }

    // Example: day D on both sides gives D 00:00 to D 23:59, so that single day is judged whole.
    return Type.INTEGER.valueOf(Integer.valueOf(pwc.workingDaysInRange(from, to)));
  }

  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    return EvaluationEnvironmentType.UNSUPPORTED_IN_DYNAMIC_OFFLINE;
  }
}
