/*
 * Implements a special function that evaluates its single argument in a context derived from the
 * caller's, with stateless mode forced. eval0 rejects any other argument count, builds the child
 * context, then evaluates the argument at child position 0 of the path. The factory, the with*
 * copy methods and defer0 each make a new instance with the same source, id and args, changing
 * only the cast type, children, or the bound path and context.
 */
package com.torneno.core.expr.fn;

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
import com.torneno.core.expr.tree.Args;
import com.torneno.core.expr.tree.PublicSpecialFunction;
import com.torneno.core.expr.tree.SpecialFactory;
import com.torneno.core.expr.tree.SpecialFunction;
import com.torneno.core.expr.TalsatraScriptContextBuilder;

import java.util.Set;

/**
 * forcestatelessmode_talsatra_internal(expression): evaluates the expression in a context that keeps
 * no state between evaluations.
 */
public final class ForceStatelessMode extends PublicSpecialFunction {

  public static final String FN_NAME = "forcestatelessmode_talsatra_internal";

  public static final Id FN_ID = new Id(Domain.FN, FN_NAME);

  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new ForceStatelessMode();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new ForceStatelessMode(source, id, args);
      }
    };
  }

  public ForceStatelessMode() {
    // A bare call: the source text and the args are both built from the function name alone.
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public ForceStatelessMode(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private ForceStatelessMode(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private ForceStatelessMode(ForceStatelessMode other, Type castType) {
    super(other, castType);
  }

  private ForceStatelessMode(ForceStatelessMode other, Tree[] body) {
    super(other, body);
  }

  @Override
  public ForceStatelessMode withChildren(Tree[] newBody) {
    return new ForceStatelessMode(this, newBody);
  }

  @Override
  public ForceStatelessMode withCastType(Type castType) {
    // An unchanged cast type returns this instance instead of a copy.
    return sameCastType(castType) ? this : new ForceStatelessMode(this, castType);
  }

  @Override
  protected ForceStatelessMode defer0(EvalPath evalPath, TalsatraScriptContext context) {
    return new ForceStatelessMode(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    checkCount(body, 1, 1);
    // The new context is built with the caller's context as its parent and with stateless mode
    // forced. Only the argument's evaluation uses it; the caller goes on with its own context.
    TalsatraScriptContext stateless = TalsatraScriptContextBuilder.init().parent(context).forceStatelessMode().build();
    return body[0].eval(evalPath.addPosition(0), stateless);
  }


  /** Fails unless the call has between min and max parameters. */
  private void checkCount(Tree[] body, int min, int max) {
    if (body.length < min || body.length > max) {
      // Here min and max are both 1, so the text reads expected 1 rather than a range. A call with
      // zero or two arguments reports found 0 or found 2, marked with this call's span and the
      // function id.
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
