/*
 * Evaluates one let binding as a task that can be scheduled. call() runs eval against the new let
 * context, and eval delegates to the subclass's evalLet, publishes the result into a placeholder
 * future, and records the elapsed time and a parallel-work instance on the top context.
 * Reevaluation metrics are started before evaluation and stopped in finally, and the snapshot is
 * attached to the placeholder whether or not evaluation succeeds. When call() fails, it cancels
 * the placeholder with the throwable and throws what UndeclaredExceptionFactory.throwPending
 * returns, so anyone waiting on the placeholder sees the failure.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.data.ContextReference;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TalsatraScriptContextTop;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.Schedulable;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.UndeclaredExceptionFactory;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.ResourceBoundCategory;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.monitoring.ReevaluationMetrics;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public abstract class AbstractLetAssignment implements Schedulable, Callable<Value> {
  protected final TalsatraScriptContext letFunctionContext;
  protected final TalsatraScriptContext previousLetContext;
  protected final ContextReference managedStorageRef;
  protected final Id id;
  protected final Tree parseTree;
  protected final int bindingPosition;
  protected final ExpressionRuntimeException.SpanProvider spanProvider;
  /**
   * Unlike the other fields, this is not final, and call() passes whatever value it currently
   * holds.
   */
  protected EvalPath evalPath;
  protected final TalsatraScriptContext newLetContext;
  protected final boolean useNullInitializer;
  /**
   * Receives the computed value on success, the metrics snapshot in every case, and the throwable
   * when call() fails.
   */
  protected final PlaceholderFuture<Value> placeholderFuture;
  private final MemoryWeightTracker memoryWeightTracker;

  public AbstractLetAssignment(
      EvalPath evalPath,
      TalsatraScriptContext newLetContext,
      ExpressionRuntimeException.SpanProvider spanProvider,
      TalsatraScriptContext letFunctionContext,
      ContextReference managedStorageRef,
      TalsatraScriptContext previousLetContext,
      Id id,
      Tree parseTree,
      int bindingPosition,
      boolean useNullInitializer,
      PlaceholderFuture<Value> placeholderFuture,
      MemoryWeightTracker memoryWeightTracker
  ) {
    this.evalPath = evalPath;
    this.newLetContext = newLetContext;
    this.spanProvider = spanProvider;
    this.letFunctionContext = letFunctionContext;
    this.managedStorageRef = managedStorageRef;
    this.previousLetContext = previousLetContext;
    this.id = id;
    this.parseTree = parseTree;
    this.bindingPosition = bindingPosition;
    this.useNullInitializer = useNullInitializer;
    this.placeholderFuture = placeholderFuture;
    this.memoryWeightTracker = memoryWeightTracker;
  }

  /**
   * Subclasses compute the binding's value here, and eval adds the metrics, the timing and the
   * placeholder publication around it.
   */
  protected abstract Value evalLet(EvalPath evalPath, TalsatraScriptContext newLetContext, MemoryWeightTracker memoryWeightTracker) throws ScriptException;

  @Override
  public <T> Value<T> eval(EvalPath evalPath, TalsatraScriptContext top) throws ScriptException {
    ReevaluationMetrics reevaluationMetrics = top.getExpressionEnvironment().getReevaluationMetrics();
    String assignmentId = id.getOriginalKey(Domain.DEFAULT);
    // Opened for this binding position and assignment id; the matching stopParam in finally keeps
    // start and stop paired even when evalLet throws.
    reevaluationMetrics.startParam(bindingPosition, assignmentId);
    Value<T> value;
    // The measured span covers evalLet and setValue, and it is recorded only if both complete; a
    // 2,500,000 ns run records 2 ms because toMillis truncates.
    long startTimeNs = System.nanoTime();
    try {
      value = evalLet(evalPath, top, memoryWeightTracker);
      placeholderFuture.setValue(value);
      long evaluationTimeNs = System.nanoTime() - startTimeNs;

      final TalsatraScriptContextTop asct = top.getTalsatraTopParent();

      // record this task's evaluation time and count it as parallel work
      asct.recordParallelFutureEvaluationMs(TimeUnit.NANOSECONDS.toMillis(evaluationTimeNs));

      asct.recordParallelWorkInstance();

    } finally {
      ReevaluationMetrics.Snapshot snapshot = reevaluationMetrics.stopParam(bindingPosition, assignmentId);
      placeholderFuture.setMetricsSnapshot(snapshot);
    }
    return value;
  }

  @Override
  public final ResourceBoundCategory getResourceBoundCategory() {
    return parseTree.getResourceBoundCategory();
  }

  @Override
  public final ResourceBoundCategory getResourceBoundCategory(TalsatraScriptContext top, EvalPath evalPath) {
    return parseTree.getResourceBoundCategory(top, evalPath);
  }

  public Id getId() {
    return id;
  }

  @Override
  public final Value call() {
    try {
      return eval(evalPath, newLetContext);
    } catch (Throwable t) {
      placeholderFuture.cancel(t);
      throw UndeclaredExceptionFactory.throwPending(t);
    }
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(parseTree != null ? parseTree.toString() : "");
    sb.append(" [");
    // Uses the two-argument overload, so the category reported here is the one the parse tree
    // computes for the new let context.
    sb.append(getResourceBoundCategory(newLetContext, evalPath));
    sb.append("]");
    return sb.toString();
  }
}
