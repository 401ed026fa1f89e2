/*
 * Acts as the root of a script context chain: getTalsatraTopParent returns this instance, and it
 * owns the state that one evaluation shares across nested contexts and parallel threads. The
 * constructor builds everything from a TalsatraScriptContextBuilder in a fixed order and snapshots
 * parallel settings and form factors. After that, the instance serves object, literal-reference,
 * rule and working-calendar caches, a per-evaluation parallel thread budget, metrics recording
 * that does nothing when metrics are disabled, and fan-out to external side-effect listeners.
 * Lazily created members (delayed write context, generated service match, feature toggles, random,
 * start timestamp) use double-checked locking on this instance, so at most one is created per
 * context.
 */
package com.torneno.core.expr;

import com.torneno.core.configuration.EvaluatorFeatureToggles;
import com.torneno.core.configuration.ParallelKeys;
import com.torneno.core.configuration.PortableSailConfiguration;
import com.torneno.core.data.Dictionary;
import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.expr.bind.TalsatraBindings;
import com.torneno.core.expr.calendar.PortableWorkingCalendar;
import com.torneno.core.expr.exceptions.TalsatraScriptException;
import com.torneno.core.expr.exceptions.ConstantModeRuntimeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.ResourceBoundCategory;
import com.torneno.core.expr.fn.info.Cache;
import com.torneno.core.expr.fn.looping.HofParallelState;
import com.torneno.core.expr.monitoring.CallSiteInfo;
import com.torneno.core.expr.monitoring.EvaluationCounterMetric;
import com.torneno.core.expr.monitoring.EvaluationMetricsObserver;
import com.torneno.core.expr.monitoring.IllegalStateMetric;
import com.torneno.core.expr.monitoring.IllegalStatesMetricsObserver;
import com.torneno.core.expr.portable.ServiceMatch;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.environment.DefaultExpressionEnvironment;
import com.torneno.core.expr.portable.environment.ExpressionEnvironment;
import com.torneno.core.expr.portable.validation.ValidationLifeCycle;
import com.torneno.core.expr.reaction.ExternalSideEffect;
import com.torneno.core.expr.reaction.ExternalSideEffectListener;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.tree.LiteralObjectReference;
import com.torneno.core.expr.tree.performancelog.PagePerformanceLogRowHolder;
import com.torneno.core.monitoring.Diagnostics;
import com.torneno.core.op.TypeEvaluable;
import com.torneno.core.sail.UiSourceBindings;
import com.torneno.core.type.Cast;
import com.torneno.services.ServiceContext;

import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Top-level script context holding the state shared by an evaluation.
 *
 */
public class TalsatraScriptContextTop extends TalsatraScriptContext
      implements ServiceMatch, Session, EvaluationThreadMetricsRecorder {

   /**
    * Key looked up in the client features map by clientSupportsDynamicOffline.
    */
   public static final String DYNAMIC_OFFLINE_KEY = "DYNAMIC_OFFLINE";

   /**
    * Client features key checked by isOfflineBatchedRequestsOptimizationEnabled.
    */
   private static final String OFFLINE_BATCHED_REQUESTS_OPTIMIZATION_KEY = "OFFLINE_BATCHED_REQUESTS_OPTIMIZATION";

   private static final Logger LOG = LoggerFactory.getLogger(TalsatraScriptContextTop.class);

   /**
    * A map of calendar names -> {@link PortableWorkingCalendar} instances. The value may also be {@code null} in order
    * to cache misses.
    */
   private static final ObjectCacheKey<Map<String, PortableWorkingCalendar>> CALENDARS = ObjectCacheKey.of(
         "WorkingCalendars");

   /**
    * Encoding for the default console reader and writers below; those are static, so every context
    * starts with the same instances until setReader, setWriter or setErrorWriter replaces them on
    * a given context.
    */
   private static final Charset charset = StandardCharsets.UTF_8;
   private static final Reader DEFAULT_READER = new InputStreamReader(System.in, charset);
   /**
    * autoFlush is true, so PrintWriter flushes on println, printf and format.
    */
   private static final Writer DEFAULT_WRITER = new PrintWriter(new OutputStreamWriter(System.out, charset), true);
   private static final Writer DEFAULT_ERROR_WRITER = new PrintWriter(new OutputStreamWriter(System.err, charset), true);
   /**
    * Zero-length array used both as the toArray type template and as the value when the builder
    * gives no listeners, so the fan-out loops never meet null.
    */
   private static final ExternalSideEffectListener[] EMPTY_EXTERNAL_SIDE_EFFECT_LISTENER = new ExternalSideEffectListener[0];
   //Use an AtomicLong as a counter to create unique context ids.
   private static final AtomicLong nextContextId = new AtomicLong();

   /**
    * Bitwise OR of every Capability bitmask passed to useCapability; 0 means no capability has
    * been used.
    */
   private volatile int capabilities;
   //transient, this does not get serialized for storage
   private transient volatile DelayedWriteContext delayedWriteContext;
   //Toggles can come from multiple sources, cache instance across context
   private volatile TalsatraScriptContextFeatureToggles featureToggles;
   /**
    * Fallback service lookup, created lazily by findServiceMatchInner only after the inherited
    * lookup misses.
    */
   private volatile ServiceMatch serviceMatch;
   /**
    * Runs both internal and external function calls for this context;
    * clearExternalFunctionCallCache clears its call cache.
    */
   private final FunctionCallDelegate functionCallDelegate = new FunctionCallDelegate();

   //Rules cached per context, keyed by lower-cased uuid
   private final Map<String, Rule> evaluationCachedRules = new ConcurrentHashMap<>();
   /**
    * Hit and miss counters fed by getCachedLiteralObjectReference, keyed by each reference's
    * metric key.
    */
   private final LiteralObjectReferenceMetrics literalObjectReferenceMetrics = new LiteralObjectReferenceMetrics();
   /**
    * Parallel threads currently counted against this evaluation; read by
    * getMaxAllowedParallelThreadCount and kept at zero or above by the decrement method.
    */
   private final AtomicInteger activeParallelThreadsPerEvaluation= new AtomicInteger(0);
   //since the io interfaces are thread-safe, sharing these between threads is Ok
   private volatile Writer writer = DEFAULT_WRITER;
   private volatile Writer errorWriter = DEFAULT_ERROR_WRITER;
   private volatile Reader reader = DEFAULT_READER;

   /**
    * Monitor handed out through getLoadStorageSyncState for callers to synchronize on; this class
    * never locks it, and recordSyncStateWait lets callers report how long they waited for it.
    */
   private final Object loadStorageSyncState = new Object();
   /**
    * Starts true and is cleared by any disallowConstantMode call, even outside constant mode, so
    * callers can later ask whether the evaluation would have been constant-mode compatible.
    */
   private volatile boolean evaluationWasConstantModeCompatible = true;
   /**
    * Create in a synchronized way (by volatility) to ensure we can capture
    * whether a specific throwable has been enriched or not as the throwable may be passed between two threads.
    */
   private volatile Map<Throwable, Boolean> enrichedExceptions = new IdentityHashMap<>();
   /**
    * Source of settings, monitors, providers and repositories; a DefaultExpressionEnvironment when
    * the builder supplies none.
    */
   private final ExpressionEnvironment expressionEnvironment;
   /**
    * Builder override, or else the next value of the static nextContextId counter; returned by
    * getId and given to the evaluation metrics.
    */
   private final Long effectiveContextId;
   private final boolean constantMode;
   /**
    * May come preset from the builder; otherwise getRandom creates it on first use.
    */
   private volatile Random random;
   /**
    * When the builder supplies this cache or the literal reference cache, that instance is used
    * directly, so several contexts can share it; otherwise each context gets a new one.
    */
   private final TalsatraScriptContextObjectCache objectCache;
   private final Map<String, Value> literalObjectReferenceCache;
   /**
    * Null when the builder disables evaluation metrics; every record method below checks for null
    * and then does nothing.
    */
   private final PerEvaluationEvaluationMetrics evaluationMetrics;
   private final transient ValidationLifeCycle validationLifeCycle;
   private final transient PagePerformanceLogRowHolder pagePerformanceLogRowHolder;
   /**
    * EnumMap holding one value per ParallelKeys constant, taken once in the constructor, with the
    * parallel switches forced off when parallel evaluation is disabled.
    */
   private final Map<ParallelKeys, Object> parallelConfigurationProperties;
   private final boolean areFunctionCallProductMetricsEnabled;
   private final String actorInvocationSuffix;
   /**
    * Sorted, de-duplicated, thread-safe sets; the form factors are seeded from the bindings at
    * construction, and all three grow through the add methods.
    */
   private final Set<String> formFactors;
   /**
    * Client form factor read from the bindings at construction, or null when that binding is null;
    * fixed afterwards.
    */
   private final String lastEvaluatedFormFactor;
   private final Set<String> asyncEventStreams;
   private final Set<String> currentAsyncInFlightKeys;
   private final String saveEncryptionSalt;
    private final boolean epex;
    private final boolean annotation;
    /**
     * Computed once at construction and true only when the UI offline binding, the client feature
     * and the evaluator toggle are all true.
     */
    private final boolean isDynamicOfflineSupportedAndEnabled;
   private final Diagnostics diagnostics;
   /**
    * Fixed at construction; the on* methods call every listener in list order on the calling
    * thread, so a listener that throws keeps the later ones from being notified.
    */
   private final ExternalSideEffectListener[] externalSideEffectListeners;
   private Object sourceSerializedBindings;

   /**
    * The order matters: super runs first so bindings exist, the environment is set before anything
    * reads settings, toggles or monitors, and the dynamic offline flag is computed last because it
    * reads bindings and client features through that environment.
    */
   TalsatraScriptContextTop(TalsatraScriptContextBuilder builder) {

      super(builder.getParent(), builder.getBindings(), builder.getDomain(), builder.getServiceContext(),
            builder.getCastFactory(), builder.areBindingsScoped(), builder.isForceStatelessMode());

      this.expressionEnvironment = builder.getExpressionEnvironment() != null ?
            builder.getExpressionEnvironment() :
            new DefaultExpressionEnvironment();

      final Long overriddenEvaluationContext = builder.getEffectiveContextId();
      // Example: a builder id of 42 is used as is; with no override, the first context in the JVM
      // gets 0, the next 1, and so on.
      this.effectiveContextId = overriddenEvaluationContext != null ?
            overriddenEvaluationContext :
            nextContextId.getAndIncrement();
      this.constantMode = builder.isConstantMode();
      this.random = builder.getRandom();
      this.sourceSerializedBindings = builder.getSourceSerializedBindings();
      EvaluatorFeatureToggles portableFeatures = expressionEnvironment
         .getEvaluatorFeatureTogglesProvider()
         .getFeatureToggles();
      PortableSailConfiguration sailConfiguration = expressionEnvironment.getSettingsProvider()
         .getSailConfiguration();

      this.objectCache = builder.getObjectCache() == null ? new TalsatraScriptContextObjectCache() : builder.getObjectCache();
      this.literalObjectReferenceCache = builder.getLiteralObjectReferenceCache() == null ? new ConcurrentHashMap<>() : builder.getLiteralObjectReferenceCache();

      // With metrics disabled, nothing is registered and the bindings get no memory-weight
      // listener.
      if (builder.isNoEvaluationMetrics()) {
         this.evaluationMetrics = null;
      } else {
         this.evaluationMetrics = new PerEvaluationEvaluationMetrics(this.effectiveContextId,
                 portableFeatures, sailConfiguration,
                 expressionEnvironment.getExpressionsMonitor(),
                 expressionEnvironment.getEvaluationStatusService(),
                 expressionEnvironment.getGlobalEvaluationMetrics(),
                 expressionEnvironment.getExpressionsMonitor().getEvaluationTimeoutMonitor()
         );
         // Registration and attaching the bindings' memory-weight listener both need the metrics
         // object built just above.
         PerEvaluationEvaluationMetrics.register(this);
         bindings.initializeMemoryWeightAndAttachListener(evaluationMetrics);
      }

      this.diagnostics = builder.getDiagnostics();
      List<ExternalSideEffectListener> listeners = builder.getExternalSideEffectListeners();
      this.externalSideEffectListeners = listeners != null ? listeners.toArray(EMPTY_EXTERNAL_SIDE_EFFECT_LISTENER) : EMPTY_EXTERNAL_SIDE_EFFECT_LISTENER;
      this.validationLifeCycle = builder.getValidationLifeCycle();
      this.pagePerformanceLogRowHolder = builder.getPagePerformanceLogRowHolder();

      this.parallelConfigurationProperties = new EnumMap<>(ParallelKeys.class);
      // Each key is read from the environment first, so keys not overridden below keep their
      // configured values.
      for(ParallelKeys key : ParallelKeys.values()) {
         parallelConfigurationProperties.put(key, key.getPropertyValue(expressionEnvironment));
      }
      /*
       Parallel evaluation is enabled only when serial evaluation is not forced and the global parallel toggle is on.
      */
      boolean isParallelEnabled = !builder.shouldForceSerialEvaluation() && (boolean) ParallelKeys.PARALLEL_ENABLED.getPropertyValue(expressionEnvironment);

      /*
      If parallel is disabled no matter what, we should ensure that all of the sub settings also indicate that parallel is disabled
       */
      parallelConfigurationProperties.put(ParallelKeys.PARALLEL_ENABLED, isParallelEnabled);
      // Example: if the builder forces serial evaluation, PARALLEL_ENABLED becomes false, so
      // looping and dynamic threshold are stored false even when configured true; with parallel
      // on, they keep their configured values.
      parallelConfigurationProperties.put(ParallelKeys.PARALLEL_LOOPING_ENABLED, isParallelEnabled &&
            (boolean) parallelConfigurationProperties.get(ParallelKeys.PARALLEL_LOOPING_ENABLED));
      parallelConfigurationProperties.put(ParallelKeys.PARALLEL_DYNAMIC_THRESHOLD_ENABLED, isParallelEnabled &&
            (boolean) parallelConfigurationProperties.get(ParallelKeys.PARALLEL_DYNAMIC_THRESHOLD_ENABLED));

      areFunctionCallProductMetricsEnabled = portableFeatures.areFunctionCallProductMetricsEnabled();
      actorInvocationSuffix = builder.getActorInvocationSuffix();
      formFactors = new ConcurrentSkipListSet<>();
      // A null flow form factors binding leaves the set empty; otherwise its string list is added.
      final Value flowFormFactors = bindings.get(UiSourceBindings.FLOW_FORM_FACTORS);
      if (!Value.isNull(flowFormFactors)) {
         formFactors.addAll(Arrays.asList(Type.LIST_OF_STRING.castStorage(flowFormFactors, this)));
      }
      final Value clientFormFactor = bindings.get(UiSourceBindings.ENV_CLIENT_FORM_FACTOR);
      if (!Value.isNull(clientFormFactor)) {
         lastEvaluatedFormFactor = Type.STRING.castStorage(clientFormFactor, this);
      } else {
         lastEvaluatedFormFactor = null;
      }
      asyncEventStreams = new ConcurrentSkipListSet<>();
      currentAsyncInFlightKeys = new ConcurrentSkipListSet<>();
      // The interner reads expressionEnvironment, which is already assigned by this point.
      bindings.initializeEvalPathEncoder(buildSegmentInterner());

      bindings.initializeDynamicResourceBoundCategory();

      this.saveEncryptionSalt = builder.getSaveEncryptionSalt();
      this.epex = builder.isEPExSupported();
      this.annotation = builder.isAnnotationContext();
      // && short-circuits, so client features are consulted only when the UI binding enables
      // offline, and the evaluator toggle only when the client also supports it.
      isDynamicOfflineSupportedAndEnabled = isOfflineEnabledUi() && clientSupportsDynamicOffline() && isDynamicOfflineFeatureEnabled();
   }

   /**
    * Permanently (across evaluations) intern short strings with the same content. (larger strings are not interned).
    * A negative configured max length disables interning.
    *
    * @return a permanent (across evaluations) string interner.
    */
   private Function<String, String> buildSegmentInterner() {
      // The limit and the observer are read once here and captured by the returned function, so
      // later setting changes do not affect an interner already built.
      final int codedEvalPathInterningMaxLength = expressionEnvironment.getSettingsProvider().getSailConfiguration().getCodedEvalPathInterningMaxLength();
      final EvaluationMetricsObserver evaluationMetricsObserver = expressionEnvironment.getExpressionsMonitor().getEvaluationMetricsObserver();
      // A negative limit returns identity: nothing is interned and no metrics are counted.
      if (codedEvalPathInterningMaxLength < 0) {
         return Function.identity();
      }

      return str -> {
         // Example with limit 16: a 10-character segment goes through String.intern, and a
         // 30-character one is returned unchanged and counted as ineligible.
         if (str.length() <= codedEvalPathInterningMaxLength) {
            String strIntern = str.intern();
            // intern returns the pooled instance; when it is the very object passed in, no other
            // copy was replaced, so it counts as not interned; otherwise the caller gets the
            // pooled copy and its length is added.
            if (intentionalStringReferenceEqualityCheck(strIntern, str)) {
               evaluationMetricsObserver.increment(EvaluationCounterMetric.EVAL_PATH_CODED_STRING_NOT_INTERNED);
            } else {
               evaluationMetricsObserver.increment(EvaluationCounterMetric.EVAL_PATH_CODED_STRING_INTERNED);
               evaluationMetricsObserver.increment(EvaluationCounterMetric.EVAL_PATH_CODED_STRING_INTERNED_LENGTH, strIntern.length());
            }
            return strIntern;
         } else {
            evaluationMetricsObserver.increment(EvaluationCounterMetric.EVAL_PATH_CODED_STRING_INELIGIBLE);
            return str;

         }
      };
   }

    @Override
    public Object getSourceSerializedBindings() {
        return sourceSerializedBindings;
    }


    /**
     * Each side-effect and save notification is forwarded to every listener given by the builder;
     * with none, the loops do nothing.
     */
    @Override
    public void onNewExternalSideEffectStart() {
      for (ExternalSideEffectListener listener : this.externalSideEffectListeners) {
         listener.onExternalSideEffectStart();
      }
   }

   @Override
   public void onExternalSideEffectSuccess(ExternalSideEffect sideEffect) {
      for (ExternalSideEffectListener listener : this.externalSideEffectListeners) {
         listener.onExternalSideEffectSuccess(sideEffect);
      }
   }

   @Override
   public String getActorInvocationSuffix() {
      return actorInvocationSuffix;
   }

   public Object getLoadStorageSyncState() {
      return loadStorageSyncState;
   }

   /**
    * Raw nanosecond readings are passed on; nothing is recorded when metrics are disabled.
    */
   public void recordSyncStateWait(long beforeNanos, long afterNanos) {
      if (this.evaluationMetrics != null) {
         this.evaluationMetrics.recordSyncStateWait(beforeNanos, afterNanos);
      }
   }

   /**
    * A null hofState is ignored, as are all calls when metrics are disabled.
    */
   public void recordHofState(HofParallelState hofState) {
      if (this.evaluationMetrics != null && hofState != null) {
         this.evaluationMetrics.recordHofBloom(hofState);
      }
   }

   @Override
   public void recordParallelThreads(int count, CallSiteInfo source) {
      // Counts of zero or below are ignored. Example with threshold 10: a count of 12 is recorded
      // and also reported as excessive threads per split point; a count of 10 is only recorded.
      if (this.evaluationMetrics != null && count > 0) {
         this.evaluationMetrics.recordParallelThreads(count);
         if (count > (int)getParallelEvalProperty(ParallelKeys.PARALLEL_PER_EVALUATION_EXCESSIVE_THREADS_PER_SPLITPOINT_THRESHOLD)) {
            expressionEnvironment.getExpressionsMonitor().getIllegalStatesMetricsObserver().observe(IllegalStateMetric.EXCESSIVE_PARALLEL_THREADS_PER_SPLITPOINT, source);
         }
      }
   }

   @Override
   public void recordParallelFutureEvaluationMs(long evalMs) {
      // Durations of zero or below are dropped here and in the other millisecond recorders below.
      if (this.evaluationMetrics != null && evalMs > 0) {
         this.evaluationMetrics.recordParallelEvaluationMillis(evalMs);
      }
   }

   @Override
   public void recordParentWaitMs(long waitMs) {
      if (this.evaluationMetrics != null && waitMs > 0) {
         this.evaluationMetrics.recordParentWaitMillis(waitMs);
      }
   }

   @Override
   public void recordParallelThreadLatencyMs(long latencyMs) {
      if (this.evaluationMetrics != null && latencyMs > 0) {
         this.evaluationMetrics.recordParallelLatency(latencyMs);
      }
   }

   /**
    * These counter methods simply increment the matching metric and do nothing when metrics are
    * disabled.
    */
   @Override
   public void recordParallelRevertToSerial() {
      if (this.evaluationMetrics != null) {
         this.evaluationMetrics.incrementParallelRevertToSerial();
      }
   }

   @Override
   public void recordParallelWorkInstance() {
      if (this.evaluationMetrics != null) {
         this.evaluationMetrics.incrementParallelWorkInstances();
      }
   }

   @Override
   public void recordParallelWaitInstance() {
      if (this.evaluationMetrics != null) {
         this.evaluationMetrics.incrementParallelWaitInstances();
      }
   }

   @Override
   public void recordAsyncThreadRevertToSerial() {
      if (this.evaluationMetrics != null) {
         this.evaluationMetrics.incrementAsyncThreadRevertToSerial();
      }
   }

   @Override
   public void recordAsyncThread() {
      if (this.evaluationMetrics != null) {
         this.evaluationMetrics.recordAsyncThread();
      }
   }

   @Override
   public void recordAsyncLatency(long latencyMs) {
      if (this.evaluationMetrics != null && latencyMs > 0) {
         this.evaluationMetrics.recordAsyncLatency(latencyMs);
      }
   }

   @Override
   public void recordAsyncRevertToSyncDueToCacheException() {
      if (this.evaluationMetrics != null) {
         this.evaluationMetrics.incrementAsyncRevertToSyncDueToCacheException();
      }
   }

   @Override
   public void onExternalSideEffectFailure(ExternalSideEffect sideEffect) {
      for (ExternalSideEffectListener listener : this.externalSideEffectListeners) {
         listener.onExternalSideEffectFailure(sideEffect);
      }
   }

   @Override
   public void onSaveRequest() {
      for (ExternalSideEffectListener listener : this.externalSideEffectListeners) {
         listener.onSaveRequest();
      }
   }

   @Override
   public boolean isEPExEnabled() {
      return this.epex;
   }

   @Override
   public boolean isAnnotationContext() {
      return this.annotation;
   }

   /**
    * Check-and-mark: t and each cause are put into the identity map, returning true at the first
    * one already present, otherwise false after marking the whole chain. The first call for a
    * throwable therefore returns false and later calls true; synchronized because IdentityHashMap
    * is not thread-safe.
    */
   @Override
   public synchronized boolean hasExceptionBeenEnriched(Throwable t) {
      if (enrichedExceptions.put(t, Boolean.TRUE) != null) {
         return true;
      }

      // make sure we handle cause loops
      while (t.getCause() != null && t.getCause() != t) {
         t = t.getCause();
         if (enrichedExceptions.put(t, Boolean.TRUE) != null) {
            return true;
         }
      }

      return false;

   }

   /**
    * Use the supplier to compute if the reference is not found in cache
    */
   @Override
   public Value getCachedLiteralObjectReference(LiteralObjectReference reference, String storedForm, Supplier<Value> supplier) {
      // The supplier is evaluated inside compute, so it only runs when the entry is missing.
      return literalObjectReferenceCache.compute(storedForm, (key, value) -> {
         // Keyed by storedForm rather than by the reference object, so references with the same
         // stored form share one cached Value. With the default ConcurrentHashMap, a concurrent
         // caller for the same key waits for the running supplier instead of computing again.
         if (value == null) {
            // first access of this reference: evaluate it and cache the Value
            literalObjectReferenceMetrics.onCacheMiss(reference.getMetricKey());
            return supplier.get();
         }
         // subsequent accesses of the reference
         literalObjectReferenceMetrics.onCacheHit(reference.getMetricKey());
         return value;
      });
   }

   @Override
   public <T> void cacheObject(ObjectCacheKey<T> objectCacheKey, Object object) {
      objectCache.put(objectCacheKey, object);
   }

   @Override
   public void cacheObject(Object objectCacheKey, Object object) {
      objectCache.put(objectCacheKey, object);
   }

   @Override
   public <T> T getCachedObject(ObjectCacheKey<T> objectCacheKey) {
      return objectCache.get(objectCacheKey);
   }

   @Override
   public Object getCachedObject(Object objectCacheKey) {
      return objectCache.get(objectCacheKey);
   }

   @Override
   public <T> T cacheObjectComputeIfAbsent(ObjectCacheKey<T> objectCacheKey,
         Function<ObjectCacheKey<T>, T> mappingFunction) {
      return objectCache.computeIfAbsent(objectCacheKey, mappingFunction);
   }

   @Override
   public void clearObjectCache(boolean isExternalReaction) {
      objectCache.clearObjectCache();
      literalObjectReferenceCache.clear();
      String cacheKey = getCacheKey();
      if (cacheKey != null) {
         Cache.reactionTriggered(cacheKey, isExternalReaction);
         if (isExternalReaction) {
            final TalsatraBindings localBindings = getBindings();
            localBindings.set(UiSourceBindings.FLOW_REFRESH_AFTER_EXTERNAL_REACTION,
                  localBindings.get(UiSourceBindings.FLOW_EVALUATION_EPOCH));
         }
      }
   }

   @Override
   public synchronized void useCapability(Capability capability) {
      // Synchronized so two concurrent calls cannot lose a bit. Example: after uses with masks
      // 0b01 and 0b10 the field is 0b11, and isCapabilityUsed with either mask is true.
      final int oldValue = this.capabilities;
      this.capabilities = capability.getBitmask() | oldValue;
   }

   @Override
   public boolean isCapabilityUsed(Capability capability) {
      // Lock-free read of the volatile field; a bit set by useCapability stays set for the life of
      // the context.
      final int bitmask = this.capabilities;
      return (capability.getBitmask() & bitmask) != 0;
   }

   /**
    * Whether this context evaluates in constant mode.
    */
   @Override
   public boolean isConstantMode() {
      return this.constantMode;
   }

   @Override
   public void disallowConstantMode(String capabilityName) {
      // The flag is cleared before the check, so it is recorded even when the call then throws.
      evaluationWasConstantModeCompatible = false;
      if (isConstantMode()) {
         throw new ConstantModeRuntimeException(capabilityName);
      }
   }

   public boolean evaluationWasConstantModeCompatible() {
      return evaluationWasConstantModeCompatible;
   }

   /**
    * The new bindings get an eval path encoder and resource-bound categories before super installs
    * them, so they are ready once they become the context's bindings.
    */
   @Override
   public void setBindings(TalsatraBindings bindings, int scope) {
      //If we swap bindings, then reinitialize the eval path encoder and dynamic resource bound categories that live there
      bindings.initializeEvalPathEncoder(buildSegmentInterner());
      bindings.initializeDynamicResourceBoundCategory();

      super.setBindings(bindings, scope);
   }

   @Override
   public Diagnostics getDiagnostics() {
      return diagnostics;
   }

   @Override
   public Writer getWriter() {
      return writer;
   }

   @Override
   public Reader getReader() {
      return reader;
   }

   @Override
   public Writer getErrorWriter() {
      return errorWriter;
   }

   @Override
   public void setReader(Reader in) {
      // Null is ignored and the previous stream kept; the same holds for both writer setters.
      if (in != null) {
         this.reader = in;
      }
   }

   @Override
   public void setWriter(Writer out) {
      if (out != null) {
         this.writer = out;
      }
   }

   @Override
   public void setErrorWriter(Writer out) {
      if (out != null) {
         this.errorWriter = out;
      }
   }

   @Override
   public PortableWorkingCalendar getWorkingCalendar(Value name) {
      // A null Value gives a null name; otherwise its content must be a String or the cast throws
      // ClassCastException.
      return getWorkingCalendar(name != null ? (String) name.getValue() : null);
   }

   @Override
   public PortableWorkingCalendar getWorkingCalendar(String name) {
      // The name-to-calendar map is created once per object cache under the CALENDARS key and
      // reused by later calls.
      final Map<String, PortableWorkingCalendar> calendars = cacheObjectComputeIfAbsent(CALENDARS,
            cacheKey -> new ConcurrentHashMapSupportingNull<>());
      PortableWorkingCalendar result = calendars.get(name);
      // A null from get does not tell an absent name from a stored null, so both cases ask the
      // calendar provider.
      if (result == null) {
         // Cached nulls are allowed so the cache now may contain null for this name, fine the first time
         result = expressionEnvironment.getCalendarProvider().getCalendarByName(getServiceContext(), name);

         // Try to put the result, racing putters will get the one from the cache
         final PortableWorkingCalendar unraced = calendars.putIfAbsent(name, result);
         // When another thread stored a calendar first, that one is returned, so callers share one
         // instance per name.
         if (unraced != null) {
            result = unraced;
         }
      }

      return result;
   }

   @Override
   public TalsatraScriptContextObjectCache getObjectCache() {
      return objectCache;
   }

   @Override
   protected Map<String, Value> getLiteralObjectReferenceCache() {
      return literalObjectReferenceCache;
   }

   @Override
   public void clearExternalFunctionCallCache() {
      functionCallDelegate.clearFunctionCallCache();
   }

   @Override
   public DelayedWriteContext getDelayedExecutionContext() {
      // Double-checked on the volatile field: the lock is taken only while the context has not
      // been created yet.
      if (delayedWriteContext == null) {
         // synchronize so that the context is created only once
         synchronized (this) {
            if (delayedWriteContext == null) {
               delayedWriteContext = new DelayedWriteContext();
            }
         }
      }
      return delayedWriteContext;
   }

   @Override
   public final Value evalInternalFunction(
         final EvalPath path,
         final Id id,
         final String[] parameterNames,
         final Value[] parameterValues,
         final TalsatraScriptContext evaluationContext,
         final Evaluable evaluable,
         final int lineNumber
   ) throws TalsatraScriptException, ScriptException {

      // Passes the caller's evaluationContext inside the call object and this top context as the
      // second argument, so the delegate sees both.
      return functionCallDelegate.evalFunctionCall(new FunctionCallDelegate.InternalFunctionCallWithContext(
            path,
            evaluationContext,
            id,
            parameterNames,
            parameterValues,
            evaluable,
            lineNumber
      ), this);
   }

   /**
    * Uses the same delegate path as internal calls but without an Evaluable, and the returned
    * Value is passed through TypeEvaluable.assignUiComponentId with the incoming evalPath and the
    * caller's context.
    */
   @Override
   public final Value evalExternalFunction(
         final EvalPath evalPath,
         final Id functionId,
         final String[] parameterNames,
         final Value[] parameterValues,
         final TalsatraScriptContext evaluationContext,
         final int lineNumber) throws TalsatraScriptException, ScriptException {

      //Assign the incoming evalPath as the ui component id of what the external function returned.
      return TypeEvaluable.assignUiComponentId(
            evalPath,
            functionCallDelegate.evalFunctionCall(new FunctionCallDelegate.ExternalFunctionCallWithContext(
               evalPath,
               evaluationContext,
               functionId,
               parameterNames,
               parameterValues,
               lineNumber
            ), this),
         evaluationContext
      );
   }

   @Override
   public ValidationLifeCycle getValidationLifeCycle() {
      return this.validationLifeCycle;
   }

   @Override
   protected <T> T findServiceMatchInner(ServiceContext sc, String name, Class<T> suggestedType) {
      // The inherited lookup goes first; the generated fallback is only built, once, after a miss
      // here and then serves every later miss.
      T serviceMatch = super.findServiceMatchInner(sc, name, suggestedType);
      if (serviceMatch != null) {
         return serviceMatch;
      }
      /*
       * If there's no matching service in TalsatraScriptContext's static services, try again with the generator (if we
       * haven't already created one). This should only get called once if we actually need a generated service.
       */
      if (this.serviceMatch == null) {
         synchronized (this) {
            if (this.serviceMatch == null) {
               this.serviceMatch = expressionEnvironment.getServiceMatchGenerator().newServiceMatch();
            }
         }
      }
      return this.serviceMatch.findServiceMatch(sc, name, suggestedType);
   }

   @Override
   public PagePerformanceLogRowHolder getPagePerformanceLogRowHolder() {
      return this.pagePerformanceLogRowHolder;
   }

   @Override
   public String getCacheKey() {
      // Null when no bindings are set; the encode, decode and resource-bound methods below
      // dereference bindings directly and so need them set.
      if (bindings != null) {
         return bindings.getCacheKey();
      }
      return null;
   }

   @Override
   public String encodeEvalPathSegment(String segment){
      return this.bindings.encodeEvalPathSegment(segment);
   }

   @Override
   public String internCodedString(String codedString) {
      return this.bindings.internCodedString(codedString);
   }

   @Override
   public String decodeEvalPathSegmentCode(int code){
      return this.bindings.decodeEvalPathSegmentCode(code);
   }

   @Override
   public Value<Dictionary> evalPathSegmentCodesAsValue(){
         return this.bindings.evalPathSegmentCodesAsValue();
   }

   @Override
   public String[] evalPathSegmentsAsStringArray(){
      return this.bindings.evalPathSegmentsAsStringArray();
   }

   public final void addTimers(final String[] timerUris, final Value[] timeValues) {
      // Locking this makes the read-modify-write of FLOW_TIMERS atomic, so a concurrent addTimers
      // cannot overwrite entries between read and write; it is the same monitor the lazy
      // initializers use.
      synchronized (this) {
         Value value = getAttributeOrNull(UiSourceBindings.FLOW_TIMERS);
         final ImmutableDictionary timerMap;
         // With no timers stored yet a new dictionary is built; otherwise the new entries go into
         // the existing map through setAll.
         if (Value.isNull(value)) {
            timerMap = new ImmutableDictionary(timerUris, timeValues);
         } else {
            timerMap = Type.MAP.castStorage(value, this).setAll(timerUris, timeValues);
         }
         setAttribute(UiSourceBindings.FLOW_TIMERS, Type.MAP.valueOf(timerMap));
      }
   }

   @Override
   public Rule getCachedRuleForEvaluation(final String ruleInputUuid) {
      // Lower-casing the cache key makes lookups case-insensitive, while the repository is still
      // queried with the uuid as given; a null uuid throws NullPointerException here.
      String ruleInputUuidLowerCase = ruleInputUuid.toLowerCase();
      // Fast path without locking for rules already cached.
      Rule rule = evaluationCachedRules.get(ruleInputUuidLowerCase);
      if (rule != null) {
         return rule;
      }
      // Misses are serialized and re-checked, so the repository is queried only once per uuid even
      // under concurrent calls.
      synchronized (evaluationCachedRules) {
         Rule evaluationCachedRule = evaluationCachedRules.get(ruleInputUuidLowerCase);
         if (evaluationCachedRule != null) {
            return evaluationCachedRule;
         }
         Rule newRule = expressionEnvironment.getRuleRepository().getRuleByUuid(ruleInputUuid);
         // A missing rule is logged and null returned without caching, so each later call queries
         // the repository and logs again.
         if (newRule == null) {
            LOG.error("Rule with uuid [{}] was not found in the system", ruleInputUuid);
         } else {
            // ConcurrentHashMap does not accept null values
            evaluationCachedRules.put(ruleInputUuidLowerCase, newRule);
         }
         return newRule;
      }
   }

   @Override
   public String getSaveEncryptionSalt() {
      return this.saveEncryptionSalt;
   }

   @Override
   public ExpressionEnvironment getExpressionEnvironment() {
      return this.expressionEnvironment;
   }

   @Override
   public boolean areFunctionCallProductMetricsEnabled() {
      return areFunctionCallProductMetricsEnabled;
   }

   /**
    * Empty when the builder disabled evaluation metrics.
    */
   public Optional<PerEvaluationEvaluationMetrics> getEvaluationMetrics() {
      return Optional.ofNullable(this.evaluationMetrics);
   }

   @Override
   public LiteralObjectReferenceMetrics getLiteralObjectReferenceMetrics() {
      return literalObjectReferenceMetrics;
   }

   @Override
   public Long getId() {
      return this.effectiveContextId;
   }

   @Override
   public Object getParallelEvalProperty(ParallelKeys key) {
      return parallelConfigurationProperties.get(key);
   }

   @Override
   public int getMaxAllowedParallelThreadCount(CallSiteInfo source) {
      // Example: with a maximum of 8 and 5 active threads, 3 are allowed; with 8 or more active,
      // the limit is reported and -1 tells the caller to evaluate serially.
      int maxAllowed = (int)getParallelEvalProperty(ParallelKeys.PARALLEL_PER_EVALUATION_MAX_THREADS_KEY);
      int activeThreads = activeParallelThreadsPerEvaluation.get();
      if (activeThreads >= maxAllowed) {
         expressionEnvironment.getExpressionsMonitor().getIllegalStatesMetricsObserver().observe(IllegalStateMetric.PER_EVALUATION_PARALLEL_LIMIT_REACHED, source,
                 IllegalStatesMetricsObserver.StackTraces.SAIL, "Max per evaluation parallel thread limit reached. Defaulting to serial.");
         return -1;
      }

      return maxAllowed - activeThreads;
   }

   @Override
   public void incrementActiveParallelThreadsForEvaluation(int threadAmountChange) {
      // No upper check here; the limit is applied only through getMaxAllowedParallelThreadCount.
      activeParallelThreadsPerEvaluation.addAndGet(threadAmountChange);
   }

   @Override
   public void decrementActiveParallelThreadsForEvaluation(int threadAmountChange) {
      // Floored at zero: with 2 active, decrementing by 5 leaves 0, not -3.
      activeParallelThreadsPerEvaluation.updateAndGet(current -> Math.max(0, current - threadAmountChange));
   }

   public Value[] getDynamicResourceBoundCategoriesAsValue() {
      return this.bindings.getDynamicResourceBoundCategoriesAsValue();
   }

   @Override
   public void updateDynamicResourceBoundCategory(final ResourceBoundCategory resourceBoundCategory, final int evalPathHash) {
      this.bindings.updateDynamicResourceBoundCategory(resourceBoundCategory, evalPathHash);
   }

   @Override
   public Optional<ResourceBoundCategory> getExistingDynamicResourceBoundCategory(final int evalPathHash) {
      return this.bindings.getExistingDynamicResourceBoundCategory(evalPathHash);
   }

   /**
    * Duplicates collapse, because the target is a set.
    */
   @Override
   public void addFormFactors(final String[] formFactorsToAdd) {
      formFactors.addAll(Arrays.asList(formFactorsToAdd));
   }

   @Override
   public void addAsyncEventStreams(final String... asyncEventStreamsToAdd) {
      asyncEventStreams.addAll(Arrays.asList(asyncEventStreamsToAdd));
   }

   @Override
   public void addCurrentAsyncInFlightTaskKeys(final String... currentAsyncInFlightKeysToAdd) {
      currentAsyncInFlightKeys.addAll(Arrays.asList(currentAsyncInFlightKeysToAdd));
   }

   @Override
   public String[] getFormFactors() {
      // Returns a sorted copy; later additions do not change arrays already returned.
      return new ArrayList<>(formFactors).toArray(new String[0]);
   }

   @Override
   public String getLastEvaluatedFormFactor() {
      return lastEvaluatedFormFactor;
   }

   @Override
   public String[] getAsyncEventStreams() {
      return new ArrayList<>(asyncEventStreams).toArray(new String[0]);
   }

   @Override
   public String[] getCurrentAsyncInFlightKeys() {
      // The array is a copy in sorted order, like the other getters.
      return currentAsyncInFlightKeys.toArray(new String[0]);
   }

   /**
    * Only the first supplier given to either toggle method is used; once the toggles exist, later
    * suppliers are ignored.
    */
   public Map<String, Boolean> getAllFeatureToggles(Supplier<Map<String, Boolean>> supplier) {
      return getFeatureTogglesInstance(supplier).getAllFeatureToggles();
   }

   public boolean isFeatureEnabled(final String feature, Supplier<Map<String, Boolean>> supplier) {
      return getFeatureTogglesInstance(supplier).isFeatureEnabled(feature);
   }

   private TalsatraScriptContextFeatureToggles getFeatureTogglesInstance(Supplier<Map<String, Boolean>> supplier) {
      // The volatile field is read once into a local so the common path does a single read and no
      // locking.
      TalsatraScriptContextFeatureToggles localReference = featureToggles;
      if (localReference == null) {
         synchronized (this) {
            localReference = featureToggles;
            if (localReference == null) {
               featureToggles = new TalsatraScriptContextFeatureToggles(supplier.get());
               localReference = featureToggles;
            }
         }
      }
      return localReference;
   }

    @Override
    public boolean isDynamicOfflineSupportedAndEnabled() {
        return isDynamicOfflineSupportedAndEnabled;
    }

    /**
     * A missing or null client feature counts as false.
     */
    private boolean clientSupportsDynamicOffline() {
        final Value<Boolean> dynamicOfflineClientFeature = getExpressionEnvironment()
           .getSettingsProvider()
           .getClientFeatures(this)
           .get(DYNAMIC_OFFLINE_KEY);
        return !Value.isNull(dynamicOfflineClientFeature) && dynamicOfflineClientFeature.booleanValue();
    }

   /**
    * The same rule as above for any flag name: false unless the client feature is present and
    * true.
    */
   @Override
   public boolean isFeatureFlagEnabled(String flagName) {
      final Value<Boolean> featureClientFeature = getExpressionEnvironment()
              .getSettingsProvider()
              .getClientFeatures(this)
              .get(flagName);
      return !Value.isNull(featureClientFeature) && featureClientFeature.booleanValue();
   }

    public boolean isOfflineBatchedRequestsOptimizationEnabled() {
       final Value<Boolean> featureClientFeature = getExpressionEnvironment()
               .getSettingsProvider()
               .getClientFeatures(this)
               .get(OFFLINE_BATCHED_REQUESTS_OPTIMIZATION_KEY);
       return !Value.isNull(featureClientFeature) && featureClientFeature.booleanValue();
    }

    private boolean isDynamicOfflineFeatureEnabled() {
        return getExpressionEnvironment()
           .getEvaluatorFeatureTogglesProvider()
           .getFeatureToggles()
           .isDynamicOfflineEnabled();
    }

    private boolean isOfflineEnabledUi() {
        // A null binding counts as offline not enabled.
        final Value<Boolean> enableOfflineEnabledUi = (Value<Boolean>) getBindings().get(UiSourceBindings.ENV_UI_OFFLINE_ENABLED);
        return !Value.isNull(enableOfflineEnabledUi) && enableOfflineEnabledUi.booleanValue();
    }

   @Override
   public final double getCurrentTimestamp() {
      // Checked before the stored value is read, so constant mode throws even when a start time is
      // already stored.
      disallowConstantMode("current timestamp");

      // The first call in an evaluation stores the start time in the bindings, and every later
      // call returns that same value.
      Value<Double> timestamp = getVariableOrNull(UiSourceBindings.EVAL_START_TIME);
      if (timestamp == null) {
         synchronized (this) {
            timestamp = getVariableOrNull(UiSourceBindings.EVAL_START_TIME);
            if (timestamp == null) {
               final double evalStartTime = Cast.toKTimestamp(System.currentTimeMillis());
               setAttribute(UiSourceBindings.EVAL_START_TIME, Type.TIMESTAMP.valueOf(evalStartTime));

               return evalStartTime;
            }
         }
      }
      return timestamp.doubleValue();
   }

   /**
    * Returns a random number generator used in the current evaluation context.
    */
   @Override
   public final Random getRandom() {
      // A generator supplied by the builder skips both the constant-mode check and the seeding
      // below.
      if (random == null) {
         synchronized (this) {
            if (random == null) {
               disallowConstantMode("random");

               // Seeded from the bit pattern of the stored start timestamp, so the sequence
               // follows from the evaluation's start time; the nested getCurrentTimestamp call
               // locks the same monitor, which Java allows because monitors are reentrant.
               final long seed = Double.doubleToLongBits(getCurrentTimestamp());
               random = new Random(seed);
            }
         }
      }

      return random;
   }

   /**
    * Little method here for performing a String pointer comparison.
    *
    * @param str1 first string
    * @param str2 second string
    * @return true if pointer value of the string refs are the same
    */
   private static final boolean intentionalStringReferenceEqualityCheck(String str1, String str2) {
      // Compares references, not content; the interner uses it to tell whether intern returned the
      // very object it was given.
      return str1 == str2;
   }

   /**
    * Returns this context, which is its own top parent.
    */
   @Override
   public TalsatraScriptContextTop getTalsatraTopParent() {
      // Nothing sits above this context, so it is its own top parent.
      return this;
   }

   @Override
   public boolean hasLiteralObjectReferenceCacheOverride() {
      return false;
   }

   /**
    * This method and notifySubsequentReevaluation do nothing in this class.
    */
   public void notifyInitialEvaluation() {
   }

   public void notifySubsequentReevaluation() {
   }
}
