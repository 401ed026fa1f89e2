package com.torneno.core.expr.fn;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.environment.WorkingCalendarProvider;

/**
 * A working-calendar function with one date or timestamp parameter and an optional calendar name.
 * All its signatures (this one and the alternate) run {@link #op(Value[], TalsatraScriptContext)}.
 */
public abstract class CalendarSignatureOneParameter extends PublicSignature {
  private static final long serialVersionUID = 1L;

  /** The calendar name used when there is no provider or it names none. */
  public static final String DEFAULT_CALENDAR_NAME = "";

  private final transient WorkingCalendarProvider workingCalendarProvider;

  protected CalendarSignatureOneParameter(WorkingCalendarProvider wcp, Type returnType, Type... signature) {
    super(returnType, signature);
    this.workingCalendarProvider = wcp;
  }

  /** The provider's default calendar name. */
  public static String getDefaultCalendarName(WorkingCalendarProvider wcp) {
    String name = wcp == null ? null : wcp.getDefaultCalendarName();
    return name == null ? DEFAULT_CALENDAR_NAME : name;
  }

  public String getDefaultCalendarName() {
    return getDefaultCalendarName(workingCalendarProvider);
  }

  public WorkingCalendarProvider getWorkingCalendarProvider() {
    return workingCalendarProvider;
  }

  /** Sets the one alternate signature. */
  protected void setAlternate(PublicSignature alternate) {
    setAlternateSignatures(alternate);
  }

  @Override
  protected Value op(boolean[] vectorized, Value[] params, TalsatraScriptContext asc) throws ScriptException {
    return op(params, asc);
  }

  protected abstract Value op(Value[] params, TalsatraScriptContext asc) throws ScriptException;
}
