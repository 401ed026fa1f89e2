/*
 * The if special function receives its arguments as unevaluated trees. It tests conditions from
 * the left, two positions at a time, and returns the branch after the first condition that casts
 * to a true boolean, or the last argument when no condition is true. Branches that are not chosen
 * are not evaluated, and neither are conditions after the first true one. The argument count is
 * checked on every evaluation.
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
 * The if() special function: if(condition, then, else) evaluates only the branch chosen.
 * More condition/value pairs may come before the final else: if(c1, v1, c2, v2, ..., else).
 */
public final class If extends PublicSpecialFunction {

  public static final String FN_NAME = "if";

  public static final Id FN_ID = new Id(Domain.FN, FN_NAME);

  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new If();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new If(source, id, args);
      }
    };
  }

  public If() {
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public If(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private If(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private If(If other, Type castType) {
    super(other, castType);
  }

  private If(If other, Tree[] body) {
    super(other, body);
  }

  @Override
  public If withChildren(Tree[] newBody) {
    return new If(this, newBody);
  }

  @Override
  public If withCastType(Type castType) {
    return sameCastType(castType) ? this : new If(this, castType);
  }

  @Override
  protected If defer0(EvalPath evalPath, TalsatraScriptContext context) {
    return new If(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  /** Conditions are evaluated in order until one is true; only that branch is evaluated. */
  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    // Valid counts are odd and at least 3 (3, 5, 7, and so on). Counts such as 1, 2 or 4 throw
    // before any argument is evaluated.
    if (body.length < 3 || body.length % 2 == 0) {
      throw new ParseTreeException("Invalid number of parameters for " + FN_NAME
          + " function; expected an odd number of 3 or more parameters, found " + body.length)
          .inSpan(this).inFunction(FN_ID);
    }
    int last = body.length - 1;
    // i steps through the condition positions 0, 2, 4 and so on, stopping below last. With five
    // arguments it tests body[0] and then body[2], returns body[1] or body[3], and otherwise falls
    // back to body[4].
    for (int i = 0; i < last; i += 2) {
      // The condition is dereferenced before isTrue casts it, so the cast sees the underlying
      // value.
      Value condition = body[i].eval(evalPath.addPosition(i), context).dereference();
      if (isTrue(condition, context)) {
        return body[i + 1].eval(evalPath.addPosition(i + 1), context);
      }
    }
    // This point is reached when no condition is true, including when every condition is null.
    return body[last].eval(evalPath.addPosition(last), context);
  }

  /** A condition is true when it casts to a true boolean; null is false. */
  private static boolean isTrue(Value condition, TalsatraScriptContext context) {
    // The cast uses the session taken from the context.
    Integer b = Type.BOOLEAN.castStorage(condition, context.getSession());
    // A null boolean counts as false, and any non-zero stored value counts as true. For example, a
    // stored 1 takes the branch.
    return !Type.BOOLEAN.isNull(b) && b != 0;
  }


  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
  }
}
