/*
 * Implements the chainreaction expression function as a special function. The factory and the
 * public constructors build instances, the copy constructors let the tree be rebuilt with new
 * children or a cast type, and defer0 binds an evaluation path and context. eval0 evaluates the
 * arguments one by one, each under its own child position of the path, and condenses their values
 * into a list using the session.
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
import com.torneno.core.expr.portable.Condense;

import java.util.Set;

/**
 * Backs a!chainreaction(reactions...): evaluates the reactions in order; the result is the list of their values.
 */
public final class ChainReaction extends PublicSpecialFunction {

  public static final String FN_NAME = "chainreaction";

  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new ChainReaction();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new ChainReaction(source, id, args);
      }
    };
  }

  public ChainReaction() {
    // Default instance has no path or context, and its source text is just the function name.
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public ChainReaction(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private ChainReaction(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private ChainReaction(ChainReaction other, Type castType) {
    super(other, castType);
  }

  private ChainReaction(ChainReaction other, Tree[] body) {
    super(other, body);
  }

  @Override
  public ChainReaction withChildren(Tree[] newBody) {
    return new ChainReaction(this, newBody);
  }

  @Override
  public ChainReaction withCastType(Type castType) {
    // Returns the same instance when the cast type is unchanged, so no copy is made.
    return sameCastType(castType) ? this : new ChainReaction(this, castType);
  }

  @Override
  protected ChainReaction defer0(EvalPath evalPath, TalsatraScriptContext context) {
    return new ChainReaction(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    // Any argument count from zero up is accepted.
    checkCount(body, 0, Integer.MAX_VALUE);
    Value[] results = new Value[body.length];
    for (int i = 0; i < body.length; i++) {
      // Arguments are evaluated strictly left to right, and argument i is evaluated under position
      // i of the path.
      results[i] = body[i].eval(evalPath.addPosition(i), context);
    }
    // A call with no arguments condenses an empty array.
    return Condense.condenseList(results, context.getSession());
  }

  /** Fails unless the call has between min and max parameters. */
  private void checkCount(Tree[] body, int min, int max) {
    if (body.length < min || body.length > max) {
      // Example: with min 1, max 3 and five arguments, the message reads "expected 1 to 3, found
      // 5"; when min equals max only one number is shown.
      throw new ParseTreeException("Invalid number of parameters for " + FN_NAME + " function; expected "
          + (min == max ? String.valueOf(min) : min + " to " + max) + ", found " + body.length)
          .inSpan(this).inFunction(FN_ID);
    }
  }

  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    // The function is allowed in every evaluation environment.
    return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
  }
}
