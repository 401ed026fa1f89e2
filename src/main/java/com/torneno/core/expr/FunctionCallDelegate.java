/*
 * Evaluates function calls from expressions and keeps a per-instance cache for calls that allow
 * caching. evalFunctionCall either evaluates directly or first checks the result cache, then tries
 * an identity shortcut, and only then evaluates and stores the result. The cache maps are created
 * lazily with double-checked locking on a volatile flag, are shared by every call routed through
 * one instance, and are emptied by clearFunctionCallCache. Internal calls delegate to an
 * Evaluable; external calls convert their arguments and use the portable function evaluator,
 * adding tracing, plugin registration, type checks and slow-call logging for customer plugin
 * functions.
 */
package com.torneno.core.expr;

import com.torneno.common.monitoring.Stopwatch;
import com.torneno.core.configuration.PortableSailConfiguration;
import com.torneno.core.evaluationstatus.ESMemorySnapshot;
import com.torneno.core.evaluationstatus.EvaluationStatusService;
import com.torneno.core.evaluationstatus.EvaluationType;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.exceptions.UncheckedScriptException;
import com.torneno.core.expr.monitoring.CallSiteInfo;
import com.torneno.core.expr.monitoring.IllegalStateMetric;
import com.torneno.core.expr.monitoring.IllegalStatesMetricsObserver;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.UserUuidProvider;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.collections.ImmutableSet;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.environment.ExpressionEnvironment;
import com.torneno.core.expr.tracing.AllowedSailFrameworkStringTags;
import com.torneno.core.expr.tree.FunctionCall;
import com.torneno.core.monitoring.ReevaluationMetrics;
import com.torneno.suiteapi.common.exceptions.ErrorCode;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;
import com.torneno.tracing.CloseableSpan;
import com.torneno.tracing.SafeTracer;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FunctionCallDelegate {
  /**
   * Limit on stored results per function key. Once four results for a key are cached, later
   * results for that key are still returned but are not stored.
   */
  private static final int MAX_CALLS_TO_CACHE = 4;
  /**
   * Static, so every instance shares it. It is filled from the first environment that asks, or
   * replaced through setPluginsRegister.
   */
  private static PluginsRegister PLUGINS_REGISTER;

  /**
   * Function names whose external calls are never cached; checked in
   * ExternalFunctionCallWithContext.shouldCache.
   */
  private static Set<String> UNCACHED;
  /**
   * Maps a function name to the property that a two-argument call must name for the call to be
   * answered by casting its first argument.
   */
  private static final Map<String, IdentityProperty> IDENTITY_MAP;

  static {
    UNCACHED = ImmutableSet.ofArray(new String[] {
        "resource_talsatra_array_internal",
        "loguseragent_talsatra_internal"
      });

    IDENTITY_MAP = new HashMap<>();
    IDENTITY_MAP.put("community", IdentityProperty.ID);
    IDENTITY_MAP.put("folder", IdentityProperty.ID);
    IDENTITY_MAP.put("forum", IdentityProperty.ID);
    IDENTITY_MAP.put("group", IdentityProperty.ID);
    IDENTITY_MAP.put("message", IdentityProperty.ID);
    IDENTITY_MAP.put("page", IdentityProperty.ID);
    IDENTITY_MAP.put("thread", IdentityProperty.ID);
    IDENTITY_MAP.put("topic", IdentityProperty.ID);
    IDENTITY_MAP.put("user", IdentityProperty.USERNAME);
  }

  /**
   * Stays null until initFunctionResultMap runs. It counts, per function key, how many results
   * have been stored.
   */
  private transient volatile ConcurrentMap<String, Integer> functionCallCount;
  private transient volatile ConcurrentMap<FunctionCallKey, Value> functionResultMap;
  /**
   * Written only after both maps are assigned, so a reader that sees true can use the maps.
   */
  private transient volatile boolean resultCachesInitialized;

  /**
   * When the caches were never created there is nothing to clear. Clearing happens under the
   * instance lock so it cannot interleave with the count-and-store block in
   * cacheFunctionCallResult.
   */
  void clearFunctionCallCache() {
    if (resultCachesInitialized) {
      synchronized (this) {
        functionResultMap.clear();
        functionCallCount.clear();
      }
    }
  }

  Value evalFunctionCall(FunctionCallWithContext context, Session session) throws ScriptException {
    if (context.shouldCache()) {
      // for functions that would be called multiple times within an expression, try to shortcut re-evaluation
      return evalCacheableFunctionCall(context, session);
    } else {
      return context.eval();
    }
  }

  /**
   * The unlocked check makes later calls return fast. The second check inside the lock stops two
   * threads from each creating maps, and the flag is set last.
   */
  private void initFunctionResultMap() {
    if (resultCachesInitialized) {
      return;
    }

    // double-checked locking on the volatile flag
    synchronized (this) {
      if (!resultCachesInitialized) {
        functionCallCount = new ConcurrentHashMap<>();
        functionResultMap = new ConcurrentHashMap<>();
        resultCachesInitialized = true;
      }
    }
  }

  /**
   * The order is cache lookup, then identity shortcut, then real evaluation. Results from the
   * identity shortcut are returned without being cached.
   */
  private Value evalCacheableFunctionCall(FunctionCallWithContext context, Session session) throws ScriptException {
    String name = context.getName();
    Value[] body = context.getBody();

    // The lookup key is built from the name and the live argument array; only a copy() of the key
    // is stored in the map.
    FunctionCallKey resultKey = new FunctionCallKey(name, body);
    Value o = checkFunctionCallResultCache(resultKey);
    if (o != null) {
      return o;
    }

    Value result = handleIdentityCall(name, body, session);
    if (result != null) {
      return result;
    }

    result = context.eval();
    // A result is stored only after eval returns normally; if eval throws, the cache is not
    // touched.
    cacheFunctionCallResult(resultKey, context.getId(), body, result);
    return result;
  }

  /**
   * Optimization for identity calls of type fname(sameTypeAsFnName, sameTypeAsProperty).
   *
   * @param name         - Name of the function call
   * @param argValues    - Arguments to the function call, if length == 2 this is a candidate for identity optimization
   * @param session      - Session (used to cast datatypes)
   * @return Value with the value of {@code argValues[0]} if it is an identity call, null otherwise
   */
  private static Value handleIdentityCall(String name, Value[] argValues, Session session) {
    // Example: name "user" with arguments (v, "username") matches USERNAME, so v is cast to a
    // string, or to a list of strings when v is a list. "page" with (7, "id") casts 7 to an
    // integer. Any other name, argument count or property gives null, and so does a failed cast;
    // in each case the caller falls back to normal evaluation.
    if (argValues.length == 2) {
      IdentityProperty identityProperty = IDENTITY_MAP.get(name);
      // The second argument is compared through its string form for the given session.
      if (identityProperty != null && identityProperty.getProperty().equals(argValues[1].toString(session))) {
        Type type = identityProperty.getType();
        if (argValues[0].getType().isListType()) {
          type = type.listOf();
        }
        try {
          return type.cast(argValues[0], session);
        } catch (InvalidTypeException e) {
          return null;
        }
      }
    }
    return null;
  }

  private Value checkFunctionCallResultCache(FunctionCallKey resultKey) {
    final Value o;
    if (resultCachesInitialized) {
      if (functionResultMap == null) {
        // defensive check
        throw new NullPointerException("externalFunctionResultMap");
      }
      // A miss returns null, which the caller treats as "not cached".
      o = functionResultMap.get(resultKey);
    } else {
      o = null;
    }
    return o;
  }

  /**
   * The count is keyed by the function's id key, not by the argument values. The limit is
   * therefore per function: with the limit at four, a fifth distinct call of the same function
   * finds a count of 4, fails the check, and leaves both maps unchanged. Any exception in here,
   * including one from logging, is rethrown as a FunctionException.
   */
  private void cacheFunctionCallResult(FunctionCallKey resultKey, Id id, Value[] argValues, Value result) {
    String name = id.getKey();
    try {
      initFunctionResultMap();
      if (functionCallCount == null) {
        throw new NullPointerException("externalFunctionCallCount");
      }
      if (functionResultMap == null) {
        throw new NullPointerException("externalFunctionResultMap");
      }
      // Reading the count, incrementing it and inserting the result happen under one lock, so two
      // threads cannot both pass the limit check with the same count.
      synchronized (this) {
        int oCount = functionCallCount.getOrDefault(name, 0);

        if (oCount < MAX_CALLS_TO_CACHE) {
          functionCallCount.put(name, oCount + 1);
          functionResultMap.put(resultKey.copy(), result);
        }
      }
      // The call is logged whether or not its result was stored.
      FunctionCall.log(name, argValues, "ext", result);
    } catch (Exception inner) {
      throw FunctionException.create(id, "Could not convert evaluation result: " + inner.getMessage(), inner);
    }
  }

  /**
   * Null entries are skipped. The first value that reports a non-plugin type stops the loop with
   * an INVALID_TYPE_IN_PLUGIN error naming that type. It is applied to plugin arguments before the
   * call and to the result after it.
   */
  private static void verifyTypesUsedInCustomerPlugins(Value... values) {
    for (Value v : values) {
      if (v != null) {
        v.getNonPluginType().ifPresent(nonPluginType -> {
          throw new ExpressionRuntimeException(ErrorCode.INVALID_TYPE_IN_PLUGIN, ((Type) nonPluginType).getTypeName());
        });
      }
    }
  }

  /**
   * Once assigned, the register taken from the first environment is returned for every later
   * environment as well.
   */
  private static PluginsRegister getPluginsRegister(ExpressionEnvironment env) {
    if (PLUGINS_REGISTER == null) {
      PLUGINS_REGISTER = env.getPluginsRegister();
    }
    return PLUGINS_REGISTER;
  }

  /**
   * Returns the register it replaced so that a caller can restore it.
   */
  static PluginsRegister setPluginsRegister(PluginsRegister register) {
    PluginsRegister existing = PLUGINS_REGISTER;
    PLUGINS_REGISTER = register;
    return existing;
  }

  /**
   * Each constant pairs the property name a call's second argument must equal with the type its
   * first argument is cast to.
   */
  enum IdentityProperty {

    ID("id", Type.INTEGER),
    USERNAME("username", Type.STRING);

    private String property;
    private Type type;

    IdentityProperty(String property, Type type) {
      this.property = property;
      this.type = type;
    }

    public String getProperty() {
      return property;
    }

    public Type getType() {
      return type;
    }


  }

  /**
   * Function call handling for internal functions, evaluated through an {@link Evaluable}.
   */
  public static final class InternalFunctionCallWithContext extends FunctionCallWithContext {

    private final Evaluable evaluable;

    InternalFunctionCallWithContext(EvalPath evalPath, TalsatraScriptContext callingContext, Id id, String[] keywords,
        Value[] body, Evaluable evaluable, int lineNumber) {
      super(evalPath, callingContext, id, keywords, body, lineNumber);
      this.evaluable = evaluable;
    }

    @Override
    Value eval() throws ScriptException {
      return evaluable.eval(evalPath, keywords, body, callingContext);
    }

    /**
     * Caching needs three conditions: the evaluable must allow it, its resource category must be
     * parallelizable, and the call must not be inside a substituted function.
     */
    @Override
    boolean shouldCache() {
      return evaluable.isCacheable() && evaluable.getResourceBoundCategory().isParallelizable() &&
          !evalPath.isInsideSubstitutedFunction();
    }

  }

  /**
   * Function call handling for external functions, evaluated through the portable function evaluator.
   */
  public static final class ExternalFunctionCallWithContext extends FunctionCallWithContext {

    private final PortableSailConfiguration sailConfiguration;
    private static final Logger SLOW_PLUGINS_LOG =
        LoggerFactory.getLogger("com.talsatra.perflogs.plugin-functions-slow");

    ExternalFunctionCallWithContext(EvalPath evalPath, TalsatraScriptContext callingContext, Id id, String[] keywords,
        Value[] body) {
      // Uses -1 as the line number when none is supplied.
      this(evalPath, callingContext, id, keywords, body, -1);
    }

    ExternalFunctionCallWithContext(EvalPath evalPath, TalsatraScriptContext callingContext, Id id, String[] keywords,
        Value[] body, int lineNumber) {
      super(evalPath, callingContext, id, keywords, body, lineNumber);
      // Read once at construction; it supplies the slow-plugin thresholds used by shouldLogPlugin.
      this.sailConfiguration =
          callingContext.getExpressionEnvironment().getSettingsProvider().getSailConfiguration();
    }

    @Override
    Value eval() {
      Session session = callingContext.getSession();
      // Each argument is converted with external(session) into a new array. The unconverted body
      // is still the one logged after the call.
      Value[] evalBody = new Value[body.length];
      for (int i = 0; i < body.length; i++) {
        evalBody[i] = body[i].external(session);
      }
      final Value result;
      try {
        result = doCallWithMetrics(evalBody);
      } catch (Exception e) {
        // An UncheckedScriptException is unwrapped, so the FunctionException carries the
        // underlying cause and its message.
        if (e instanceof UncheckedScriptException) {
          e = (Exception) e.getCause();
        }
        throw FunctionException.create(id, e.getMessage(), e);
      }
      FunctionCall.log(name, body, "ext", result);
      return result;
    }

    /**
     * Results are cached unless the function is listed in {@code UNCACHED} or the call is inside a
     * substituted function.
     *
     * @return shouldCache
     */
    @Override
    boolean shouldCache() {
      return !UNCACHED.contains(name) && !evalPath.isInsideSubstitutedFunction();
    }

    /**
     * Evaluates the call while measuring the body evaluation; customer plugin functions are also traced.
     */
    private Value doCallWithMetrics(Value[] evalBody) throws Exception {
      final SafeTracer tracer = callingContext.getExpressionEnvironment().getTracer();
      final ReevaluationMetrics reevaluationMetrics =
          callingContext.getExpressionEnvironment().getReevaluationMetrics();
      final PortableFunctionEvaluator functionEvaluator =
          callingContext.getExpressionEnvironment().getPortableFunctionEvaluator();
      final Set<String> customFunctions = functionEvaluator.getPortableFunctionEvaluatorCustomPluginFunctions();

      // The BODY timer starts before either branch and stops in finally, so it covers plugin and
      // non-plugin calls, including failed ones.
      reevaluationMetrics.start(ReevaluationMetrics.Kind.BODY);
      try {
        // Functions that are not custom plugin functions go straight to the evaluator, with no
        // span, type checks or plugin bookkeeping.
        if (!customFunctions.contains(name)) {
          return functionEvaluator.evaluate(evalPath, id, keywords, name, evalBody, callingContext);
        }

        try (CloseableSpan span = tracer.createCloseableSpan("externalPluginFunction")) {
          tracer.setTag(AllowedSailFrameworkStringTags.externalPluginFunctionName, name);

          Value result = evaluateCustomerPluginFunction(functionEvaluator, evalBody);

          // The memory weight tag is set only for non-null results.
          if (!Value.isNull(result)) {
            tracer.setTag("memory weight", result.getMemoryWeight());
          }
          return result;
        }
      } finally {
        reevaluationMetrics.stop(ReevaluationMetrics.Kind.BODY);
      }
    }

    private Value evaluateCustomerPluginFunction(PortableFunctionEvaluator evaluator, Value[] argValues) throws Exception {
      verifyTypesUsedInCustomerPlugins(argValues);

      // The plugin instance key is the user's UUID. It is null when there is no effective username
      // or when the provider throws a NullPointerException.
      String portableUsername = callingContext.getEffectiveUsername();
      ExpressionEnvironment env = callingContext.getExpressionEnvironment();
      String pluginInstanceKey = getUserUuid(portableUsername, env.getUserUuidProvider());
      Optional<? extends EvaluationMetrics> evaluationMetrics = callingContext.getTalsatraTopParent().getEvaluationMetrics();
      ESMemorySnapshot esMemorySnapshot =
          getEsMemorySnapshot(
              evaluationMetrics.orElse(null),
              env.getEvaluationStatusService(),
              env.getExpressionsMonitor().getIllegalStatesMetricsObserver());
      PluginsRegister pluginsRegister = getPluginsRegister(env);
      // The active plugin call count goes up before registration. It goes down exactly once: in
      // the catch if registration or evaluation throws, or after the block on success.
      evaluationMetrics.ifPresent(EvaluationMetrics::incrementActivePluginCallCount);
      Stopwatch stopwatch = new Stopwatch();

      Value result;
      // The registration is closed when the block exits, before the stopwatch is read below.
      try (AutoCloseable ignored = pluginsRegister.register(pluginInstanceKey, name, stopwatch, esMemorySnapshot)) {
        result = evaluator.evaluate(evalPath, id, keywords, name, argValues, callingContext);
      } catch (Throwable t) {
        evaluationMetrics.ifPresent(EvaluationMetrics::decrementActivePluginCallCount);
        throw t;
      }
      evaluationMetrics.ifPresent(EvaluationMetrics::decrementActivePluginCallCount);

      long pluginDurationMillis = stopwatch.measureMillis();
      long rawPluginResultSize = Value.getMemoryWeight(result);

      // A slow or large call is both reported to the illegal-state metrics observer and written to
      // the slow-plugin log.
      if (shouldLogPlugin(pluginDurationMillis, rawPluginResultSize, sailConfiguration)) {
        CallSiteInfo callSiteInfo = createCallSiteInfo(callingContext, evalPath);
        env.getExpressionsMonitor().getIllegalStatesMetricsObserver()
            .observe(IllegalStateMetric.SLOW_PLUGIN, callSiteInfo, "result size: " + rawPluginResultSize);
        logSlowCustomerPlugin(esMemorySnapshot, name, pluginInstanceKey, pluginDurationMillis, rawPluginResultSize);
      }

      // The result type is checked only after the duration and size were logged, so an invalid
      // result is still recorded before the error is thrown.
      verifyTypesUsedInCustomerPlugins(result);

      return result;
    }

    private static String getUserUuid(String username, UserUuidProvider userUuidProvider) {
      String uuid = null;
      if (username != null) {
        try {
          uuid = userUuidProvider.getCurrentUserUuid(username);
        } catch (NullPointerException e) {
          // Swallow exception; the user's UUID is not available
        }
      }
      return uuid;
    }

    /**
     * Returns null when any piece is missing: no metrics, no context id, no status service, or no
     * id for that context. An IllegalArgumentException from the service is counted as
     * ESID_NOT_FOUND and also gives null.
     */
    private static ESMemorySnapshot getEsMemorySnapshot(EvaluationMetrics evalMetrics,
        EvaluationStatusService evaluationStatusService, IllegalStatesMetricsObserver illegalStatesMetricsObserver) {
      if (evalMetrics == null) {
        return null;
      }

      Optional<Long> contextId = evalMetrics.getContextId();
      if (!contextId.isPresent()) {
        return null;
      }

      if (evaluationStatusService == null) {
        return null;
      }

      try {
        String esId = evaluationStatusService.getEsIdByContextId(contextId.get());
        return esId != null ? evaluationStatusService.getMemorySnapshot(esId) : null;
      } catch (IllegalArgumentException e) {
        illegalStatesMetricsObserver.observe(IllegalStateMetric.ESID_NOT_FOUND);
        return null;
      }
    }

    /**
     * Plugins should be logged if either their memory weight or their execution time is greater than the configured threshold.
     */
    private static boolean shouldLogPlugin(long pluginDurationMillis, long rawPluginResultSize, PortableSailConfiguration config) {
      // A negative threshold turns off its criterion. For example, with 1000 ms and -1, a 1200 ms
      // call is logged whatever its size; with both negative nothing is logged. The size threshold
      // is converted from AMU to raw weight so it can be compared with the raw result size.
      long slowPluginLogDurationThresholdMillis = config.getSlowPluginsLogThresholdMs();
      long slowPluginLogMemoryWeightThresholdAmu = EvaluationMetrics
          .amuToRawMemoryWeight(config.getSlowPluginsLogResultSizeThreshold());
      return (slowPluginLogDurationThresholdMillis >= 0L && pluginDurationMillis >= slowPluginLogDurationThresholdMillis) ||
          (slowPluginLogMemoryWeightThresholdAmu >= 0L && rawPluginResultSize >= slowPluginLogMemoryWeightThresholdAmu);
    }

    private static void logSlowCustomerPlugin(ESMemorySnapshot esMemorySnapshot, String pluginName, String pluginInstanceKey,
        long pluginDurationMillis, long rawPluginResultSize) {
      long pluginResultSizeAmu = EvaluationMetrics.rawMemoryWeightToAMU(rawPluginResultSize);
      // Without a snapshot the six context columns are left empty, so the line keeps the same ten
      // comma-separated fields.
      if (esMemorySnapshot == null) {
        // No context
        SLOW_PLUGINS_LOG.info("{},{},,,,,,,{},{}", pluginInstanceKey, pluginName, pluginDurationMillis, pluginResultSizeAmu);
      } else {
        EvaluationType evaluationType = esMemorySnapshot.getEvaluationType();
        if (EvaluationType.EXPRESSION_RULE_DESIGNER.equals(evaluationType) ||
            EvaluationType.INTERFACE_DESIGNER.equals(evaluationType) ||
            EvaluationType.DESIGNER.equals(evaluationType)) {
          // don't log when from designer
        } else {
          // The field order is: instance key, plugin name, evaluation type, object UUID, record
          // instance id, record view stub, process id, task id, duration in milliseconds, size in
          // AMU.
          SLOW_PLUGINS_LOG.info("{},{},{},{},{},{},{},{},{},{}",
              pluginInstanceKey, pluginName,
              valueOrBlankIfNull(evaluationType.getLogName()),
              valueOrBlankIfNull(esMemorySnapshot.getObjectUuid()),
              valueOrBlankIfNull(esMemorySnapshot.getRecordInstanceId()),
              valueOrBlankIfNull(esMemorySnapshot.getRecordViewStub()),
              valueOrBlankIfNull(esMemorySnapshot.getProcessId()),
              valueOrBlankIfNull(esMemorySnapshot.getTaskId()),
              pluginDurationMillis, pluginResultSizeAmu);
        }
      }
    }

    private static String valueOrBlankIfNull(String s) {
      return s == null ? "" : s;
    }

  }

  /**
   * Holds the data for one call, with the name taken from the id's key. Subclasses supply eval and
   * shouldCache, which evalFunctionCall uses to choose the cached or direct path.
   */
  abstract static class FunctionCallWithContext implements CapableOfCreatingCallSiteInfo {
    protected final EvalPath evalPath;
    protected final TalsatraScriptContext callingContext;
    protected final Id id;
    protected final String[] keywords;
    protected final Value[] body;
    protected final String name;
    protected final int lineNumber;

    /**
     * The constructor is private, so only classes nested in this file can extend this class.
     */
    private FunctionCallWithContext(EvalPath evalPath, TalsatraScriptContext callingContext, Id id, String[] keywords,
        Value[] body, int lineNumber) {
      this.evalPath = evalPath;
      this.callingContext = callingContext;
      this.id = id;
      this.keywords = keywords;
      this.body = body;
      this.name = id.getKey();
      this.lineNumber = lineNumber;
    }

    public EvalPath getEvalPath() {
      return evalPath;
    }

    public TalsatraScriptContext getCallingContext() {
      return callingContext;
    }

    public Id getId() {
      return id;
    }

    public String getName() {
      return name;
    }

    public String[] getKeywords() {
      return keywords;
    }

    public Value[] getBody() {
      return body;
    }

    abstract Value eval() throws ScriptException;

    abstract boolean shouldCache();

    @Override
    public CallSiteInfo createCallSiteInfo(TalsatraScriptContext pCallingContext, EvalPath pEvalPath) {
      return new CallSiteInfo(pCallingContext, pEvalPath, lineNumber);
    }

  }

}
