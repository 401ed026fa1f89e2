/*
 * A special function that works on the parse tree: it evaluates its single child and strips any
 * Value nested inside the result's value, repeating until none remains. The factory, the copy
 * constructors behind withChildren and withCastType, and defer0 each build a new instance rather
 * than changing this one. The number of parameters is checked at evaluation, raising a parse-tree
 * error tied to this call's span and function id.
 */
package com.torneno.core.expr.fn.convert;

import com.torneno.core.expr.tree.Args;
import com.torneno.core.expr.tree.PublicSpecialFunction;
import com.torneno.core.expr.tree.SpecialFactory;
import com.torneno.core.expr.tree.SpecialFunction;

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
 * Backs toExpressionType_talsatra_internal(value): the value with its storage converted to the type used in expressions (a variant is unwrapped to the value it holds).
 */
public final class ToExpressionTypeTalsatraInternal extends PublicSpecialFunction {

  public static final String FN_NAME = "toExpressionType_talsatra_internal";

  public static final Id FN_ID = new Id(Domain.DEFAULT, FN_NAME);

  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new ToExpressionTypeTalsatraInternal();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new ToExpressionTypeTalsatraInternal(source, id, args);
      }
    };
  }

  public ToExpressionTypeTalsatraInternal() {
    // The no-argument form uses the function name as its source text and an Args created from that
    // name.
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public ToExpressionTypeTalsatraInternal(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private ToExpressionTypeTalsatraInternal(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private ToExpressionTypeTalsatraInternal(ToExpressionTypeTalsatraInternal other, Type castType) {
    super(other, castType);
  }

  private ToExpressionTypeTalsatraInternal(ToExpressionTypeTalsatraInternal other, Tree[] body) {
    super(other, body);
  }

  @Override
  public ToExpressionTypeTalsatraInternal withChildren(Tree[] newBody) {
    return new ToExpressionTypeTalsatraInternal(this, newBody);
  }

  @Override
  public ToExpressionTypeTalsatraInternal withCastType(Type castType) {
    // Returns this same instance when the cast type is unchanged, so no copy is made.
    return sameCastType(castType) ? this : new ToExpressionTypeTalsatraInternal(this, castType);
  }

  @Override
  protected ToExpressionTypeTalsatraInternal defer0(EvalPath evalPath, TalsatraScriptContext context) {
    // Binds a new instance to the given path and context, keeping the source, id and arguments.
    return new ToExpressionTypeTalsatraInternal(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    checkCount(body, 1, 1);
    // The single child is evaluated at position 0 of the path.
    Value v = body[0].eval(evalPath.addPosition(0), context);
    // Loops so that a wrapper holding another wrapper is unwrapped fully; a null result is
    // returned as null.
    while (v != null && v.getValue() instanceof Value) {
      v = (Value) v.getValue();
    }
    return v;
  }

  /** Fails unless the call has between min and max parameters. */
  private void checkCount(Tree[] body, int min, int max) {
    if (body.length < min || body.length > max) {
      // Example: a call with two parameters here reads "expected 1, found 2"; a range such as 1 to
      // 3 would read "expected 1 to 3".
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
