/*
 * Wraps a single expression so that its evaluation is timed. eval0 checks that there is exactly
 * one argument, opens a measurement on the function performance monitor keyed by FN_NAME,
 * evaluates the argument and then closes the measurement. The factory and the public constructors
 * produce unbound instances with a null path and context. defer0 produces an instance bound to a
 * path and context, while withChildren and withCastType copy the node with new arguments or a new
 * cast type. The call's value is the argument's value, passed through unchanged.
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
import com.torneno.core.expr.portable.performance.Measurement;

import java.util.Set;

/**
 * Backs collecttimingdata_talsatra_internal(expression): evaluates the expression and records how long it took in the function performance monitor under this function's name.
 */
public final class CollectTimingData extends PublicSpecialFunction {

  /**
   * Serves both as the parse name and as the key the measurement is recorded under, so renaming it
   * also changes the monitor key.
   */
  public static final String FN_NAME = "collecttimingdata_talsatra_internal";

  public static final Id FN_ID = new Id(Domain.DEFAULT, FN_NAME);

  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new CollectTimingData();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new CollectTimingData(source, id, args);
      }
    };
  }

  public CollectTimingData() {
    // The no-argument form, which the factory's newInstance() builds, uses the function name as
    // its own source text and a fresh Args for that name.
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public CollectTimingData(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private CollectTimingData(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private CollectTimingData(CollectTimingData other, Type castType) {
    super(other, castType);
  }

  private CollectTimingData(CollectTimingData other, Tree[] body) {
    super(other, body);
  }

  @Override
  public CollectTimingData withChildren(Tree[] newBody) {
    return new CollectTimingData(this, newBody);
  }

  @Override
  public CollectTimingData withCastType(Type castType) {
    // Returns this same instance when the cast type already matches, so a repeated cast allocates
    // nothing.
    return sameCastType(castType) ? this : new CollectTimingData(this, castType);
  }

  @Override
  protected CollectTimingData defer0(EvalPath evalPath, TalsatraScriptContext context) {
    return new CollectTimingData(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    // Checked before the measurement begins, so a call with zero or two arguments fails without
    // ever opening a timing.
    checkCount(body, 1, 1);
    Measurement m = context.getExpressionEnvironment().getPerformanceMonitors().getFunctionPerformanceMonitor().begin(FN_NAME);
    try {
      // The sole argument sits at position 0 of the call, so its path is the call's path plus
      // position 0.
      return body[0].eval(evalPath.addPosition(0), context);
    } finally {
      // Runs in finally, so the measurement ends even when the argument throws; the value or the
      // exception passes through untouched.
      m.end();
    }
  }

  /** Fails unless the call has between min and max parameters. */
  private void checkCount(Tree[] body, int min, int max) {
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
