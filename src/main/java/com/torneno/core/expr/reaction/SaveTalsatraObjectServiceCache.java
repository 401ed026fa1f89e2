/*
 * Backs a one-argument expression function. It evaluates the argument at child position 0, calls
 * the context's clearObjectCache with false, and returns the argument's value. Apart from that
 * flag, its evaluation, parameter check and supported environments follow the same pattern as the
 * external reaction function. The factory and the copying members only build instances, and only
 * eval0 evaluates. The clear runs after the argument, so objects written while the argument is
 * evaluated are fetched afresh by later reads. An exception in the argument skips the clear.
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
 * Backs a!savetalsatraobjectservicecache(expression): evaluates the expression, then clears the context's object cache so later reads see the saved objects.
 */
public final class SaveTalsatraObjectServiceCache extends PublicSpecialFunction {

  public static final String FN_NAME = "savetalsatraobjectservicecache";

  /**
   * Registered in the SYS domain; errors from checkCount name the function by this id.
   */
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  /**
   * Supplies both an unbound template instance and instances wrapping a parsed call.
   */
  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new SaveTalsatraObjectServiceCache();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new SaveTalsatraObjectServiceCache(source, id, args);
      }
    };
  }

  /**
   * The default instance has no path or context; its source is the function name token.
   */
  public SaveTalsatraObjectServiceCache() {
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public SaveTalsatraObjectServiceCache(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  /**
   * Private; defer0 is the only caller that binds a path and context.
   */
  private SaveTalsatraObjectServiceCache(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private SaveTalsatraObjectServiceCache(SaveTalsatraObjectServiceCache other, Type castType) {
    super(other, castType);
  }

  private SaveTalsatraObjectServiceCache(SaveTalsatraObjectServiceCache other, Tree[] body) {
    super(other, body);
  }

  @Override
  public SaveTalsatraObjectServiceCache withChildren(Tree[] newBody) {
    return new SaveTalsatraObjectServiceCache(this, newBody);
  }

  @Override
  public SaveTalsatraObjectServiceCache withCastType(Type castType) {
    // Returns this when the cast type is already the same, sparing an allocation.
    return sameCastType(castType) ? this : new SaveTalsatraObjectServiceCache(this, castType);
  }

  @Override
  protected SaveTalsatraObjectServiceCache defer0(EvalPath evalPath, TalsatraScriptContext context) {
    // A deferred copy keeps source, id and args but takes the new path and context.
    return new SaveTalsatraObjectServiceCache(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    // Exactly one argument is accepted; anything else fails before evaluation starts.
    checkCount(body, 1, 1);
    // Child position 0 gives the argument its own evaluation path under this call.
    Value v = body[0].eval(evalPath.addPosition(0), context);
    // The flag passed here is false, while the external reaction passes true.
    context.clearObjectCache(false);
    return v;
  }

  /** Fails unless the call has between min and max parameters. */
  private void checkCount(Tree[] body, int min, int max) {
    if (body.length < min || body.length > max) {
      // For an empty call the message reads "expected 1, found 0", since min equals max.
      throw new ParseTreeException("Invalid number of parameters for " + FN_NAME + " function; expected "
          + (min == max ? String.valueOf(min) : min + " to " + max) + ", found " + body.length)
          .inSpan(this).inFunction(FN_ID);
    }
  }

  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    // No environment restriction is declared for this function.
    return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
  }
}
