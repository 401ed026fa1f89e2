package com.torneno.core.expr.fn.looping;

import com.torneno.core.expr.CapableOfCreatingCallSiteInfo;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.ParameterCountException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.Function;
import com.torneno.core.expr.monitoring.CallSiteInfo;
import com.torneno.core.expr.portable.Value;

import java.util.Arrays;

/**
 * Base of the functions that call a rule, function or lambda on each item of a list, handing each
 * result to a {@link Functions.ListItemHandler}.
 */
public abstract class LoopingFunction extends Function implements CapableOfCreatingCallSiteInfo {
  private static final long serialVersionUID = 1L;

  @Override
  public CallSiteInfo createCallSiteInfo(TalsatraScriptContext context, EvalPath evalPath) {
    return new CallSiteInfo(context, evalPath, -1);
  }

  /** Fails unless there are at least min parameters. */
  protected static void check(Value[] params, int min) {
    ParameterCountException.check(params, min, Integer.MAX_VALUE);
  }

  /** The parameters from index from on, passed to every call after the item. */
  protected static Value[] getContext(Value[] params, int from) {
    return params.length <= from ? new Value[0] : Arrays.copyOfRange(params, from, params.length);
  }

  /**
   * Calls fnRule on each item of list, with the extra arguments after the item; an empty or null
   * list gives emptyResult.
   */
  protected Value evaluateList(EvalPath path, Functions.ListItemHandler handler, Value fnRule, Value list, Value emptyResult,
      Value[] extraArguments, TalsatraScriptContext context) throws ScriptException {
    try {
      return new HigherOrderFunction(handler, context, createCallSiteInfo(context, path))
          .apply(this, path, fnRule, list, emptyResult, null, null, context, extraArguments);
    } catch (ScriptException | RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new ScriptException(e.getMessage(), e);
    }
  }
}
