/*
 * Implements a one-argument special function in the system domain that evaluates its single
 * argument and returns that value. A call with any other argument count fails with a parse-tree
 * error naming the function. The factory creates instances either bare or from parsed source, id
 * and arguments, and defer0 makes a copy bound to a path and context.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ParseTreeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.Set;

/**
 * Backs a!refreshalways(value): a local variable value that is evaluated again on every evaluation (never kept from the last one).
 */
public final class RefreshAlways extends PublicSpecialFunction {

  public static final String FN_NAME = "refreshalways";

  /**
   * Registered under the system domain, not the function domain used by or() and nor().
   */
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new RefreshAlways();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new RefreshAlways(source, id, args);
      }
    };
  }

  public RefreshAlways() {
    // A bare instance has the function name as its source text, FN_ID and an empty argument list.
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public RefreshAlways(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private RefreshAlways(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private RefreshAlways(RefreshAlways other, Type castType) {
    super(other, castType);
  }

  private RefreshAlways(RefreshAlways other, Tree[] body) {
    super(other, body);
  }

  @Override
  public RefreshAlways withChildren(Tree[] newBody) {
    return new RefreshAlways(this, newBody);
  }

  @Override
  public RefreshAlways withCastType(Type castType) {
    return sameCastType(castType) ? this : new RefreshAlways(this, castType);
  }

  @Override
  protected RefreshAlways defer0(EvalPath evalPath, TalsatraScriptContext context) {
    return new RefreshAlways(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  /** Evaluates the arguments in order; the result is the last one's value. */
  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    // Exactly one argument is accepted, so the loop below runs once.
    checkCount(body, 1, 1);
    Value result = null;
    for (int i = 0; i < body.length; i++) {
      // Each argument gets its own child path, which extends this call's path by the argument's
      // index.
      result = body[i].eval(evalPath.addPosition(i), context);
    }
    return result;
  }

  /** Fails unless the call has between min and max parameters. */
  private void checkCount(Tree[] body, int min, int max) {
    if (body.length < min || body.length > max) {
      // For a call with two arguments the message reads "expected 1, found 2", and the error is
      // tied to this node's span and to FN_ID.
      throw new ParseTreeException("Invalid number of parameters for " + FN_NAME + " function; expected "
          + (min == max ? String.valueOf(min) : min + " to " + max) + ", found " + body.length)
          .inSpan(this).inFunction(FN_ID);
    }
  }

  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
  }
}
