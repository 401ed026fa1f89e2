/*
 * Implements with(). The let machinery in AbstractLetFunction drives evaluation through eval00 and
 * calls generateLet for each definition to get the assignment that computes that variable. Each
 * assignment here is a WithAssignment, which evaluates its definition in the scope left by the
 * definitions before it. The factory flags the function as a let function, and every copy or
 * deferral builds a fresh With sharing the source, id and Args.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.data.ContextReference;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.Set;

/**
 * The with() function: binds local variables, each to the value of its definition, then evaluates
 * its last parameter with them in scope.
 */
public final class With extends AbstractLetFunction {

  public static final String FN_NAME = "with";
  /**
   * Registered in the FN domain.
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
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() { return new With(); }
      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new With(source, id, args);
      }
      // Tells users of the factory that this function binds variables.
      @Override
      public boolean isLetFunction() { return true; }
    };
  }

  public With() {
    // The default instance uses a token of the plain name and Args built for it.
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public With(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private With(EvalPath pos, TalsatraScriptContext own, TokenText source, Id id, Args args) {
    super(pos, own, source, id, args);
  }

  protected With(With node, Type castType) {
    super(node, castType);
  }

  private With(With node, Tree[] body) {
    super(node, body);
  }

  @Override
  public With withChildren(Tree[] body) {
    return new With(this, body);
  }

  @Override
  public With withCastType(Type castType) {
    if (sameCastType(castType)) {
      return this;
    }
    return new With(this, castType);
  }

  @Override
  protected With defer0(EvalPath pos, TalsatraScriptContext own) {
    // Rebuilds from Args, which withChildren keeps in step with the children.
    return new With(pos, own, source, id, args);
  }

  @Override
  public final Value eval0(EvalPath evalPath, TalsatraScriptContext top, Tree[] body) throws ScriptException {
    // Delegates entirely to the shared let evaluation in eval00.
    return super.eval00(evalPath, top, body);
  }

  /**
   * The load storage info and the function name are not passed on. The remaining arguments go to
   * WithAssignment in the same order, with index becoming its binding position.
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
    // Each definition is evaluated in the context of the definitions before it.
    return new WithAssignment(path, newLetContext, span, letFunctionContext, managedStorageRef, previousLetContext, id,
        parseTree, index, useNullInitializer, placeholderFuture, memoryWeightTracker);
  }

  @Override
  public String getFunctionName(boolean properName) {
    // The proper form gives "With", otherwise "with".
    return properName ? NAME_PROPER : FN_NAME;
  }

  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
  }
}
