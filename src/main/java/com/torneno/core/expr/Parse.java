/*
 * Turns the token stream of one expression into a Tree by recursive descent, and evaluates that
 * tree on request. A constructor lexes the input (or takes a finished tree) and calls parse. The
 * grammar methods all read and consume the shared tokens collection from its front. Each
 * precedence level gets its operands from the next tighter level, in this order: assignment,
 * equality, greater, lesser, concat, add, mul, power, negate, percent, primary. While nodes are
 * built, the data, rule and rule-id dependencies are recorded in builders, and the constructor
 * then freezes them as read-only views. Two static registries map names and Ids to SpecialFactory
 * instances, which replace ordinary function calls with dedicated tree nodes. eval runs the tree
 * in a script context; when the top node is an assignment, it evaluates the right-hand side first
 * and assigns the result afterwards.
 */
package com.torneno.core.expr;

import com.torneno.common.monitoring.LiteralObjectReferenceCounter;
import com.torneno.core.Structure;
import com.torneno.core.configuration.PortableSailConfiguration;
import com.torneno.core.data.BigNumber;
import com.torneno.core.expr.bind.StructureBindings;
import com.torneno.core.expr.discovery.DiscoveryBindings;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.exceptions.InvalidRuleUUIDException;
import com.torneno.core.expr.exceptions.ParseException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.exceptions.UncheckedScriptException;
import com.torneno.core.expr.fn.BindTalsatraInternal;
import com.torneno.core.expr.fn.ForceStatelessMode;
import com.torneno.core.expr.fn.WithEvalState;
import com.torneno.core.expr.fn.convert.ToExpressionTypeTalsatraInternal;
import com.torneno.core.expr.fn.dynamic.EffectiveInputsOfTree;
import com.torneno.core.expr.fn.dynamic.EncryptedTypeCastOverrideTalsatraInternal;
import com.torneno.core.expr.fn.dynamic.InvalidFunction;
import com.torneno.core.expr.fn.info.Cache;
import com.torneno.core.expr.fn.info.DefaultValue;
import com.torneno.core.expr.fn.info.Keyword;
import com.torneno.core.expr.fn.looping.SleepTalsatraInternal;
import com.torneno.core.expr.fn.vector.SortByComparator;
import com.torneno.core.expr.monitoring.IllegalStateMetric;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.environment.DefaultExpressionEnvironment;
import com.torneno.core.expr.portable.environment.ExpressionEnvironment;
import com.torneno.core.expr.portable.performance.Measurement;
import com.torneno.core.expr.portable.repository.FunctionRepository;
import com.torneno.core.expr.reaction.ChainReaction;
import com.torneno.core.expr.reaction.ExternalReaction;
import com.torneno.core.expr.reaction.Save;
import com.torneno.core.expr.reaction.SaveTalsatraObjectServiceCache;
import com.torneno.core.expr.reaction.SaveOperator;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.rule.RuleType;
import com.torneno.core.expr.rule.RulesCache;
import com.torneno.core.expr.tree.Add;
import com.torneno.core.expr.tree.And;
import com.torneno.core.expr.tree.Args;
import com.torneno.core.expr.tree.AssignOperator;
import com.torneno.core.expr.tree.BindType;
import com.torneno.core.expr.tree.BlockFastDynamicCategorization;
import com.torneno.core.expr.tree.ByReference;
import com.torneno.core.expr.tree.Cat;
import com.torneno.core.expr.tree.Choose;
import com.torneno.core.expr.tree.CollectLocalVariablesInfo;
import com.torneno.core.expr.tree.CollectTimingData;
import com.torneno.core.expr.tree.Constant;
import com.torneno.core.expr.tree.Datasource;
import com.torneno.core.expr.tree.DeferredArgumentLiteral;
import com.torneno.core.expr.tree.Div;
import com.torneno.core.expr.tree.Eq;
import com.torneno.core.expr.tree.Eval;
import com.torneno.core.expr.tree.EvalInterfaceInvocationForXray;
import com.torneno.core.expr.tree.EvalLexical;
import com.torneno.core.expr.tree.EvalWithBindings;
import com.torneno.core.expr.tree.ForceAllowParallelEvaluation;
import com.torneno.core.expr.tree.FreeformRule;
import com.torneno.core.expr.tree.FunctionCall;
import com.torneno.core.expr.tree.FunctionCallDynamic;
import com.torneno.core.expr.tree.Ge;
import com.torneno.core.expr.tree.GenericFunctionRepository;
import com.torneno.core.expr.tree.Gt;
import com.torneno.core.expr.tree.If;
import com.torneno.core.expr.tree.Index;
import com.torneno.core.expr.tree.InvalidConstant;
import com.torneno.core.expr.tree.InvalidFreeformRule;
import com.torneno.core.expr.tree.Lambda;
import com.torneno.core.expr.tree.LambdaTalsatraInternal;
import com.torneno.core.expr.tree.Le;
import com.torneno.core.expr.tree.ListAtIndices;
import com.torneno.core.expr.tree.Literal;
import com.torneno.core.expr.tree.LiteralObjectReference;
import com.torneno.core.expr.tree.Load;
import com.torneno.core.expr.tree.LocalVariables;
import com.torneno.core.expr.tree.Localize;
import com.torneno.core.expr.tree.Lt;
import com.torneno.core.expr.tree.Mul;
import com.torneno.core.expr.tree.Nand;
import com.torneno.core.expr.tree.Ne;
import com.torneno.core.expr.tree.Neg;
import com.torneno.core.expr.tree.Nor;
import com.torneno.core.expr.tree.Or;
import com.torneno.core.expr.tree.Pct;
import com.torneno.core.expr.tree.Pow;
import com.torneno.core.expr.tree.Range;
import com.torneno.core.expr.tree.RefreshAlways;
import com.torneno.core.expr.tree.RefreshVariable;
import com.torneno.core.expr.tree.ReturnVariableBindingsSignalCatcher;
import com.torneno.core.expr.tree.Rules;
import com.torneno.core.expr.tree.Select;
import com.torneno.core.expr.tree.SingleThreaded;
import com.torneno.core.expr.tree.SpecialFactory;
import com.torneno.core.expr.tree.SpecialFunction;
import com.torneno.core.expr.tree.StatementList;
import com.torneno.core.expr.tree.Sub;
import com.torneno.core.expr.tree.SyncState;
import com.torneno.core.expr.tree.Try;
import com.torneno.core.expr.tree.TypeCall;
import com.torneno.core.expr.tree.Variable;
import com.torneno.core.expr.tree.When;
import com.torneno.core.expr.tree.With;
import com.torneno.core.expr.tree.WithSingleThreaded;
import com.torneno.core.expr.tree.match.Match;
import com.torneno.core.expr.tree.performancelog.PerformanceLogFunction;
import com.torneno.core.expr.tree.performancelog.PerformanceLogPageFunction;
import com.torneno.core.expr.tree.substitutingfunctions.EvalWithMocks;
import com.torneno.core.expr.tree.substitutingfunctions.EvalWithObjectReferences;
import com.torneno.core.expr.tree.substitutingfunctions.EvalWithSpies;
import com.torneno.core.expr.tree.substitutingfunctions.Spy;
import com.torneno.suiteapi.common.exceptions.ErrorCode;
import com.torneno.tempo.util.FeatureContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each instance parses exactly once, inside its constructor. After that it only exposes the tree
 * and its dependency sets, and its eval methods can run the tree against any number of script
 * contexts.
 */
public class Parse {

  /**
   * Passed to FeatureContext.beginMethod so that eval calls are attributed to this class.
   */
  private static final Class LOG_CLASS = Parse.class;
  static final Logger LOG = LoggerFactory.getLogger(Parse.class);

  /**
   * Defaults used by the shorter eval overloads (timing on, result converted with external for the
   * session) and by the String constructors that take no design flag.
   */
  private static final boolean DEFAULT_MEASURE = true;
  private static final boolean DEFAULT_EXTERNAL_RESULT = true;
  private static final boolean DEFAULT_DESIGN_TIME = false;

  public static final Id RULES_CACHE = new Id(Domain.CT,"rulesCache");
  /**
   * Context attribute that evalInner reads before evaluating; when present, its string value
   * becomes the context's time zone.
   */
  private static final Id TZID = new Id(Domain.CT, "tzid");

  /**
   * Shared with the literal object reference factory for every reference created during this
   * parse; its product metrics are recorded when parse(String) finishes, whether it succeeds or
   * fails.
   */
  private LiteralObjectReferenceCounter counter = new LiteralObjectReferenceCounter();

  /**
   * Every Id that the parsed text refers to as a variable, hash reference or CONS constant. getIds
   * returns this mutable set itself, not a read-only view like the dependency getters.
   */
  Set<Id> use = new HashSet<Id>();

  /**
   * Key under which an annotation argument without an explicit "key:" prefix is stored.
   */
  private static final Id ID_VALUE = new Id("value");
  /**
   * Special functions looked up by name. function() consults this map only for internal domains,
   * and uses the Id's key as the lookup name. registerSpecialFunction lower-cases names before
   * storing them here.
   */
  private static final Map<String,SpecialFactory> SPECIAL_FUNCTION = new ConcurrentHashMap<String,SpecialFactory>();
  /**
   * Special functions looked up by full Id. function() checks this map before the by-name map, so
   * an Id entry wins over a name entry.
   */
  private static final Map<Id,SpecialFactory> SPECIAL_FUNCTION_BY_ID = new ConcurrentHashMap<Id, SpecialFactory>();

  /**
   * Collects dependencies while the grammar builds nodes; the constructors expose its sets only
   * through unmodifiable views.
   */
  private final Builders builders = new Builders();
  private final ExpressionEnvironment expressionEnvironment;
  /**
   * Retry limit and timeout for getRuleByUuidWaitForPending, which is used when a hash reference
   * names a rule that is still pending. All three values come from the environment's sail
   * configuration.
   */
  private final int pendingRuleRetryLimit;
  private final long pendingRuleTimeout;
  private final TimeUnit pendingRuleTimeoutUnit;

  /**
   * Fills both registries once, at class load. Later calls to the static register methods add to
   * or override these entries, for every Parse in the process.
   */
  static
  {
    SPECIAL_FUNCTION.put("if",If.getSpecialFactory());
    SPECIAL_FUNCTION.put("try",Try.getSpecialFactory());
    // "try" and "attempt" are two names for the same factory.
    SPECIAL_FUNCTION.put("attempt",Try.getSpecialFactory());
    SPECIAL_FUNCTION.put("bindtype",BindType.getSpecialFactory());
    SPECIAL_FUNCTION.put("datasource",Datasource.getSpecialFactory());
    SPECIAL_FUNCTION.put("localize",Localize.getSpecialFactory());
    SPECIAL_FUNCTION.put("byreference",ByReference.getSpecialFactory());
    SPECIAL_FUNCTION.put("with",With.getSpecialFactory());
    SPECIAL_FUNCTION.put("withsinglethreaded_talsatra_internal",WithSingleThreaded.getSpecialFactory());
    SPECIAL_FUNCTION.put("load",Load.getSpecialFactory());
    SPECIAL_FUNCTION.put("choose",Choose.getSpecialFactory());
    SPECIAL_FUNCTION.put("and",And.getSpecialFactory());
    SPECIAL_FUNCTION.put("or",Or.getSpecialFactory());
    SPECIAL_FUNCTION.put("nand",Nand.getSpecialFactory());
    SPECIAL_FUNCTION.put("nor",Nor.getSpecialFactory());
    // The escaped single-character name and lambda_talsatra_internal share one factory.
    SPECIAL_FUNCTION.put("\u03bb",LambdaTalsatraInternal.getSpecialFactory());
    SPECIAL_FUNCTION.put("lambda_talsatra_internal",LambdaTalsatraInternal.getSpecialFactory());
    SPECIAL_FUNCTION.put("syncstate_talsatra_internal",SyncState.getSpecialFactory());
    SPECIAL_FUNCTION.put("collecttimingdata_talsatra_internal",CollectTimingData.getSpecialFactory());

    SPECIAL_FUNCTION.put(
        "encryptedtypecastoverride_talsatra_internal",
        EncryptedTypeCastOverrideTalsatraInternal.getSpecialFactory());

    SPECIAL_FUNCTION.put(
        "toExpressionType_talsatra_internal",
        ToExpressionTypeTalsatraInternal.getSpecialFactory());

    // Entries from here on are keyed by each node class's FN_ID, so they match only that exact Id,
    // domain included.
    SPECIAL_FUNCTION_BY_ID.put(Save.FN_ID,Save.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(ExternalReaction.FN_ID,ExternalReaction.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(ChainReaction.FN_ID,ChainReaction.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(SaveTalsatraObjectServiceCache.FN_ID,SaveTalsatraObjectServiceCache.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(PerformanceLogFunction.FN_ID,PerformanceLogFunction.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(PerformanceLogPageFunction.FN_ID,PerformanceLogPageFunction.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(Eval.FN_ID,Eval.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(EvalLexical.FN_ID,EvalLexical.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(EvalWithBindings.FN_ID,EvalWithBindings.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(EvalInterfaceInvocationForXray.FN_ID,EvalInterfaceInvocationForXray.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(EvalWithMocks.FN_ID,EvalWithMocks.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(EvalWithSpies.FN_ID,EvalWithSpies.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(When.FN_ID,When.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(Spy.FN_ID,Spy.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(BindTalsatraInternal.FN_ID,BindTalsatraInternal.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(Cache.FN_ID,Cache.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(SingleThreaded.FN_ID,SingleThreaded.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(SleepTalsatraInternal.FN_ID,SleepTalsatraInternal.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(EffectiveInputsOfTree.FN_ID,EffectiveInputsOfTree.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(InvalidFunction.FN_ID, InvalidFunction.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(LocalVariables.FN_ID, LocalVariables.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(RefreshVariable.FN_ID, RefreshVariable.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(RefreshAlways.FN_ID, RefreshAlways.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(ForceAllowParallelEvaluation.FN_ID, ForceAllowParallelEvaluation.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(BlockFastDynamicCategorization.FN_ID, BlockFastDynamicCategorization.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(ReturnVariableBindingsSignalCatcher.FN_ID, ReturnVariableBindingsSignalCatcher.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(SortByComparator.FN_ID, SortByComparator.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(CollectLocalVariablesInfo.FN_ID, CollectLocalVariablesInfo.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(ForceStatelessMode.FN_ID, ForceStatelessMode.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(Keyword.FN_ID, Keyword.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(EvalWithObjectReferences.FN_ID, EvalWithObjectReferences.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(Match.FN_ID, Match.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(WithEvalState.FN_ID, WithEvalState.getSpecialFactory());
    SPECIAL_FUNCTION_BY_ID.put(DefaultValue.FN_ID, DefaultValue.getSpecialFactory());
  }


  /**
   * Builds the context in which annotation arguments are evaluated while parsing: only constants
   * can be evaluated, and EPEx and annotation context are enabled. The builder is static and
   * shared, and each annotation evaluation calls buildTop on it.
   */
  private static final TalsatraScriptContextBuilder annotationConstantContextBuilder = TalsatraScriptContextBuilder.init()
      .constantEvaluationOnly(true).enableEPEx().enableAnnotationContext(true);
  /**
   * Copied from the lexer in parse(Lex). When it is true, assignments whose target is in an actor
   * domain are treated specially, both in parsing (function templates) and in evalInner (the whole
   * tree is evaluated). It stays false for instances built from a tree.
   */
  private boolean epexEnabled;

  /**
   * Root of the parsed expression. It is null only when the tree-taking constructor is given null.
   */
  final Tree parseTree;
  private final Set<Id> dataDependencies;
  private final Set<Rule> ruleDependencies;
  private final Set<Id> ruleIdDependencies;
  private final boolean isLiteral;
  /**
   * Design-time mode, taken from the lexer. It changes only where comment tokens are attached (for
   * example before a close paren or brace, or after a unary plus), not which nodes get built.
   */
  private final boolean design;

  /**
   * Token stream consumed by the grammar. Whatever the grammar leaves unconsumed stays here and is
   * returned by getUnparsedTokens. It stays null for tree-based instances.
   */
  private TokenCollection tokens;

  /**
   * Replaced each time a NEW_RULE token is parsed; the Rules node built there receives the same
   * cache instance.
   */
  private RulesCache rulesCache;

  /**
   * Uses the default expression environment, because the two-argument constructor replaces null.
   */
  protected Parse(Lex lex) throws ScriptException
  {
    this(lex, null);
  }

  /**
   * Main parsing constructor. The environment must be resolved first, because the pending-rule
   * settings and the parse performance monitor come from it. design must be set before parse,
   * because the grammar reads it. The dependency views can only be taken after parse has filled
   * builders. The measurement ends in the finally block even when parsing throws.
   */
  protected Parse(Lex lex, ExpressionEnvironment expressionEnvironment) throws ScriptException
  {
    this.expressionEnvironment = (expressionEnvironment != null) ? expressionEnvironment : new DefaultExpressionEnvironment();
    PortableSailConfiguration sailConfig = this.expressionEnvironment.getSettingsProvider().getSailConfiguration();
    this.pendingRuleRetryLimit = sailConfig.getPendingRuleRetryLimit();
    this.pendingRuleTimeout = sailConfig.getPendingRuleTimeout();
    this.pendingRuleTimeoutUnit = sailConfig.getPendingRuleTimeoutUnit();
    Measurement measurement = this.expressionEnvironment.getPerformanceMonitors().getParsePerformanceMonitor().begin();
    try {
      design = lex.isDesign();
      parseTree = parse(lex);

      // These are live unmodifiable views over the builders' sets, not copies; nothing adds to
      // builders after construction.
      dataDependencies = Collections.unmodifiableSet(builders.dataDependencies);
      ruleDependencies = Collections.unmodifiableSet(builders.ruleDependencies);
      ruleIdDependencies = Collections.unmodifiableSet(builders.ruleIdDependencies);
      isLiteral = parseTree.isLiteral();
    } finally {
      measurement.end();
    }
  }

  /*
   * Creates a parse from an existing parseTree
   */
  protected Parse(Tree parseTree, ExpressionEnvironment expressionEnvironment)
  {
    this.parseTree = parseTree;
    this.expressionEnvironment = (expressionEnvironment != null) ? expressionEnvironment : new DefaultExpressionEnvironment();
    PortableSailConfiguration sailConfig = this.expressionEnvironment.getSettingsProvider().getSailConfiguration();
    this.pendingRuleRetryLimit = sailConfig.getPendingRuleRetryLimit();
    this.pendingRuleTimeout = sailConfig.getPendingRuleTimeout();
    this.pendingRuleTimeoutUnit = sailConfig.getPendingRuleTimeoutUnit();

    this.design = false;

    // A null tree gives empty dependencies and isLiteral false. Evaluating it would fail inside
    // evalInner.
    if (parseTree != null) {
      dataDependencies = Collections.unmodifiableSet(builders.dataDependencies);
      ruleDependencies = Collections.unmodifiableSet(builders.ruleDependencies);
      ruleIdDependencies = Collections.unmodifiableSet(builders.ruleIdDependencies);
      isLiteral = parseTree.isLiteral();
    } else {
      dataDependencies = Collections.emptySet();
      ruleDependencies = Collections.emptySet();
      ruleIdDependencies = Collections.emptySet();
      isLiteral = false;
    }
  }

  protected Parse(String expression, Set<Id> keywordVariables) throws ScriptException
  {
    // Lexes with design time off, using the given keyword variables and the default environment.
    this(Lexer.lex(expression, false, keywordVariables));
  }

  protected Parse(String expression, ExpressionEnvironment expressionEnvironment) throws ScriptException
  {
    // Lexes with design time off, in the given environment.
    this(expression, DEFAULT_DESIGN_TIME, expressionEnvironment);
  }

  protected Parse(String expression, Set<Id> keywordVariables, ExpressionEnvironment expressionEnvironment) throws ScriptException
  {
    this(Lexer.lex(expression, false, keywordVariables, expressionEnvironment), expressionEnvironment);
  }

  protected Parse(String expression) throws ScriptException
  {
    // Equivalent to lexing with design time off in the default environment.
    this(expression, DEFAULT_DESIGN_TIME);
  }

  protected Parse(String expression, boolean designTime) throws ScriptException
  {
    this(Lexer.lex(expression, designTime));
  }

  protected Parse(String expression, boolean designTime, ExpressionEnvironment expressionEnvironment) throws ScriptException
  {
    this(Lexer.lex(expression, designTime, expressionEnvironment), expressionEnvironment);
  }

  protected Parse(Tree parseTree) {
    this(parseTree,null);
  }

  /**
   * May be null only for an instance built from a null tree.
   */
  public Tree getParseTree() {
    return parseTree;
  }

  /**
   * Returns the live, mutable set of referenced Ids (see the field).
   */
  public Set<Id> getIds() {
    return use;
  }

  public Set<Id> getDataDependencies()
  {
    return dataDependencies;
  }

  public Set<Rule> getRuleDependencies()
  {
    return ruleDependencies;
  }

  public Set<Id> getRuleIdDependencies()
  {
    return ruleIdDependencies;
  }

  /**
   * Returns the collection the grammar consumed from, with whatever was not consumed still in it.
   * Returns null for instances built from a tree.
   */
  public TokenCollection getUnparsedTokens() {
    return tokens;
  }

  /**
   * Determine if the given Parse will always return the same value no matter
   * what context it is evaluated in, and no matter what the currently bound variables are.
   */
  public final boolean isLiteral() {
    return isLiteral;
  }

  public Value eval() {
    // Evaluates in a fresh top-level context, with timing on and the result made external.
    return eval(TalsatraScriptContextBuilder.init().buildTop());
  }

  public <T> Value<T> eval(TalsatraScriptContext scriptContext) {
    return eval(scriptContext, DEFAULT_MEASURE, DEFAULT_EXTERNAL_RESULT);
  }

  public <T> Value<T> eval(EvalPath evalPath, TalsatraScriptContext scriptContext) {
    return eval(evalPath, scriptContext, DEFAULT_MEASURE, DEFAULT_EXTERNAL_RESULT);
  }

  public <T> Value<T> eval(TalsatraScriptContext scriptContext, boolean doMeasure, EvaluationResultHandler evaluationResultHandler) {
    // The handler travels inside a new EvalPath; the result is still made external.
    return eval(EvalPath.init(evaluationResultHandler),scriptContext,doMeasure, DEFAULT_EXTERNAL_RESULT);
  }

  public <T> Value<T> eval(TalsatraScriptContext scriptContext, boolean doMeasure) {
    return eval(scriptContext,doMeasure, DEFAULT_EXTERNAL_RESULT);
  }

  public <T> Value<T> eval(TalsatraScriptContext scriptContext, boolean doMeasure, boolean isReturnValueExternal) {
    return eval(EvalPath.init(),scriptContext,doMeasure,isReturnValueExternal);
  }

  /**
   * Brackets the evaluation with FeatureContext begin/end; endMethod runs in the finally block, so
   * it also runs when evaluation throws.
   */
  public <T> Value<T> eval(EvalPath evalPath, TalsatraScriptContext scriptContext, boolean doMeasure, boolean isResultExternal)
  {
    FeatureContext.beginMethod(LOG_CLASS, "eval");
    try {
      return evalInner(evalPath, scriptContext, doMeasure, isResultExternal);
    } finally {
      FeatureContext.endMethod();
    }
  }

  /**
   * Evaluates the tree and returns the value, applying a top-level assignment after the right-hand
   * side is evaluated. Checked ScriptExceptions become UncheckedScriptException; other throwables
   * pass through unchanged after debug logging.
   */
  private <T> Value<T> evalInner(EvalPath evalPath, TalsatraScriptContext scriptContext,
      boolean doMeasure, boolean isResultExternal) {
    // A null context is replaced with a fresh top-level one, named so it can be recognised in
    // diagnostics.
    if (scriptContext == null) {
      scriptContext = TalsatraScriptContextBuilder.init().buildTop();
      scriptContext.setName("Parse default TalsatraScriptContext replacing null");
    }

    final Tree tree = parseTree;

    try {
      // Attempt to set time zone
      try {
        Value tzid = scriptContext.getAttributeOrNull(TZID);
        if (tzid != null) {
          scriptContext.setTimeZone((String)tzid.getValue());
        }
      } catch (Exception e) {
        // We don't really care the cause of exception.
      }

      AssignOperator assign = null;
      final Tree finalTree;
      // For an assignment, only the right-hand side is evaluated here; the assignment itself is
      // applied at the end, with the final value. When EPEx is enabled and the target's domain is
      // an actor, assign is cleared, so the AssignOperator tree is evaluated whole and no second
      // assignment happens.
      if (tree instanceof AssignOperator) {
        assign = (AssignOperator) tree;
        Id varName = assign.getVariable();
        if (epexEnabled && varName != null && varName.getDomain() != null && varName.getDomain().isActor()) {
          // Assignment to EPEx is evaluated as a whole
          assign = null;
          finalTree = tree;
        } else {
          finalTree = assign.getAssignment();
        }
      } else {
        finalTree = tree;
      }

      // Null when timing is off; the finally block checks for null before ending it.
      final Measurement scopedMonitor = doMeasure ? scriptContext.getExpressionEnvironment().getPerformanceMonitors().getParsePerformanceMonitor().begin("eval")
          : null;

      Value result = null;
      boolean evaluated = false;
      try {
        // A null from the tree becomes a NULL-typed value, so the external and assign calls below
        // never see null; a non-null result is dereferenced first.
        final Value v = finalTree.eval(evalPath, scriptContext);

        if (v == null) {
          result = Type.NULL.valueOf(null);
        } else {
          result = v.dereference();
        }
        // Set only after a successful evaluation, so the debug line in the finally block can tell
        // a result from an exception.
        evaluated = true;
      } finally {
        if (scopedMonitor != null) {
          scopedMonitor.end();
        }

        if (LOG.isDebugEnabled()) {
          LOG.debug(toString() + (evaluated ? " => " + result : " =>(EXCEPTION)"));
        }
      }

      final Value finalResult;
      // external converts the value for the session; internal callers pass false to keep the raw
      // value.
      if (isResultExternal)
      {
        finalResult = result.external(scriptContext.getSession());
      }
      else
      {
        finalResult = result;
      }

      if (assign != null) {
        // Index expressions are evaluated after the right-hand side, and each one is dereferenced
        // before use. When the assignment has no indices, null is passed on.
        Value[] indices = assign.getIndices(evalPath, scriptContext);

        if (indices != null) {
          for (int i=0; i<indices.length; i++) {
            indices[i] = indices[i].dereference();
          }
        }

        // The target Id gets the context's default domain before assignment, so an undomained name
        // is resolved by the context rather than the parser.
        final Id defaultedAssign = scriptContext.applyDefaultDomain(assign.getVariable());
        return (Value<T>) finalResult.assign(defaultedAssign, assign.getOperator(), indices);
      } else {
        return (Value<T>) finalResult;
      }
    } catch (ScriptException e) {
      if (LOG.isDebugEnabled()) {
        LOG.debug("Could not evaluate expression parse tree: "+parseTree,e);
      }

      throw new UncheckedScriptException(e);
    } catch (RuntimeException e) {
      if (LOG.isDebugEnabled()) {
        LOG.debug("Could not evaluate expression parse tree: "+parseTree,e);
      }

      throw e;
    } catch (Throwable t) {
      if (LOG.isDebugEnabled()) {
        LOG.debug("Could not evaluate expression parse tree: "+parseTree);
      }

      throw t;
    }
  }

  /**
   * Must run before the grammar, because every grammar method reads tokens and the assignment
   * methods read epexEnabled.
   */
  Tree parse(Lex lex) throws ScriptException
  {
    tokens = lex.getTokens();
    epexEnabled = lex.isEPExEnabled();
    return parse(lex.getDescription());
  }

  /**
   * Parses the whole token stream into one tree. The description is only used in the debug log
   * when parsing fails.
   */
  Tree parse(String description) throws ScriptException
  {
    try {
      final Tree expressionTree;
      // No tokens at all give an empty string literal.
      if (tokens.size()==0) {
        expressionTree = new Literal(new TokenText("",StringWrapper.EMPTY), Type.STRING.valueOf(""));
      }
      else if (tokens.size() == 1 && tokens.getFirst().getToken() == Lex.Token.EQ) {
        expressionTree = new Literal(tokens.getFirst(), Type.STRING.valueOf(""));
      } else {
        // A leading EQ marks the text as an expression rather than an equality. It is removed
        // before parsing and then prepended to the tree's text. For example, with tokens EQ 1 PLUS
        // 2, the EQ is dropped, Add(1, 2) is built, and the EQ is put back at its beginning.
        final TokenText leadingEq = tokens.getFirst();
        final boolean isEquality = leadingEq.getToken() == Lex.Token.EQ;
        if (isEquality) {
          tokens.removeFirst();
        }
        // The following line is where the work actually begins
        expressionTree = root_expression();
        if (isEquality) {
          expressionTree.prependBeginning(leadingEq);
        }
      }

      // The assignment methods need at least two tokens, so an assignment operator left as the
      // very last token is never consumed. This check reports it as a missing expression instead
      // of ignoring it.
      if (tokens != null && tokens.size() == 1) {
        Object singleTokenObj = tokens.getFirst().getToken();
        if (singleTokenObj instanceof Lex.Token && ((Lex.Token) singleTokenObj).isAssignment()) {
          throw new ParseException("The Expression is missing");
        }
      }

      return expressionTree;
    } catch(ScriptException | RuntimeException lpe){
      if (LOG.isDebugEnabled()) {
        LOG.debug("Could not parse expression: "+description,lpe);
      }
      throw lpe;
    } catch (Throwable t) {
      if (LOG.isDebugEnabled()) {
        LOG.debug("Could not parse expression: "+description);
      }
      throw t;
    } finally {
      // Runs on success and on failure, so the reference counts from this parse are always
      // reported.
      counter.recordProductMetrics();
    }
  }

  /**
   * Builds the node for the LSHIFT operator as one flat SaveOperator. Both sides are spliced in
   * when they are already save chains. For example, with a, b and c joined by LSHIFT, the first
   * call gives SaveOperator[a, b]; concat_expressiona passes that back as the left side, and the
   * second call gives SaveOperator[a, b, c]. Text attached before the operator moves to the end of
   * the last left-hand element, and the operator's own prepended text is then cleared.
   */
  private Tree leftShift(TokenText token,Tree var,Tree expr) {
    List<Tree> temp = new ArrayList<Tree>();
    populateSaveChain(temp,var);

    if (token.getPrepended()!=null) {
      temp.get(temp.size()-1).appendEnding(token.getPrepended());
      token.resetPrepended();
    }

    populateSaveChain(temp,expr);

    final Tree[] saves = temp.toArray(new Tree[0]);
    return new SaveOperator(token,saves);
  }

  /**
   * A SaveOperator contributes its body elements one by one; any other tree is added as a single
   * element.
   */
  protected void populateSaveChain(List<Tree> temp,Tree var) {
    if (var instanceof SaveOperator) {
      Collections.addAll(temp, var.getBody());
    } else {
      temp.add(var);
    }
  }


  /**
   * Consumes a run of dotted identifiers after a DOT, and turns each into a string index on
   * parent. The DOT's own text is attached only to the first index. With no dotted identifier to
   * consume, parsing falls through to the ordinary postfix checks in optional_index.
   */
  private Tree dot(TokenText token,Tree parent,TokenCollection tokens) throws ScriptException
  {
    List<Tree> indices = new ArrayList<Tree>();

    while (tokens.size()>0) {

      TokenText indexToken = tokens.getFirst();
      Object indexSymbol = indexToken.getToken();

      // The lexer delivers each dotted member as an Id with isDot set; the first other token ends
      // the run.
      if (!(indexSymbol instanceof Id) || !((Id)indexSymbol).isDot()) {
        break;
      }

      Id index = (Id) indexSymbol;

      // Only undomained names may follow a dot, because each member becomes a plain string key.
      if (!index.isDefaultDomain()) {
        throw new ParseException("Dot (.) was used to index (" + index + ") but domains cannot be used on the righthand side of the dot operator")
            .inTokenText(indexToken);
      }

      tokens.removeFirst(); // Get rid of index
      Tree newIndex = newTreeIndex(indexToken, index);
      if (token != null) {
        newIndex.prependBeginning(token);
        // Cleared so that later indices do not repeat the dot's text.
        token = null;
      }

      indices.add(newIndex);
    }


    if (indices.size() > 0) {
      final int s = indices.size();
      // select merges these indices into an existing Select, so a.b.c and a.b[1] each end up as
      // one Select node.
      return select(parent,indices.toArray(new Tree[s]));
    } else {
      return optional_index(parent);
    }
  }

  /**
   * Uses the Id's original key, so the index keeps the spelling from the source text.
   */
  private Tree newTreeIndex(TokenText token, Id index)
  {
    return new Literal(token, Type.STRING.valueOf(index.getOriginalKey()));
  }

  /**
   * Assignment has the lowest precedence: the left side is parsed as an equality expression first,
   * and only then is an assignment operator looked for.
   */
  private Tree root_expression() throws ScriptException
  {
    Tree lhs = equality_expression();
    return assignment_expressiona(lhs);
  }

  /**
   * Needs at least an operator token and one operand token; with fewer, the left side is returned
   * and a trailing operator is left for parse(String) to reject. Chains build left-nested nodes:
   * for a, op, b, op, c, the result is Assign(Assign(a, b), c).
   */
  private Tree assignment_expressiona(Tree lhs) throws ScriptException
  {
    if ((2 > tokens.size())) {
      return lhs;
    }

    TokenText operatorText = tokens.getFirst();
    Object operator = operatorText.getToken();

    if (!(operator instanceof Lex.Token)) {
      return lhs;
    }

    Lex.Token token = (Lex.Token) operator;

    if (!(token.isAssignment())) {
      return lhs;
    } else {
      tokens.removeFirst();
      // Only with EPEx enabled: a function-call target followed by an open brace is a template
      // definition, not a value assignment.
      if (epexEnabled && lhs instanceof FunctionCall && Lex.Token.OPEN_BRACE.equals(tokens.peekFirst().getToken())) {
        return assignment_template((FunctionCall) lhs, operatorText, token);
      }
      Tree rhs = equality_expression();
      Tree assignTree = new AssignOperator(operatorText, token, epexEnabled, lhs, rhs);
      return assignment_expressiona(assignTree);
    }
  }

  /**
   * Handle assignment functions
   */
  private Tree assignment_template(FunctionCall lhs, TokenText operatorText, Lex.Token token) throws ScriptException {
    if (!lhs.getId().getDomain().isActor()) {
      throw new ParseException("Cannot assign function template for [" + lhs.getId().getDomain() + "]").inTokenText(operatorText);
    } else {
      Tree assignment = statementListLiteral();
      if(assignment instanceof StatementList) {
        return assignment_expressiona(new AssignOperator(operatorText, token, epexEnabled, lhs, assignment));
      }
      if((assignment instanceof ListAtIndices) && assignment.getBody().length <= 1) {
        ListAtIndices list = (ListAtIndices) assignment;
        StatementList statementList = new StatementList(list);
        return assignment_expressiona(new AssignOperator(operatorText, token, epexEnabled, lhs, statementList));
      }
      final Id lhsId = lhs.getId();
      throw new ParseException(
          "Assignment to "+lhsId+" must be a statement list, statements separated by semicolons (;) in a braced ({}) list, but received [" +
              assignment.getClass().getSimpleName() + "].").inTokenText(operatorText);
    }
  }

  public boolean isEPExEnabled() {
    return epexEnabled;
  }

  /**
   * Equality binds more loosely than the comparison levels below it; both operands are parsed as
   * greater expressions.
   */
  private Tree equality_expression() throws ScriptException
  {
    Tree lhs = greater_expression();
    return equality_expressiona(lhs);
  }

  /**
   * EQ builds Eq; NE and NEQ both build Ne. Chains are left-nested through the recursive call: for
   * a EQ b NE c, the result is Ne(Eq(a, b), c). The two-token guard leaves a trailing operator
   * unconsumed.
   */
  private Tree equality_expressiona(Tree lhs) throws ScriptException
  {
    if ((2 > tokens.size()))
    {
      return lhs;
    }

    TokenText operatorText = tokens.getFirst();
    Object operator = operatorText.getToken();

    if (!(operator instanceof Lex.Token)) {
      return lhs;
    }

    Lex.Token token = (Lex.Token) operator;

    switch (token) {
      case EQ:
        tokens.removeFirst();
        Tree rhs = greater_expression();
        Tree result = new Eq(operatorText, lhs, rhs);
        return equality_expressiona(result);
      case NE:
      case NEQ:
        tokens.removeFirst();
        result= new Ne(operatorText, lhs, greater_expression());
        return equality_expressiona(result);
      default :
        // Do nothing
        break;
    }
    return lhs;
  }

  /**
   * Comparison levels nest as greater, then lesser, then concat, so the lesser operators bind
   * tighter than the greater ones.
   */
  private Tree greater_expression() throws ScriptException
  {
    Tree lhs = lesser_expression();
    return greater_expressiona(lhs);
  }

  /**
   * The right operand is parsed with greater_expression, which can itself consume a following GT
   * or GE. For a GT b GT c, the inner call builds Gt(b, c), and the result is Gt(a, Gt(b, c)). GE
   * and EG both build Ge.
   */
  private Tree greater_expressiona(Tree lhs) throws ScriptException
  {
    if ((2 > tokens.size()))
    {
      return lhs;
    }

    TokenText operatorText = tokens.getFirst();
    Object operator = operatorText.getToken();

    if (!(operator instanceof Lex.Token)) {
      return lhs;
    }

    Lex.Token token = (Lex.Token) operator;

    switch (token) {
      case GT:
        tokens.removeFirst();
        Tree rhs = greater_expression();
        Tree result = new Gt(operatorText, lhs, rhs);
        return greater_expressiona(result);
      case GE:
      case EG:
        tokens.removeFirst();
        result = new Ge(operatorText, lhs, greater_expression());
        return greater_expressiona(result);
      default :
        // Do nothing
        break;
    }
    return lhs;
  }

  private Tree lesser_expression() throws ScriptException
  {
    Tree lhs = concat_expression();
    return lesser_expressiona(lhs);
  }

  /**
   * Here too the right operand is parsed with greater_expression, so a greater-than chain after it
   * binds into the right side: for a LT b GT c, the result is Lt(a, Gt(b, c)). LE and EL both
   * build Le.
   */
  private Tree lesser_expressiona(Tree lhs) throws ScriptException
  {
    if ((2 > tokens.size()))
    {
      return lhs;
    }

    TokenText operatorText = tokens.getFirst();
    Object operator = operatorText.getToken();

    if (!(operator instanceof Lex.Token)) {
      return lhs;
    }

    Lex.Token token = (Lex.Token) operator;

    switch (token) {
      case LT:
        tokens.removeFirst();
        Tree rhs = greater_expression();
        Tree result = new Lt(operatorText, lhs, rhs);
        return lesser_expressiona(result);
      case LE:
      case EL:
        tokens.removeFirst();
        result = new Le(operatorText, lhs, greater_expression());
        return lesser_expressiona(result);
      default :
        // Do nothing
        break;
    }

    return lhs;
  }

  private Tree concat_expression() throws ScriptException
  {
    Tree lhs = add_expression();
    return concat_expressiona(lhs);
  }

  /**
   * AMPERSAND builds a Cat node; LSHIFT builds or extends a SaveOperator chain through leftShift.
   * Both work at the same precedence, left to right.
   */
  private Tree concat_expressiona(Tree lhs) throws ScriptException
  {
    if ((2 > tokens.size())) {
      return lhs;
    }

    TokenText operatorText = tokens.getFirst();
    Object operator = operatorText.getToken();

    if (!(operator instanceof Lex.Token)) {
      return lhs;
    }

    Lex.Token token = (Lex.Token) operator;

    switch (token) {
      case AMPERSAND:
        tokens.removeFirst();
        Tree rhs = add_expression();
        Tree result = new Cat(operatorText, lhs, rhs);
        return concat_expressiona(result);
      case LSHIFT:
        tokens.removeFirst();
        return concat_expressiona(leftShift(operatorText,lhs, add_expression()));
      default :
        // Do nothing
        break;
    }

    return lhs;
  }

  private Tree add_expression() throws ScriptException
  {
    Tree lhs = mul_expression();
    return add_expressiona(lhs);
  }

  /**
   * PLUS, MINUS and RANGE share one precedence and nest to the left: for a MINUS b MINUS c, the
   * result is Sub(Sub(a, b), c). Each right operand is a mul expression, so multiplication binds
   * tighter than addition.
   */
  private Tree add_expressiona(Tree lhs) throws ScriptException
  {
    if ((2 > tokens.size()))
    {
      return lhs;
    }

    TokenText operatorText = tokens.getFirst();
    Object operator = operatorText.getToken();

    if (!(operator instanceof Lex.Token))
    {
      return lhs;
    }

    Lex.Token token = (Lex.Token) operator;

    Tree result;

    switch (token) {
      case PLUS:
        tokens.removeFirst();
        result = mul_expression();
        Tree add = new Add(operatorText, lhs, result);
        return add_expressiona(add);
      case MINUS:
        tokens.removeFirst();
        result = mul_expression();
        Tree sub = new Sub(operatorText, lhs, result);
        return add_expressiona(sub);
      case RANGE:
        tokens.removeFirst();
        result = mul_expression();
        Tree range = new Range(operatorText, lhs, result);
        return add_expressiona(range);
      default :
        // Do nothing
        break;
    }

    return lhs;
  }

  private Tree mul_expression() throws ScriptException
  {
    Tree lhs = power_expression();
    return mul_expressiona(lhs);
  }

  /**
   * MULTIPLY and DIVIDE share one precedence and nest to the left. Each right operand is a power
   * expression.
   */
  private Tree mul_expressiona(Tree lhs) throws ScriptException
  {
    if ((2 > tokens.size())) {
      return lhs;
    }

    TokenText operatorText = tokens.getFirst();
    Object operator = operatorText.getToken();

    if (!(operator instanceof Lex.Token)) {
      return lhs;
    }

    Lex.Token token = (Lex.Token) operator;

    Tree result = null;

    switch (token) {
      case MULTIPLY:
        tokens.removeFirst();
        result = power_expression();
        Tree mul = new Mul(operatorText, lhs, result);
        return mul_expressiona(mul);
      case DIVIDE:
        tokens.removeFirst();
        // The recursive call sits inside the try, so errors from the rest of the chain also pass
        // through these handlers. An error without a span gets one that runs from the start of lhs
        // to the end of the divisor, or just lhs's span if the divisor was never parsed. An
        // ExpressionRuntimeException that already has a span is rethrown as it is.
        try {
          result = power_expression();
          Tree div = new Div(operatorText, lhs, result);
          return mul_expressiona(div);
        } catch (ExpressionRuntimeException ere){
          if(!ere.hasSpan()){
            ExpressionRuntimeException.Span sp = result==null?lhs.getSpan() : new ExpressionRuntimeException.Span(lhs.getSpanLine(), lhs.getSpanBegin(), result.getSpan().getEndIndex());
            throw ere.inSpan(sp);
          } else {
            throw ere;
          }
        } catch (Exception e){
          ExpressionRuntimeException.Span sp = result==null?lhs.getSpan() : new ExpressionRuntimeException.Span(lhs.getSpanLine(), lhs.getSpanBegin(), result.getSpan().getEndIndex());
          throw new ParseException(e).inSpan(sp);
        }
      default :
        // Do nothing
        break;
    }

    return lhs;
  }

  private Tree power_expression() throws ScriptException
  {
    Tree lhs = negate_expression();
    return power_expressiona(lhs);
  }

  /**
   * POWER nests to the left, with a negate expression as its right operand: for a POWER b POWER c,
   * the result is Pow(Pow(a, b), c). A DOT token, or an Id with the dot flag, starts member access
   * on the left operand; dot itself consumes the dotted Id.
   */
  private Tree power_expressiona(Tree lhs) throws ScriptException
  {
    if ((2 > tokens.size()))
    {
      return lhs;
    }

    TokenText operatorText = tokens.getFirst();
    Object operator = operatorText.getToken();

    if (operator instanceof Lex.Token) {

      Lex.Token token = (Lex.Token) operator;
      switch (token) {
        case POWER:
          tokens.removeFirst();
          Tree rhs = negate_expression();
          Tree result = new Pow(operatorText, lhs, rhs);
          return power_expressiona(result);
        case DOT:
          tokens.removeFirst();
          return dot(operatorText,lhs,tokens);
        default :
          // Do nothing
          return lhs;
      }
    } else if (operator instanceof Id) {
      // Either an ID with dots, or a token if an assignment is on the lefthand side
      Id id = (Id) operator;
      if (id.isDot()) {
        return dot(operatorText,lhs, tokens);
      }
    }
    return lhs;
  }

  /**
   * Prefix operators. A MINUS applies to a single primary expression, so for MINUS x POWER 2 this
   * returns Neg(x), and power_expressiona then builds Pow(Neg(x), 2). A leading AMPERSAND or
   * MULTIPLY is reported as an operator without a left operand.
   */
  private Tree negate_expression() throws ScriptException
  {

    if ((1 > tokens.size()))
    {
      return percent_expression();
    }

    TokenText operatorText = tokens.getFirst();
    Object operator = operatorText.getToken();

    if (operator instanceof Lex.Token) {
      Lex.Token token = (Lex.Token) operator;

      switch (token) {
        case MINUS:
          TokenText negToken = tokens.removeFirst();
          Tree exp = primary_expression();
          // A plain INTEGER, DOUBLE or BIG_RATIONAL literal is folded into a negated literal at
          // parse time instead of being wrapped in Neg. A primary that is not a bare Literal, such
          // as one with a postfix percent, gets a Neg node.
          if (exp instanceof Literal) {
            Literal l = (Literal) exp;
            Type type = l.getValue().getType();
            if (Type.INTEGER.equals(type) || Type.DOUBLE.equals(type) || Type.BIG_RATIONAL.equals(type)) {
              return l.negate(negToken);
            }
          }

          exp = new Neg(operatorText, exp);
          return exp;
        case AMPERSAND:
          throw new ParseException("The string concatenation operator (&) must be used between two values")
              .inTokenText(operatorText);
        case MULTIPLY:
          throw new ParseException("The multiplication operator (*) must be used between two values").inTokenText(operatorText);
        // A unary plus builds no node; its text is only prepended to the operand.
        case PLUS:
          tokens.removeFirst();
          exp = percent_expression();
          exp.prependBeginning(operatorText);
          return exp;
        default :
          return percent_expression();
      }
    }

    return percent_expression();
  }

  /**
   * Percent is a postfix on a single primary, building Pct. optional_index also handles PERCENT
   * after indexable primaries, so only one percent is taken in either case.
   */
  private Tree percent_expression() throws ScriptException
  {
    Tree exp = primary_expression();

    if ((1 > tokens.size()))
    {
      return exp;
    }

    TokenText operatorText = tokens.getFirst();
    Object operator = operatorText.getToken();

    if (operator instanceof Lex.Token && (Lex.Token) operator == Lex.Token.PERCENT)
    {
      tokens.removeFirst();
      return new Pct(operatorText, exp);
    }

    return exp;
  }

  /**
   * Reads one or more consecutive annotation tokens, each optionally followed by a parenthesised
   * argument list. The same annotation twice in one group raises IllegalArgumentException. Each
   * argument is either "key ASSIGN value" (an Id followed by ASSIGN) or a bare value stored under
   * "value". Each value is parsed with root_expression and evaluated at once in the constant-only
   * context, so its value is fixed at parse time. Arguments are separated by commas, and a close
   * paren ends the list.
   */
  private AnnotationList annotations() throws ScriptException {
    Set<Annotation> annotations = new HashSet<Annotation>();
    while (true) {
      final Annotation annotation = (Annotation) tokens.removeFirst().getToken(); // Should assert that it is annotation
      if (!annotations.add(annotation)) {
        throw new IllegalArgumentException("Attempt to add [" + annotation.getKey() +
            "] multiple times to same list of annotations [" + annotations + "]");
      }
      if (tokens.size() > 0 && tokens.peekFirst().getToken() == Lex.Token.OPEN_PAREN) {
        tokens.removeFirst();
        // We have either (name: value) or (value)

        label: for (;;) {

          final Id key;
          Object obj = tokens.peekFirst().getToken();
          // Recognising "key ASSIGN" needs a third token for the value. A close paren here ends
          // the list, which covers both an empty "()" and a comma right before the close paren.
          if ((obj instanceof Id && tokens.size() > 2 && tokens.get(1).getToken() == Lex.Token.ASSIGN)
              || obj == Lex.Token.CLOSE_PAREN) {
            final TokenText tt = tokens.removeFirst();
            if (tt.getToken() == Lex.Token.CLOSE_PAREN) {
              // Done with annotations!
              break label;
            }
            if (!(tt.getToken() instanceof Id)) {
              throw new ParseException("Annotation map expected key identifier, but received " + tt);
            }
            key = (Id) tt.getToken();
            final TokenText tt2 = tokens.removeFirst();
            if (tt2.getToken() != Lex.Token.ASSIGN) {
              throw new ParseException("Annotation map expected key identifier followed by assignment ':', but received " + tt2);
            }

          } else {
            key = ID_VALUE;
          }
          final Tree v = root_expression();
          final Value<?> evaled = v.eval(EvalPath.init(), annotationConstantContextBuilder.buildTop());
          // The key is converted with toString(true) before it is stored.
          annotation.setAnnotation(key.toString(true), evaled);
          final TokenText tt3 = tokens.removeFirst();
          if (tt3.getToken() == Lex.Token.CLOSE_PAREN) {
            // Done with all annotations
            break label;
          } else if (tt3.getToken() == Lex.Token.COMMA) {
            // More annotations
          } else {
            throw new ParseException("Annotation map expected comma between values, or close parenthesis , but received " + tt3);
          }
        }
      }
      // The loop continues only while the next token is another annotation; anything else, or the
      // end of the tokens, ends this group.
      if (tokens.size() > 0) {
        if (!(tokens.peekFirst().getToken() instanceof Annotation)) {
          // Done with all annotations for this group
          break;
        }
      } else {
        // Done with all annotations for every group
        break;
      }
    }
    return AnnotationList.valueOf(annotations);
  }

  /**
   * Throws the exception itself. The ParseException return type only lets callers write "throw
   * missingRightParen(...)" so the compiler sees every branch end.
   */
  private static ParseException missingRightParen(Object o, TokenText token) {
    throw new ParseException("Missing right parenthesis in expression, found " + o).inTokenText(token);
  }

  /**
   * Parses one operand, trying these in order: leading annotations, a literal, a structural token
   * (brace, paren, unary plus, NEW_RULE, HASH, underscore), and finally an Id as a function call,
   * lambda or variable. Anything else is an "Invalid symbol" error. A postfix index, call, dot or
   * percent is picked up through optional_index on most of these paths.
   */
  private Tree primary_expression() throws ScriptException
  {
    Tree temp = null;

    // Reached when an operator was the last token, for example a trailing PLUS, because the
    // operand parsers call this even when no tokens are left.
    if (tokens.size() == 0){
      throw new ParseException("Out of tokens").inSpan(new ExpressionRuntimeException.Span(1,0,0));
    }

    TokenText pastRuleToken = null;
    TokenText firstToken = tokens.getFirst();
    Object symbol = firstToken.getToken();

    final AnnotationList annotations;
    // After consuming the annotations, the first token is read again, because the annotation
    // tokens are gone.
    if (symbol instanceof Annotation) {
      annotations = annotations();
      firstToken = tokens.getFirst();
      symbol = firstToken.getToken();
    } else {
      annotations = AnnotationList.valueOf();
    }

    // attemptCreateLiteral consumes the token only when it builds a literal; otherwise the token
    // stays for the checks below.
    Tree literal = attemptCreateLiteral(firstToken,symbol);

    if (literal!=null) {
      // Literals are built without annotations; exceptionIfPresent is called so that annotations
      // are not silently dropped.
      annotations.exceptionIfPresent();
      return literal;
    }

    // Second try, treat as a token
    if (symbol instanceof Lex.Token) {
      Lex.Token token = (Lex.Token) symbol;

      // An assignment operator where an operand is expected means the target is missing; when it
      // is the only token left, the expression is missing too.
      if (token.isAssignment()) {
        if (tokens.size()==1) {
          throw new ParseException("The Expression and Target are missing").inTokenText(firstToken);
        }

        throw new ParseException("The Target is missing").inTokenText(firstToken);
      }

      // The underscore token is the deferred argument placeholder
      if (token == Lex.Token.UNDERSCORE) {
        tokens.removeFirst();
        annotations.exceptionIfPresent();
        return new DeferredArgumentLiteral(firstToken);
      }

      switch (token) {
        case OPEN_BRACE:
          annotations.exceptionIfPresent();
          return optional_index(listLiteral());
        // Handles both a parenthesised expression and a lambda parameter list. Items are collected
        // as argument names while each is a bare Variable followed by a comma or semicolon; the
        // first non-variable ends the collection. For "(a, b) -> a + b", args becomes [a, b] and a
        // Lambda is built. "(x)" has args [x] and no arrow, so it returns x. "(1 + 2)" leaves args
        // null and returns the Add node.
        case OPEN_PAREN: {
          tokens.removeFirst();
          List<String> args = null;
          TokenText pendingPunctuator = firstToken;
          // "()" gives an empty argument list, which is valid only when an arrow follows.
          if (tokens.size() > 0 && tokens.getFirst().getToken() == Lex.Token.CLOSE_PAREN) {
            args = new ArrayList<String>();
            pendingPunctuator = tokens.removeFirst();
          } else {
            Object punctuator;
            TokenText punctuatorText;
            for (;;) {
              temp = root_expression();
              if (pendingPunctuator != null) {
                temp.prependBeginning(pendingPunctuator);
                pendingPunctuator = null;
              }
              if (tokens.size() == 0) {
                throw new ParseException("Parenthesized expression not closed (expression ends before finding right parenthesis).").inTokenText(firstToken);
              }

              punctuatorText = tokens.getFirst();
              punctuator = punctuatorText.getToken();

              // Collect any valid names for lambda expression.
              if (temp instanceof Variable) {
                Id lambdaId = ((Variable) temp).getId();
                if (args == null) {
                  args = new ArrayList<String>();
                }
                args.add(lambdaId.getKey());
              } else {
                break;
              }
              if ((punctuator == Lex.Token.COMMA) || (punctuator == Lex.Token.SEMICOLON)) {
                temp.appendEnding(punctuatorText);
                tokens.removeFirst();
              } else {
                break;
              }
            }
            // A non-variable expression followed by exactly one delimiter and then a close paren
            // is accepted. Any other token after the expression is reported as a missing right
            // parenthesis.
            if (punctuator == Lex.Token.CLOSE_PAREN) {
              // sunny day case
            } else if ((punctuator == Lex.Token.COMMA) || (punctuator == Lex.Token.SEMICOLON)) {
              temp.appendEnding(punctuatorText);
              tokens.removeFirst();
              if ((tokens.size() > 0) && (tokens.getFirst().getToken() == Lex.Token.CLOSE_PAREN)) {
                punctuatorText = tokens.getFirst();
                punctuator = punctuatorText.getToken();
                if (punctuator != Lex.Token.CLOSE_PAREN) {
                  throw missingRightParen(punctuator, punctuatorText);
                }
              } else {
                throw missingRightParen(punctuator, punctuatorText);
              }
            } else {
              throw missingRightParen(punctuator, punctuatorText);
            }
            temp.appendEnding(punctuatorText);
            tokens.removeFirst();
          }

          if (tokens.size() > 0 && tokens.getFirst().getToken() == Lex.Token.LAMBDA) {
            tokens.removeFirst();

            if (args == null) {
              throw new ParseException("Lambda arguments must be names").inTokenText(firstToken);
            }

            // Duplicate parameter names are rejected only when lambda syntax is enabled.
            if ((new HashSet<String>(args).size() != args.size()) && Lambda.isLambdaSyntaxEnabled()) {
              throw new ParseException("Lambda arguments contain duplicate argument names").inTokenText(firstToken);
            }

            Tree body = root_expression();
            // Each lambda gets a generated Id, and a synthetic token built from that Id stands in
            // for its source text.
            Id functionId = Lambda.generateId();
            annotations.exceptionIfPresent();
            String canonicalFunctionId = functionId.toString();
            TokenText functionIdToken = new TokenText(functionId, canonicalFunctionId);
            return new Lambda(functionIdToken, functionId, body, args);
          } else if ((args == null || args.size() == 1) && temp != null) {
            return optional_index(temp);
          } else if (Lambda.isLambdaSyntaxEnabled()) {
            throw new ParseException("Lambda arguments not followed by ->").inTokenText(firstToken);
          } else {
            throw new ParseException("Unexpected empty parentheses").inTokenText(firstToken);
          }
        }
        // The tokens that break out of this switch are not valid operands. They are not Ids
        // either, so they reach the "Invalid symbol" error at the end of the method.
        case OPEN_BRACKET:
          break;
        case CLOSE_PAREN:
          break;
        case CLOSE_BRACKET:
          break;
        case COMMA:
          break;
        case SEMICOLON:
          break;
        case ASSIGN:
          // We handle systematically in assignment parsing;
          break;
        case DOT:
          break;
        case AMPERSAND:
          // We handle systematically in Concatenation parsing;
          break;
        case MULTIPLY:
          // We handle systematically in Multiplication parsing;
          break;
        case DIVIDE:
          break;
        case EQ:
          // We handle systematically in Equality parsing;
          break;
        case NE:
        case NEQ:
          // We handle systematically in Inequality parsing;
          break;
        case LE:
        case EL:
          // We handle systematically in Less-Than-or-Equal parsing;
          break;
        case GE:
        case EG:
          // We handle systematically in Great-Than-or-Equal parsing;
          break;
        // In design mode the plus sign's own text is dropped and only the comment tokens attached
        // before it are kept on the operand; otherwise the whole plus token is prepended.
        case PLUS:
          tokens.removeFirst();
          temp = primary_expression();
          if (!design) {
            temp.prependBeginning(firstToken);
          } else {
            // Keep only the comments attached to the plus sign
            prependTokensOnBeginning(temp, firstToken.getPrepended());
          }
          annotations.exceptionIfPresent();
          return temp;
        case MINUS:
          // We now handle MINUS for numbers in values and hence subsume the situation here.
          break;
        case PERCENT:
          break;
        case POWER:
          break;
        case LT:
          // We handle systematically in Less-Than parsing;
          break;
        case GT:
          // We handle systematically in Greater-Than parsing;
          break;
        case LAMBDA:
          break;
        case LSHIFT:
          // We handle systematically in Shift parsing;
          break;
        case RANGE:
          break;
        case CLOSE_BRACE:
          // We handle braces in a braced list parsing in the breaces evaluation;
          break;
        // NEW_RULE needs a following token, whose value keys a new RulesCache. The next primary
        // expression becomes the body of a Rules node that shares that cache. With no following
        // token, the switch breaks and the token is reported as an invalid symbol.
        case NEW_RULE:
          if (tokens.size() > 1) {
            tokens.removeFirst();  // Get rid of new_rule

            pastRuleToken = tokens.removeFirst();
            symbol = pastRuleToken.getToken();
            rulesCache = new RulesCache(symbol);
            temp = primary_expression();
            firstToken.append(pastRuleToken);
            annotations.exceptionIfPresent();
            return new Rules(firstToken, rulesCache, temp);
          }
          break;
        // A hash followed by a string reference is resolved in this order: a function Id from the
        // rule-UUID transformer, a function URN, a stored-form object reference URN, and finally a
        // rule looked up by UUID. In each case, a following open paren makes it a call; otherwise
        // it becomes a variable or reference. The second token is consumed before the type check,
        // so a hash followed by a non-string is reported at that token.
        case HASH:
          if (tokens.size() <= 1) {
            throw new ParseException("The # symbol is not a valid operator").inTokenText(firstToken);
          }
          tokens.removeFirst(); // Get rid of pound
          TokenText nextTokenText = tokens.getFirst();
          tokens.removeFirst();
          Object nextSymbol = nextTokenText.getToken();
          if (nextSymbol instanceof String) {
            String uuid = (String) nextSymbol;
            firstToken.append(nextTokenText);
            Id function2 = RuleUuidToFunctionIdTransformer.transform(uuid);
            if (function2 != null) {
              if (tokens.size() > 0  && Lex.Token.OPEN_PAREN == tokens.getFirst().getToken()) {
                return function(firstToken, function2, null, tokens, annotations);
              } else {
                // Referenced without a call, the function is recorded as both a used Id and a data
                // dependency.
                use.add(function2);
                builders.dataDependencies.add(function2);
                temp = optional_index(new Variable(firstToken,function2,null, annotations));
                return temp;
              }
            }

            FunctionUrn functionUrn = FunctionUrn.parse(uuid);
            if (functionUrn != null) {
              // A URN call keeps the display Id as the physical function, while the canonical Id
              // is used for lookup.
              function2 = functionUrn.getCanonicalId();
              if (tokens.size() > 0  && Lex.Token.OPEN_PAREN == tokens.getFirst().getToken()) {
                temp = function(firstToken, function2,functionUrn.getDisplayId(),tokens,annotations);
                return optional_index(temp);
              } else {
                use.add(function2);
                builders.dataDependencies.add(function2);
                temp = optional_index(new Variable(firstToken,function2,null, annotations));
                return temp;
              }
            }

            if (TalsatraUrn.isTalsatraUrn(uuid)) {
              // Handle parsing of stored form urns
              LiteralObjectReference lor = expressionEnvironment.getLiteralObjectReferenceFactory().createReferenceFromStoredForm(firstToken, uuid, counter);
              // When the factory returns null, resolution falls through to the rule lookup below.
              // A reference followed by an open paren must allow construction, and its arguments
              // may not repeat keywords.
              if (lor != null) {
                if ((!tokens.isEmpty()) && (Lex.Token.OPEN_PAREN == tokens.getFirst().getToken())) {
                  if (!lor.allowsConstruction()) {
                    throw new ParseException("The literal object reference of type "+
                        lor.getClass().getSimpleName()+" does not support construction.");
                  } else {
                    Args args = functionLiteral(lor.getId(), tokens);
                    args.errorOnDuplicateKeywords();
                    annotations.exceptionIfPresent();
                    temp = lor.buildInvocation(args);
                    return optional_index(temp);
                  }
                } else {
                  return optional_index(lor);
                }
              }
            }

            Rule rule;
            // The lookup may wait for a pending rule, within the configured retry limit and
            // timeout. A timeout is counted as an illegal-state metric and reported as a
            // ParseException.
            try {
              rule = expressionEnvironment.getRuleRepository().getRuleByUuidWaitForPending(uuid,
                      pendingRuleRetryLimit, pendingRuleTimeout, pendingRuleTimeoutUnit);
            } catch (TimeoutException te) {
              expressionEnvironment.getExpressionsMonitor().getIllegalStatesMetricsObserver()
                      .observe(IllegalStateMetric.TIMEOUT_WAITING_FOR_PENDING_RULE);
              throw new ParseException("Timeout while waiting for pending rule '" + uuid + "'", te);
            }
            // An unknown or untyped rule does not fail the parse; it becomes an
            // InvalidFreeformRule (when called) or an InvalidConstant placeholder. Calls are still
            // checked for duplicate keywords and for a mix of keyword and positional arguments.
            if (rule == null || rule.getType() == null) {
              if (tokens.size() > 0 && Lex.Token.OPEN_PAREN == tokens.getFirst().getToken()) {
                Args args = functionLiteral(new Id(Domain.RULE, uuid), tokens);
                args.errorOnDuplicateKeywords();
                if (args.isMixedKeyedAndUnkeyed()) {
                  throw new ExpressionRuntimeException(ErrorCode.KEYWORD_MIXED_WITH_NON_KEYWORD, new Object[]{uuid})
                      .inTokenText(firstToken);
                }
                annotations.exceptionIfPresent();
                temp = new InvalidFreeformRule(firstToken, uuid, args);
                return optional_index(temp);
              } else {
                return optional_index(new InvalidConstant(firstToken, uuid));
              }
            }

            RuleType ruleType = rule.getType();
            switch (ruleType) {
              case CONSTANT:
                // A constant becomes a Constant node keyed by UUID, and no dependency is recorded
                // for it.
                temp = new Constant(firstToken, rule.getUuid());
                return optional_index(temp);
              case FREEFORM:
              case INTERFACE:
              case QUERY_RULE:
              case DECISION:
              case OUTBOUND_INTEGRATION:
                // A callable rule followed by arguments becomes a FreeformRule under its original
                // name, in the SYS domain for system rules and DEFAULT otherwise, and is added to
                // ruleDependencies. Rule types that require keywords reject positional arguments.
                // Without parentheses, the rule is referenced as a variable and recorded as a data
                // dependency under its domain and name.
                if (tokens.size() > 0 && Lex.Token.OPEN_PAREN == tokens.getFirst().getToken()) {
                  Id ruleRealId = new Id(
                      rule.isSystem() ? Domain.SYS : Domain.DEFAULT,
                      rule.getOriginalName());
                  Args args = functionLiteral(ruleRealId, tokens);

                  if (ruleType.requiresKeywords()) {
                    args.errorOnRequiredKeywords(); // e.g. interface rules must be called with keywords, not positional args
                  }
                  args.errorOnDuplicateKeywords();
                  if (args.isMixedKeyedAndUnkeyed()) {
                    throw new ExpressionRuntimeException(ErrorCode.KEYWORD_MIXED_WITH_NON_KEYWORD, new Object[]{rule.getName()})
                        .inTokenText(firstToken);
                  }
                  builders.ruleDependencies.add(rule);
                  temp = new FreeformRule(firstToken, rule, args);
                  return optional_index(temp);
                } else {
                  Id ruleId = new Id(rule.getDomain(), rule.getName());
                  use.add(ruleId);
                  builders.dataDependencies.add(ruleId);
                  Variable v = new Variable(firstToken,ruleId,rule, annotations);
                  return optional_index(v);
                }
              default:
                // Rule types not listed above cannot be referenced by hash and fail the parse.
                throw new InvalidRuleUUIDException("Code needed to evaluate rule from hash " + uuid, uuid);
            }
          } else {
            throw new ParseException("The # symbol is not a valid operator").inTokenText(nextTokenText);
          }
        default:
          break;
      }
    }

    // Third try, treat as a function or variable
    if (symbol instanceof Id) {
      tokens.removeFirst();
      if (tokens.size() > 0 && Lex.Token.OPEN_PAREN == tokens.getFirst().getToken()) {
        return optional_index(function(firstToken, (Id) symbol,null,tokens, annotations));
      } else if (tokens.size() > 0 && Lex.Token.LAMBDA == tokens.getFirst().getToken()) {
        tokens.removeFirst();// remove the lambda operator
        Tree body = root_expression();
        Id functionId = Lambda.generateId();
        String arg = ((Id) symbol).getKey();
        annotations.exceptionIfPresent();
        String[] args = new String[] { arg };
        String canonicalFunctionId = functionId.toString();
        TokenText functionIdToken = new TokenText(functionId, canonicalFunctionId);
        return new Lambda(functionIdToken, functionId, body, args);
      } else {
        Id id = (Id) symbol;
        use.add(id);

        final Rule rule;
        // Only CONS-domain Ids are looked up as constant rules. When one is found, the Constant
        // node keeps both the UUID and the Id, and no data dependency is recorded.
        if (Domain.CONS.equals(id.getDomain())) {
          rule = expressionEnvironment.getRuleRepository().getRuleById(id);
        } else {
          rule = null;
        }
        if (rule != null) {
          temp = new Constant(firstToken, rule.getUuid(), id);
        } else if (LiteralObjectReference.isIdLiteralObjectReference(id)) {
          temp = expressionEnvironment.getLiteralObjectReferenceFactory().createReferenceFromId(firstToken, id, counter);
          if (temp != null) {
            annotations.exceptionIfPresent();
          } else {
            builders.dataDependencies.add(id);
            temp = new Variable(firstToken, id, null, annotations);
          }
        } else {
          builders.dataDependencies.add(id);
          temp = new Variable(firstToken, id, null, annotations);
        }
        return optional_index(temp);
      }
    }

    // Covers tokens rejected by the switch above and any other non-Id symbol. The message shows
    // the symbol in lower case.
    throw new ParseException("Invalid symbol found ("+symbol.toString().toLowerCase()+")").inTokenText(firstToken);
  }

  /**
   * Maps the token's value to a literal by Java type: null becomes NULL, and Integer, Double,
   * BigNumber and String become the matching expression types. It returns null without consuming
   * anything for any other symbol, such as Ids and Lex tokens.
   */
  private Tree attemptCreateLiteral(TokenText token,Object symbol) throws ScriptException
  {
    if (symbol == null) {
      return createLiteral(new Literal(token, Type.NULL.valueOf(null)),tokens);
    } else if (symbol instanceof Integer)
    {
      return createLiteral(new Literal(token, Type.INTEGER.valueOf((Integer) symbol)),tokens);
    } else if (symbol instanceof Double)
    {
      return createLiteral(new Literal(token, Type.DOUBLE.valueOf((Double) symbol)),tokens);
    } else if (symbol instanceof BigNumber)
    {
      return createLiteral(new Literal(token, Type.BIG_RATIONAL.valueOf((BigNumber) symbol)),tokens);
    } else if (symbol instanceof String)
    {
      return createLiteral(new Literal(token, Type.STRING.valueOf((String) symbol)),tokens);
    }

    return null;

  }

  /**
   * Consumes the token the literal was made from, then lets a postfix index, call, dot or percent
   * apply to it.
   */
  private Tree createLiteral(Literal literal,TokenCollection tokens) throws ScriptException
  {
    tokens.removeFirst();
    return optional_index(literal);
  }

  /**
   * Exact key match: unlike registerSpecialFunction, this method does not lower-case the name.
   */
  public static boolean hasSpecialFunction(String name) {
    return SPECIAL_FUNCTION.containsKey(name);
  }

  /**
   * Changes the static registry, so the new factory applies to every later parse in the process.
   */
  public static void registerSpecialFunction(String name,SpecialFactory factory) {
    SPECIAL_FUNCTION.put(name.toLowerCase(),factory);
  }

  public static boolean hasSpecialFunction(Id function) {
    return SPECIAL_FUNCTION_BY_ID.containsKey(function);
  }

  public static void registerSpecialFunction(Id function,SpecialFactory factory) {
    SPECIAL_FUNCTION_BY_ID.put(function,factory);
  }

  public static void unregisterSpecialFunction(Id function) {
    SPECIAL_FUNCTION_BY_ID.remove(function);
  }

  /**
   * Copies both registries into the repository, lower-casing the name keys again and keeping the
   * Id keys unchanged.
   */
  public static void registerSpecialFunctions(GenericFunctionRepository repository)
  {
    for (Map.Entry<String,SpecialFactory> entry : SPECIAL_FUNCTION.entrySet()) {
      repository.registerSpecialFunction(entry.getKey().toLowerCase(),entry.getValue());
    }

    for (Map.Entry<Id,SpecialFactory> entry : SPECIAL_FUNCTION_BY_ID.entrySet()) {
      repository.registerSpecialFunction(entry.getKey(),entry.getValue());
    }
  }

  /**
   * Applies postfix operators repeatedly by recursion: bracket indexing, a call on the value of
   * the expression (FunctionCallDynamic), dot access and percent. Percent returns at once, so no
   * further postfix can follow it. Argument errors that are not ExpressionRuntimeExceptions are
   * wrapped in FunctionException.
   */
  private Tree optional_index(Tree exp) throws ScriptException
  {
    if (tokens.size() == 0) {
      return exp;
    }

    TokenText operatorText = tokens.getFirst();
    Object operator = operatorText.getToken();

    if (operator instanceof Lex.Token) {
      Lex.Token token = (Lex.Token) operator;

      switch (token) {
        case OPEN_BRACKET:
          return index(exp);
        case OPEN_PAREN:
          Args args;
          try {
            args = functionLiteral(null, tokens);
            args.errorOnDuplicateKeywords();
          } catch (ExpressionRuntimeException ere){
            throw ere;
          } catch (Exception e){
            throw new FunctionException(e);
          }
          return optional_index(new FunctionCallDynamic(null, exp, args));
        case DOT:
          tokens.removeFirst(); // Get rid of dot
          return dot(operatorText,exp,tokens);
        case PERCENT:
          tokens.removeFirst();
          return new Pct(operatorText, exp);
        default :
          // Do nothing
          break;
      }
    } else if (operator instanceof Id) {
      // Either an ID with dots, or a token if an assignment is on the lefthand side
      Id id = (Id) operator;
      // A dotted Id can follow without a separate DOT token; an empty token stands in for the
      // dot's text.
      if (id.isDot()) {
        return dot(new TokenText(StringWrapper.EMPTY),exp, tokens);
      }
    }

    return exp;
  }

  /**
   * Puts the base first: for base t and indices [i1, i2], it returns [t, i1, i2], the body layout
   * Select expects.
   */
  private Tree[] join(Tree t,Tree[] indices) {
    Tree[] newIndices = new Tree[indices.length+1];
    newIndices[0] = t;
    System.arraycopy(indices,0,newIndices,1,indices.length);
    return newIndices;
  }

  private Tree index(Tree t) throws ScriptException
  {
    Index indexLiteral = (Index) indexlit();
    Tree[] indices = indexLiteral.getBody();
    return select(t,indices);
  }

  /**
   * Indexing an existing Select extends its index list instead of nesting another Select. For
   * Select(base, [i1]) indexed by [i2], the result is Select(base, [i1, i2]), and the inner
   * Select's annotations carry over. A non-Select base gets null annotations. Further postfix
   * operators are then parsed.
   */
  private Tree select(Tree tree,Tree[] indices) throws ScriptException
  {
    AnnotationList annotations = null;
    if (tree instanceof Select) {
      Select select = (Select) tree;
      Tree newTree = select.getBase();
      Tree[] oldIndices = select.getIndices();
      Tree[] allIndices = new Tree[indices.length+oldIndices.length];
      System.arraycopy(oldIndices,0,allIndices,0,oldIndices.length);
      System.arraycopy(indices,0,allIndices,oldIndices.length,indices.length);
      annotations = select.getAnnotations();

      indices = allIndices;
      tree = newTree;
    }

    Select newSelect = new Select(tree.getSource(),join(tree,indices),annotations);
    return optional_index(newSelect);
  }

  /**
   * Parses one bracketed index list, with elements separated by commas or semicolons. A close
   * bracket followed directly by an open bracket continues the same list, so [1][2] gives one
   * Index [1, 2]: the second open bracket is treated as a comma and its text goes to the next
   * element. A leading EQ right after the open bracket is folded into the bracket's text.
   */
  private Tree indexlit() throws ScriptException
  {
    if (tokens.size() == 0)
    {
      throw new ParseException("Could not index, no indices present.");
    }

    TokenText firstToken = tokens.getFirst();
    Object operator = firstToken.getToken();

    if (operator != Lex.Token.OPEN_BRACKET)
    {
      throw new ParseException("Invalid index opening operator " + operator).inTokenText(firstToken);
    }
    tokens.removeFirst();

    if (tokens.size() == 0)
    {
      throw new ParseException("Could not index, no indices present after open bracket.").inTokenText(firstToken);
    }

    // Allow to indicate inequality with space bug
    TokenText firstIndexToken = tokens.getFirst();
    if (firstIndexToken.getToken() == Lex.Token.EQ) {
      firstToken.append(firstIndexToken);
      tokens.removeFirst();
    }

    List<Tree> indices = new ArrayList<Tree>();

    TokenText pendingOpenBracket = null;
    while (tokens.size()!=0) {
      Tree v;
      TokenText punctuatorText = tokens.getFirst();
      Object punctuator = punctuatorText.getToken();
      if (punctuator != Lex.Token.CLOSE_BRACKET) {
        // Only pull out next value if it does not indicate end of list
        v = root_expression();
        if (tokens.size()==0) {
          throw new ParseException("Could not index, no end of indices.").inTokenText(punctuatorText);
        }
        punctuatorText = tokens.getFirst(); // Reset to a closing bracket the object we see now
        punctuator = punctuatorText.getToken();
        if (pendingOpenBracket != null) {
          v.prependBeginning(pendingOpenBracket);
          pendingOpenBracket = null;
        }
        // The opening bracket's text attaches to the first element only. When no element was
        // parsed, it attaches to the Index itself below.
        if (firstToken != null) {
          v.prependBeginning(firstToken);
          firstToken = null;
        }
        v.appendEnding(punctuatorText);
        indices.add(v);
      } else {
        v = null;
      }

      if (punctuator == Lex.Token.CLOSE_BRACKET) {
        tokens.removeFirst();
        boolean done = tokens.size()==0;

        // An open bracket right after a close bracket continues the same list of indices
        if (!done) {
          punctuatorText = tokens.getFirst();
          punctuator = punctuatorText.getToken();
          // Only set after a real element, so the text of an open bracket that follows empty
          // brackets is not attached anywhere.
          if (v!=null && punctuator == Lex.Token.OPEN_BRACKET) {
            pendingOpenBracket = punctuatorText;
          }
          if (punctuator == Lex.Token.OPEN_BRACKET) { // set punctuator to syntactially valid comma
            punctuator = Lex.Token.COMMA;
          } else {
            done = true;
          }
        }
        if (done) {
          Tree[] retIndices = indices.toArray(new Tree[indices.size()]);
          Index indexRet = new Index(firstIndexToken, retIndices);

          if (firstToken!=null) {
            indexRet.prependBeginning(firstToken);
          }
          if (firstToken!=null) {
            indexRet.appendEnding(firstToken);
          }

          return indexRet;
        }
      }

      // After an element, only a comma, a semicolon or the end-of-list handling above is accepted.
      if (punctuator != Lex.Token.COMMA && punctuator != Lex.Token.SEMICOLON) {
        throw new ParseException("Invalid index operator '"+punctuator.toString().toLowerCase()+"' (expecting comma)").inTokenText(punctuatorText);
      }

      // Consume any terminating commas
      tokens.removeFirst();
    }

    throw new ParseException("Could not index, no indices present after open bracket.").inTokenText(firstIndexToken);
  }

  private Tree statementListLiteral() throws ScriptException
  {
    return genericListLiteral(true);
  }

  private Tree listLiteral() throws ScriptException
  {
    return genericListLiteral(false);
  }

  /**
   * Parses a braced list. Statement mode turns off keyword detection; it builds a StatementList
   * only when the first element is followed by a semicolon. Otherwise a ListAtIndices is built. In
   * list mode, "key ASSIGN value" sets keywords. An Id key other than "default" makes the list
   * unsortable, as does any key that is neither an Id nor an Integer. A key that is a Lex token is
   * not a keyword, and its tokens are put back. For {a ASSIGN 1, 2}, the keywords are ["a", 2].
   */
  private Tree genericListLiteral(boolean statements) throws ScriptException
  {
    if (tokens.size() == 0) {
      throw new ParseException("Could not index, no indices present.");
    }

    TokenText firstToken = tokens.getFirst();
    Object operator = firstToken.getToken();

    if (operator != Lex.Token.OPEN_BRACE) {
      throw new ParseException("Invalid list constant opening operator " + operator).inTokenText(firstToken);
    }
    tokens.removeFirst();

    if (tokens.size() == 0) {
      throw new ParseException("Could not create list, no elements present after open brace.").inTokenText(firstToken);
    }

    boolean sortable = true;
    boolean semicolonDelimited = false;
    boolean trailingSemicolon = false;

    List<Tree> indices = new ArrayList<Tree>();
    List<Object> keywords = new ArrayList<Object>();

    TokenText valueText = firstToken;

    // Counts every element, keyed or not; a positional element's index is its 1-based position in
    // the list.
    int n = 0;
    boolean hasKeywords = false;
    do {

      valueText = tokens.getFirst();
      Object value = valueText.getToken();

      if (value != Lex.Token.CLOSE_BRACE) {

        final Object keyword;
        final TokenText keywordText;
        final TokenText assignText;
        if (!statements && tokens.size() >= 2) {
          keywordText = tokens.removeFirst();
          if (tokens.getFirst().getToken() == Lex.Token.ASSIGN) {
            assignText = tokens.removeFirst();
            Object tmp = keywordText.getToken();
            if (tmp instanceof Id) {
              tmp = ((Id)tmp).getOriginalKey();
              if (!"default".equals(tmp)) {
                sortable = false;
              }
            } else if (tmp instanceof Lex.Token) {
              sortable = false;
              tmp = null;
            } else if (!(tmp instanceof Integer)) {
              sortable = false;
            }
            keyword = tmp;
          } else {
            keyword = null;
            assignText = null;
          }
        } else {
          keyword = null;
          keywordText = null;
          assignText = null;
        }

        n++;
        final Object index;
        final TokenText finalKeywordText;
        final TokenText finalAssignText;
        if (keyword == null) {
          index = n;
          // keyword was matched, but not with an assignment; interpret as positional value
          if (assignText != null) {
            // The tokens are pushed back in reverse order, so the keyword token ends up first
            // again.
            tokens.addFirst(assignText);
          }
          if (keywordText != null) {
            tokens.addFirst(keywordText);
          }

          finalKeywordText = null;
          finalAssignText = null;
        } else {
          index = keyword;
          hasKeywords = true;
          finalKeywordText = keywordText;
          finalAssignText = assignText;
        }

        Tree e = root_expression();

        if (finalKeywordText!=null) {
          e.prependBeginning(finalAssignText);
          e.prependBeginning(finalKeywordText);
        }

        if (tokens.size() == 0) {
          throw new ParseException("Could not create list, no end of list.").inTokenText(valueText);
        }

        valueText = tokens.getFirst(); // Reset to a closing bracket the object we see now
        value = valueText.getToken();

        if (value != Lex.Token.CLOSE_BRACE) {
          e.appendEnding(valueText);
        } else if (design) {
          TokenCollection auxTokens = valueText.getPrepended();
          valueText.resetPrepended();
          e.appendEnding(auxTokens);
        }

        indices.add(e);
        keywords.add(index);
        // Reset after each element; set again below only when a semicolon follows it, so a
        // trailing semicolon is recorded only when one comes right before the close brace.
        trailingSemicolon = false; // Only right after a punctuator below do we set to true
      }

      if (indices.size()==1 && value == Lex.Token.SEMICOLON && statements) {
        semicolonDelimited = true;
      }

      // A close brace followed directly by an open brace continues the same list, so {1}{2} gives
      // one list [1, 2]. The open brace is treated as the current delimiter and consumed below.
      if (value == Lex.Token.CLOSE_BRACE) {
        tokens.removeFirst();
        if (tokens.size()==0 || tokens.getFirst().getToken()!=Lex.Token.OPEN_BRACE) {
          Tree[] retIndices = indices.toArray(new Tree[indices.size()]);
          // A keyword array is passed only when some element had a keyword; otherwise positions
          // are implied.
          final Object[] keywordsArray = hasKeywords ? keywords.toArray() : null;
          final TokenText openBrace = new TokenText(Lex.Token.OPEN_BRACE,"{",firstToken.getLine());
          if (semicolonDelimited) {
            StatementList list = new StatementList(openBrace, retIndices,keywordsArray,semicolonDelimited,trailingSemicolon);
            list.prependBeginning(firstToken);
            list.appendEnding(valueText);
            return list;
          } else {
            ListAtIndices list = new ListAtIndices(openBrace, retIndices,keywordsArray,sortable);
            list.prependBeginning(firstToken);
            list.appendEnding(valueText);
            return list;
          }
        }
        value = semicolonDelimited?Lex.Token.SEMICOLON:Lex.Token.COMMA;
      }

      if (value != Lex.Token.COMMA && value != Lex.Token.SEMICOLON) {
        // Report a rule by its display name
        if (tokens.size()>1) {
          tokens.removeFirst();
          if (value == Lex.Token.HASH && tokens.getFirst().getToken() instanceof String) {
            String uuid = (String) tokens.getFirst().getToken();
            Rule rule = expressionEnvironment.getRuleRepository().getRuleByUuid(uuid);
            if (rule != null) {
              Domain domain = rule.getDomain();
              String name = expressionEnvironment.getEvolutionMetadataProviders().getRuleEvolutionMetadataProvider().getDisplayName(uuid, rule.getName());
              value = new Id(domain, name);
            }
          }
        }
        throw new ParseException("Invalid list operator '"+value.toString().toLowerCase()+"' (expecting comma)").inTokenText(valueText);
      }

      if (statements) {
        trailingSemicolon = value == Lex.Token.SEMICOLON;
      }
      // Once the list is semicolon-delimited, a comma (or a continuing open brace) after a later
      // element is rejected.
      if (semicolonDelimited && value != Lex.Token.SEMICOLON)
      {
        throw new LexException("Cannot mix commas and semicolons as list delimiters");
      }
      // Consume any terminating commas
      tokens.removeFirst();
    } while (tokens.size()!=0);

    throw new ParseException("Could not create list.").inTokenText(valueText);
  }


  /**
   * Builds the special node through its factory. Duplicate keywords are checked only if the node
   * does not support them. Let functions get binding Ids for their bound arguments, and postfix
   * operators are then parsed.
   */
  private Tree evaluateSpecialFunction(TokenText firstToken, Id function, Args args, SpecialFactory factory) throws ScriptException
  {
    SpecialFunction temp = factory.newInstance(firstToken,function,args);
    if (!temp.supportsDuplicateKeywords()) {
      args.errorOnDuplicateKeywords();
    }

    if (factory.isLetFunction()) {
      setLetBindingIds(args);
    }

    return optional_index(temp);
  }

  /**
   * Parses the argument list, then picks the node type. Special functions are matched by Id first,
   * and by key name only for internal domains. Ordinary calls are then checked for duplicate
   * keywords and for a mix of keyword and positional arguments. Type domains give a TypeCall, and
   * literal-object-reference domains give a constructor invocation. Everything else goes to
   * createFunctionOrRule. Argument parse errors are tagged with the function Id.
   */
  private Tree function(TokenText tkn,Id function,Id physicalFunction,TokenCollection lex, AnnotationList annotations) throws ScriptException
  {
    final Domain domain = function.getDomain();

    final Args args;
    try {
      args = functionLiteral(function, lex);
    } catch (ExpressionRuntimeException ere){
      throw ere.inFunction(function);
    } catch (Exception e){
      throw new FunctionException(e).inFunction(function);
    }

    SpecialFactory factory = SPECIAL_FUNCTION_BY_ID.get(function);
    if (factory != null) {
      return evaluateSpecialFunction(tkn,function,args, factory);
    }

    Boolean internal = DefaultEvaluable.searchInternal(domain);
    factory =  internal?SPECIAL_FUNCTION.get(function.getKey()):null;
    if (factory != null) {
      return evaluateSpecialFunction(tkn,function,args, factory);
    }

    args.errorOnDuplicateKeywords();

    // A mix of keyword and positional arguments is allowed only for a declaration that is directly
    // followed by an assignment.
    if (args.isMixedKeyedAndUnkeyed())
    {
      TokenText peekToken = lex.peekFirst();
      if (peekToken == null ||
          !Lex.Token.ASSIGN.equals(peekToken.getToken()) ||
          !args.isDeclaration()) {
        // Allow in case of variable declaration
        throw new ExpressionRuntimeException(ErrorCode.KEYWORD_MIXED_WITH_NON_KEYWORD, new Object[]{function.getOriginalKey()})
            .inTokenText(tkn);
      }
    }

    Boolean external = DefaultEvaluable.searchExternal(domain);
    Boolean rule = DefaultEvaluable.searchRule(domain);
    Boolean type = DefaultEvaluable.searchType(domain);

    if (type) {
      return createTypeCall(tkn,function,args);
    } else if (domain.supportsLiteralObjectReference()) {
      LiteralObjectReference temp = expressionEnvironment.getLiteralObjectReferenceFactory().createReferenceFromId(tkn, function, counter);
      if (temp != null && temp.allowsConstruction()) {
        return optional_index(temp.buildInvocation(args));
      }
      throw new ParseException("Domain " + domain + " cannot be used as constructor");
    }

    return createFunctionOrRule(tkn,function,args,internal,external,rule,type,domain == Domain.SYS,physicalFunction, annotations);
  }

  /**
   * Sets let binding Ids on every argument except the last, which is the body. A keyword argument
   * binds under its keyword, and an unkeyed bare Variable binds under its own Id. For (a ASSIGN 1,
   * b, body), the first argument binds as "a" and the variable b as b.
   */
  private void setLetBindingIds(Args args)
  {
    String[] keywords = args.getKeywords();
    Tree[] children = args.getBody();
    for(int i = 0; i < children.length - 1; i++) { // Excludes body
      final String keyword;
      if (keywords == null) {
        keyword = null;
      } else {
        keyword = keywords[i];
      }
      Tree child = children[i];
      if(keyword != null) {
        child.setLetBindingId(new Id(keyword));
      } else if (child instanceof Variable) {
        child.setLetBindingId(child.getId()); // Promote variables to be keywords
      }
    }
  }

  private Tree createTypeCall(TokenText tkn,Id function,Args args) throws ScriptException
  {
    return optional_index(new TypeCall(tkn,function,args));
  }

  /**
   * Tries a rule lookup for rule-searching or SYS domains that are not internal, external or type
   * domains. For SYS, the lookup happens only when the function repository has no function with
   * that Id. A callable rule type gives a FreeformRule and a rule dependency; keyword-only rule
   * types reject positional arguments. Otherwise a FunctionCall is built, and a rule-domain Id is
   * recorded as a rule-id dependency.
   */
  private Tree createFunctionOrRule(TokenText tkn, Id function, Args args, Boolean internal, Boolean external,
      Boolean rule, Boolean type, boolean isSystem, Id physicalFunction, AnnotationList annotations) throws ScriptException {

    if ((rule|| isSystem) && !internal && !external && !type && (!function.isDomain(Domain.SYS) || expressionEnvironment.getFunctionRepository().
        getFunction(function, FunctionRepository.SearchMode.ANY) == null)) {
      Rule ruleObject = expressionEnvironment.getRuleRepository().getRuleById(function);
      if (ruleObject != null) {
        RuleType ruleType = ruleObject.getType();
        if (ruleType != null) {
          switch (ruleType) {
            case FREEFORM:
            case INTERFACE:
            case QUERY_RULE:
            case DECISION:
            case OUTBOUND_INTEGRATION:
              if (ruleType.requiresKeywords()) {
                args.errorOnRequiredKeywords(); // e.g. interface rules must be called with keywords, not positional args
              }
              builders.ruleDependencies.add(ruleObject);
              Tree freeformRule = new FreeformRule(tkn, ruleObject, args);
              return optional_index(freeformRule);
            default:
              break;
          }
        }
      }
    }
    if (rule) {
      builders.ruleIdDependencies.add(function);
    }
    return optional_index(new FunctionCall(tkn,function,rule,internal,external,type,args, physicalFunction, annotations));
  }

  /**
   * Reads a parenthesised argument list, starting at the open paren. Each loop pass first consumes
   * the opening paren, a delimiter or the closing paren, then parses one argument. position is
   * bumped once per pass, so argument k is reported as position k. The first repeated keyword is
   * remembered and handed to Args, which reports it later through errorOnDuplicateKeywords.
   */
  private Args functionLiteral(Id function,TokenCollection lex)
  {
    List<Tree> trees = new ArrayList<Tree>();
    List<String> names = new ArrayList<String>();

    Set<Object> keywordSet = new HashSet<Object>();

    int position = 0;


    boolean hasKeywords = false;
    boolean hasValues = false;

    Object duplicate = null;

    TokenText open0Text = null;
    for (;;) {
      position++; // Increment once here, rather than on every loop case
      if (lex.isEmpty()) {
        throw new ParseException("Function parameter list not closed by close parenthesis.").inFunction(function);
      }

      TokenText textAtNextPosition = lex.getFirst();
      Object tokenAtNextPosition = textAtNextPosition.getToken();

      TokenText delim0Text = null;
      TokenText close0Text = null;

      if (tokenAtNextPosition instanceof Lex.Token) {
        switch ((Lex.Token) tokenAtNextPosition)
        {
          case OPEN_PAREN:
            open0Text = textAtNextPosition;
            // "()" is detected by peeking past the open paren; otherwise the open paren is pushed
            // back and removed normally, so the list still starts at the first argument.
            if (lex.size() > 1) {
              TokenText openText = lex.removeFirst();
              if (Lex.Token.CLOSE_PAREN == lex.getFirst().getToken()) {
                // Empty parameter list
                close0Text = lex.getFirst();
                break;
              }
              lex.addFirst(openText);
            }
            lex.removeFirst(); // Pull off the open parenthesis
            break;
          case HASH:
            lex.removeFirst();
            lex.removeFirst();
            break;
          case COMMA:
          case SEMICOLON:
            lex.removeFirst(); // Pull off the punctuation
            // A delimiter directly before the close paren ends the list, so a trailing comma adds
            // no argument.
            if (!lex.isEmpty() && lex.peek().getToken().equals(Lex.Token.CLOSE_PAREN)) {
              // Delimiter right before the close parenthesis ends the list
              close0Text = lex.getFirst();
            } else {
              delim0Text = textAtNextPosition;
            }
            break;
          case CLOSE_PAREN:
            close0Text = textAtNextPosition;
            break;
          default:
            throw new ParseException("Invalid operator '"+tokenAtNextPosition.toString().toLowerCase()+"', expecting '(' or ','").inFunction(function).inTokenText(textAtNextPosition);
        }
      } else {
        lex.removeFirst();
      }

      if (close0Text != null) {
        // In design mode, comments in front of the close paren move to the end of the last
        // argument.
        if ((design) && !trees.isEmpty()) {
          // Move comments before the close parenthesis to the end of the last argument
          Tree last = trees.get(trees.size() - 1);
          TokenCollection prepended = close0Text.getPrepended();
          close0Text.resetPrepended();
          last.appendEnding(prepended);
        }

        lex.removeFirst(); // Pull off the close parenthesis

        int n = trees.size();
        String name = function!=null?function.getName():null;

        String[] keyw = names.toArray(new String[0]);
        Tree[] parms = trees.toArray(new Tree[n]);

        // Keyword names are passed only when some argument had one. The mixed flag is true only
        // when keyword and positional arguments both occurred. name is null for dynamic calls,
        // where no function Id is known.
        return new Args(name, open0Text, close0Text, duplicate, (hasKeywords)?keyw:null,
            hasKeywords && hasValues, parms);
      }

      Tree temp;
      Object keyword = null;
      TokenText id2,equal2;
      id2 = equal2 = null;

      // Check for hash key arguments
      if (lex.size() > 2) {
        TokenText leadingToken = lex.removeFirst();

        if(leadingToken.getToken() == Lex.Token.HASH &&
            lex.peek() != null && lex.peek().getToken() instanceof String &&
            LiteralObjectReference.isValidAsKeywordArgument((String) lex.peek().getToken())) {
          id2 = lex.removeFirst(); // ID2 is the hash key here
        } else {
          id2 = leadingToken;
          leadingToken = null;
        }
        if (lex.getFirst().getToken() == Lex.Token.ASSIGN) {
          equal2 = lex.getFirst();
          keyword = id2.getToken();

          // An Id key is stored by its original expression text. A Lex token cannot be a key: it
          // is pushed back and parsed as part of the value.
          if (keyword instanceof Id) {
            keyword = ((Id) keyword).getOriginalExpression();
          } else if(keyword instanceof Lex.Token) {
            lex.addFirst(id2);
            keyword = null;
            // Reset that since this would not be a valid keyword
            // Will be checked on lower level
          }
        } else {
          // No ASSIGN follows, so the tokens are restored in their original order and the argument
          // is positional.
          lex.addFirst(id2);
          if (leadingToken!=null) {
            lex.addFirst(leadingToken);
          }
          id2 = null; // disregard any found token
          keyword = null;
        }
      }

      if (keyword != null) {
        lex.removeFirst();
        // Only the first duplicate is kept; later repeats are ignored here.
        if(!keywordSet.add(keyword)) {
          if (duplicate == null) {
            duplicate = keyword;
          }
        }
        names.add(String.valueOf(keyword));
        hasKeywords = true;
      } else {
        names.add(null);
        hasValues = true;
      }

      try {
        temp = root_expression();
      } catch (ExpressionRuntimeException ere){
        throw ere.inParameter(function,position);
      } catch (Exception e){
        throw new ParseException(e).inTokenText(textAtNextPosition).inParameter(function,position);
      }

      // The delimiter's text attaches to the end of the previous argument, or to the start of this
      // one if it is the first.
      if (delim0Text!=null)
      {
        if (!trees.isEmpty()) {
          trees.get(trees.size()-1).appendEnding(delim0Text);
        } else {
          temp.prependBeginning(delim0Text);
        }
      }

      // The keyword and ASSIGN tokens are prepended to the argument's text, ASSIGN first, so the
      // key ends up in front.
      if(id2 != null) {
        temp.prependBeginning(equal2);
        temp.prependBeginning(id2);
      }

      trees.add(temp);
    }
  }

  @Override
  public String toString() {
    // Prints "null" for a tree-based instance built from a null tree.
    return String.valueOf(parseTree);
  }

  public Structure analyze(StructureBindings bindings) throws ScriptException  {
    return parseTree.analyze(bindings);
  }

  public void discover(DiscoveryBindings bindings) throws ScriptException {
    parseTree.discover(bindings);
  }

  /**
   * Walks the tokens backwards, because each call prepends: tokens [c1, c2] are added as c2, then
   * c1, leaving c1 c2 in the original order.
   */
  private static void prependTokensOnBeginning(Tree tree, TokenCollection tokens) {
    Iterator<TokenText> it = tokens.descendingIterator();
    while (it.hasNext()) {
      tree.prependBeginning(it.next());
    }
  }

  /**
   * Mutable dependency sets filled while the grammar builds nodes; the constructors expose them
   * only as unmodifiable views.
   */
  private static final class Builders {
    private final Set<Id> dataDependencies = new HashSet<Id>();
    private final Set<Rule> ruleDependencies = new HashSet<Rule>();
    private final Set<Id> ruleIdDependencies = new HashSet<Id>();
  }

}
