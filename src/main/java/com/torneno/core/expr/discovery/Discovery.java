/*
 * Builds discovery bindings, primes them, and runs the script engine's discovery over expression
 * strings, Expression objects or parse trees, all into one bindings object. Callers then read what
 * was found from that same object: used and defined ids, free variables, and record fields and
 * relationships. Any failure other than TalsatraRuntimeException is rethrown as a
 * TalsatraRuntimeException with EXPRESSION_INVALID. A batch that completes is timed once with a
 * Stopwatch and reported to a discovery metrics observer. The record-binding entry points turn the
 * discovered record fields and relationships into map values stored in TalsatraBindings. Limit
 * selects which kinds of findings the bindings collect.
 */
package com.torneno.core.expr.discovery;

import com.torneno.common.monitoring.Stopwatch;
import com.torneno.core.Structure;
import com.torneno.core.data.DefaultSession;
import com.torneno.core.expr.TalsatraScriptEngine;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Expression;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.IdChain;
import com.torneno.core.expr.Parse;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.monitoring.DiscoveryHistogramMetric;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.expr.tree.Literal;
import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.data.RecordFieldData;
import com.torneno.core.data.RecordRelationshipData;
import com.torneno.core.data.SupportsQueryInfo;
import com.torneno.core.expr.ParseFactory;
import com.torneno.core.expr.bind.TalsatraBindings;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.monitoring.DiscoveryMetricsObserver;
import com.torneno.core.expr.monitoring.ExpressionsMonitor;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.sail.UiSourceBindings;
import com.torneno.core.util.FluentImmutableDictionary;
import com.torneno.suiteapi.common.exceptions.TalsatraRuntimeException;
import com.torneno.suiteapi.common.exceptions.ErrorCode;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Facade for the script engine's discovery methods.
 */
public final class Discovery {

  /**
   * Keys of the map built for each relationship in getRecordRelationshipsDictionary.
   */
  public static final String QUERY_INFO_KEY = "queryInfo";
  public static final String IS_VALID_KEY = "isValid";
  public static final String TARGET_RECORD_TYPE_UUID_KEY = "targetRecordTypeUuid";

  /**
   * Single engine instance used by every string and Expression discovery below.
   */
  private static final TalsatraScriptEngine talsatraScriptEngine = TalsatraScriptEngine.get();
  /**
   * Filled lazily by getMetricsObserver from the first ExpressionsMonitor it receives, then reused
   * for every later record-binding timing, even when a different monitor is passed.
   */
  private static DiscoveryMetricsObserver metricsObserver = null;

  /**
   * Passes the caller's informParent and withinRules flags with no domain; the two remaining
   * boolean flags are false.
   */
  @Deprecated
  public static TopLevelDiscoveryBindings createTopLevelBindings(Session session, boolean informParent, boolean withinRules,
      Limit limit) {
    return new TopLevelDiscoveryBindings(session, null, null, informParent, withinRules, false, false, limit);
  }

  @Deprecated
  public static TopLevelDiscoveryBindings createTopLevelBindings(Session session, boolean informParent, boolean withinRules, boolean collectDeferredTreeEvaluable,
      Limit limit) {
    return new TopLevelDiscoveryBindings(session, null, null, informParent, withinRules, collectDeferredTreeEvaluable, false, limit);
  }

  @Deprecated
  public static TopLevelDiscoveryBindings createTopLevelBindings(Session session, Domain domain, boolean informParent, boolean withinRules, boolean collectDeferredTreeEvaluable,
      Limit limit) {
    return new TopLevelDiscoveryBindings(session, null, domain, informParent, withinRules, collectDeferredTreeEvaluable, false, limit);
  }

  /**
   * This overload has no withinRules parameter and passes true for it, unlike the four-argument
   * overload above.
   */
  @Deprecated
  public static TopLevelDiscoveryBindings createTopLevelBindings(Session session, boolean informParent, Limit limit) {
    return new TopLevelDiscoveryBindings(session, null, null, informParent, true, false, false, limit);
  }

  @Deprecated
  public static TopLevelDiscoveryBindings createTopLevelBindings(Session session, Domain domain, boolean informParent, Limit limit) {
    return new TopLevelDiscoveryBindings(session, null, domain, informParent, true, false, false, limit);
  }

  @Deprecated
  public static Optional<DiscoveryBindings> createBindingsForWithinRule(DiscoveryBindings b) {
    // A within-rule child exists only when both informParent and withinRules hold; it shares the
    // root bindings and session, uses b as its parent and has no default domain.
    if (b.informParent() && b.withinRules()) {
      return Optional.of(new DelegatingDiscoveryBindings(b.getRootDiscoveryBindings(), b.getSession(), b, null));
    }
    return Optional.empty();
  }

  @Deprecated
  public static DiscoveryBindings createChildBindings(DiscoveryBindings b, Domain domain) {
    // The child type follows the parent's informParent flag, so a delegating chain stays
    // delegating and a non-delegating chain stays non-delegating.
    return b.informParent()
        ? new DelegatingDiscoveryBindings(b.getRootDiscoveryBindings(), b.getSession(), b, domain)
        : new NonDelegatingDiscoveryBindings(b.getRootDiscoveryBindings(), b.getSession(), b, domain);
  }

  @Deprecated
  public static TopLevelDiscoveryBindings createDesignerRuleDiscoveryBindings(Session session, Domain domain,
      Limit limit) {
    // informParent and withinRules are both fixed to true, and this is the only factory here that
    // passes true as the last boolean flag.
    return new TopLevelDiscoveryBindings(session, null, domain, true, true, false, true, limit);
  }

  private Discovery() {
  }

  @Deprecated
  public static Set<Id> getAllVariables(Domain domain, Set<String> namesOfVariables) {
    // Passing null for the excluded domains returns every discovered variable.
    return getAllVariables(domain, namesOfVariables, null);
  }

  @Deprecated
  public static Set<Id> getAllVariables(Domain domain, Set<String> namesOfVariables, Set<Domain> domainsToExclude) {
    try {
      // Discovery runs under the default session with no point-in-time ids, so the result is the
      // union of the ids defined and used by the expressions.
      Set<Id> allVariables = Discovery.discover(DefaultSession.getDefaultSession(), domain, null, namesOfVariables).getAllVariables();
      // Filtering happens only for a non-empty exclusion set; for example, with RI excluded, an id
      // whose domain is RI is dropped and all other ids are kept.
      if (domainsToExclude != null && domainsToExclude.size() != 0) {
        Set<Id> variableIds = new HashSet<>();
        for (Id id : allVariables) {
          if (!domainsToExclude.contains(id.getDomain())) {
            variableIds.add(id);
          }
        }
        return variableIds;
      }
      return allVariables;
    } catch (ExpressionRuntimeException e) {
      // A failed discovery yields an empty, mutable set instead of propagating the exception.
      return new HashSet<>();
    }
  }

  @Deprecated
  public static TopLevelDiscoveryBindings discover(Parse parse) {
    Tree tree = parse.getParseTree();
    try {
      // Uses informParent true, no session, no domain and an empty point-in-time array, so no id
      // is preset to unknown.
      TopLevelDiscoveryBindings ds = prepareDefaultBindings(true, null, null, new Id[0]);
      discoverWithTree(tree, ds);
      return ds;
    } catch (TalsatraRuntimeException e) {
      // An TalsatraRuntimeException is rethrown as is so its own error code is kept; anything else
      // becomes EXPRESSION_INVALID with the tree text.
      throw e;
    } catch (Exception e) {
      throw new TalsatraRuntimeException(ErrorCode.EXPRESSION_INVALID, tree.toString(), e.getMessage());
    }
  }

  @Deprecated
  public static TopLevelDiscoveryBindings discover(Session session, Domain domain, Id[] pointInTime, Collection<String> expressions) {
    // A null collection is forwarded as a null array, which the varargs overload treats as no
    // expressions, so only the primed bindings come back.
    return discover(session, domain, pointInTime, (expressions != null ? expressions.toArray(new String[0]) : null));
  }

  @Deprecated
  public static TopLevelDiscoveryBindings discover(Session session, Domain domain, Id[] pointInTime, String... expressions) {
    return discover(true, session, domain, pointInTime, expressions);
  }

  @Deprecated
  public static TopLevelDiscoveryBindings discover(boolean informParent, Session session, Domain domain, Id[] pointInTime, String... expressions) {
    return discover(informParent, false, session, domain, pointInTime, expressions);
  }

  @Deprecated
  public static TopLevelDiscoveryBindings discover(boolean informParent, boolean withinRules, Session session, Domain domain, Id[] pointInTime, String... expressions) {
    return discover(informParent, withinRules, session, domain, pointInTime, TalsatraScriptEngine.CompileMode.TRANSFORM_TO_STORED, expressions);
  }

  @Deprecated
  public static TopLevelDiscoveryBindings discover(boolean informParent, boolean withinRules, Session session, Domain domain, Id[] pointInTime, TalsatraScriptEngine.CompileMode compileMode,
      String... expressions) {
    // Every expression is discovered into these same bindings, so uses and definitions accumulate
    // across the whole array.
    TopLevelDiscoveryBindings ds = prepareDefaultBindings(informParent, withinRules, session, domain, pointInTime);
    if (expressions != null) {
      // Built once and shared by all expressions in the loop.
      final Set<Id> pit = toIdSet(pointInTime);
      // Capture metrics for the full duration of discovering all of the provided expressions
      Stopwatch stopwatch = new Stopwatch();
      for (String expression : expressions) {
        try {
          talsatraScriptEngine.discover(expression, ds, pit, compileMode);
        } catch (TalsatraRuntimeException e) {
          throw e;
        } catch (Exception e) {
          throw new TalsatraRuntimeException(ErrorCode.EXPRESSION_INVALID, expression, e.getMessage());
        }
      }
      // Reported through the global evaluation environment's monitor, whereas the Expression path
      // reports through the bindings' own script context. If any expression throws, nothing is
      // recorded.
      EvaluationEnvironment.getExpressionsMonitor().getDiscoveryMetricsObserver().observeDiscover(DiscoveryHistogramMetric.DiscoveryTarget.STRING, stopwatch.measureMillis());
    }

    return ds;
  }

  @Deprecated
  public static TopLevelDiscoveryBindings discover(boolean informParent, boolean withinRules, Session session, Domain domain, Id[] pointInTime, Expression... expressions) {
    // Same flow as the string overload, but with no compile mode and with a different metrics
    // target.
    final TopLevelDiscoveryBindings discoveryBindings = prepareDefaultBindings (informParent, withinRules, session, domain, pointInTime);
    addBindingsFromExpressions(discoveryBindings, pointInTime, expressions);
    return discoveryBindings;
  }

  @Deprecated
  public static TopLevelDiscoveryBindings discoverInDesignerRules(Session session, Domain domain, Expression... expressions) {
    // Designer-rule bindings with Limit.ALL are primed like the default bindings but without
    // point-in-time ids.
    final TopLevelDiscoveryBindings discoveryBindings = createDesignerRuleDiscoveryBindings(session, domain, Limit.ALL);
    prepareBindings(discoveryBindings, null);
    addBindingsFromExpressions(discoveryBindings, null, expressions);
    return discoveryBindings;
  }

  /**
   * Shared loop for the Expression overloads: each expression goes into the same bindings, and the
   * total time is reported once only if every expression succeeds.
   */
  private static void addBindingsFromExpressions(DiscoveryBindings discoveryBindings, Id[] pointInTime, Expression... expressions) {
    if (expressions != null) {
      final Set<Id> pit = toIdSet(pointInTime);
      // Capture metrics for the full duration of discovering all of the provided expressions
      Stopwatch stopwatch = new Stopwatch();
      for (Expression expression : expressions) {
        try {
          talsatraScriptEngine.discover(expression, discoveryBindings, pit);
        } catch (TalsatraRuntimeException e) {
          throw e;
        } catch (Exception e) {
          // Exceptions other than TalsatraRuntimeException are wrapped as EXPRESSION_INVALID with
          // the expression's text.
          throw new TalsatraRuntimeException(ErrorCode.EXPRESSION_INVALID, expression.toString(), e.getMessage());
        }
      }
      // The monitor is taken from the bindings' script context, so the time is recorded against
      // that environment.
      discoveryBindings.getTalsatraScriptContext().getExpressionEnvironment().getExpressionsMonitor()
          .getDiscoveryMetricsObserver()
          .observeDiscover(DiscoveryHistogramMetric.DiscoveryTarget.EXPRESSION, stopwatch.measureMillis());
    }

  }

  /**
   * Converts the point-in-time array into the set the engine expects; duplicate ids collapse.
   */
  private static Set<Id> toIdSet(Id[] pointInTime) {
    if (pointInTime == null || pointInTime.length == 0) {
      // Null and empty arrays both map to the shared immutable empty set.
      return Collections.emptySet();
    }
    final HashSet<Id> idSet = new HashSet<>(pointInTime.length);
    Collections.addAll(idSet, pointInTime);
    // Returned read-only so the engine cannot alter the caller's point-in-time set.
    return Collections.unmodifiableSet(idSet);
  }

  @Deprecated
  public static TopLevelDiscoveryBindings discover(boolean informParent, Session session, Domain domain, Id[] pointInTime, Tree tree) {
    // The four-argument prepareDefaultBindings passes withinRules as false.
    TopLevelDiscoveryBindings ds = prepareDefaultBindings(informParent, session, domain, pointInTime);
    discoverWithTree(tree, ds);
    return ds;
  }

  @Deprecated
  public static Set<VariableInfo> discoverFreeVariables(boolean informParent, Session session, Domain domain, Tree tree) {
    // These bindings use Limit.VARIABLE and, unlike the default bindings, are not loaded with the
    // built-in ids.
    TopLevelDiscoveryBindings ds = prepareDefaultBindingsForVariables(informParent, false, session, domain);
    discoverWithTree(tree, ds);
    // A chain counts as a free variable only when its base id was recorded as defined or used.
    // Each qualifying chain becomes one VariableInfo holding its literal indices and variable
    // name.
    Set<IdChain> idChains = ds.getIdChains();
    Set<Id> ids = ds.getAllVariables();
    Set<VariableInfo> variables = new HashSet<>();
    for (IdChain idChain : idChains) {
      Id base = idChain.getBase();
      if (!ids.contains(base)) {
        continue;
      }
      variables
          .add(new VariableInfo(base, idChain.getLiteralIndices(), idChain.getVariableName()));
    }
    return variables;
  }

  @Deprecated
  public static void discoverWithTree(Tree tree, DiscoveryBindings discoveryBindings) {
    // A null tree is a no-op, and no metric is recorded.
    if (tree == null) {
      return;
    }
    try {
      Stopwatch stopwatch = new Stopwatch();
      // The tree walks itself and reports what it finds into the given bindings.
      tree.discover(discoveryBindings);
      discoveryBindings.getTalsatraScriptContext().getExpressionEnvironment().getExpressionsMonitor()
          .getDiscoveryMetricsObserver()
          .observeDiscover(DiscoveryHistogramMetric.DiscoveryTarget.TREE, stopwatch.measureMillis());
    } catch (TalsatraRuntimeException e) {
      throw e;
    } catch (Exception e) {
      // Unlike the Parse and string paths, this path keeps the original exception as the cause and
      // adds the tree's source text.
      throw new TalsatraRuntimeException(e, ErrorCode.EXPRESSION_INVALID, tree.getSource().toString());
    }

  }

  private static TopLevelDiscoveryBindings prepareDefaultBindings(boolean informParent, Session session, Domain domain, Id[] pointInTime) {
    return prepareDefaultBindings(informParent, false, session, domain, pointInTime);
  }

  private static TopLevelDiscoveryBindings prepareDefaultBindings(boolean informParent, boolean withinRules, Session session, Domain domain, Id[] pointInTime) {
    final TopLevelDiscoveryBindings discoveryBindings = createTopLevelBindings(session, domain, true, informParent, withinRules, Limit.ALL);
    // Priming must run before any expression is discovered, so the built-in ids resolve during
    // lookup.
    prepareBindings(discoveryBindings, pointInTime);
    return discoveryBindings;
  }

  private static void prepareBindings(DiscoveryBindings discoveryBindings, Id[] pointInTime) {
    // Defaults and point-in-time ids are written with set, which also records each id as defined.
    // Clearing definitions afterwards stops these seeded ids from being reported as defined by the
    // expressions.
    discoveryBindings.loadDefaults();
    if (pointInTime != null) {
      for (int i = 0; i < pointInTime.length; i++) {
        // Each point-in-time id is bound to an unknown structure so lookups of it resolve instead
        // of falling through to the parent.
        discoveryBindings.set(pointInTime[i], Structure.unknown());
      }
    }
    discoveryBindings.clearDefinitions();
  }

  private static TopLevelDiscoveryBindings prepareDefaultBindingsForVariables(boolean informParent, boolean withinRules, Session session, Domain domain) {
    // The built-in ids are not loaded here, so a lookup of a default id finds nothing locally and
    // falls through to the parent.
    final TopLevelDiscoveryBindings discoveryBindings = createTopLevelBindings(session, domain, true, informParent, withinRules, Limit.VARIABLE);
    discoveryBindings.clearDefinitions();
    return discoveryBindings;
  }

  /**
   * Inspects the parse tree for any record expressions which bind to fields or relationships
   * on the record and stores these bindings. Nothing is done for a rule that is not a system rule
   * when the bindings already hold both record fields and record relationships.
   */
  public static void discoverAndStoreAllPresentRecordBindings(Expression expr, TalsatraBindings talsatraBindings, boolean isSystemRule, ExpressionsMonitor expressionsMonitor) {
    try {
      Parse parseTree = ParseFactory.create(expr);
      discoverAndStoreAllPresentRecordBindings(parseTree, talsatraBindings, isSystemRule, expressionsMonitor);
    } catch (ScriptException | TalsatraRuntimeException e) {
      // do nothing, bindings should remain unchanged in this case if they cannot be parsed
    }
  }

  public static void discoverAndStoreAllPresentRecordBindings(Parse parseTree, TalsatraBindings talsatraBindings, boolean isSystemRule, ExpressionsMonitor expressionsMonitor) {
    // Discovery runs for a system rule, or when either record-binding entry is null. Otherwise the
    // entries already present are kept as they are.
    if (isSystemRule || Value.isNull(talsatraBindings.get(UiSourceBindings.DATA_RECORD_FIELDS)) || Value.isNull(talsatraBindings.get(UiSourceBindings.DATA_RECORD_RELATIONSHIPS))) {
      Stopwatch sw = new Stopwatch();
      TopLevelDiscoveryBindings discoveryBindings;
      try {
        // Runs without a session or default domain.
        discoveryBindings = discoverBindingsInNonSystemRules(parseTree, null);
      } catch (TalsatraRuntimeException e) {
        // A discovery failure leaves both entries untouched.
        return;
      }
      Map<String, Set<RecordFieldData>> recordToFields = discoveryBindings.getRecordFields();
      Map<String, Set<RecordRelationshipData>> recordToRelationships = discoveryBindings.getRecordRelationships();
      // Nanoseconds divided by one million gives milliseconds; for example, 2,500,000 ns is
      // recorded as 2.5.
      double duration = (double)sw.measureNanos() / 1000000; //to milliseconds
      getMetricsObserver(expressionsMonitor).observe(DiscoveryHistogramMetric.RECORD_FIELD_BINDING_MILLISECONDS, duration);
      // Both entries are written even when empty, to mark the record bindings as visited.
      talsatraBindings.set(UiSourceBindings.DATA_RECORD_FIELDS, Type.MAP.valueOf(recordToFields.isEmpty() ? ImmutableDictionary.empty() : getRecordFieldsDictionary(discoveryBindings)));
      talsatraBindings.set(UiSourceBindings.DATA_RECORD_RELATIONSHIPS, Type.MAP.valueOf(recordToRelationships.isEmpty() ? ImmutableDictionary.empty() : getRecordRelationshipsDictionary(discoveryBindings)));
    }
  }

  private static DiscoveryMetricsObserver getMetricsObserver(ExpressionsMonitor exprMonitor) {
    // The observer comes from the first monitor passed in and is kept for all later calls.
    if (metricsObserver == null) {
      metricsObserver = exprMonitor.getDiscoveryMetricsObserver();
    }
    return metricsObserver;
  }

  private static TopLevelDiscoveryBindings discoverBindingsInNonSystemRules(Parse parse, Domain domain) {
    Tree topTree = null;
    try {
      topTree = parse.getParseTree();
      // Uses a null session and Limit.EVALUABLE. No defaults are loaded, so built-in ids find no
      // binding.
      TopLevelDiscoveryBindings bindings = createDesignerRuleDiscoveryBindings(null, domain, Limit.EVALUABLE);
      topTree.discover(bindings);
      return bindings;
    } catch (TalsatraRuntimeException arte) {
      throw arte;
    } catch (Exception exception) {
      // The Parse object itself, not its tree text, is passed as the detail of the
      // EXPRESSION_INVALID error.
      throw new TalsatraRuntimeException(ErrorCode.EXPRESSION_INVALID, parse, exception.getMessage());
    }
  }

  /**
   * Maps each record uuid to a list of its fields' query info strings.
   */
  public static ImmutableDictionary getRecordFieldsDictionary(TopLevelDiscoveryBindings discoveryBindings) {
    FluentImmutableDictionary recordFieldsDictionary = new FluentImmutableDictionary();
    discoveryBindings.getRecordFields().forEach((recordUuid, fields) -> recordFieldsDictionary.put(recordUuid, Type.LIST_OF_STRING.valueOf(fields.stream()
            .map(SupportsQueryInfo::getQueryInfo)
            .toArray(String[]::new))));
    return recordFieldsDictionary.toImmutableDictionary();
  }

  /**
   * Each relationship becomes a three-entry map with its query info, its target record type uuid
   * and its validity flag, and the maps are grouped into a list under the base record uuid.
   */
  public static ImmutableDictionary getRecordRelationshipsDictionary(TopLevelDiscoveryBindings discoveryBindings) {
    FluentImmutableDictionary recordRelationshipsDictionary = new FluentImmutableDictionary();
    discoveryBindings.getRecordRelationships().forEach((recordUuid, relationships) -> recordRelationshipsDictionary.put(
        recordUuid,
        Type.LIST_OF_MAP.valueOf(
            relationships.stream()
                .map(relationship -> ImmutableDictionary.of(
                    QUERY_INFO_KEY, Type.STRING.valueOf(relationship.getQueryInfo()),
                    TARGET_RECORD_TYPE_UUID_KEY, Type.STRING.valueOf(relationship.getTargetRecordTypeUuid()),
                    IS_VALID_KEY, Type.getBooleanValue(relationship.isValid())))
                .toArray(ImmutableDictionary[]::new))
    ));
    return recordRelationshipsDictionary.toImmutableDictionary();
  }

  /**
   * One free variable found by discoverFreeVariables: the base id, any literal indices that follow
   * it, and the variable name.
   */
  public static class VariableInfo {

    final Id        base;
    final Value[]   indices;
    final String    name;

    VariableInfo(Id base, List<Literal> literalIndices, String name) {
      this.base = base;
      // A null index list stays null rather than becoming an empty array; otherwise each literal
      // is replaced by its value, in order.
      this.indices = literalIndices == null ? null : literalIndices.stream().map(Literal::getValue).toArray(Value[]::new);
      this.name = name;
    }

    public Id getBase() {
      return base;
    }

    public Value[] getIndices() {
      return indices;
    }

    public String getVariableName() {
      return name;
    }

  }

  /**
   * Each constant overrides only the flags it switches on; every other flag falls back to the base
   * methods, which return false.
   */
  public static enum Limit {
    /**
     * variables only, no evaluables and no data types
     */
    VARIABLE() {

      @Override public boolean includeVariable() {
        return true;
      }

    },
    /**
     * evaluables only, no data types, and no variables
     */
    EVALUABLE() {

      @Override public boolean includeEvaluable() {
        return true;
      }

    },
    /**
     * data types only, no evaluables, and no variables
     */
    TYPE() {

      @Override public boolean includeType() {
        return true;
      }

    },
    /**
     * variables and evaluables; no data types
     */
    VARIABLE_AND_EVALUABLE() {

      @Override public boolean includeEvaluable() {
        return true;
      }

      @Override public boolean includeVariable() {
        return true;
      }

    },
    /**
     * everything - evaluables and data types and variables
     */
    ALL() {
      @Override
      public boolean includeEvaluable() {
        return true;
      }

      @Override
      public boolean includeType() {
        return true;
      }

      @Override
      public boolean includeVariable() {
        return true;
      }

    };

    /**
     * Consulted by the bindings, for example by DiscoveryBindings.invalidUUID, to decide whether
     * to keep a finding.
     */
    public boolean includeEvaluable() {
      return false;
    }

    public boolean includeType() {
      return false;
    }

    public boolean includeVariable() {
      return false;
    }

  }
}
