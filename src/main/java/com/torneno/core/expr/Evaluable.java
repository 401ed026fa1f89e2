package com.torneno.core.expr;

import com.torneno.core.Structure;
import com.torneno.core.expr.bind.StructureBindings;
import com.torneno.core.expr.discovery.DiscoveryBindings;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.KeywordSupport;
import com.torneno.core.expr.fn.ResourceBoundCategory;
import com.torneno.core.expr.portable.PortableTypedValue;
import com.torneno.core.expr.portable.ServiceMatch;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.tree.FunctionCall;
import com.torneno.core.monitoring.ReevaluationMetrics;
import com.torneno.core.structure.StructureValue;
import com.torneno.services.ServiceContext;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * Something the evaluator can analyze, discover and evaluate. T is the Java type carried by the
 * Value that the first eval overload returns.
 */
public interface Evaluable<T> extends KeywordSupport {
  Structure analyze(StructureBindings userBindings, String[] arguments, Structure... inputStructures) throws ScriptException;
  void discover(DiscoveryBindings dbs, String[] arguments, Tree... argVals) throws ScriptException;
  Value<T> eval(EvalPath evalPath, String[] argumentNames, Value[] argumentValues, TalsatraScriptContext asc) throws ScriptException;

  /** Calls it without arguments, as a compiled expression is evaluated. */
  default <V> Value<V> eval(EvalPath evalPath, TalsatraScriptContext asc) throws ScriptException {
    return (Value<V>) eval(evalPath, null, new Value[0], asc);
  }
  /**
   * Portable overload that also receives service and evaluation contexts plus a ServiceMatch. It
   * may throw any Exception, not only ScriptException.
   */
  PortableTypedValue eval(EvalPath evalPath, String[] argumentNames, PortableTypedValue[] argumentValues, ServiceContext sc, ExpressionEvaluationContext eec, ServiceMatch serviceMatch, TalsatraScriptContext asc) throws Exception;
  StructureValue analyzeLiteral(StructureBindings userBindings, String[] arguments,
      Structure... structures) throws ScriptException;
  String getName();
  void setName(String name);
  boolean hideFromTrace();
  boolean isCacheable();
  boolean supportsKeywords();
  boolean requiresKeywords();
  boolean supportsReferences();
  /**
   * The default returns empty, which means no custom resolution. Implementations override this to
   * supply their own Resolved.
   */
  default Optional<FunctionCall.Resolved> customizedResolve(EvalPath evalPath, TalsatraScriptContext asc, Id functionId) {
    return Optional.empty();
  }
  ReevaluationMetrics.Kind getMetricsKind();
  String getMetricsName();
  ResourceBoundCategory getResourceBoundCategory();
  ResourceBoundCategory getResourceBoundCategory(TalsatraScriptContext ec, EvalPath evalPath);
  /**
   * <p>Indicates the supported {@link EvaluationEnvironmentType environments} that this Evaluable can run in.
   * By default this returns the set produced by
   * <pre>{@code
   * Sets.immutableEnumSet(EnumSet.of(EvaluationEnvironmentType.LOW_CODE_PLATFORM));
   * }</pre>
   *
   * <p>Note that the return value is immutable, so don't attempt to add to or remove from it to change the
   * supported environments.
   */
  default Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    // A new set is built on every call. To change the supported environments, override this method
    // and return one of the shared sets in EvaluationEnvironmentType.
    return Sets.immutableEnumSet(EnumSet.of(EvaluationEnvironmentType.LOW_CODE_PLATFORM));
  }
  default boolean isSystemOnly() {
      return false;
  }
  /**
   * By default the id is ignored.
   */
  default void setId(Id id) {}

  /**
   * By default no suggestions are offered, whatever the input name is.
   */
  default List<String> getEnumSuggestionsForRuleInput(String inputName) {
    return Collections.emptyList();
  }
}
