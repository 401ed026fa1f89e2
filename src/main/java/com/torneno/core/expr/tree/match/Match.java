/*
 * Implements the keyword-driven match function, whose arguments are value, equals, whenTrue, then
 * and default. processArgs turns the arguments into an ArgumentConfig whenever a Match is built,
 * rebuilt with new children or deferred. It walks the keywords in order, queueing equals and
 * whenTrue conditions until a then closes them into MatchCases, and it records the first
 * configuration error instead of throwing it. At evaluation, eval0 wraps doCall with metrics and
 * error tagging. doCall raises any recorded error, evaluates the value argument once, asks the
 * Matcher for a case and evaluates that case's then with fv!value bound.
 */
package com.torneno.core.expr.tree.match;

import com.torneno.core.Structure;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TalsatraScriptContextBuilder;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.bind.TalsatraBindings;
import com.torneno.core.expr.discovery.Discovery;
import com.torneno.core.expr.discovery.DiscoveryBindings;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.tree.Args;
import com.torneno.core.expr.tree.PublicSpecialFunction;
import com.torneno.core.expr.tree.SpecialFactory;
import com.torneno.core.expr.tree.SpecialFunction;
import com.torneno.core.expr.tree.visitor.TreeVisitor;
import com.torneno.core.monitoring.ReevaluationMetrics;
import com.torneno.util.BundleUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Set;

public final class Match extends PublicSpecialFunction {
  private static final String DEFAULT_VALUE_KEYWORD = "default";
  private static final String MATCH_VALUE_KEYWORD = "value";
  private static final String THEN_KEYWORD = "then";
  private static final String WHEN_EQUALS_KEYWORD = "equals";
  /**
   * Keyword comparisons lowercase the input first, so this constant is lowercase while the message
   * parameters spell it whenTrue.
   */
  private static final String WHEN_TRUE_KEYWORD = "whentrue";
  /**
   * Resource bundle whose texts doCall looks up by the error.match keys below, with the recorded
   * parameters.
   */
  private static final String VALIDATE_MATCH_BUNDLE = "text.java.com.torneno.core.expr.fn.match.validate_match";
  private static final String ERROR_NO_KEYWORDS = "error.match.noKeywords";
  private static final String ERROR_UNMATCHED_VALUE = "error.match.unmatchedValue";
  private static final String ERROR_MISSING_PARAMETER = "error.match.missingParameter";
  private static final String ERROR_MULTIPLE_PARAMETER = "error.match.multipleParameter";
  private static final String ERROR_MISSING_THEN = "error.match.missingThen";
  private static final String ERROR_MISSING_THEN_PRECEDENT = "error.match.missingThenPrecedent";
  private static final String ERROR_INVALID_KEYWORD = "error.match.invalidKeyword";

  public static final String FN_NAME = "match";
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);
  /**
   * Bound to the evaluated match value inside whenTrue conditions, then results and the default,
   * but not inside equals or value arguments.
   */
  public static final Id VALUE_VARIABLE_ID = new Id(Domain.FV, MATCH_VALUE_KEYWORD);
  private static final Set<Id> SHARED_IMPLICIT_BINDINGS = Collections.singleton(VALUE_VARIABLE_ID);
  private static final Map<String, Set<Id>> IMPLICIT_BINDINGS_MAP;
  /**
   * Parsed layout of the arguments plus any deferred configuration error; set once per instance
   * and only replaced by building a new Match.
   */
  private final ArgumentConfig argumentConfig;

  /**
   * Bare instance for the factory's no-argument newInstance; its empty config has no error and no
   * match value, so doCall returns a null value for it.
   */
  private Match() {
    super(null, null, new TokenText(FN_ID.getName()), FN_ID, Args.newInstance(FN_ID.getName()));
    argumentConfig = ArgumentConfig.builder().build();
  }

  private Match(EvalPath ep, TalsatraScriptContext asc, TokenText source, Id id, Args a) {
    super(ep, asc, source, id, a);

    // Configuration problems are recorded here, not thrown; only exceptions escaping processArgs
    // surface at construction, such as a duplicate equals literal rejected while the Matcher is
    // built.
    argumentConfig = processArgsInSpan(a.getKeywords(), a.getBody());
  }

  /**
   * Any exception from processArgs is rethrown as an ExpressionRuntimeException tagged with this
   * node's span and the match function id, so the error points at this call.
   */
  private ArgumentConfig processArgsInSpan(String[] keywords, Tree[] body) {
    try {
      return this.processArgs(keywords, body);
    } catch (ExpressionRuntimeException e) {
      throw e.inSpan(this).inFunction(FN_ID);
    } catch (Exception e) {
      throw new ExpressionRuntimeException(e).inSpan(this).inFunction(FN_ID);
    }
  }

  /**
   * Only the cast type changes, so the parsed configuration is shared rather than recomputed.
   */
  private Match(Match original, Type type) {
    super(original, type);
    this.argumentConfig = original.argumentConfig;
  }

  private Match(Match original, Tree[] newChildren) {
    super(original, newChildren);
    // New children need their own configuration, so processArgs runs again on them.
    this.argumentConfig = processArgsInSpan(keywords, getBody());
  }

  @Override
  public Match withChildren(Tree[] children) {
    return new Match(this, children);
  }

  @Override
  public Value eval0(EvalPath ep, TalsatraScriptContext asc, Tree[] args) {
    // start and stop are paired through the finally block, so the call is timed even when doCall
    // throws.
    ReevaluationMetrics reevaluationMetrics = asc.getExpressionEnvironment().getReevaluationMetrics();
    reevaluationMetrics.start(ReevaluationMetrics.Kind.FUNCTION, FN_ID.getName());
    try {
      return doCall(ep, asc);
    } catch (ExpressionRuntimeException e) {
      throw e.inSpan(this).inFunction(FN_ID);
    } catch (Exception e) {
      throw new ExpressionRuntimeException(e).inSpan(this).inFunction(FN_ID);
    } finally {
      reevaluationMetrics.stop(ReevaluationMetrics.Kind.FUNCTION, FN_ID.getName());
    }
  }

  /** One ri! id per argument, named by its keyword (null for an argument without one). */
  public Id[] getParameterIds() {
    String[] keywords = getKeywords();
    Id[] ids = new Id[getBody().length];
    for (int i = 0; i < ids.length; i++) {
      // A keywords array shorter than the body leaves the trailing ids null.
      String keyword = keywords != null && keywords.length > i ? keywords[i] : null;
      ids[i] = keyword == null ? null : new Id(Domain.RI, keyword);
    }
    return ids;
  }

  @Override
  public Map<String, Set<Id>> getImplicitBindingsMap() {
    return IMPLICIT_BINDINGS_MAP;
  }

  @Override
  public Set<Id> getImplicitBindingsForInput(String inputName) {
    // The input name is lowercased to match the lowercase map keys, so WhenTrue and whentrue both
    // get fv!value; value and equals are absent and get an empty set.
    return getImplicitBindingsMap().getOrDefault(inputName.toLowerCase(), Collections.emptySet());
  }

  @Override
  public Tree withCastType(Type newType) {
    // Returning this when the cast type is unchanged avoids building a copy.
    if (sameCastType(newType))
      return this;
    return new Match(this, newType);
  }

  @Override
  public void discover(DiscoveryBindings discoveryBindings) throws ScriptException {
    // Does not call super.discover(); each argument is discovered in its own child bindings.
    Tree[] arguments = getBody();
    if (arguments == null) {
      return;
    }
    // Each argument gets a fresh FV child scope, so a binding set for one argument does not carry
    // over to the next.
    for (int i = 0, ii = arguments.length; i < ii; i++) {
      Tree argument = arguments[i];
      String keyword = keywords != null && keywords.length > i ? keywords[i] : null;
      DiscoveryBindings childEvalBindings = Discovery.createChildBindings(discoveryBindings, Domain.FV);
      // Only whentrue, then and default see fv!value at runtime, so only those are discovered with
      // it bound to an unknown structure.
      if (keyword != null && keywordHasFvValueBinding(keyword)) {
        childEvalBindings.set(VALUE_VARIABLE_ID, Structure.unknown());
      }
      argument.discover(childEvalBindings);
      // Invalid UUIDs found in the child scope are copied to the parent, since the child bindings
      // are discarded after each iteration.
      for (String invalidUuid : childEvalBindings.getInvalidUUID()) {
        discoveryBindings.invalidUUID(invalidUuid);
      }
    }
    // After all arguments are walked, the whole match call is marked evaluable at its source line.
    discoveryBindings.evaluable(id, null, TokenText.getLine(source));
  }

  @Override
  protected Value eval(EvalPath ep, TalsatraScriptContext asc, Value[] args) {
    // This is a special function, which means that Match will be invoked using eval0, not eval.
    throw FunctionException.create(FN_ID, "Function cannot be invoked directly", null);
  }

  @Override
  protected Tree defer0(EvalPath ep, TalsatraScriptContext asc) {
    // Builds a fresh Match bound to the given path and context, which reruns processArgs on the
    // same source, id and arguments.
    return new Match(ep, asc, source, id, args);
  }

  @Override
  protected <T> void performPostVisitActions(TreeVisitor<T> tv) {
    tv.postVisitActions(this);
  }

  private ArgumentConfig processArgs(final String[] keywords, final Tree[] args) {
    ArgumentConfigBuilder builder = ArgumentConfig.builder();

    // Every argument must be passed with a keyword
    if (args.length != 0 && (keywords == null || Arrays.stream(keywords).anyMatch(Objects::isNull))) {
      // Returns before the keyword walk, so no cases are built and this is the only error
      // recorded; an empty argument list skips this check and later fails on the missing value.
      builder.setExceptionKeyIfNotPresent(ERROR_NO_KEYWORDS);
      builder.setExceptionParametersIfNotPresent(new Object[] {});
      return builder.build();
    }

    // Allowable signature:
    // equals|whenTrue(value[Variant]|condition[boolean]) then <value> {0..n}
    // value(value[Variant]) {0..1}
    // default <value> {0..1}
    List<WhenData> pendingConditions = new ArrayList<>();
    if (keywords != null) {
      for (int i = 0; i < keywords.length; i++) {
        String keyword = keywords[i];
        Tree tree = args[i];

        // Example: equals 1, equals 2, then "x", value v, default "d" queues both equals
        // conditions, turns them into two cases sharing the then tree at index 2, then stores v
        // and the default.
        processKeyword(builder, pendingConditions, i, keyword, tree);
      }
    }

    checkForInvalidParameters(builder, pendingConditions);
    return builder.build();
  }

  /**
   * Checks run in this order and each setter only fills an empty slot: a leftover condition is
   * reported before a missing value, a missing value before a missing default, and any error from
   * the walk beats all three.
   */
  private void checkForInvalidParameters(ArgumentConfigBuilder builder, List<WhenData> pendingConditions) {
    if (!pendingConditions.isEmpty()) {
      // found a when/equals without a reachable then
      builder.setExceptionKeyIfNotPresent(ERROR_MISSING_THEN);
      builder.setExceptionParametersIfNotPresent(MISSING_THEN_MSG_PARAMETERS);
    } else if (builder.getMatchValue() == null) {
      // match value required.
      builder.setExceptionKeyIfNotPresent(ERROR_MISSING_PARAMETER);
      builder.setExceptionParametersIfNotPresent(VALUE_KEYWORD_MSG_PARAMETER);
    } else if (builder.getDefaultValue() == null) {
      // default case required.
      builder.setExceptionKeyIfNotPresent(ERROR_MISSING_PARAMETER);
      builder.setExceptionParametersIfNotPresent(DEFAULT_KEYWORD_MSG_PARAMETER);
    }
  }

  /**
   * Keywords match case-insensitively; any word other than the five known ones records an
   * invalid-keyword error naming the keyword as written.
   */
  private void processKeyword(ArgumentConfigBuilder builder, List<WhenData> pendingConditions, int i, String keyword, Tree tree) {
    switch (keyword.toLowerCase()) {
      case WHEN_TRUE_KEYWORD:
      case WHEN_EQUALS_KEYWORD:
        pendingConditions.add(new WhenData(keyword, tree, i));
        break;
      case MATCH_VALUE_KEYWORD:
        builder.setMatchValue(tree);
        break;
      case THEN_KEYWORD:
        // A then with nothing queued records an error naming its 1-based argument position, and
        // parsing continues with the next argument.
        if (pendingConditions.isEmpty()) {
          // Found a then without a precedent when
          builder.setExceptionKeyIfNotPresent(ERROR_MISSING_THEN_PRECEDENT);
          builder.setExceptionParametersIfNotPresent(new Object[] { THEN_KEYWORD, WHEN_EQUALS_KEYWORD, "whenTrue", i + 1 });
        }
        // Every queued condition becomes its own case sharing this then tree, in queue order, so
        // case order follows source order.
        for (WhenData whenData : pendingConditions) {
          builder.addCase(createMatchCase(whenData, tree, i));
        }
        pendingConditions.clear();
        break;
      case DEFAULT_VALUE_KEYWORD:
        // Conditions still queued when default appears have no then; they are reported and then
        // dropped.
        if (!pendingConditions.isEmpty()) {
          builder.setExceptionKeyIfNotPresent(ERROR_MISSING_THEN);
          builder.setExceptionParametersIfNotPresent(MISSING_THEN_MSG_PARAMETERS);
        }
        pendingConditions.clear();
        builder.setDefaultValue(tree);
        break;
      default:
        builder.setExceptionKeyIfNotPresent(ERROR_INVALID_KEYWORD);
        builder.setExceptionParametersIfNotPresent(new Object[] { keyword });
        break;
    }
  }

  private MatchCase createMatchCase(WhenData whenData, Tree tree, int i) {
    // Only whentrue and equals are ever queued as WhenData, so the throwing branch below is not
    // reached from processKeyword.
    MatchCaseType matchCaseType = getMatchCaseTypeFromKeyword(whenData.keyword.toLowerCase());
    return new MatchCase(matchCaseType, whenData.whenTree, whenData.index, tree, i);
  }

  private MatchCaseType getMatchCaseTypeFromKeyword(String keyword) {
    switch (keyword.toLowerCase()) {
      case WHEN_TRUE_KEYWORD:
        return MatchCaseType.BOOLEAN_CONDITION;
      case WHEN_EQUALS_KEYWORD:
        return MatchCaseType.VALUE_EQUALITY;
      default:
        throw new IllegalArgumentException("No match case type found for keyword: " + keyword);
    }
  }

  private Value doCall(EvalPath ep, TalsatraScriptContext asc) throws ScriptException, ExpressionRuntimeException {
    // Falls back to US English when no context is given.
    ResourceBundle bundle = BundleUtils.getBundle(VALIDATE_MATCH_BUNDLE,
        asc == null ? Locale.US : asc.getLocale());

    // Ensure configuration is valid
    if (argumentConfig.getExceptionKey() != null) {
      // A configuration error found when the tree was built is raised only now, as localized text
      // with its recorded parameters.
      throw new ExpressionRuntimeException(BundleUtils.getText(bundle, argumentConfig.getExceptionKey(), argumentConfig.getExceptionParameters()));
    }

    // Without a match value there is nothing to match. Simply return null.
    if (argumentConfig.getMatchValue() == null) {
      return Type.NULL.nullValue();
    }

    // From here, we evaluate the match value.
    EvalPath matchValPath = ep.addKeyword(MATCH_VALUE_KEYWORD);
    Value matchValueVal = argumentConfig.getMatchValue().eval(matchValPath, asc);

    // Match match value to some case.
    Optional<MatchCase> matchedCase = argumentConfig.getMatcher().match(matchValueVal, ep, asc);

    if (!matchedCase.isPresent()) {
      // No case matched and there is no default; the message includes the value rendered through
      // the context.
      throw new ExpressionRuntimeException(BundleUtils.getText(bundle, ERROR_UNMATCHED_VALUE, new Object[] { matchValueVal.toString(asc) }));
    }

    // Evaluate the then of the matched case (which may be the default case)
    MatchCase matched = matchedCase.get();
    // The then is evaluated at its own argument position; the default case that Matcher appends
    // carries -1 here.
    EvalPath evalPath = ep.addPosition(matched.getThenIndex());
    // The then sees fv!value as the value returned by evaluation, not the dereferenced, devariant
    // form that Matcher uses for its comparisons.
    TalsatraScriptContext newCtx = getContextWithFvValueBinding(asc, matchValueVal);
    return matched.evalThen(evalPath, newCtx);
  }

  private boolean keywordHasFvValueBinding(String keyword) {
    String keywordLowered = keyword.toLowerCase();
    // Must agree with IMPLICIT_BINDINGS_MAP: whentrue, then and default are the arguments that see
    // fv!value.
    return keywordLowered.equals(WHEN_TRUE_KEYWORD) || keywordLowered.equals(THEN_KEYWORD) || keywordLowered.equals(DEFAULT_VALUE_KEYWORD);
  }

  public static TalsatraScriptContext getContextWithFvValueBinding(TalsatraScriptContext asc, Value matchValue) {
    // A child context with asc as its parent, so fv!value is layered over the caller's bindings.
    return TalsatraScriptContextBuilder.init()
        .parent(asc)
        .bindings(new TalsatraBindings(VALUE_VARIABLE_ID, matchValue))
        .build();
  }

  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new Match();
      }

      @Override
      public SpecialFunction newInstance(TokenText t, Id id, Args a) {
        // Parse-time instance with no path or context; its arguments are processed at once in the
        // constructor.
        return new Match(null, null, t, id, a);
      }
    };
  }

  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
  }

  @Override
  public boolean supportsDuplicateKeywords() {
    // Duplicate keywords must be allowed, since equals, whenTrue and then repeat in any match with
    // more than one case.
    return true;
  }

  @Override
  public boolean supportsKeywords() {
    return true;
  }

  /**
   * Result of processArgs; its constructor builds the Matcher from the cases and default, so
   * duplicate equals literals are rejected at that point.
   */
  private final static class ArgumentConfig {
    private final Tree matchValue;
    private final Tree defaultValue;
    private final String exceptionKey;
    private final Object[] exceptionParameters;
    private final Matcher matcher;

    public ArgumentConfig(ArgumentConfigBuilder builder) {
      this.matchValue = builder.getMatchValue();
      this.defaultValue = builder.getDefaultValue();
      this.exceptionKey = builder.getExceptionKey();
      this.exceptionParameters = builder.getExceptionParameters();
      this.matcher = Matcher.fromMatchCases(builder.getCases(), defaultValue);
    }

    public Tree getDefaultValue() {
      return defaultValue;
    }

    public Tree getMatchValue() {
      return matchValue;
    }

    public Matcher getMatcher() {
      return matcher;
    }

    public String getExceptionKey() {
      return exceptionKey;
    }

    public Object[] getExceptionParameters() {
      return exceptionParameters;
    }

    public static ArgumentConfigBuilder builder() {
      return new ArgumentConfigBuilder();
    }
  }

  private final static class ArgumentConfigBuilder {
    private Tree matchValue;
    private Tree defaultValue;
    /**
     * Cases are kept in source order, which Matcher uses for precedence.
     */
    private List<MatchCase> cases = new LinkedList<>();
    private String exceptionKey;
    private Object[] exceptionParameters;

    public Tree getMatchValue() {
      return matchValue;
    }

    /**
     * A second value argument records a multiple-parameter error, and the later tree replaces the
     * earlier one.
     */
    public ArgumentConfigBuilder setMatchValue(Tree matchValue) {
      if (this.matchValue != null) {
        setExceptionKeyIfNotPresent(ERROR_MULTIPLE_PARAMETER);
        setExceptionParametersIfNotPresent(VALUE_KEYWORD_MSG_PARAMETER);
      }
      this.matchValue = matchValue;
      return this;
    }

    public List<MatchCase> getCases() {
      return cases;
    }

    public ArgumentConfigBuilder addCase(MatchCase matchCase) {
      this.cases.add(matchCase);
      return this;
    }

    public Tree getDefaultValue() {
      return this.defaultValue;
    }

    public ArgumentConfigBuilder setDefaultValue(Tree defaultValue) {
      if (this.defaultValue != null) {
        setExceptionKeyIfNotPresent(ERROR_MULTIPLE_PARAMETER);
        setExceptionParametersIfNotPresent(DEFAULT_KEYWORD_MSG_PARAMETER);
      }
      this.defaultValue = defaultValue;
      return this;
    }

    /**
     * The first error wins: once a key is set, later calls leave it alone, so the reported error
     * is the earliest one in argument order.
     */
    public ArgumentConfigBuilder setExceptionKeyIfNotPresent(String exceptionKey) {
      if (this.exceptionKey == null) {
        this.exceptionKey = exceptionKey;
      }
      return this;
    }

    public ArgumentConfigBuilder setExceptionParametersIfNotPresent(Object[] exceptionParameters) {
      if (this.exceptionParameters == null) {
        this.exceptionParameters = exceptionParameters;
      }
      return this;
    }

    public String getExceptionKey() {
      return this.exceptionKey;
    }

    public Object[] getExceptionParameters() {
      return this.exceptionParameters;
    }

    public ArgumentConfig build() {
      return new ArgumentConfig(this);
    }
  }

  /**
   * A queued equals or whenTrue condition awaiting its then, holding the keyword as written and
   * its argument index.
   */
  private final static class WhenData {
    public final String keyword;
    public final Tree whenTree;
    public final int index;

    private WhenData(String keyword, Tree whenTree, int index) {
      this.keyword = keyword;
      this.whenTree = whenTree;
      this.index = index;
    }
  }

  private static final Object[] VALUE_KEYWORD_MSG_PARAMETER = new Object[] { MATCH_VALUE_KEYWORD };
  private static final Object[] DEFAULT_KEYWORD_MSG_PARAMETER = new Object[] { DEFAULT_VALUE_KEYWORD };
  /**
   * Names the three keywords used in the missing-then message.
   */
  private static final Object[] MISSING_THEN_MSG_PARAMETERS = new Object[] { WHEN_EQUALS_KEYWORD, "whenTrue", THEN_KEYWORD };

  static {
    // Only whentrue, then and default map to fv!value; the unmodifiable wrapper keeps the shared
    // map returned by getImplicitBindingsMap from being altered.
    final Map<String, Set<Id>> implicitBindingsMap = new HashMap<>();
    implicitBindingsMap.put(WHEN_TRUE_KEYWORD, SHARED_IMPLICIT_BINDINGS);
    implicitBindingsMap.put(THEN_KEYWORD, SHARED_IMPLICIT_BINDINGS);
    implicitBindingsMap.put(DEFAULT_VALUE_KEYWORD, SHARED_IMPLICIT_BINDINGS);
    IMPLICIT_BINDINGS_MAP = Collections.unmodifiableMap(implicitBindingsMap);
  }
}
