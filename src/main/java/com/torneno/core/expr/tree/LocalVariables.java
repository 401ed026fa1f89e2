/*
 * Defines the localVariables let function in the SYS domain. The constructors, withChildren,
 * withCastType and defer0 each produce a node that shares source, id and args with its origin.
 * Evaluation is handed unchanged to the let logic of the superclass. The one piece supplied here
 * is generateLet, which binds each variable through a LocalVariablesAssignment.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.data.ContextReference;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.EvalState;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.Set;

/**
 * The a!localVariables() function: local variables that keep their values across evaluations of a
 * form and refresh as configured.
 */
public final class LocalVariables extends AbstractLetFunction {

  public static final String FN_NAME = "localVariables";
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  /** The size of the evaluation path at which the innermost localVariables() binds its variables. */
  public static final EvalState.Key<Integer> EVAL_DEPTH_KEY = EvalState.generateKey("Local Variables Eval Depth");
  /**
   * Built from FN_NAME with the first letter upper-cased.
   */
  public static final String NAME_PROPER = Character.toUpperCase(FN_NAME.charAt(0)) + FN_NAME.substring(1);

  /**
   * @return A SpecialFactory for this Function.
   */
  public static SpecialFactory getSpecialFactory() {
    // Both newInstance variants build unbound nodes. isLetFunction reports true, so users of the
    // factory can tell that this function binds variables.
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() { return new LocalVariables(); }
      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new LocalVariables(source, id, args);
      }
      @Override
      public boolean isLetFunction() { return true; }
    };
  }

  public LocalVariables() {
    // A bare instance uses the function name as its source text, FN_ID, and an argument list
    // created for FN_NAME. Path and context stay null until defer0 binds them.
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public LocalVariables(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private LocalVariables(EvalPath pos, TalsatraScriptContext own, TokenText source, Id id, Args args) {
    super(pos, own, source, id, args);
  }

  protected LocalVariables(LocalVariables node, Type castType) {
    super(node, castType);
  }

  private LocalVariables(LocalVariables node, Tree[] body) {
    super(node, body);
  }

  @Override
  public LocalVariables withChildren(Tree[] body) {
    return new LocalVariables(this, body);
  }

  @Override
  public LocalVariables withCastType(Type castType) {
    // An unchanged cast type returns this node itself instead of a copy, so callers may get back
    // the same reference.
    if (sameCastType(castType)) {
      return this;
    }
    return new LocalVariables(this, castType);
  }

  @Override
  protected LocalVariables defer0(EvalPath pos, TalsatraScriptContext own) {
    // Binding builds a node that carries the given path and owning context and reuses source, id
    // and args.
    return new LocalVariables(pos, own, source, id, args);
  }

  @Override
  public final Value eval0(EvalPath evalPath, TalsatraScriptContext top, Tree[] body) throws ScriptException {
    // The whole evaluation is delegated to eval00 of the let base class, with the body trees
    // passed through as given.
    return super.eval00(evalPath, top, body);
  }

  /**
   * Every argument except fnName is passed to the LocalVariablesAssignment constructor in the same
   * order.
   */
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
    // The variables keep their values between evaluations and refresh as their configuration says.
    return new LocalVariablesAssignment(path, newLetContext, span, letFunctionContext, loadStorageInfo, managedStorageRef,
        previousLetContext, id, parseTree, index, useNullInitializer, placeholderFuture, memoryWeightTracker);
  }

  @Override
  public String getFunctionName(boolean properName) {
    // With properName set the result is NAME_PROPER, "LocalVariables"; otherwise it is
    // "localVariables".
    return properName ? NAME_PROPER : FN_NAME;
  }

  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    // No evaluation environment type is excluded.
    return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
  }
}
