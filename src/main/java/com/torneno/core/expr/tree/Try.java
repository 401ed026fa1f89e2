/*
 * Implements try(expression, fallback) with exactly two children. The first child is evaluated and
 * dereferenced, and the second is evaluated only if the first throws a script or runtime
 * exception. The factory, constructors, withChildren, withCastType and defer0 each build a new Try
 * sharing the source, id and Args, so an existing node is never changed.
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

import com.torneno.core.expr.exceptions.ParseTreeException;
import java.util.Set;

/**
 * The try() special function (also called attempt()): try(expression, fallback) gives the value
 * of the expression, or, when evaluating it fails, the value of the fallback.
 */
public final class Try extends PublicSpecialFunction {

  public static final String FN_NAME = "try";

  public static final Id FN_ID = new Id(Domain.FN, FN_NAME);

  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new Try();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new Try(source, id, args);
      }
    };
  }

  public Try() {
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public Try(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private Try(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private Try(Try other, Type castType) {
    super(other, castType);
  }

  private Try(Try other, Tree[] body) {
    super(other, body);
  }

  @Override
  public Try withChildren(Tree[] newBody) {
    return new Try(this, newBody);
  }

  @Override
  public Try withCastType(Type castType) {
    return sameCastType(castType) ? this : new Try(this, castType);
  }

  /**
   * Rebuilds from Args rather than from the current children. The two agree because withChildren
   * also rebuilds Args around the new body.
   */
  @Override
  protected Try defer0(EvalPath evalPath, TalsatraScriptContext context) {
    return new Try(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    // The count is checked outside the try block, so a wrong number of arguments fails instead of
    // falling back; for example, three arguments gives "expected 2 parameters, found 3".
    if (body.length != 2) {
      throw new ParseTreeException("Invalid number of parameters for " + FN_NAME
          + " function; expected 2 parameters, found " + body.length).inSpan(this).inFunction(FN_ID);
    }
    try {
      // Dereferencing inside the try means a failure while following a reference also falls back.
      // The fallback result is not dereferenced, and an exception it throws propagates.
      return body[0].eval(evalPath.addPosition(0), context).dereference();
    } catch (ScriptException | RuntimeException e) {
      return body[1].eval(evalPath.addPosition(1), context);
    }
  }


  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
  }
}
