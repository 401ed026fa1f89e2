/*
 * Implements choose in the FN domain. It checks that there are at least two arguments, evaluates
 * only the key, and casts the key to an integer. It then evaluates and returns only the argument
 * at that position. The remaining choices are never evaluated. The factory and copy constructors
 * follow the pattern shared by the special functions here.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.exceptions.ParseTreeException;
import com.torneno.suiteapi.common.exceptions.ErrorCode;
import java.util.Set;

/**
 * The choose() special function: choose(key, choice1, choice2, ...) evaluates only the choice at
 * the 1-based position key.
 */
public final class Choose extends PublicSpecialFunction {

  public static final String FN_NAME = "choose";

  public static final Id FN_ID = new Id(Domain.FN, FN_NAME);

  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new Choose();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new Choose(source, id, args);
      }
    };
  }

  public Choose() {
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public Choose(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private Choose(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private Choose(Choose other, Type castType) {
    super(other, castType);
  }

  private Choose(Choose other, Tree[] body) {
    super(other, body);
  }

  @Override
  public Choose withChildren(Tree[] newBody) {
    return new Choose(this, newBody);
  }

  @Override
  public Choose withCastType(Type castType) {
    return sameCastType(castType) ? this : new Choose(this, castType);
  }

  @Override
  protected Choose defer0(EvalPath evalPath, TalsatraScriptContext context) {
    return new Choose(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    // A key and at least one choice are required, so choose(1) fails before anything is evaluated.
    if (body.length < 2) {
      throw new ParseTreeException("Too few parameters for " + FN_NAME
          + " function; expected at least 2 parameters").inSpan(this).inFunction(FN_ID);
    }
    // Only the key is evaluated up front; it is dereferenced and then cast to an integer using the
    // session.
    Value key = body[0].eval(evalPath.addPosition(0), context).dereference();
    Integer k = Type.INTEGER.castStorage(key, context.getSession());
    // Valid keys run from 1 to body.length - 1; e.g. choose(3, a, b) has a body of length 3, so
    // key 3 fails, reporting index 3 and bound 2. A key that casts to null fails here as well.
    if (k == null || k < 1 || k >= body.length) {
      throw new ExpressionRuntimeException(ErrorCode.INVALID_INDEX_OUT_OF_BOUNDS, k, body.length - 1)
          .inSpan(this).inFunction(FN_ID);
    }
    // The chosen argument is evaluated at its own position k and returned without dereferencing.
    // Choices that are not picked never run, so their errors or side effects never happen.
    return body[k].eval(evalPath.addPosition(k), context);
  }


  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    // No evaluation environment is excluded for this function.
    return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
  }
}
