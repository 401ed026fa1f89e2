/*
 * Times the evaluation of a script function's last argument and records the elapsed nanoseconds,
 * under a label, in the page performance log rows held by the script context. A call takes one or
 * two arguments. With two, the first is evaluated as the label and the second is the timed
 * expression, whose value is returned unchanged. The factory and the copy methods build new nodes
 * that carry the source, id and arguments, so a node is not changed after construction.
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

import java.util.Set;

/**
 * Backs a!performancelogpage(label, expression): as a!performancelog, for the evaluation of a whole page.
 */
public final class PerformanceLogPageFunction extends PublicSpecialFunction {

  public static final String FN_NAME = "performancelogpage";

  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  /**
   * Hands the parser a factory; the no-argument form builds a call named after the function with
   * empty arguments.
   */
  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new PerformanceLogPageFunction();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new PerformanceLogPageFunction(source, id, args);
      }
    };
  }

  public PerformanceLogPageFunction() {
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public PerformanceLogPageFunction(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private PerformanceLogPageFunction(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private PerformanceLogPageFunction(PerformanceLogPageFunction other, Type castType) {
    super(other, castType);
  }

  private PerformanceLogPageFunction(PerformanceLogPageFunction other, Tree[] body) {
    super(other, body);
  }

  @Override
  public PerformanceLogPageFunction withChildren(Tree[] newBody) {
    return new PerformanceLogPageFunction(this, newBody);
  }

  @Override
  public PerformanceLogPageFunction withCastType(Type castType) {
    // Returns this node when the cast type is unchanged, avoiding a copy.
    return sameCastType(castType) ? this : new PerformanceLogPageFunction(this, castType);
  }

  @Override
  protected PerformanceLogPageFunction defer0(EvalPath evalPath, TalsatraScriptContext context) {
    // Builds a fresh node that carries the given path and context with the same source, id and
    // arguments.
    return new PerformanceLogPageFunction(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    // Zero arguments, or three or more, fail here before anything is evaluated.
    checkCount(body, 1, 2);
    String label = FN_NAME;
    int last = body.length - 1;
    if (body.length == 2) {
      Value l = body[0].eval(evalPath.addPosition(0), context);
      // A null label falls back to the function name, so with one argument or a null first
      // argument the row is labelled performancelogpage.
      label = Value.isNull(l) ? FN_NAME : String.valueOf(l.getValue());
    }
    // The holder is read before timing starts and the label was evaluated above, so neither counts
    // in the elapsed time.
    PagePerformanceLogRowHolder rows = context.getPagePerformanceLogRowHolder();
    long start = System.nanoTime();
    try {
      return body[last].eval(evalPath.addPosition(last), context);
    } finally {
      // The row is added in finally, so an expression that throws is still logged with the time it
      // ran before failing; with no holder, nothing is recorded but the value is still returned.
      if (rows != null) {
        rows.addRow(label, System.nanoTime() - start);
      }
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
