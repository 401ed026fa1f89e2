/*
 * Wraps an evaluable so that a call through a projection id passes both the projection's stored
 * arguments and the call's own arguments. Each of the three eval forms builds the full argument
 * list: deferred slots are filled in order from the call's arguments, and any arguments left over
 * are appended. The keywords are filled the same way, from the count of arguments given. The list
 * then goes to the matching eval of the delegate. Structure analysis, discovery and every
 * descriptive property go to the delegate unchanged, so the wrapper is invisible except in
 * argument order and in toString.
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
import com.torneno.core.expr.tree.Literal;
import com.torneno.core.monitoring.ReevaluationMetrics;
import com.torneno.core.structure.StructureValue;
import com.torneno.services.ServiceContext;

import java.util.Arrays;
import java.util.Set;

/**
 * The evaluable of a projection (a partially applied function): calling it fills the projection's
 * deferred arguments with the call's arguments and calls the underlying evaluable. It presents
 * itself as a rule evaluable only when the underlying evaluable is one.
 */
public final class ProjectionEvaluable<T> implements RuleEvaluable<T>, RuleEvaluableRequiresTree<T> {
  private final Projection projection;
  private final Evaluable<T> delegate;

  private ProjectionEvaluable(Projection projection, Evaluable<T> delegate) {
    this.projection = projection;
    this.delegate = delegate;
  }

  /** The evaluable to call for {@code id}: wrapped when the id is a projection. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static Evaluable project(Id id, Evaluable evaluable) {
    // A null evaluable stays null and a plain id gets the evaluable itself, so only projection ids
    // ever get a wrapper.
    if (!(id instanceof Projection) || evaluable == null) {
      return evaluable;
    }
    return new ProjectionEvaluable((Projection) id, evaluable);
  }

  public Projection getProjection() {
    return projection;
  }

  public Evaluable<T> getDelegate() {
    return delegate;
  }

  /**
   * The wrapper implements both rule interfaces, so an instanceof test on it is always true;
   * callers must ask these two methods instead. The rule eval overloads below cast the delegate
   * and fail with a ClassCastException when it does not implement the interface.
   */
  public boolean isRuleEvaluable() {
    return delegate instanceof RuleEvaluable;
  }

  public boolean isRuleEvaluableRequiresTree() {
    return delegate instanceof RuleEvaluableRequiresTree;
  }

  @Override
  public Value<T> eval(EvalPath evalPath, String[] argumentNames, Value[] argumentValues, TalsatraScriptContext asc)
      throws ScriptException {
    // A null argument array counts as zero arguments, so only the stored arguments are passed and
    // fillKeywords gets a count of 0.
    Value[] given = argumentValues == null ? new Value[0] : argumentValues;
    return delegate.eval(evalPath, projection.fillKeywords(argumentNames, given.length), projection.fill(given), asc);
  }

  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public Value eval(EvalPath evalPath, String[] keywords, Tree[] body, TalsatraScriptContext context)
      throws ScriptException {
    // Stored arguments are values while this form needs trees, so each filled slot that is not
    // already a tree is wrapped in a Literal node.
    Tree[] given = body == null ? new Tree[0] : body;
    Object[] filled = fillObjects(given);
    Tree[] trees = new Tree[filled.length];
    for (int i = 0; i < filled.length; i++) {
      trees[i] = filled[i] instanceof Tree ? (Tree) filled[i] : new Literal((Value) filled[i]);
    }
    return ((RuleEvaluable) delegate).eval(evalPath, projection.fillKeywords(keywords, given.length), trees, context);
  }

  @Override
  @SuppressWarnings("rawtypes")
  public Value eval(EvalPath evalPath, Tree tree, String[] keywords, Object[] params, TalsatraScriptContext context)
      throws ScriptException {
    // The params may mix trees and evaluated values; fillObjects keeps each one as given.
    Object[] given = params == null ? new Object[0] : params;
    return ((RuleEvaluableRequiresTree) delegate).eval(evalPath, tree,
        projection.fillKeywords(keywords, given.length), fillObjects(given), context);
  }

  /** The stored arguments (values) with the deferred ones replaced by the given objects in order. */
  private Object[] fillObjects(Object[] given) {
    Value[] stored = projection.getArguments();
    int deferred = projection.getDeferredCount();
    int extra = Math.max(0, given.length - deferred);
    // The Object[].class copy lets the result hold trees or portable values; a Value[] copy would
    // throw ArrayStoreException on the first non-Value. Stored [a, D, c, D] (D deferred) with
    // given [x, y, z]: deferred 2, extra 1, result [a, D, c, D, null].
    Object[] result = Arrays.copyOf(stored, stored.length + extra, Object[].class);
    int next = 0;
    // The loop continues the example: D at index 1 becomes x and D at index 3 becomes y, leaving
    // next at 2. With only one given argument, the loop stops after x and the second D stays in
    // place.
    for (int i = 0; i < stored.length && next < given.length; i++) {
      if (Projection.isDeferred(stored[i])) {
        result[i] = given[next++];
      }
    }
    // Arguments beyond the deferred slots are appended, so in the example z lands at index 4,
    // giving [a, x, c, y, z].
    for (int i = 0; i < extra; i++) {
      result[stored.length + i] = given[next++];
    }
    return result;
  }

  /**
   * Analysis receives the arguments exactly as given; no stored arguments are merged in.
   */
  @Override
  public Structure analyze(StructureBindings userBindings, String[] arguments, Structure... inputStructures)
      throws ScriptException {
    return delegate.analyze(userBindings, arguments, inputStructures);
  }

  @Override
  public void discover(DiscoveryBindings dbs, String[] arguments, Tree... argVals) throws ScriptException {
    delegate.discover(dbs, arguments, argVals);
  }

  @Override
  public PortableTypedValue eval(EvalPath evalPath, String[] argumentNames, PortableTypedValue[] argumentValues,
      ServiceContext sc, ExpressionEvaluationContext eec, ServiceMatch serviceMatch, TalsatraScriptContext asc)
      throws Exception {
    PortableTypedValue[] given = argumentValues == null ? new PortableTypedValue[0] : argumentValues;
    Object[] filled = fillObjects(given);
    PortableTypedValue[] values = new PortableTypedValue[filled.length];
    for (int i = 0; i < filled.length; i++) {
      // Stored arguments are Values and are converted with toTypedValue; the call's own arguments
      // are already portable and are cast.
      values[i] = filled[i] instanceof Value ? ((Value) filled[i]).toTypedValue() : (PortableTypedValue) filled[i];
    }
    return delegate.eval(evalPath, projection.fillKeywords(argumentNames, given.length), values, sc, eec, serviceMatch,
        asc);
  }

  @Override
  public StructureValue analyzeLiteral(StructureBindings userBindings, String[] arguments, Structure... structures)
      throws ScriptException {
    return delegate.analyzeLiteral(userBindings, arguments, structures);
  }

  @Override
  public String getName() {
    return delegate.getName();
  }

  @Override
  public void setName(String name) {
    delegate.setName(name);
  }

  @Override
  public boolean hideFromTrace() {
    return delegate.hideFromTrace();
  }

  @Override
  public boolean isCacheable() {
    return delegate.isCacheable();
  }

  @Override
  public boolean supportsKeywords() {
    return delegate.supportsKeywords();
  }

  @Override
  public boolean requiresKeywords() {
    return delegate.requiresKeywords();
  }

  @Override
  public boolean supportsReferences() {
    return delegate.supportsReferences();
  }

  @Override
  public ReevaluationMetrics.Kind getMetricsKind() {
    return delegate.getMetricsKind();
  }

  @Override
  public String getMetricsName() {
    return delegate.getMetricsName();
  }

  @Override
  public ResourceBoundCategory getResourceBoundCategory() {
    return delegate.getResourceBoundCategory();
  }

  @Override
  public ResourceBoundCategory getResourceBoundCategory(TalsatraScriptContext ec, EvalPath evalPath) {
    return delegate.getResourceBoundCategory(ec, evalPath);
  }

  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    return delegate.getSupportedEvaluationEnvironmentTypes();
  }

  @Override
  public boolean isSystemOnly() {
    return delegate.isSystemOnly();
  }

  @Override
  public String[] getKeywords() {
    return delegate.getKeywords();
  }

  @Override
  public String toString() {
    // The projection is shown rather than the delegate, so traces show the partial application.
    return projection.toString();
  }
}
