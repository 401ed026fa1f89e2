/*
 * Implements when(condition, value) with exactly two children. The condition is evaluated,
 * dereferenced and cast to boolean storage. The value is evaluated only when that storage is
 * non-null and non-zero; otherwise the NULL type's null is returned. Construction, copying and
 * deferral each build a new node sharing the source, id and Args.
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
 * when(condition, value): the value when the condition is true, else null; the value is only
 * evaluated when needed.
 */
public final class When extends PublicSpecialFunction {

  public static final String FN_NAME = "when";

  /**
   * Registered in the SYS domain, unlike try and with, which use FN.
   */
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new When();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new When(source, id, args);
      }
    };
  }

  public When() {
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public When(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private When(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private When(When other, Type castType) {
    super(other, castType);
  }

  private When(When other, Tree[] body) {
    super(other, body);
  }

  @Override
  public When withChildren(Tree[] newBody) {
    return new When(this, newBody);
  }

  @Override
  public When withCastType(Type castType) {
    return sameCastType(castType) ? this : new When(this, castType);
  }

  @Override
  protected When defer0(EvalPath evalPath, TalsatraScriptContext context) {
    // Rebuilds from Args, which withChildren keeps in step with the children.
    return new When(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    // Both bounds are 2, so one or three arguments fail with "expected 2, found n".
    checkCount(body, 2, 2);
    Value condition = body[0].eval(evalPath.addPosition(0), context).dereference();
    // The cast uses the session, and the test below reads its Integer storage.
    Integer b = Type.BOOLEAN.castStorage(condition, context.getSession());
    // For example, a storage of 0, or a null storage, returns null without evaluating the second
    // argument; any other number evaluates it, and that result is not dereferenced.
    return !Type.BOOLEAN.isNull(b) && b != 0 ? body[1].eval(evalPath.addPosition(1), context) : Type.NULL.getNull();
  }


  /** Fails unless the call has between min and max parameters. */
  private void checkCount(Tree[] body, int min, int max) {
    // When min and max differ the message names a range, such as "expected 1 to 2"; here both are
    // 2.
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
