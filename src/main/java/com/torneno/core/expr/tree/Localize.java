/*
 * Implements localize as a special function in the DEFAULT domain that takes exactly one argument.
 * eval0 checks the count and evaluates the argument at position 0 of the path. Null, text and list
 * results are returned unchanged; any other value is cast to text using the context's session. The
 * remaining members only copy or bind the node.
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
 * Backs localize(value): evaluates the value in the context's locale; text is returned as is, other values are formatted as text for the locale.
 */
public final class Localize extends PublicSpecialFunction {

  public static final String FN_NAME = "localize";

  public static final Id FN_ID = new Id(Domain.DEFAULT, FN_NAME);

  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new Localize();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new Localize(source, id, args);
      }
    };
  }

  public Localize() {
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public Localize(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private Localize(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private Localize(Localize other, Type castType) {
    super(other, castType);
  }

  private Localize(Localize other, Tree[] body) {
    super(other, body);
  }

  @Override
  public Localize withChildren(Tree[] newBody) {
    return new Localize(this, newBody);
  }

  @Override
  public Localize withCastType(Type castType) {
    return sameCastType(castType) ? this : new Localize(this, castType);
  }

  @Override
  protected Localize defer0(EvalPath evalPath, TalsatraScriptContext context) {
    return new Localize(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    // Any count other than one fails before evaluation; for example, localize(a, b) fails with
    // "expected 1, found 2".
    checkCount(body, 1, 1);
    // The path is extended with position 0, so the child is evaluated under this call's first
    // argument.
    Value v = body[0].eval(evalPath.addPosition(0), context);
    // Returning null here keeps it away from the cast below. Lists pass through without their
    // elements being cast.
    if (v == null || Type.STRING.equals(v.getType()) || v.getType().isListType()) {
      return v;
    }
    // The cast goes through the context's session, so the conversion uses that session's settings.
    return Type.STRING.cast(v, context.getSession());
  }

  /** Fails unless the call has between min and max parameters. */
  private void checkCount(Tree[] body, int min, int max) {
    // When min equals max, as it does here with 1, the message shows just "1"; different bounds
    // would show, for example, "1 to 3". The exception carries this node's span and the function
    // id.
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
