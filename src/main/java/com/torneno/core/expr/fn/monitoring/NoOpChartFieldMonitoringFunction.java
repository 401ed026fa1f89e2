/*
 * Special form that stands in for chart field monitoring: eval0 checks that at least one parameter
 * is present and returns the value of the first, without touching the rest. Parameters arrive as
 * trees, which is what lets the trailing ones stay unevaluated. The factory and public
 * constructors make unbound instances, and defer0 binds an evaluation path and context. The copy
 * constructors serve tree rewrites through withChildren and withCastType.
 */
package com.torneno.core.expr.fn.monitoring;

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
 * Client form of a!chartFieldMonitoring and of the chart latency forms (generateChartDataFromRecordType_latency, ...), which on the server time a chart's computation. The client sends no monitoring data: the form evaluates its first parameter, the monitored
 * expression, and returns its value; the monitoring parameters after it are not evaluated.
 */
public final class NoOpChartFieldMonitoringFunction extends PublicSpecialFunction {

  public static final String FN_NAME = "chartFieldMonitoring";

  /**
   * The id puts the form in the SYS domain, whereas getName reports only the bare name.
   */
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new NoOpChartFieldMonitoringFunction();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new NoOpChartFieldMonitoringFunction(source, id, args);
      }
    };
  }

  /**
   * Default instance whose source text, id and argument list are built from FN_NAME and FN_ID.
   */
  public NoOpChartFieldMonitoringFunction() {
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public NoOpChartFieldMonitoringFunction(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private NoOpChartFieldMonitoringFunction(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private NoOpChartFieldMonitoringFunction(NoOpChartFieldMonitoringFunction other, Type castType) {
    super(other, castType);
  }

  private NoOpChartFieldMonitoringFunction(NoOpChartFieldMonitoringFunction other, Tree[] body) {
    super(other, body);
  }

  @Override
  public NoOpChartFieldMonitoringFunction withChildren(Tree[] newBody) {
    return new NoOpChartFieldMonitoringFunction(this, newBody);
  }

  @Override
  public NoOpChartFieldMonitoringFunction withCastType(Type castType) {
    // Returns this same instance when the cast type does not change; otherwise a copy carrying the
    // new cast type.
    return sameCastType(castType) ? this : new NoOpChartFieldMonitoringFunction(this, castType);
  }

  @Override
  protected NoOpChartFieldMonitoringFunction defer0(EvalPath evalPath, TalsatraScriptContext context) {
    // Keeps the parsed source, id and arguments and adds the evaluation path and context for this
    // evaluation.
    return new NoOpChartFieldMonitoringFunction(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    // A call with no parameters fails as a parse-tree error placed on this call's span and tagged
    // with FN_ID; any count of one or more is accepted.
    if (body.length < 1) {
      throw new ParseTreeException("Invalid number of parameters for " + FN_NAME
          + " function; expected at least 1, found 0").inSpan(this).inFunction(FN_ID);
    }
    // Only the monitored expression at position 0 is evaluated, and its value is returned
    // unchanged.
    return body[0].eval(evalPath.addPosition(0), context);
  }

  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
  }
}
