/*
 * Finds statically which ids, variables, record fields and relationships a set of expressions
 * depends on, by running source strings, Expression objects or parse trees against a
 * DiscoveryBindings. Most discover overloads first prepare bindings (load defaults, bind each
 * given id to an unknown structure, clear definitions) and then feed each expression to one shared
 * script engine or call Tree.discover directly. A TalsatraRuntimeException passes through
 * unchanged; any other exception is rethrown as one with EXPRESSION_INVALID and the failing
 * source. Record binding discovery turns found fields and relationships into dictionaries stored
 * on TalsatraBindings, and times that step into a metrics observer cached across calls.
 */
package com.torneno.core.expr;

import com.torneno.common.monitoring.Stopwatch;
import com.torneno.core.Structure;
import com.torneno.core.data.DefaultSession;
import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.data.RecordFieldData;
import com.torneno.core.data.RecordRelationshipData;
import com.torneno.core.data.SupportsQueryInfo;
import com.torneno.core.expr.bind.TalsatraBindings;
import com.torneno.core.expr.bind.DiscoveryBindings;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.monitoring.DiscoveryHistogramMetric;
import com.torneno.core.expr.monitoring.DiscoveryMetricsObserver;
import com.torneno.core.expr.monitoring.ExpressionsMonitor;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.tree.Literal;
import com.torneno.core.sail.UiSourceBindings;
import com.torneno.core.util.FluentImmutableDictionary;
import com.torneno.suiteapi.common.exceptions.TalsatraRuntimeException;
import com.torneno.suiteapi.common.exceptions.ErrorCode;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Discovery {

  public static final String QUERY_INFO_KEY = "queryInfo";
  public static final String TARGET_RECORD_TYPE_UUID_KEY = "targetRecordTypeUuid";
  public static final String IS_VALID_KEY = "isValid";

  /**
   * Every member is static, and the private constructor stops instances being made.
   */
  private Discovery() {
  }

  /**
   * Each constant answers three include questions passed to DiscoveryBindings; the base methods
   * return false, so a constant reports true only for what it overrides: VARIABLE_AND_EVALUABLE
   * gives evaluable and variable true but type false, and ALL gives all three true.
   */
  public enum Limit {
    VARIABLE() {
      @Override
      public boolean includeVariable() {
        return true;
      }
    },
    EVALUABLE() {
      @Override
      public boolean includeEvaluable() {
        return true;
      }
    },
    TYPE() {
      @Override
      public boolean includeType() {
        return true;
      }
    },
    VARIABLE_AND_EVALUABLE() {
      @Override
      public boolean includeEvaluable() {
        return true;
      }

      @Override
      public boolean includeVariable() {
        return true;
      }
    },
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

  /**
   * Fetched once when the class loads and shared by every discover call that goes through the
   * engine.
   */
  private static final TalsatraScriptEngine talsatraScriptEngine = TalsatraScriptEngine.get();
  /**
   * Filled from the first ExpressionsMonitor handed to getMetricsObserver; after that the cached
   * observer is returned whatever monitor a later caller passes.
   */
  private static DiscoveryMetricsObserver metricsObserver = null;

  
  /**
   * Passes no ignored domains, so every discovered variable is returned.
   */
  public static Set<Id> getAllVariables(Domain domain, Set<String> expressions) {
    return getAllVariables(domain, expressions, null);
  }

  /**
   * A null or empty ignoredDomains returns the discovered set as is; otherwise only ids whose
   * domain is not in it are copied out. An ExpressionRuntimeException yields a new empty set
   * instead of propagating.
   */
  public static Set<Id> getAllVariables(Domain domain, Set<String> expressions, Set<Domain> ignoredDomains) {
    try {
      // Uses the default session and null code ids, so no ids are bound as unknown before the
      // expressions are discovered.
      Set<Id> ids = discover(DefaultSession.getDefaultSession(), domain, null, expressions).getAllVariables();
      if (ignoredDomains == null || ignoredDomains.size() == 0) {
        return ids;
      }
      Set<Id> limitedIds = new HashSet<>();
      for (Id id : ids) {
        if (!ignoredDomains.contains(id.getDomain())) {
          limitedIds.add(id);
        }
      }
      return limitedIds;
    } catch (ExpressionRuntimeException e) {
      return new HashSet<>();
    }
  }

  // No prerequisites
  public static DiscoveryBindings discover(Parse tree) {
    Tree topTree = tree.getParseTree();
    try {
      // Strict bindings with no session or domain and an empty id array, so only the defaults are
      // loaded before the tree is walked.
      DiscoveryBindings bindings = prepareDefaultBindings(true, null, null, new Id[0]);
      topTree.discover(bindings);
      return bindings;
    } catch (TalsatraRuntimeException arte) {
      throw arte;
    } catch (Exception e) {
      throw new TalsatraRuntimeException(ErrorCode.EXPRESSION_INVALID, topTree.toString(), e.getMessage());
    }
  }

  public static DiscoveryBindings discover(Session session, Domain domain, Id[] codeIds, Collection<String> expressions) {
    // The strings are passed on as the expressions to discover. A null collection becomes a
    // null array, which yields bindings holding only defaults and codeIds.
    return discover(session, domain, codeIds, expressions != null ?
    expressions.toArray(new String[0]) :
    null);
  }

  /**
   * Strict mode is the default for this overload.
   */
  public static DiscoveryBindings discover(Session session, Domain domain, Id[] codeIds, String... trees) {
    return discover(true, session, domain, codeIds, trees);
  }

  /**
   * Discovery is the process of statically finding all type and variable
   * dependencies in a set of expressions.
   *
   * @param strict Passed on to the discovery bindings
   * @param session Session of the execution environment
   * @param domain Domain
   * @param singularSchema Ids bound as unknown before discovery
   * @param trees The expressions to discover
   * @return The bindings holding the discovered ids
   */
  public static DiscoveryBindings discover(boolean strict, Session session, Domain domain, Id[] singularSchema, String... trees) {
    // Extended property access semantics are off for this overload.
    return discover(strict, false, session, domain, singularSchema, trees);
  }

  public static DiscoveryBindings discover(boolean strict, boolean extendedPropertyAccessSemantics, Session session, Domain domain, Id[] dependencies, String... trees) {
    // Source strings are compiled in TRANSFORM_TO_STORED mode unless the caller picks a mode
    // through the longer overload.
    TalsatraScriptEngine.CompileMode compileMode = TalsatraScriptEngine.CompileMode.TRANSFORM_TO_STORED;
    return discover(strict, extendedPropertyAccessSemantics, session, domain, dependencies, compileMode, trees);
  }

  public static DiscoveryBindings discover(boolean strict, boolean extendedPropertyAccessSemantics, Session session, Domain domain, Id[] dependencies,
      TalsatraScriptEngine.CompileMode compileMode, String... trees) {
    // All expressions are discovered into this one bindings object, so their results accumulate.
    DiscoveryBindings bindings = prepareDefaultBindings(strict, extendedPropertyAccessSemantics, session, domain, dependencies);
    if (trees != null) {
      // Built once from the dependencies and handed to the engine for every expression.
      Set<Id> idSet = toIdSet(dependencies);
      // The first expression that fails throws and the remaining ones are not discovered; a null
      // trees array returns the prepared bindings untouched.
      for (String tree : trees) {
        try {
          talsatraScriptEngine.discover(tree, bindings, idSet, compileMode);
        } catch (TalsatraRuntimeException arte) {
          throw arte;
        } catch (Exception e) {
          throw new TalsatraRuntimeException(ErrorCode.EXPRESSION_INVALID, tree, e.getMessage());
        }
      }
    }
    return bindings;
  }

  /**
   * Same flow as the string overload, but for already built Expression objects, using the engine
   * overload that takes no compile mode.
   */
  public static DiscoveryBindings discover(boolean strict, boolean extendedPropertyAccessSemantics, Session session, Domain domain, Id[] singularSchema, Expression... trees) {
    DiscoveryBindings bindings = prepareDefaultBindings(strict, extendedPropertyAccessSemantics, session, domain, singularSchema);
    addBindingsFromExpressions(bindings, singularSchema, trees);
    return bindings;
  }

  /**
   * Designer-rule bindings with Limit.ALL; a null schema means prepareBindings only loads defaults
   * and clears definitions, and the engine gets an empty id set.
   */
  public static DiscoveryBindings discoverInDesignerRules(Session session, Domain domain, Expression... trees) {
    DiscoveryBindings bindings = DiscoveryBindings.designerRuleDiscoveryBindings(session, domain, Limit.ALL);
    prepareBindings(bindings, null);

    addBindingsFromExpressions(bindings, null, trees);

    return bindings;
  }

  /**
   * Stops at the first failing expression; a non-Talsatra failure is wrapped with that
   * expression's toString and the original message.
   */
  private static void addBindingsFromExpressions(DiscoveryBindings discoveryBindings, Id[] singularSchema, Expression... trees) {
    if (trees != null) {
      Set<Id> idSet = toIdSet(singularSchema);
      for (Expression tree : trees) {
        try {
          talsatraScriptEngine.discover(tree, discoveryBindings, idSet);
        } catch (TalsatraRuntimeException arte) {
          throw arte;
        } catch (Exception e) {
          throw new TalsatraRuntimeException(ErrorCode.EXPRESSION_INVALID, tree.toString(), e.getMessage());
        }
      }
    }
  }

  /**
   * Null or empty input gives the shared empty set; otherwise the ids are copied into an
   * unmodifiable set, so duplicates in the array collapse to one entry.
   */
  private static Set<Id> toIdSet(Id[] singularSchema) {
    if (singularSchema == null || singularSchema.length == 0) return Collections.emptySet();
    HashSet<Id> idSet = new HashSet<Id>(singularSchema.length);
    Collections.addAll(idSet, singularSchema);
    return Collections.unmodifiableSet(idSet);
  }

  /**
   * Walks a single already parsed tree; a null tree returns just the prepared bindings.
   */
  public static DiscoveryBindings discover(boolean strict, Session session, Domain domain, Id[] singularSchema, Tree topTree) {
    DiscoveryBindings bindings = prepareDefaultBindings(strict, session, domain, singularSchema);
    discoverWithTree(topTree, bindings);
    return bindings;
  }

  /**
   * Walks the tree with Limit.VARIABLE bindings that skip the defaults, then keeps each id chain
   * whose base is among the discovered variables; a chain with base x, literal indices [1] and
   * name "x" becomes VariableInfo(x, [1], "x"). Chains whose base is not a discovered variable are
   * dropped.
   */
  public static Set<VariableInfo> discoverFreeVariables(boolean strict, Session session, Domain domain, Tree topTree) {
    DiscoveryBindings bindings = prepareDefaultBindingsForVariables(strict, false, session, domain);
    discoverWithTree(topTree, bindings);

    Set<IdChain> idChains = bindings.getIdChains();
    Set<Id> freeVariables = bindings.getAllVariables();

    Set<VariableInfo> vars = new HashSet<>();

    for (IdChain chain : idChains) {
      Id base = chain.getBase();
      if (freeVariables.contains(base)) {
        vars.add(new VariableInfo(base, chain.getLiteralIndices(), chain.getVariableName()));
      }
    }
    return vars;
  }

  /**
   * A null tree leaves the bindings as they are; a non-Talsatra failure is wrapped with the
   * original exception as cause and the tree's source text.
   */
  public static void discoverWithTree(Tree topTree, DiscoveryBindings bindings) {
    if (topTree != null) {
      try {
        topTree.discover(bindings);
      } catch (TalsatraRuntimeException arte) {
        throw arte;
      } catch (Exception e) {
        throw new TalsatraRuntimeException(e, ErrorCode.EXPRESSION_INVALID, topTree.getSource().toString());
      }
    }
  }

  private static DiscoveryBindings prepareDefaultBindings(boolean strict, Session session, Domain domain, Id[] singularSchema) {
    return prepareDefaultBindings(strict, false, session, domain, singularSchema);
  }

  /**
   * Always uses Limit.ALL and passes true as the third constructor argument; only strict and the
   * extended semantics flag vary by caller.
   */
  private static DiscoveryBindings prepareDefaultBindings(boolean strict, boolean extendedPropertyAccessSemantics, Session session, Domain domain, Id[] singularSchema) {
    DiscoveryBindings bindings = new DiscoveryBindings(session, domain, true, strict, extendedPropertyAccessSemantics, Limit.ALL);
    prepareBindings(bindings, singularSchema);
    return bindings;
  }

  /**
   * Defaults load first, each schema id is then bound to Structure.unknown(), and clearDefinitions
   * runs last, after those ids are in place.
   */
  private static void prepareBindings(DiscoveryBindings bindings, Id[] singularSchema) {
    bindings.loadDefaults();
    if (singularSchema != null) {
      for (int i = 0; i < singularSchema.length; i++) {
        // A null array skips this loop; duplicate ids are simply set again to the same unknown
        // value.
        bindings.set(singularSchema[i], Structure.unknown());
      }
    }
    bindings.clearDefinitions();
  }

  private static DiscoveryBindings prepareDefaultBindingsForVariables(boolean strict, boolean extendedPropertyAccessSemantics, Session session, Domain domain) {
    // Limit.VARIABLE restricts these bindings to variables, unlike the Limit.ALL bindings made by
    // prepareDefaultBindings.
    DiscoveryBindings bindings = new DiscoveryBindings(session, domain, true, strict, extendedPropertyAccessSemantics, Limit.VARIABLE);

    // We don't need to load defaults, we only want to keep variables

    bindings.clearDefinitions();

    return bindings;
  }
  
  /**
   * Inspects the parse tree for any record expressions which bind to fields or relationships
   * on the record and stores these bindings. Nothing is done for a rule that is not a system rule
   * when the bindings already hold both record fields and record relationships.
   * @param expr The expression which is being evaluated
   * @param talsatraBindings The bindings to update with information about which fields this expression binds to
   * @param isSystemRule True if this expression is evaluated as a system rule.
   * @param expressionsMonitor The expression monitor. For metrics reporting.
   */
  public static void discoverAndStoreAllPresentRecordBindings(Expression expr, TalsatraBindings talsatraBindings, boolean isSystemRule, ExpressionsMonitor expressionsMonitor) {
    // Parsing the expression first means a parse error is caught below and leaves the bindings as
    // they were.
    try {
      Parse parseTree = ParseFactory.create(expr);
      discoverAndStoreAllPresentRecordBindings(parseTree, talsatraBindings, isSystemRule, expressionsMonitor);
    } catch (ScriptException | TalsatraRuntimeException e) {
      // do nothing, bindings should remain unchanged in this case if they cannot be parsed
    }
  }

  public static void discoverAndStoreAllPresentRecordBindings(Parse parseTree, TalsatraBindings talsatraBindings, boolean isSystemRule, ExpressionsMonitor expressionsMonitor) {
    // Runs for every system rule; for any other rule it runs only when the record field entry or
    // the relationship entry is still null. If discovery throws, neither key is written and no
    // timing is recorded.
    if (isSystemRule || Value.isNull(talsatraBindings.get(UiSourceBindings.DATA_RECORD_FIELDS)) || Value.isNull(talsatraBindings.get(UiSourceBindings.DATA_RECORD_RELATIONSHIPS))) {
      Stopwatch sw = new Stopwatch();
      DiscoveryBindings discoveryBindings;
      try {
        discoveryBindings = discoverBindingsInNonSystemRules(parseTree, null);
      } catch (TalsatraRuntimeException e) {
        return;
      }
      Map<String, Set<RecordFieldData>> recordToFields = discoveryBindings.getRecordFields();
      Map<String, Set<RecordRelationshipData>> recordToRelationships = discoveryBindings.getRecordRelationships();
      
      // Nanoseconds divided by 1,000,000, e.g. 2,500,000 ns becomes 2.5 ms; the span covers
      // discovery and reading the two maps but not building the dictionaries below.
      double duration = (double)sw.measureNanos() / 1000000; //to milliseconds
      observeRecordFieldDiscovery(duration, expressionsMonitor);
      
      if (!recordToFields.isEmpty()) {
        talsatraBindings.set(UiSourceBindings.DATA_RECORD_FIELDS, Type.MAP.valueOf(getRecordFieldsDictionary(discoveryBindings)));
      } else {
        // We want to mark the record fields as visited whether or not the rule discovered any
        // to indicate we want to re-evalauate it next time it's discovered
        talsatraBindings.set(UiSourceBindings.DATA_RECORD_FIELDS, Type.MAP.valueOf(ImmutableDictionary.empty()));
      }
      if (!recordToRelationships.isEmpty()) {
        talsatraBindings.set(UiSourceBindings.DATA_RECORD_RELATIONSHIPS, Type.MAP.valueOf(getRecordRelationshipsDictionary(discoveryBindings)));
      } else {
        // We want to mark the relationships as visited whether or not the rule discovered any
        // to indicate we want to re-evalauate it next time it's discovered
        talsatraBindings.set(UiSourceBindings.DATA_RECORD_RELATIONSHIPS, Type.MAP.valueOf(ImmutableDictionary.empty()));
      }
    }
  }
  
  /**
   * The observer is taken from the cached field, so only the first monitor ever passed decides
   * where durations are recorded.
   */
  public static void observeRecordFieldDiscovery(double durationMillis, ExpressionsMonitor expressionsMonitor) {
    getMetricsObserver(expressionsMonitor).observe(DiscoveryHistogramMetric.RECORD_FIELD_BINDING_MILLISECONDS, durationMillis);
  }

  /**
   * Bindings use no session and Limit.EVALUABLE; the only caller passes a null domain. A
   * non-Talsatra failure is wrapped together with the parse and its message.
   */
  private static DiscoveryBindings discoverBindingsInNonSystemRules(Parse parse, Domain domain) {
    Tree topTree = null;
    try {
      topTree = parse.getParseTree();
      DiscoveryBindings bindings = DiscoveryBindings.designerRuleDiscoveryBindings(null, domain, Limit.EVALUABLE);
      topTree.discover(bindings);
      return bindings;
    } catch (TalsatraRuntimeException arte) {
      throw arte;
    } catch (Exception exception) {
      throw new TalsatraRuntimeException(ErrorCode.EXPRESSION_INVALID, parse, exception.getMessage());
    }
  }


  /**
   * Lazy and unguarded: the monitor is consulted only while the field is still null.
   */
  private static DiscoveryMetricsObserver getMetricsObserver(ExpressionsMonitor exprMonitor) {
    if (metricsObserver == null) {
      metricsObserver = exprMonitor.getDiscoveryMetricsObserver();
    }
    return metricsObserver;
  }

  /**
   * Maps each record uuid to a list of strings holding the query info of each of its fields, in
   * the order the field set iterates.
   */
  public static ImmutableDictionary getRecordFieldsDictionary(DiscoveryBindings discoveryBindings) {
    Map<String, Set<RecordFieldData>> recordToFields = discoveryBindings.getRecordFields();
    FluentImmutableDictionary recordFieldsDictionary = new FluentImmutableDictionary();
    recordToFields.forEach((recordUuid, fields) -> recordFieldsDictionary.put(recordUuid, Type.LIST_OF_STRING.valueOf(fields.stream()
            .map(SupportsQueryInfo::getQueryInfo)
            .toArray(String[]::new))));

    return recordFieldsDictionary.toImmutableDictionary();
  }

  /**
   * Maps each record uuid to a list of dictionaries, one per relationship, each holding its query
   * info and target record type uuid as strings and its validity as a boolean value under the
   * three key constants.
   */
  public static ImmutableDictionary getRecordRelationshipsDictionary(DiscoveryBindings discoveryBindings) {
    Map<String, Set<RecordRelationshipData>> recordToRelationships = discoveryBindings.getRecordRelationships();
    FluentImmutableDictionary recordRelationshipsDictionary = new FluentImmutableDictionary();
    recordToRelationships.forEach((recordUuid, relationships) -> recordRelationshipsDictionary.put(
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
   * Describes one free variable found by discoverFreeVariables: its base id, the literal index
   * values applied to it and its variable name.
   */
  public static class VariableInfo {

    VariableInfo(Id base, List<Literal> literalIndices, String variableName) {
      this.base = base;
      // Null literal indices stay null rather than becoming an empty array; otherwise each Literal
      // is reduced to its Value in list order.
      this.indices = literalIndices == null ?
        null :
        literalIndices.stream().map(Literal::getValue).toArray(Value[]::new);
      this.name = variableName; 
    }

    final Id base;

    final Value[] indices;

    final String name;

    public Id getBase() {
      return base;
    }

    /**
     * Returns the stored array itself, so changes made by a caller are seen by this object.
     */
    public Value[] getIndices() {
      return indices;
    }

    public String getVariableName() {
      return name;
    }

  }

}
