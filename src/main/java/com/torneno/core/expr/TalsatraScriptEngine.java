package com.torneno.core.expr;

import com.torneno.core.expr.discovery.DiscoveryBindings;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.exceptions.UncheckedScriptException;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.environment.DefaultExpressionEnvironment;
import com.torneno.core.expr.portable.environment.ExpressionEnvironment;

import java.util.Collections;
import java.util.Set;

/**
 * Compiles expression text into something that can be evaluated, and discovers what an expression
 * uses. One engine serves the whole process.
 */
public final class TalsatraScriptEngine {

  /** The form the text given to the engine is in. */
  public enum CompileMode {
    /** Display form (rules and functions by name), brought to stored form before parsing. */
    TRANSFORM_TO_STORED,
    /** Already in stored form. */
    AS_IS
  }

  private static final TalsatraScriptEngine INSTANCE = new TalsatraScriptEngine();

  private TalsatraScriptEngine() {
  }

  public static TalsatraScriptEngine get() {
    return INSTANCE;
  }

  /**
   * Parses stored-form text into an evaluable that runs the expression when called. A parse failure
   * is carried by an {@link UncheckedScriptException}.
   */
  public CompiledExpression compile(String expression) {
    return compile(expression, new DefaultExpressionEnvironment());
  }

  public CompiledExpression compile(String expression, ExpressionEnvironment environment) {
    try {
      return new CompiledExpression(ParseFactory.create(expression, environment));
    } catch (ScriptException e) {
      throw new UncheckedScriptException(e);
    }
  }

  /**
   * Discovers the variables, rules and types the text uses into the bindings. The ids in
   * pointInTime are taken as bound already.
   */
  public void discover(String expression, DiscoveryBindings bindings, Set<Id> pointInTime, CompileMode mode)
      throws ScriptException {
    Expression expr = mode == CompileMode.TRANSFORM_TO_STORED
        ? Expression.fromDisplayForm(expression) : Expression.fromStoredForm(expression);
    discover(expr, bindings, pointInTime);
  }

  public void discover(Expression expression, DiscoveryBindings bindings, Set<Id> pointInTime) throws ScriptException {
    ExpressionEnvironment env = bindings.getTalsatraScriptContext().getExpressionEnvironment();
    String text = Expression.isNull(expression) ? "" : expression.getEvaluableExpression(env);
    Set<Id> bound = pointInTime == null ? Collections.emptySet() : pointInTime;
    ParseFactory.create(text == null ? "" : text, bound, env).discover(bindings);
  }

  /** A parsed expression called as an evaluable without arguments. */
  public static final class CompiledExpression extends DefaultEvaluable<Object> {

    private static final long serialVersionUID = 1L;

    private final transient Parse parse;

    CompiledExpression(Parse parse) {
      super(String.valueOf(parse));
      this.parse = parse;
    }

    @Override
    public Value<?> eval0(EvalPath evalPath, String[] keywords, Value[] arguments, TalsatraScriptContext context) {
      return parse.eval(evalPath, context);
    }

    @Override
    public <V> Value<V> eval(EvalPath evalPath, TalsatraScriptContext context) {
      return parse.eval(evalPath, context);
    }

    @Override
    public boolean isCacheable() {
      return false;
    }
  }
}
