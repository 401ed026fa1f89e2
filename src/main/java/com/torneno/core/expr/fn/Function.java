package com.torneno.core.expr.fn;

import com.torneno.core.expr.DefaultEvaluable;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.ParameterCountException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Value;

/**
 * Base class of the built-in functions: a function receives its evaluated arguments in order and
 * returns a value. Keyword arguments are not supported unless a subclass says so; when they are
 * passed to a function without keyword support, an error is raised.
 */
public abstract class Function<T> extends DefaultEvaluable<T> {
  private static final long serialVersionUID = 1L;

  private Id id;

  protected Function() {
  }

  protected Function(String name) {
    super(name);
  }

  /** Evaluates the function on its positional arguments. */
  public abstract Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) throws ScriptException;

  @Override
  public Value<?> eval0(EvalPath evalPath, String[] keywords, Value[] arguments, TalsatraScriptContext context)
      throws ScriptException {
    if (keywords != null && !supportsKeywords()) {
      for (String k : keywords) {
        if (k != null) {
          throw new ScriptException("The function " + getDisplayName() + " does not support keyword syntax (" + k + ")");
        }
      }
    }
    return eval(evalPath, arguments == null ? new Value[0] : arguments, context);
  }

  public Id getId() {
    return id;
  }

  @Override
  public void setId(Id id) {
    this.id = id;
  }

  /** The name to show in messages: the registered name, or the class name. */
  public String getDisplayName() {
    String n = getName();
    return n != null ? n : getClass().getSimpleName().toLowerCase();
  }

  /** Checks the argument count lies within [min, max] (max &lt; 0: no maximum). */
  protected void checkArgumentCount(Value[] args, int min, int max) {
    int n = args == null ? 0 : args.length;
    if (n < min || (max >= 0 && n > max)) {
      String expected = max < 0 ? "at least " + min : (min == max ? String.valueOf(min) : min + " to " + max);
      throw new ParameterCountException("Expression evaluation error at function '" + getDisplayName()
          + "': Incorrect number of parameters, expected " + expected + ", found " + n);
    }
  }

  /** Throws a {@link ParameterCountException} unless min &lt;= params.length &lt;= max. */
  protected static void check(Object[] params, int min, int max) {
    ParameterCountException.check(params, min, max);
  }

  /** A Gregorian calendar in GMT, the zone dates and timestamps are stored in. */
  protected static java.util.Calendar newGregorianCalendar() {
    return new java.util.GregorianCalendar(java.util.TimeZone.getTimeZone("GMT"));
  }

  @Override
  public String toString() {
    return getDisplayName();
  }
}
