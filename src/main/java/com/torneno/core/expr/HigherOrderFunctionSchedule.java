package com.torneno.core.expr;

import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.ResourceBoundCategory;
import com.torneno.core.expr.monitoring.CallSiteInfo;
import com.torneno.core.expr.portable.Value;

import java.util.List;
import java.util.function.BiFunction;

/**
 * Schedules the calls a looping function makes, one per list item, serially or in parallel as
 * {@link Schedule} decides for them.
 */
public final class HigherOrderFunctionSchedule {

  /** One call of the looping function's rule or function on one item's arguments. */
  private static final class ItemCall implements Schedulable {
    private final Evaluable evaluable;
    private final Value<?>[] arguments;

    ItemCall(Evaluable evaluable, Value<?>[] arguments) {
      this.evaluable = evaluable;
      this.arguments = arguments;
    }

    @Override
    public <T> Value<T> eval(EvalPath evalPath, TalsatraScriptContext context) throws ScriptException {
      return evaluable.eval(evalPath, null, arguments, context);
    }

    @Override
    public ResourceBoundCategory getResourceBoundCategory() {
      return evaluable.getResourceBoundCategory();
    }

    @Override
    public ResourceBoundCategory getResourceBoundCategory(TalsatraScriptContext context, EvalPath evalPath) {
      return evaluable.getResourceBoundCategory(context, evalPath);
    }
  }

  private HigherOrderFunctionSchedule() {
  }

  /**
   * Whether the length calls may run in parallel: never with an accumulator (each call needs the
   * one before), otherwise as {@link Schedule} decides for the evaluable.
   */
  public static boolean isParallelizable(EvalPath path, TalsatraScriptContext context, Evaluable evaluable, int length,
      boolean hasAccumulator) {
    if (hasAccumulator || length < Schedule.DEFAULT_PARALLEL_THRESHOLD) {
      return false;
    }
    Schedulable[] calls = new Schedulable[length];
    EvalPath[] paths = new EvalPath[length];
    for (int i = 0; i < length; i++) {
      calls[i] = new ItemCall(evaluable, null);
      paths[i] = path;
    }
    return !Schedule.isParallelScheduled(path, context, calls, paths, null).isSerial();
  }

  /** Evaluates one call per entry of valueParameters, each on the path positionEvalPath gives it. */
  public static ScheduledResults scheduleAndEval(CapableOfCreatingCallSiteInfo origin, TalsatraScriptContext context, EvalPath path,
      BiFunction<Integer, EvalPath, EvalPath> positionEvalPath, List<Value<?>[]> valueParameters, Evaluable evaluable,
      CallSiteInfo callSiteInfo) throws ScriptException {
    int length = valueParameters.size();
    Schedulable[] calls = new Schedulable[length];
    EvalPath[] paths = new EvalPath[length];
    for (int i = 0; i < length; i++) {
      calls[i] = new ItemCall(evaluable, valueParameters.get(i));
      paths[i] = positionEvalPath.apply(i, path);
    }
    CapableOfCreatingCallSiteInfo site = callSiteInfo == null ? origin : (c, p) -> callSiteInfo;
    SplitPointConfig config = Schedule.isParallelScheduled(path, context, calls, paths, null);
    return Schedule.scheduleAndEval(site, context, paths, calls, config, FunctionCallScheduled.FACTORY, null);
  }
}
