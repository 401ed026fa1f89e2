/*
 * Every eval overload first moves the path into the definition context through
 * inDefinitionContext, then delegates to the rule. Analysis, discovery and the metadata methods
 * delegate to the rule unchanged, because they take no path. The context is transient, so after
 * Java deserialization it is null and calls run on the path as given. The lambda reports itself as
 * not cacheable whatever the rule says.
 */
package com.torneno.core.expr;

import com.torneno.core.Structure;
import com.torneno.core.expr.bind.StructureBindings;
import com.torneno.core.expr.discovery.DiscoveryBindings;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.ResourceBoundCategory;
import com.torneno.core.expr.portable.PortableTypedValue;
import com.torneno.core.expr.portable.ServiceMatch;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.monitoring.ReevaluationMetrics;
import com.torneno.core.structure.StructureValue;
import com.torneno.services.ServiceContext;

import java.io.Serializable;
import java.util.Set;

/**
 * A lambda value: the lambda rule together with where it was defined (evaluation path and
 * context), so that its body sees the locals of its definition site. Calling it evaluates the
 * rule with the definition context as the lambda execution context.
 */
public final class LambdaEvaluable implements RuleEvaluableRequiresTree<Object>, Serializable {
  private static final long serialVersionUID = 1L;

  private final EvalPath location;
  private final transient TalsatraScriptContext context;
  private final Rule rule;
  /**
   * May be null when the lambda was not assigned to a local; toString then falls back to the rule.
   */
  private final Id letBinding;

  public LambdaEvaluable(EvalPath location, TalsatraScriptContext context, Rule rule, Id letBinding) {
    this.location = location;
    this.context = context;
    this.rule = rule;
    this.letBinding = letBinding;
  }

  /** The evaluation path where the lambda was defined. */
  public EvalPath getLocation() {
    return location;
  }

  /** The context the lambda was defined in. */
  public TalsatraScriptContext getContext() {
    return context;
  }

  public Rule getRule() {
    return rule;
  }

  /** The local variable the lambda was assigned to, if any. */
  public Id getLetBinding() {
    return letBinding;
  }

  private EvalPath inDefinitionContext(EvalPath evalPath) {
    // A null path falls back to where the lambda was defined.
    EvalPath ep = evalPath == null ? location : evalPath;
    // With a context, lambdaExecutionContext ties the caller's path to the definition context so
    // the body sees the locals of its definition site. Without one, the path is used unchanged.
    return context == null ? ep : ep.lambdaExecutionContext(context, ep);
  }

  @Override
  public Value eval(EvalPath evalPath, Tree tree, String[] keywords, Object[] params, TalsatraScriptContext valueContext)
      throws ScriptException {
    return rule.eval(inDefinitionContext(evalPath), tree, keywords, params, valueContext);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Value<Object> eval(EvalPath evalPath, String[] argumentNames, Value[] argumentValues,
      TalsatraScriptContext asc) throws ScriptException {
    return (Value<Object>) rule.eval(inDefinitionContext(evalPath), argumentNames, argumentValues, asc);
  }

  @Override
  public PortableTypedValue eval(EvalPath evalPath, String[] argumentNames, PortableTypedValue[] argumentValues,
      ServiceContext sc, ExpressionEvaluationContext eec, ServiceMatch serviceMatch, TalsatraScriptContext asc)
      throws Exception {
    return rule.eval(inDefinitionContext(evalPath), argumentNames, argumentValues, sc, eec, serviceMatch, asc);
  }

  @Override
  public Structure analyze(StructureBindings userBindings, String[] arguments, Structure... inputStructures)
      throws ScriptException {
    // No path is involved here, so the definition context plays no part in analysis.
    return rule.analyze(userBindings, arguments, inputStructures);
  }

  @Override
  public void discover(DiscoveryBindings dbs, String[] arguments, Tree... argVals) throws ScriptException {
    rule.discover(dbs, arguments, argVals);
  }

  @Override
  public StructureValue analyzeLiteral(StructureBindings userBindings, String[] arguments, Structure... structures)
      throws ScriptException {
    return rule.analyzeLiteral(userBindings, arguments, structures);
  }

  @Override
  public String getName() {
    return rule.getName();
  }

  @Override
  public void setName(String name) {
    // This renames the shared rule object itself, so the change shows through anything else that
    // holds that rule.
    rule.setName(name);
  }

  @Override
  public boolean hideFromTrace() {
    return rule.hideFromTrace();
  }

  @Override
  public boolean isCacheable() {
    // Always false, unlike the neighbouring methods that pass the rule's own answer through.
    return false;
  }

  @Override
  public boolean supportsKeywords() {
    return rule.supportsKeywords();
  }

  @Override
  public boolean requiresKeywords() {
    return rule.requiresKeywords();
  }

  @Override
  public boolean supportsReferences() {
    return rule.supportsReferences();
  }

  @Override
  public ReevaluationMetrics.Kind getMetricsKind() {
    return rule.getMetricsKind();
  }

  @Override
  public String getMetricsName() {
    return rule.getMetricsName();
  }

  @Override
  public ResourceBoundCategory getResourceBoundCategory() {
    return rule.getResourceBoundCategory();
  }

  @Override
  public ResourceBoundCategory getResourceBoundCategory(TalsatraScriptContext ec, EvalPath evalPath) {
    return rule.getResourceBoundCategory(ec, evalPath);
  }

  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    return rule.getSupportedEvaluationEnvironmentTypes();
  }

  @Override
  public String[] getKeywords() {
    return rule.getKeywords();
  }

  @Override
  public String toString() {
    // Prefers the let binding for display, giving "lambda f" for a lambda assigned to f.
    return "lambda " + (letBinding != null ? letBinding : rule);
  }
}
