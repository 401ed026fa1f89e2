/*
 * Evaluates a two-parameter special form that blocks the evaluating thread for a number of
 * milliseconds and then returns whatever its second parameter evaluates to. The factory and public
 * constructors build unbound instances, and defer0 binds an evaluation path and context. The copy
 * constructors back withChildren and withCastType, so tree rewrites get new instances. Parameters
 * arrive as unevaluated trees, so eval0 decides when each one is evaluated.
 */
package com.torneno.core.expr.fn.looping;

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
 * sleep_talsatra_internal(milliseconds, value): waits the given time, then evaluates the value (for
 * testing timeouts and parallel evaluation).
 */
public final class SleepTalsatraInternal extends PublicSpecialFunction {

  public static final String FN_NAME = "sleep_talsatra_internal";

  public static final Id FN_ID = new Id(Domain.FN, FN_NAME);

  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new SleepTalsatraInternal();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new SleepTalsatraInternal(source, id, args);
      }
    };
  }

  public SleepTalsatraInternal() {
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public SleepTalsatraInternal(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  /**
   * Carries the evaluation path and context given by defer0; the public constructors pass null for
   * both.
   */
  private SleepTalsatraInternal(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private SleepTalsatraInternal(SleepTalsatraInternal other, Type castType) {
    super(other, castType);
  }

  private SleepTalsatraInternal(SleepTalsatraInternal other, Tree[] body) {
    super(other, body);
  }

  @Override
  public SleepTalsatraInternal withChildren(Tree[] newBody) {
    return new SleepTalsatraInternal(this, newBody);
  }

  @Override
  public SleepTalsatraInternal withCastType(Type castType) {
    // Reuses this instance when the cast type is unchanged, so repeated casts allocate nothing.
    return sameCastType(castType) ? this : new SleepTalsatraInternal(this, castType);
  }

  @Override
  protected SleepTalsatraInternal defer0(EvalPath evalPath, TalsatraScriptContext context) {
    return new SleepTalsatraInternal(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    checkCount(body, 2, 2);
    // The first parameter is evaluated at position 0 and dereferenced before it is cast to an
    // integer, so a reference to a variable holding the delay also works.
    Integer millis = Type.INTEGER.castStorage(body[0].eval(evalPath.addPosition(0), context).dereference(),
        context.getSession());
    // A null, zero or negative delay skips the sleep entirely, so sleep_talsatra_internal(0, x)
    // just returns the value of x.
    if (millis != null && millis > 0) {
      try {
        Thread.sleep(millis);
      } catch (InterruptedException e) {
        // Restores the interrupt flag that catching the exception cleared, so callers up the stack
        // still see the interruption; the second parameter is then never evaluated.
        Thread.currentThread().interrupt();
        throw new ScriptException("Interrupted while sleeping", e);
      }
    }
    // Evaluated only after the wait, at position 1, so any work done by the value comes after the
    // delay.
    return body[1].eval(evalPath.addPosition(1), context);
  }


  /** Fails unless the call has between min and max parameters. */
  private void checkCount(Tree[] body, int min, int max) {
    // With min 2, max 2 and a call of three parameters the message reads "expected 2, found 3";
    // unequal bounds read "expected min to max".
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
