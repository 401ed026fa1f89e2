/*
 * Implements performancelog with one or two children: an optional label, then an expression that
 * is always the last child. The label is evaluated first, outside any measurement. A measurement
 * is then begun on the function performance monitor of the context's expression environment, the
 * expression is evaluated, and the measurement ends in a finally block. The expression's value is
 * returned as evaluated, without dereferencing.
 */
package com.torneno.core.expr.tree.performancelog;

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
import com.torneno.core.expr.portable.performance.Measurement;

import java.util.Set;

/**
 * Backs a!performancelog(label, expression): evaluates the expression and records its time in the function performance monitor under the label.
 */
public final class PerformanceLogFunction extends PublicSpecialFunction {

  public static final String FN_NAME = "performancelog";

  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new PerformanceLogFunction();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new PerformanceLogFunction(source, id, args);
      }
    };
  }

  public PerformanceLogFunction() {
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public PerformanceLogFunction(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private PerformanceLogFunction(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private PerformanceLogFunction(PerformanceLogFunction other, Type castType) {
    super(other, castType);
  }

  private PerformanceLogFunction(PerformanceLogFunction other, Tree[] body) {
    super(other, body);
  }

  @Override
  public PerformanceLogFunction withChildren(Tree[] newBody) {
    return new PerformanceLogFunction(this, newBody);
  }

  @Override
  public PerformanceLogFunction withCastType(Type castType) {
    return sameCastType(castType) ? this : new PerformanceLogFunction(this, castType);
  }

  @Override
  protected PerformanceLogFunction defer0(EvalPath evalPath, TalsatraScriptContext context) {
    return new PerformanceLogFunction(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    // Zero or three arguments fail here at evaluation time.
    checkCount(body, 1, 2);
    // The function's own name serves as the label when none is given.
    String label = FN_NAME;
    // With one argument, last is 0 and the expression is the only child. With two, last is 1 and
    // child 0 is the label.
    int last = body.length - 1;
    if (body.length == 2) {
      Value l = body[0].eval(evalPath.addPosition(0), context);
      // A null label value falls back to the default name; otherwise the raw value becomes text
      // through String.valueOf, without dereferencing.
      label = Value.isNull(l) ? FN_NAME : String.valueOf(l.getValue());
    }
    // Begun only after the label is computed, so the label's cost is not part of the measurement.
    Measurement m = context.getExpressionEnvironment().getPerformanceMonitors().getFunctionPerformanceMonitor().begin(label);
    try {
      return body[last].eval(evalPath.addPosition(last), context);
    } finally {
      // Runs even when the expression throws, so the measurement always ends.
      m.end();
    }
  }

  /** Fails unless the call has between min and max parameters. */
  private void checkCount(Tree[] body, int min, int max) {
    if (body.length < min || body.length > max) {
      // The bounds here are 1 and 2, so three arguments gives "expected 1 to 2, found 3".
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
