package com.torneno.core.expr;

import com.torneno.core.Structure;
import com.torneno.core.expr.bind.StructureBindings;
import com.torneno.core.expr.discovery.DiscoveryBindings;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.ResourceBoundCategory;
import com.torneno.core.expr.portable.PortableTypedValue;
import com.torneno.core.expr.portable.ServiceMatch;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.monitoring.ReevaluationMetrics;
import com.torneno.core.structure.StructureValue;
import com.torneno.services.ServiceContext;

import java.io.Serializable;

/**
 * Base of callables evaluated from their evaluated arguments: subclasses give {@link #eval0}. Also
 * says, per domain, where a name is looked up.
 */
public abstract class DefaultEvaluable<T> implements Evaluable<T>, Serializable {

  private static final long serialVersionUID = 1L;

  /** Thrown by a callable that must be evaluated as a projection of its arguments instead. */
  public static class SwitchToProjection extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public SwitchToProjection() {
      super(null, null, false, false);
    }

    /**
     * Signals that an argument is deferred, so the call must become a projection (a partially
     * applied function) instead of being evaluated now.
     */
    public static void signal() {
      throw new SwitchToProjection();
    }
  }

  private String name;

  protected DefaultEvaluable() {
  }

  protected DefaultEvaluable(String name) {
    this.name = name;
  }

  /** Whether names of the domain are looked up among the built-in special forms and functions. */
  public static Boolean searchInternal(Domain domain) {
    return Domain.isOneOf(domain, Domain.DEFAULT, Domain.FN);
  }

  /** Whether names of the domain are looked up among plug-in functions. */
  public static Boolean searchExternal(Domain domain) {
    return Domain.isOneOf(domain, Domain.DEFAULT, Domain.FN);
  }

  /** Whether names of the domain are looked up among rules. */
  public static Boolean searchRule(Domain domain) {
    return Domain.isOneOf(domain, Domain.DEFAULT, Domain.RULE, Domain.SYS);
  }

  /** Whether names of the domain are types, called as constructors. */
  public static Boolean searchType(Domain domain) {
    return domain == Domain.TYPE;
  }

  /** Whether the value names something callable: a lambda, a rule or a function (by its id). */
  public static boolean isEvaluable(Value<?> value) {
    Object o = value == null ? null : value.getValue();
    return o instanceof Evaluable || o instanceof Id;
  }

  /** The callable the value holds, or the rule or function its id names. */
  public static Evaluable resolve(Value<?> value, TalsatraScriptContext context) {
    Object o = value.getValue();
    return o instanceof Evaluable ? (Evaluable) o : resolve((Id) o, context);
  }

  /**
   * The lambda the id carries, else the rule (in a rule domain) or the function it names.
   * Fails when the id names neither.
   */
  public static Evaluable resolve(Id id, TalsatraScriptContext context) {
    if (id.hasLambda()) {
      return ((IdWithLambda) id).getLambda();
    }
    Evaluable found = null;
    if (searchRule(id.getDomain())) {
      found = context.getExpressionEnvironment().getRuleRepository().getRuleById(id);
    }
    if (found == null && (searchInternal(id.getDomain()) || id.isDomain(Domain.SYS))) {
      found = context.getExpressionEnvironment().getFunctionRepository().getFunction(id);
    }
    if (found == null) {
      throw new com.torneno.core.expr.exceptions.ParseTreeException("Could not find a rule or function named " + id);
    }
    return found;
  }

  /** The path extended by the name of the rule or function a reference value calls. */
  public static EvalPath appendEvaluableReferenceEvalPath(EvalPath path, Value<?> reference, Evaluable<?> evaluable) {
    Object o = reference == null ? null : reference.getValue();
    if (o instanceof Id && !((Id) o).hasLambda()) {
      return path.addRuleInvocation(((Id) o).getKey());
    }
    return evaluable.getName() == null ? path : path.addRuleInvocation(evaluable.getName());
  }

  /** Evaluates the call on its evaluated arguments and their keywords (null when positional). */
  public abstract Value<?> eval0(EvalPath evalPath, String[] keywords, Value[] arguments, TalsatraScriptContext context)
      throws ScriptException;

  @Override
  @SuppressWarnings("unchecked")
  public Value<T> eval(EvalPath evalPath, String[] argumentNames, Value[] argumentValues, TalsatraScriptContext context)
      throws ScriptException {
    return (Value<T>) eval0(evalPath, argumentNames, argumentValues, context);
  }

  @Override
  public PortableTypedValue eval(EvalPath evalPath, String[] argumentNames, PortableTypedValue[] argumentValues,
      ServiceContext sc, ExpressionEvaluationContext eec, ServiceMatch serviceMatch, TalsatraScriptContext context)
      throws Exception {
    Value[] values = new Value[argumentValues == null ? 0 : argumentValues.length];
    for (int i = 0; i < values.length; i++) {
      values[i] = Value.fromTypedValue(argumentValues[i]);
    }
    return eval0(evalPath, argumentNames, values, context).toTypedValue();
  }

  @Override
  public Structure analyze(StructureBindings bindings, String[] arguments, Structure... inputStructures)
      throws ScriptException {
    return Structure.unknown();
  }

  @Override
  public StructureValue analyzeLiteral(StructureBindings bindings, String[] arguments, Structure... structures)
      throws ScriptException {
    return null;
  }

  @Override
  public void discover(DiscoveryBindings bindings, String[] arguments, Tree... argValues) throws ScriptException {
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public void setName(String name) {
    this.name = name;
  }

  @Override
  public boolean hideFromTrace() {
    return false;
  }

  @Override
  public boolean isCacheable() {
    return true;
  }

  @Override
  public boolean supportsKeywords() {
    return false;
  }

  @Override
  public boolean requiresKeywords() {
    return false;
  }

  @Override
  public boolean supportsReferences() {
    return false;
  }

  @Override
  public ReevaluationMetrics.Kind getMetricsKind() {
    return ReevaluationMetrics.Kind.FUNCTION;
  }

  @Override
  public String getMetricsName() {
    return getName();
  }

  @Override
  public ResourceBoundCategory getResourceBoundCategory() {
    return ResourceBoundCategory.NON_IO_BOUND;
  }

  @Override
  public ResourceBoundCategory getResourceBoundCategory(TalsatraScriptContext context, EvalPath evalPath) {
    return getResourceBoundCategory();
  }
}
