/*
 * Backs a one-argument expression function: it evaluates its single argument at child position 0,
 * then calls the context's clearObjectCache with true, and returns the argument's value unchanged.
 * The factory, the constructors, withChildren, withCastType and defer0 only create instances.
 * Evaluation itself happens in eval0. Because the cache is cleared after the argument runs, the
 * argument is evaluated against the cache as it stood. If the argument throws, the exception
 * leaves eval0 before the clear, so the cache is not cleared.
 */
package com.torneno.core.expr.reaction;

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
 * Backs a!externalreaction(expression): a reaction with effects outside the evaluation; evaluating it clears the context's object cache (as after any external write), then gives the expression's value.
 */
public final class ExternalReaction extends PublicSpecialFunction {

  public static final String FN_NAME = "externalreaction";

  /**
   * Id in the SYS domain; the default constructor uses it, and parameter-count errors attach it
   * through inFunction.
   */
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  /**
   * The no-argument newInstance builds an unbound template with the default constructor; the
   * three-argument one wraps a parsed call's source, id and args.
   */
  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new ExternalReaction();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new ExternalReaction(source, id, args);
      }
    };
  }

  /**
   * No path or context yet; the source token is the bare function name and the args come from
   * Args.newInstance.
   */
  public ExternalReaction() {
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public ExternalReaction(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  /**
   * Only defer0 passes a real path and context.
   */
  private ExternalReaction(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private ExternalReaction(ExternalReaction other, Type castType) {
    super(other, castType);
  }

  private ExternalReaction(ExternalReaction other, Tree[] body) {
    super(other, body);
  }

  @Override
  public ExternalReaction withChildren(Tree[] newBody) {
    return new ExternalReaction(this, newBody);
  }

  @Override
  public ExternalReaction withCastType(Type castType) {
    // An unchanged cast type returns this, so no new instance is built.
    return sameCastType(castType) ? this : new ExternalReaction(this, castType);
  }

  @Override
  protected ExternalReaction defer0(EvalPath evalPath, TalsatraScriptContext context) {
    // Rebuilds from the stored source, id and args, bound to the given path and context.
    return new ExternalReaction(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    // Zero or two arguments throw a ParseTreeException such as "expected 1, found 2".
    checkCount(body, 1, 1);
    Value v = body[0].eval(evalPath.addPosition(0), context);
    // Runs only after a successful evaluation; the value returned is the one computed before the
    // clear.
    context.clearObjectCache(true);
    return v;
  }

  /** Fails unless the call has between min and max parameters. */
  private void checkCount(Tree[] body, int min, int max) {
    // With min equal to max the message shows one number, so an empty call reads "expected 1,
    // found 0".
    if (body.length < min || body.length > max) {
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
