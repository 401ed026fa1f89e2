/*
 * Handles a two-argument call. eval0 checks for exactly two arguments, evaluates the first and
 * requires it to be non-null text. It then evaluates the second at position 1 in the same context
 * and returns that value. The first argument's value is used only for that check. The factory and
 * public constructors give unbound instances, defer0 binds one to a path and context, and
 * withChildren and withCastType copy it with new arguments or a new cast type.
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
 * Backs datasource(name, expression): evaluates the expression in the named data source's scope; the data source name is evaluated first (it must be text) and the result is the expression's value.
 */
public final class Datasource extends PublicSpecialFunction {

  public static final String FN_NAME = "datasource";

  public static final Id FN_ID = new Id(Domain.DEFAULT, FN_NAME);

  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new Datasource();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new Datasource(source, id, args);
      }
    };
  }

  public Datasource() {
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public Datasource(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private Datasource(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private Datasource(Datasource other, Type castType) {
    super(other, castType);
  }

  private Datasource(Datasource other, Tree[] body) {
    super(other, body);
  }

  @Override
  public Datasource withChildren(Tree[] newBody) {
    return new Datasource(this, newBody);
  }

  @Override
  public Datasource withCastType(Type castType) {
    return sameCastType(castType) ? this : new Datasource(this, castType);
  }

  @Override
  protected Datasource defer0(EvalPath evalPath, TalsatraScriptContext context) {
    return new Datasource(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    // Arity is checked first, so both body[0] and body[1] exist in the steps below.
    checkCount(body, 2, 2);
    Value name = body[0].eval(evalPath.addPosition(0), context);
    // Rejects a null name as well as any non-text value. A number such as 5 is not converted to
    // text; it simply fails the STRING type test.
    if (Value.isNull(name) || !Type.STRING.equals(name.getType())) {
      // Raised as a ParseTreeException tagged with this call's span and FN_ID, the same way as the
      // arity error.
      throw new ParseTreeException("The first parameter of " + FN_NAME + " must be the data source name (text)")
          .inSpan(this).inFunction(FN_ID);
    }
    // Evaluated only after the name passes, so an invalid name means the second argument never
    // runs.
    return body[1].eval(evalPath.addPosition(1), context);
  }

  /** Fails unless the call has between min and max parameters. */
  private void checkCount(Tree[] body, int min, int max) {
    // Example: with min 2 and max 2, a one-argument call reports "expected 2, found 1"; the "min
    // to max" wording appears only when the two bounds differ.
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
