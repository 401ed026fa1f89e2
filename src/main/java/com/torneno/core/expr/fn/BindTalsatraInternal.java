/*
 * Implements a special function whose value is that of its first argument. eval0 checks that the
 * call has one or two arguments and evaluates only the first, at child position 0 of the path,
 * leaving the second untouched. The factory, the with* copy methods and defer0 each make a new
 * instance with the same source, id and args, differing only in cast type, children, or the bound
 * path and context.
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

import java.util.Set;

/**
 * Backs a!bind_talsatra_internal(load, save): a binding whose value is the load expression's; the save expression is kept for writes and not evaluated here.
 */
public final class BindTalsatraInternal extends PublicSpecialFunction {

  public static final String FN_NAME = "bind_talsatra_internal";

  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new BindTalsatraInternal();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new BindTalsatraInternal(source, id, args);
      }
    };
  }

  public BindTalsatraInternal() {
    // The no-argument form stands for a bare call: its source text is the function name, and its
    // args are built from that name.
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public BindTalsatraInternal(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private BindTalsatraInternal(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private BindTalsatraInternal(BindTalsatraInternal other, Type castType) {
    super(other, castType);
  }

  private BindTalsatraInternal(BindTalsatraInternal other, Tree[] body) {
    super(other, body);
  }

  @Override
  public BindTalsatraInternal withChildren(Tree[] newBody) {
    return new BindTalsatraInternal(this, newBody);
  }

  @Override
  public BindTalsatraInternal withCastType(Type castType) {
    // Returns this same instance when the cast type is unchanged, so only a real change costs a
    // copy.
    return sameCastType(castType) ? this : new BindTalsatraInternal(this, castType);
  }

  @Override
  protected BindTalsatraInternal defer0(EvalPath evalPath, TalsatraScriptContext context) {
    return new BindTalsatraInternal(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    checkCount(body, 1, 2);
    // The second argument is never evaluated here, so a call with load and save arguments yields
    // just the value of load.
    return body[0].eval(evalPath.addPosition(0), context);
  }

  /** Fails unless the call has between min and max parameters. */
  private void checkCount(Tree[] body, int min, int max) {
    if (body.length < min || body.length > max) {
      // The text shows a range when the bounds differ: with min 1, max 2 and three arguments it
      // reads expected 1 to 2, found 3. The exception is marked with this call's span and the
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
