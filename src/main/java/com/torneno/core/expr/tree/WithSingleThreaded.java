/*
 * A with() variant under an internal name that binds variables just as With does, since its
 * generateLet also builds a WithAssignment for each definition. Its behaviour differs from With
 * only in getSplitPointConfig, which returns SERIAL whatever it is given. Evaluation goes through
 * eval00 of AbstractLetFunction, and the factory marks the function as a let function. Copies and
 * deferrals rebuild the node from its source, id and Args.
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

import java.util.Set;

/**
 * A with() whose definitions are never evaluated in parallel.
 */
public final class WithSingleThreaded extends AbstractLetFunction {

  public static final String FN_NAME = "withsinglethreaded_talsatra_internal";
  /**
   * Registered in the FN domain, like with.
   */
  public static final Id FN_ID = new Id(Domain.FN, FN_NAME);
  /**
   * Built from FN_NAME with the first letter upper-cased.
   */
  public static final String NAME_PROPER = Character.toUpperCase(FN_NAME.charAt(0)) + FN_NAME.substring(1);

  /**
   * @return A SpecialFactory for this Function.
   */
  public static SpecialFactory getSpecialFactory() {
    // Each call of newInstance builds a fresh node.
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() { return new WithSingleThreaded(); }
      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new WithSingleThreaded(source, id, args);
      }
      @Override
      public boolean isLetFunction() { return true; }
    };
  }

  public WithSingleThreaded() {
    // The default instance uses a token of the internal name and Args built for it.
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public WithSingleThreaded(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private WithSingleThreaded(EvalPath pos, TalsatraScriptContext own, TokenText source, Id id, Args args) {
    super(pos, own, source, id, args);
  }

  protected WithSingleThreaded(WithSingleThreaded node, Type castType) {
    super(node, castType);
  }

  private WithSingleThreaded(WithSingleThreaded node, Tree[] body) {
    super(node, body);
  }

  @Override
  public WithSingleThreaded withChildren(Tree[] body) {
    return new WithSingleThreaded(this, body);
  }

  @Override
  public WithSingleThreaded withCastType(Type castType) {
    if (sameCastType(castType)) {
      return this;
    }
    return new WithSingleThreaded(this, castType);
  }

  @Override
  protected WithSingleThreaded defer0(EvalPath pos, TalsatraScriptContext own) {
    // Rebuilds from Args, which withChildren keeps in step with the children.
    return new WithSingleThreaded(pos, own, source, id, args);
  }

  @Override
  public final Value eval0(EvalPath evalPath, TalsatraScriptContext top, Tree[] body) throws ScriptException {
    // Delegates entirely to the shared let evaluation in eval00.
    return super.eval00(evalPath, top, body);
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
    // Uses the same assignment type as With, so definition scoping is identical; the load storage
    // info and the function name are not passed on.
    return new WithAssignment(path, newLetContext, span, letFunctionContext, managedStorageRef, previousLetContext, id,
        parseTree, index, useNullInitializer, placeholderFuture, memoryWeightTracker);
  }

  @Override
  public String getFunctionName(boolean properName) {
    // The proper form upper-cases only the first letter, giving
    // "Withsinglethreaded_talsatra_internal".
    return properName ? NAME_PROPER : FN_NAME;
  }

  /** The definitions are always evaluated one after another on the calling thread. */
  @Override
  protected SplitPointConfig getSplitPointConfig(EvalPath path, TalsatraScriptContext context, AbstractLetAssignment[] letAssignments, EvalPath[] assignmentPath) {
    // The path, context, assignments and their paths are ignored, so the number of definitions
    // never changes this choice.
    return SplitPointConfig.SERIAL;
  }

  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
  }
}
