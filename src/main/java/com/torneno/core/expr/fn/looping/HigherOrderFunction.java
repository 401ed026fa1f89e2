/*
 * Drives looping functions by evaluating a resolved rule once per list element and passing each
 * result to a ListItemHandler, whose Output either stops the loop with a final result, collects a
 * value or pipes it on as an accumulator. The public apply unwraps variants and handles null and
 * empty lists. The private apply then builds one argument layout: an optional accumulator slot,
 * the element slots and the trailing extra arguments. Evaluation runs either in parallel through
 * HigherOrderFunctionSchedule or in a serial loop, and both paths update a MemoryWeightTracker and
 * the reevaluation metrics as results arrive. setAppliedFunctionIndex supplies the path position
 * that apply uses.
 */
package com.torneno.core.expr.fn.looping;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TalsatraScriptContextBuilder;
import com.torneno.core.expr.TalsatraScriptContextTop;
import com.torneno.core.expr.DefaultEvaluable;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Evaluable;
import com.torneno.core.expr.HigherOrderFunctionSchedule;
import com.torneno.core.expr.ScheduledResult;
import com.torneno.core.expr.ScheduledResults;
import com.torneno.core.expr.exceptions.TalsatraScriptException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.monitoring.CallSiteInfo;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.tree.MemoryWeightTracker;
import com.torneno.core.monitoring.ReevaluationMetrics;
import com.torneno.suiteapi.common.exceptions.TalsatraException;
import com.torneno.suiteapi.common.exceptions.ErrorCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BiFunction;

public final class HigherOrderFunction {
  /**
   * Handler called with each element's wrapper, its evaluated result, a flag for the last element
   * and a shared State; its Output ends the loop, collects a value or pipes an accumulator.
   */
  private final Functions.ListItemHandler getOutput;
  private final TalsatraScriptContext talsatraScriptContext;
  /**
   * Position added to the evaluation path before the rule reference; it stays 0 unless
   * setAppliedFunctionIndex is called before apply.
   */
  private int appliedFunctionIndex;
  /**
   * Passed to the scheduler on the parallel path only.
   */
  private CallSiteInfo callSiteInfo;

  public HigherOrderFunction(Functions.ListItemHandler getOutput, TalsatraScriptContext talsatraScriptContext, CallSiteInfo callSiteInfo) {
    this.getOutput = getOutput;
    this.talsatraScriptContext = talsatraScriptContext;
    this.callSiteInfo = callSiteInfo;
  }

  void setAppliedFunctionIndex(int appliedFunctionIndex) {
    this.appliedFunctionIndex = appliedFunctionIndex;
  }

  /**
   * Entry point: a variant-typed list is unwrapped one level, and a null reference or a null list
   * value returns emptyResult before any rule resolution.
   */
  public final Value<?> apply(final LoopingFunction function, final EvalPath path, final Value<?> fnRule, final Value<?> list0,
      final Value<?> emptyResult, final Value<?> initial, final Value<?> bindings, final TalsatraScriptContext context, final Value<?>... vp) throws Exception {
    Value<?> list = list0;
    if (list.getType().isVariant()) {
      list = (Value<?>) list.getValue();
    }
    return isNullList(list) ? emptyResult : apply0(function, path, fnRule, list, emptyResult, initial, bindings, context, vp);
  }
  
  private final Value<?> apply0(final LoopingFunction function, EvalPath path, 
      final Value<?> fnRule, final Value<?> list, final Value<?> emptyResult, final Value<?> initial, final Value<?> keywords, final TalsatraScriptContext context, final Value<?>... vp) throws Exception {
    // A null of non-list type can reach here because isNullList accepts only list-typed nulls;
    // reduce handlers are reported with a separate error code.
    if (list == null || list.isNull() || !list.getType().isListType()) {
      if (this.getOutput instanceof Functions.ReduceFunction) {
        throw new TalsatraException(ErrorCode.LOOPING_FUNCTION_NON_LIST_REDUCE, String.valueOf(list));
      } else {
        throw new TalsatraException(ErrorCode.LOOPING_FUNCTION_NON_LIST, String.valueOf(list));
      }
    }
    // Resolution fails with LOOPING_FUNCTION_NON_RULE_OF_FUNCTION_DOMAIN when fnRule is not
    // evaluable, and it runs before the empty-list check below, so an invalid rule is reported
    // even for an empty list.
    final Evaluable evaluable = resolveEvaluable(fnRule, context);
    path = appendReferenceEvalPath(path, fnRule, evaluable);
    // prepare to update metric information
    ReevaluationMetrics.Kind kind = evaluable.getMetricsKind();
    String metricsName = evaluable.getMetricsName();
    // end metric information

    int size = list.getLength();
    if (size == 0) {
      return emptyResult;
    }

    // Null extra arguments are treated as none, so vp.length stays usable in the slot arithmetic
    // below.
    Value<?>[] valueArguments = vp == null ? new Value<?>[0] : vp;
    path = path.onLoopingFunctionStart(kind, metricsName, keywords != null);
    
    // The handler's Output is turned into a Value in this object's own context, not the
    // caller-supplied one.
    return this.apply(function, path, evaluable, list, size, initial, keywords, valueArguments).asValue(this.talsatraScriptContext);
  }

  private EvalPath appendReferenceEvalPath(EvalPath path, Value<?> fnRule, Evaluable<?> evaluable) {
    return DefaultEvaluable.appendEvaluableReferenceEvalPath(path.addPosition(appliedFunctionIndex), fnRule, evaluable);
  }

  private Evaluable resolveEvaluable(Value<?> fnRule, TalsatraScriptContext context) throws TalsatraException {
    if (!DefaultEvaluable.isEvaluable(fnRule)) {
      throw new TalsatraException(ErrorCode.LOOPING_FUNCTION_NON_RULE_OF_FUNCTION_DOMAIN);
    }
    return DefaultEvaluable.resolve(fnRule, context);
  }

  /**
   * Works out the argument layout from the first element, then chooses parallel or serial
   * evaluation; the memory tracker is popped even when evaluation throws.
   */
  private Output apply(final LoopingFunction function, final EvalPath path, final Evaluable evaluable,
      final Value<?> list, final int length, final Value<?> initial, final Value<?> keywords, final Value<?>[] vp) throws Exception {
    // Element type of the list; raw elements are wrapped with it.
    final Type<Object> type = (Type<Object>)list.getType().typeOf();
    Object zItem = list.getElementAt(0);
    // Unwraps nested Values down to the raw item and keeps the innermost wrapper in zValue; a raw
    // first element is wrapped with the element type instead.
    Value<?> zValue = zItem instanceof Value ? null : type.valueOf( zItem );
    while (zItem instanceof Value) {
      zValue = (Value<?>) zItem;
      zItem = zValue.getValue();
    }
    // Child context for rule evaluation, parented to this object's context rather than the
    // caller's.
    final TalsatraScriptContext context = TalsatraScriptContextBuilder.init().parent(this.talsatraScriptContext).build();
    // one leading slot for the accumulator when an initial value is given
    int offset = initial == null ? 0 : 1;
    // Element slots are sized from the first element only: a null item takes one slot, otherwise
    // the wrapper's length, so a first element of two parts gives two slots for every element.
    int offset2 = zItem == null ? 1 : zValue.getLength();
    // Example: with an initial value, two element slots and one extra argument, the array has 4
    // entries, laid out as accumulator, part 0, part 1, extra.
    int argumentsLength = vp.length+offset+offset2;
    final Value<?>[] valueArguments = new Value<?>[argumentsLength];
    for (int i=0;i<vp.length;i++) {
      // do the automatic conversion of null -> String when looping 
      Value<?> null2String = vp[i];
      if (null2String == null || Type.NULL.equals(null2String.getType())) {
        null2String = Type.STRING.nullValue();
      }
      // Extra arguments fill the tail of the array, after the accumulator and element slots.
      valueArguments[argumentsLength-vp.length+i] = null2String;
    }
    
    // Keyword names, when given, label each iteration's path in place of its index; they are read
    // by position, so the array must hold at least one name per element.
    String[] keywordsArray = keywords == null ? null : Type.LIST_OF_STRING.castStorage(keywords, talsatraScriptContext);
    MemoryWeightTracker memoryTracker = new MemoryWeightTracker(talsatraScriptContext.getTalsatraTopParent(),path);
    try {
      // The scheduler is told whether an initial value exists; the parallel path below has no
      // accumulator slot and throws on PIPE outputs.
      boolean isParallelizable = HigherOrderFunctionSchedule.isParallelizable(path, talsatraScriptContext, evaluable, length, offset != 0);
      if (isParallelizable) {
        // offset2, the element slot count, is passed as getResult's offset, so the leading slots
        // hold element data and the tail holds the extra arguments.
        return getResult(function, path, evaluable, list, length, type, context, offset2, valueArguments, keywordsArray, memoryTracker);
      } else {
        return getSerialResult(path, evaluable, list, length, initial, type, zValue, zItem, context, offset != 0, offset2,
            valueArguments, keywordsArray, memoryTracker);
      }
    } finally {
      memoryTracker.pop();
    }
  }

  /**
   * Creates value parameters for each element of schedule execution.
   *  
   * @param offset the number of leading parameter slots filled from the element
   * @param valueArguments the full argument array; only its length is used
   * @param zItem the unwrapped item of the list
   * @param zValue Value wrapper of the zItem
   * @param type type of elements
   * @param arguments the trailing arguments copied after the leading slots
   * @return array of arguments
   */
  private Value<?>[] getValueParameters(final int offset, final Value<?>[] valueArguments, final Object zItem, final Value<?> zValue,
      final Type<Object> type, final Value<?>[] arguments) {
    final Value<?>[] parsedArguments = new Value<?>[valueArguments.length];
    // arguments is the tail of valueArguments from offset onward, so copying it back at offset
    // puts the extra arguments in their original positions.
    if (arguments != null && arguments.length > 0) {
      System.arraycopy(arguments, 0, parsedArguments, offset, arguments.length);
    }
    // A null item or a non-list element is repeated into every leading slot; a list element is
    // spread one part per slot, each part converted with the list's element type.
    if (zItem == null || !zValue.getType().isListType()) {
      for (int i = 0, j = 0; i < offset; ++i, ++j) {
        parsedArguments[j] = zValue;
      }
    } else {
      for (int i = 0, j = 0; i < offset; ++i, ++j) {
        parsedArguments[j] = valueOf( zValue.getElementAt(i), type);
      }
    }
    return parsedArguments;
  }

  /**
   * Parallel path: builds one argument array per element up front, schedules all evaluations, then
   * reads the results in list order, so the handler sees elements in the same order as on the
   * serial path.
   */
  private Output getResult(final LoopingFunction function, final EvalPath path, final Evaluable evaluable,
      final Value<?> list, final int length, final Type<Object> type, final TalsatraScriptContext context,
      final int offset, final Value<?>[] valueArguments, String[] keywordsArray, final MemoryWeightTracker parentMemoryTracker) throws Exception {
    
    final Functions.State state = new Functions.State();
    final List<Value<?>> parameters = new ArrayList<>(length);
    // Only the extra arguments, which are the same for every element.
    final Value<?>[] arguments = Arrays.copyOfRange(valueArguments, offset, valueArguments.length);
    final List<Value<?>[]> valueParameters = new ArrayList<>(length);
    final Value<?>[] parentValues = new Value<?>[length];
    
    // Chooses each element's path label, either its index or its keyword, for the scheduler.
    BiFunction<Integer, EvalPath, EvalPath> positionEvalPathFn = (i, p) -> keywordsArray == null ? p.addLoopingFnPosition(i) : p.addLoopingFnKeyword(keywordsArray[i]);
    
    for (int i = 0; i < length; ++i) {
      Object fItem = list.getElementAt(i);
      Value<?> aValue = fItem instanceof Value ? null : type.valueOf( fItem );
      while (fItem instanceof Value) {
        aValue = (Value<?>) fItem;
        fItem = aValue.getValue();
      }
      // The element's wrapper is kept so the handler receives it alongside the result.
      parentValues[i] = aValue;
      final Value<?>[] aValueArgument = getValueParameters(offset, valueArguments, fItem, aValue, type, arguments);
      valueParameters.add(aValueArgument);
    }

    ReevaluationMetrics.Snapshot[] reevaluationSnapshots = new ReevaluationMetrics.Snapshot[length];

    long start = System.nanoTime();
    // try-with-resources closes the scheduled results on a normal return, an early return or an
    // exception.
    try (ScheduledResults scheduledResults = HigherOrderFunctionSchedule.scheduleAndEval(function, context, path, positionEvalPathFn, valueParameters, evaluable, callSiteInfo)) {
      for (int i = 0; i < length; ++i) {
        final boolean isLast = i+1 == length;
        ScheduledResult firstResult = scheduledResults.getScheduledResultAt(i, context);
        // The snapshot is stored even if reading the value throws; the result's weight is added to
        // the tracker here and removed after the handler runs.
        final Value<?> unwrapped = unwrapAndUpdateMetrics(firstResult, reevaluationSnapshots, i, parentMemoryTracker);
        final Value<?> result = unwrapped.external(talsatraScriptContext.getSession());
        final Output output = getOutput.apply(parentValues[i], result, isLast, state);
        // A final output returns at once; the remaining scheduled results are closed with the
        // resource and their metrics are not merged.
        if (output.isFinalOutput()) {
          return output;
        }
        final Value<?> compute = output.getPartialOutput();
        parentMemoryTracker.remove(unwrapped.getMemoryWeight());
        switch (output.getOutputType()) {
          case COLLECT: {
            parameters.add(compute);
            parentMemoryTracker.add(compute.getMemoryWeight());
            break;
          }
          // Piping needs each result before the next call's arguments exist, which a precomputed
          // schedule cannot provide.
          case PIPE:
            throw new TalsatraScriptException("Higher Order Functions requiring accumulators cannot be parallelized");
          default:
            break;
        }
      }
      // Reached only when no final output occurred.
      addSnapshotsToParentMetrics(reevaluationSnapshots, context.getExpressionEnvironment().getReevaluationMetrics());
    } finally {
      // Wait time and a parallel-wait count are recorded on the top context even when the loop
      // exits early or throws.
      long waitingTime = System.nanoTime() - start;
      TalsatraScriptContextTop topContext = context.getTalsatraTopParent();
      topContext.recordParentWaitMs(TimeUnit.NANOSECONDS.toMillis(waitingTime));
      topContext.recordParallelWaitInstance();
    }
    return Output.result(parameters);
  }

  private void addSnapshotsToParentMetrics(ReevaluationMetrics.Snapshot[] reevaluationSnapshots, ReevaluationMetrics reevaluationMetrics) {
    // Body metrics that are not synthetic are cleared before the per-element snapshots are added,
    // so the snapshots take their place.
    reevaluationMetrics.removeNonSyntheticMetricsFromBody();
    for (ReevaluationMetrics.Snapshot reevaluationSnapshot : reevaluationSnapshots) {
      // A slot holds null when getMetricSnapshot returned null.
      if (reevaluationSnapshot != null) {
        reevaluationMetrics.addBody(reevaluationSnapshot);
      }
    }
  }

  /**
   * Serial path: reuses the single vp array for every call, rewriting the accumulator and element
   * slots on each iteration while the extra arguments at the tail stay in place.
   */
  private Output getSerialResult(final EvalPath path, final Evaluable evaluable, final Value<?> list, final int length,
      final Value<?> initial, final Type<Object> type, Value<?> zValue, Object zItem, final TalsatraScriptContext context,
      final boolean hasInitial, final int elementSlots, final Value<?>[] vp, String[] keywordsArray, MemoryWeightTracker parentMemoryTracker) throws ScriptException {
    final Functions.State state = new Functions.State();
    final List<Value<?>> parameters = new ArrayList<>(length);
    // prepare to update metric information
    ReevaluationMetrics.Kind kind = evaluable.getMetricsKind();
    String metricsName = evaluable.getMetricsName();
    // end metric information
    Value<?> temp = initial;
    
    // hasInitial is true only when an initial value was given, so temp is non-null here.
    if (hasInitial) {
      parentMemoryTracker.add(temp.getMemoryWeight());
    }
    // f counts the elements processed and selects the next one; i indexes parts within a list
    // element and is reset after each spread.
    for (int i = 0, f = 0; f < length;) {
      int j = 0;
      if (hasInitial) {
        // Example for a reduce with initial value 0 over [1, 2]: the first call gets [0, 1], and
        // if that call pipes 1, the second call gets [1, 2].
        vp[j++] = temp;
      }
      // Same spreading rule as getValueParameters, but tested through the storage's isList.
      if (zItem == null || !zValue.getType().getStorage().isList()) {
        for (int q=0;q<elementSlots;q++,j++) {
          vp[j] = zValue;
        }
      } else {
        for (int k=0;k<elementSlots;k++,j++,i++) {
          vp[j] = valueOf( zValue.getElementAt(i), type);
        }
        i = 0;
      }
      ++f;
      final boolean isLast = f == length;
      // f has already been incremented, so f - 1 is the current element's index.
      final EvalPath subPath = keywordsArray == null ? path.addLoopingFnPosition(f - 1) : path.addLoopingFnKeyword(keywordsArray[f - 1]);

      // start metric information 
      ReevaluationMetrics reevaluationMetrics = talsatraScriptContext.getExpressionEnvironment().getReevaluationMetrics();
      // stop runs in finally, so start and stop stay paired when eval throws.
      reevaluationMetrics.start(kind, metricsName);
      Value<?> compute;
      long memoryWeight;
      try {
        compute = evaluable.eval(subPath, null, vp, context);
        memoryWeight = compute.getMemoryWeight();
        parentMemoryTracker.add(memoryWeight);
      } finally {
        reevaluationMetrics.stop(kind, metricsName);
      }
      // end metric information
      
      final Value<?> result = compute.external(talsatraScriptContext.getSession());
      // zValue is the current element's innermost wrapper, matching the parentValues passed on the
      // parallel path.
      final Output output = getOutput.apply(zValue, result, isLast, state);
      if (output.isFinalOutput()) {
        return output;
      }
      compute = output.getPartialOutput();
      parentMemoryTracker.remove(memoryWeight);
      switch (output.getOutputType()) {
        case COLLECT: {
          parameters.add(compute);
          parentMemoryTracker.add(compute.getMemoryWeight());
          break;
        }
        case PIPE:
          // The old accumulator's weight is swapped for the new one's, so the tracker counts one
          // accumulator at a time.
          parentMemoryTracker.remove(temp.getMemoryWeight());
          parentMemoryTracker.add(compute.getMemoryWeight());
          temp = compute;
          break;
        default:
          break;
      }
      // Loads the next element for the following iteration, unwrapping nested Values or wrapping a
      // raw item with the element type.
      if (f < length) {
        zItem = list.getElementAt(f);
        if (zItem instanceof Value) {
          while (zItem instanceof Value) {
            zValue = (Value<?>) zItem;
            zItem = zValue.getValue();
          }
        } else {
          zValue = type.valueOf(zItem);
        }
      }
    }
    return Output.result(parameters);
  }

  /**
   * Date, time, timestamp and boolean element types convert through the type itself; every other
   * type goes through the generic Value.valueOf.
   */
  private Value<?> valueOf(final Object item, final Type<?> type) {
    return (Type.DATE == type || Type.TIME == type || Type.TIMESTAMP == type || Type.BOOLEAN == type) ? ((Type<Object>) type).valueOf(item) : Value.valueOf(item);
  }
  
  /**
   * A null-valued non-list is not treated as empty, so apply0 rejects it with an error instead.
   */
  private static boolean isNullList(final Value<?> list) {
    return list == null || (list.isNull() && list.getType().isListType());
  }
  
  /**
   * Reads a scheduled result, charges its memory weight to the parent tracker and records the
   * element's metric snapshot at index i.
   */
  private Value<?> unwrapAndUpdateMetrics(
      ScheduledResult scheduledResult,
      ReevaluationMetrics.Snapshot[] reevaluationSnapShots,
      int i,
      MemoryWeightTracker parentMemoryTracker) {
    try {
      Value<?> value = scheduledResult.getValue();
      parentMemoryTracker.add(value.getMemoryWeight());
      return value;
    } finally {
      reevaluationSnapShots[i] = scheduledResult.getMetricSnapshot();
    }
  }
}
