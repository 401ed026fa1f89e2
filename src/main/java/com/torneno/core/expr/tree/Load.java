/*
 * Defines the "load" special function as a let-style function whose evaluation is timed as a LOAD
 * reevaluation metric. A factory hands out instances and reports them as let functions; public
 * constructors leave the eval path and context null, and defer0 later fills them in. Before load
 * storage is obtained, the function refuses placement inside a looping function and checks that
 * load variables are allowed. Each assigned variable becomes a LoadAssignment that carries the
 * load storage info, which it uses to read and write the managed storage.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.data.ContextReference;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.SplitPointConfig;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.monitoring.ReevaluationMetrics;
import com.torneno.suiteapi.common.exceptions.ErrorCode;

import java.util.Set;

public final class Load extends AbstractLetFunction {

  public static final String FN_NAME = "load";
  public static final Id FN_ID = new Id(Domain.FN, FN_NAME);
  /**
   * Upper-cases only the first character, so "load" becomes "Load"; getFunctionName returns this
   * when a proper name is requested.
   */
  public static final String NAME_PROPER = Character.toUpperCase(FN_NAME.charAt(0)) + FN_NAME.substring(1);

  /**
   * @return A SpecialFactory for this Function.
   */
  public static SpecialFactory getSpecialFactory() {
    // The factory builds either an empty Load or one from parsed source, id and args, and marks it
    // as a let function.
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() { return new Load(); }
      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new Load(source, id, args);
      }
      @Override
      public boolean isLetFunction() { return true; }
    };
  }

  /**
   * Builds an instance with no bound path or context, using the bare function name as source and
   * an empty argument list named after it.
   */
  public Load() {
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public Load(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  /**
   * The public constructors pass null for pos and own; only defer0 supplies real ones.
   */
  private Load(EvalPath pos, TalsatraScriptContext own, TokenText source, Id id, Args args) {
    super(pos, own, source, id, args);
  }

  protected Load(Load node, Type castType) {
    super(node, castType);
  }

  private Load(Load node, Tree[] body) {
    super(node, body);
  }

  @Override
  public Load withChildren(Tree[] body) {
    return new Load(this, body);
  }

  @Override
  public Load withCastType(Type castType) {
    // Returns the same instance when the cast type is unchanged, so no copy is made.
    if (sameCastType(castType)) {
      return this;
    }
    return new Load(this, castType);
  }

  @Override
  protected Load defer0(EvalPath pos, TalsatraScriptContext own) {
    // Creates a copy bound to the given eval path and context, keeping the same source, id and
    // args.
    return new Load(pos, own, source, id, args);
  }

  @Override
  public final Value eval0(EvalPath evalPath, TalsatraScriptContext top, Tree[] body)
      throws ScriptException {
    ReevaluationMetrics metrics = top.getExpressionEnvironment().getReevaluationMetrics();
    // Started before the try so the finally block always stops the timer, including when
    // evaluation throws.
    metrics.start(ReevaluationMetrics.Kind.LOAD);
    try {
      return super.eval00(evalPath, top, body);
    } finally {
      metrics.stop(ReevaluationMetrics.Kind.LOAD);
    }
  }

  /**
   * Prevent load from being placed in a loop
   * Prevent load variables from reading/writing to storage if load variables are not enabled
   */
  @Override
  public LoadStorageInfo getLoadStorageInfo(EvalPath path, Id[] ids, TalsatraScriptContext top) {
    // The checks run only when there are variables to load and the path does not already have load
    // storage; a path that already has it skips both checks.
    if (ids.length > 0 && !path.hasLoadStorage()) {
      path.assertNotInsideLoopingFunction(ErrorCode.LOAD_VARIABLE_INSIDE_LOOPING_FUNCTION);
      assertLoadVariablesAllowed(top);
    }
    return super.getLoadStorageInfo(path, ids, top);
  }

  @Override
  protected AbstractLetAssignment generateLet(EvalPath path,
                                              TalsatraScriptContext newLetContext,
                                              ExpressionRuntimeException.SpanProvider span,
                                              TalsatraScriptContext letFunctionContext,
                                              LoadStorageInfo loadStorageInfo,
                                              ContextReference managedStorageRef,
                                              TalsatraScriptContext previousLetContext,
                                              Id id,
                                              Tree parseTree,
                                              int index,
                                              boolean useNullInitializer,
                                              PlaceholderFuture<Value> placeholderFuture,
                                              MemoryWeightTracker memoryWeightTracker,
                                              String fnName){
    // Every variable of a load produces a LoadAssignment, which adds the load storage info to the
    // standard let-assignment arguments.
    return new LoadAssignment(path, newLetContext, span, letFunctionContext,
        loadStorageInfo, managedStorageRef, previousLetContext, id,
        parseTree, index, useNullInitializer, placeholderFuture, memoryWeightTracker);
  }

  @Override
  public String getFunctionName(boolean properName) {
    return properName ? NAME_PROPER : FN_NAME;
  }

  @Override
  protected SplitPointConfig getSplitPointConfig(EvalPath path, TalsatraScriptContext context, AbstractLetAssignment[] letAssignments, EvalPath[] assignmentPath) {
    return super.getSplitPointConfig(path, context, letAssignments, assignmentPath);
  }

  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    // Load is accepted in every evaluation environment type.
    return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
  }
}
