/*
 * Evaluates a UI expression into a record value for the browser, either from scratch or by
 * reevaluating against bindings restored from a previous response's serialized context. Both paths
 * follow the same order: obtain bindings, parse the effective UI expression into designer and
 * wrapper parses, build top-level bindings (resolving lazy data dependencies found in both
 * parses), build a script context, and run a UserInterfaceGenerator between startEvaluation and
 * stopEvaluation of the evaluation status service. Afterwards the context's bindings are filtered
 * into serializable bindings, stored through the state serializer, and passed with the result to
 * uiSource.onUiResult. A first evaluation may also embed the wrapper parse tree and offline data
 * JSON in the result, and a reevaluation falls back to a first evaluation when its stored bindings
 * cannot be retrieved.
 */
package com.torneno.sail;

import com.torneno.common.monitoring.Stopwatch;
import com.torneno.core.Constants;
import com.torneno.core.Data;
import com.torneno.core.data.Record;
import com.torneno.core.evaluationstatus.EvaluationStatusService;
import com.torneno.core.expr.TalsatraBindingsTop;
import com.torneno.core.expr.TalsatraScriptContextBuilder;
import com.torneno.core.expr.TalsatraScriptContextTop;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Expression;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.InvalidVariableScriptException;
import com.torneno.core.expr.Parse;
import com.torneno.core.expr.SaveRequestEvent.Action;
import com.torneno.core.expr.bind.TalsatraBindings;
import com.torneno.core.expr.discovery.Discovery;
import com.torneno.core.expr.discovery.TopLevelDiscoveryBindings;
import com.torneno.core.expr.exceptions.DismissalEvent;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.monitoring.DiscoveryHistogramMetric;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.UserUuidProvider;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.SessionImpl;
import com.torneno.core.expr.portable.environment.ExpressionEnvironment;
import com.torneno.core.expr.portable.validation.ValidationLifeCycle;
import com.torneno.core.expr.reaction.ExternalSideEffectListener;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.rule.RuleRepository;
import com.torneno.core.expr.tree.Variable;
import com.torneno.core.expr.tree.visitor.ProcessDataDependencyVisitor;
import com.torneno.core.sail.UiSourceBindings;
import com.torneno.sail.UiSource.DesignerAndWrapperParses;
import com.torneno.sail.contracts.NestedUiSourceUpdater;
import com.torneno.sail.contracts.SailFeatureContextTracker;
import com.torneno.sail.contracts.SailFileUploadHandler;
import com.torneno.sail.contracts.SailPreviousUiConfig;
import com.torneno.sail.contracts.SailReevaluationMetricFactory;
import com.torneno.sail.contracts.SailServiceContextFactory;
import com.torneno.sail.contracts.SailXrayLogger;
import com.torneno.sail.contracts.UiStateSerializer;
import com.torneno.services.ServiceContext;
import com.torneno.suiteapi.common.exceptions.TalsatraRuntimeException;
import com.torneno.suiteapi.common.exceptions.ErrorCode;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;
import com.torneno.tracing.SafeTracer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Produces a {@link Value} containing UI that should be rendered in the browser
 */
final class ValueUiEvaluator extends UiEvaluator<Value<Record>> {
   private static final Logger LOG = LoggerFactory.getLogger(ValueUiEvaluator.class);
   /**
    * Taken from the UI source at construction; it creates cache keys, snapshots bindings for
    * undo/redo, stores and retrieves binding state, and clears state on dismissal.
    */
   private final UiStateSerializer uiStateSerializer;
   private final SafeTracer tracer;
   private final NestedUiSourceUpdater nestedUiSourceUpdater;
   private final SailXrayLogger sailXrayLogger;
   /**
    * Resolved once at construction for this UI source, so every evaluation by this instance shares
    * it for context building, lazy-binding discovery and the user UUID saved into the serialized
    * context.
    */
   private final ServiceContext sc;
   private final SailFileUploadHandler sailFileUploadHandler;
   private final SailReevaluationMetricFactory sailReevaluationMetricFactory;

   /**
    * Private so that instances are only created through createUiEvaluator, which passes its
    * arguments through unchanged.
    */
   private ValueUiEvaluator(UiSource uiSource,
      SafeTracer tracer,
      NestedUiSourceUpdater nestedUiSourceUpdater,
      SailXrayLogger sailXrayLogger,
      SailFeatureContextTracker sailFeatureContextTracker,
      SailServiceContextFactory sailServiceContextFactory,
      SailFileUploadHandler sailFileUploadHandler,
      SailReevaluationMetricFactory sailReevaluationMetricFactory) {
      super(uiSource, sailFeatureContextTracker);
      this.uiStateSerializer = uiSource.getUiStateSerializer();
      this.tracer = tracer;
      this.nestedUiSourceUpdater = nestedUiSourceUpdater;
      this.sailXrayLogger = sailXrayLogger;
      this.sc = sailServiceContextFactory.getCurrentEvaluationServiceContext(uiSource);
      this.sailFileUploadHandler = sailFileUploadHandler;
      this.sailReevaluationMetricFactory = sailReevaluationMetricFactory;
      // The guard avoids building the log string when debug logging is off.
      if (LOG.isDebugEnabled()) {
         LOG.debug("Using StateSerializer " + uiStateSerializer.getClass().getName());
      }
   }

   static ValueUiEvaluator createUiEvaluator(UiSource uiSource,
      SafeTracer tracer,
      NestedUiSourceUpdater nestedUiSourceUpdater,
      SailXrayLogger sailXrayLogger,
      SailFeatureContextTracker sailFeatureContextTracker,
      SailServiceContextFactory sailServiceContextFactory,
      SailFileUploadHandler sailFileUploadHandler,
      SailReevaluationMetricFactory sailReevaluationMetricFactory) {
      return new ValueUiEvaluator(uiSource,
         tracer,
         nestedUiSourceUpdater,
         sailXrayLogger,
         sailFeatureContextTracker,
         sailServiceContextFactory,
         sailFileUploadHandler,
         sailReevaluationMetricFactory);
   }

   /**
    * First-evaluation entry point: no previous UI configuration exists, so null is passed on and
    * the offline branch decision is left to isFirstEvaluation.
    */
   @Override
   protected Value<Record> eval(Expression expression) {
      return eval(expression, null);
   }

   /**
    * Runs a full first evaluation: fresh cache key, optional undo/redo snapshot, parse, context
    * build, UI generation under evaluation status tracking, then binding extraction and state
    * storage. The result goes through getResponseWithOfflineData only when offline support is
    * enabled in the context, the previous UI counts as a first evaluation, and the source provides
    * an offline data generator.
    */
   private Value<Record> eval(Expression uiExpression, SailPreviousUiConfig previousUi) {
      sailXrayLogger.notifyInitialLoad();

      TalsatraBindings initialBindings = uiSource.getInitialBindings();
      // A fresh cache key is set before the effective bindings are built, so getCacheKey picks
      // this key up and the state stored at the end is saved under it.
      initialBindings.setCacheKey(uiStateSerializer.initCacheKey());

      // Stays null unless the client supports undo/redo; the snapshot is taken before evaluation
      // and handed to the context builder as the source serialized bindings.
      byte[] initialSerializedBindings = null;
      if (uiSource.getSailClientState().supportsUndoRedo()) {
         initialSerializedBindings = uiStateSerializer.serializeBindingsForUndoRedo(initialBindings);
      }
      ExpressionEnvironment expressionEnvironment = uiSource.getExpressionEnvironment();

      // The designer parse feeds data-dependency discovery and offline data generation; the
      // wrapper parse is the one actually evaluated.
      DesignerAndWrapperParses parses = uiSource.getEffectiveUiExpression(uiExpression, initialBindings, tracer, expressionEnvironment);

      TalsatraScriptContextTop sctx = buildContextForEvaluationBasedOnParsedUiExpression(parses,
         initialBindings,
         initialSerializedBindings,
         uiSource.getSaveEncryptionSalt(),
         expressionEnvironment);
      // Marks the context as a first evaluation; reeval calls notifySubsequentReevaluation at the
      // matching point instead.
      sctx.notifyInitialEvaluation();
      EvaluationStatusService evaluationStatusService = sctx.getExpressionEnvironment().getEvaluationStatusService();
      // The returned id links status tracking, the reevaluation metrics and the FLOW_ES_ID value
      // written into the serialized bindings.
      String esId = evaluationStatusService.startEvaluation(sctx, sailXrayLogger.getSailEndpointData());
      sctx.getExpressionEnvironment().getReevaluationMetrics().setEsId(esId);
      final Value<Record> result;
      final boolean doOfflineSupport;
      // The catch clause runs before finally, so the memory snapshot attached to an
      // ExpressionRuntimeException is taken while the evaluation is still registered;
      // stopEvaluation then runs on every path, success or failure.
      try {
         result = doFirstEvaluation(parses.getWrapperParse(), sctx);
         uiSource.onBeforeContextSerialization(sctx);
      } catch (ExpressionRuntimeException ere) {
         throw ere.withEvaluationStatusSnapshot(evaluationStatusService.getMemorySnapshot(esId));
      } finally {
         evaluationStatusService.stopEvaluation(esId);
      }
      // Extraction happens after stopEvaluation, so a failure while building the context state is
      // not covered by the status snapshot above.
      final TalsatraBindings serializableBindings = extractSerializableBindings(uiSource, sctx, sc, esId);
      // The context's cache key is copied onto the extracted bindings so the stored state can be
      // found under the same key on the next request.
      serializableBindings.setCacheKey(sctx.getCacheKey());
      // Requires both the DynamicOfflineSupport type and a non-null generator; the cast in the
      // branch below depends on this check having been true.
      doOfflineSupport = uiSource instanceof DynamicOfflineSupport && ((DynamicOfflineSupport) uiSource).getDynamicOfflineDataGenerator() != null;
      if (sctx.isDynamicOfflineSupportedAndEnabled() && isFirstEvaluation(previousUi) && doOfflineSupport) {
         // The flag is written into the bindings before setState, so it travels with the stored
         // state.
         if (sctx.isOfflineBatchedRequestsOptimizationEnabled()) {
            serializableBindings.set("offlineBatchedRequestsOptimizationEnabled", Value.TRUE);
         }
         // State is stored from the same bindings in both branches; only the returned result
         // differs by carrying offline data.
         final ContextContainer state = uiStateSerializer.setState(serializableBindings);

         DynamicOfflineSupport dynamicOfflineSupportUiSource = (DynamicOfflineSupport) uiSource;
         Action[] offlineSupportedActions = dynamicOfflineSupportUiSource.getOfflineSupportedActions();
         Domain[] offlineDomainsForDirtyCheck = dynamicOfflineSupportUiSource.getOfflineDomainsForDirtyCheck();
         Action[] offlineActionsClearingDirtyFlag = dynamicOfflineSupportUiSource.getOfflineActionsClearingDirtyFlag();

         Value<Record> resultWithOfflineData = getResponseWithOfflineData(result,
            parses.getWrapperParse(),
            sctx,
            offlineSupportedActions,
            offlineDomainsForDirtyCheck,
            offlineActionsClearingDirtyFlag,
            parses.getDesignerParse(),
            dynamicOfflineSupportUiSource.getDynamicOfflineDataGenerator());
         // The stored state and the augmented result are handed to the source together, with the
         // previous UI configuration that decided this branch.
         return uiSource.onUiResult(previousUi, resultWithOfflineData, state, serializableBindings, sctx);
      } else {
         final ContextContainer state = uiStateSerializer.setState(serializableBindings);
         return uiSource.onUiResult(previousUi, result, state, serializableBindings, sctx);
      }
   }

   private static final String OFFLINE_DATA_KEY = "offlineData";
   /**
    * Single-step path writing the wrapper parse tree text under the top-level "uiExpression" key
    * of the result record.
    */
   private static Value[] UI_EXPRESSION_PATH = {
            Type.STRING.valueOf("uiExpression")
   };
   private static Value ATTRIBUTES = Type.STRING.valueOf("@attributes");
   private static Value ANY_ATTRIBUTE = Type.STRING.valueOf("@anyAttribute");
   protected static Value[] OFFLINE_DATA_PATH = {
            ATTRIBUTES,
            ANY_ATTRIBUTE,
            Type.STRING.valueOf(OFFLINE_DATA_KEY)
   };

   /**
    * Applies two updates in sequence: the value returned by writing the wrapper parse tree's
    * string form at UI_EXPRESSION_PATH is the input to writing the generator's JSON at
    * OFFLINE_DATA_PATH. The JSON is built from the source's supported actions, dirty-check
    * domains, clearing actions and the designer parse.
    */
   protected Value<Record> getResponseWithOfflineData(Value<Record> result, Parse wrapperParse, TalsatraScriptContextTop sctx, Action[] offlineSupportedActions,
            Domain[] offlineDomainsForDirtyCheck, Action[] offlineActionsClearingDirtyFlag, Parse designerParse, DynamicOfflineDataGenerator dynamicOfflineDataGenerator) {
      Value<Record> resultWithUiExpression = (Value<Record>) Data.update(result, UI_EXPRESSION_PATH, Type.STRING.valueOf(wrapperParse.getParseTree().toString()), sctx);
      String offlineDataJson = dynamicOfflineDataGenerator.getOfflineDataJson(offlineSupportedActions,
         offlineDomainsForDirtyCheck,
         offlineActionsClearingDirtyFlag,
         designerParse,
         sctx);
      return (Value<Record>) Data.update(resultWithUiExpression, OFFLINE_DATA_PATH, Type.STRING.valueOf(offlineDataJson), sctx);
   }

   /**
    * Runs rule discovery for the given rule UUID in the default domain and looks up the rule by
    * content id only when exactly one rule id is found; with zero or several ids it returns null.
    */
   protected static Rule getTopRule(TalsatraScriptContextTop sctx, String ruleUuid) {
      Rule topRule = null;
      TopLevelDiscoveryBindings discovery = Discovery.discover(true, sctx.getSession(), Domain.DEFAULT, null, ruleUuid);
      Set<Long> contentIds = discovery.getAllRuleIds(false);
      if (contentIds.size() == 1) {
         Long id = contentIds.stream().findFirst().get();
         RuleRepository ruleRepository = sctx.getExpressionEnvironment().getRuleRepository();
         topRule = ruleRepository.getRuleByContentId(id);
      }
      return topRule;
   }

   /**
    * Shared by the first evaluation: builds effective bindings from both parses, gives them the
    * cache key from getCacheKey, then builds the context with the snapshot and salt supplied by
    * the caller.
    */
   private TalsatraScriptContextTop buildContextForEvaluationBasedOnParsedUiExpression(DesignerAndWrapperParses parses,
      TalsatraBindings initialBindings,
      byte[] serializedSourceBindings,
      String saveEncryptionSalt,
      ExpressionEnvironment expressionEnvironment) {
      TalsatraBindingsTop effectiveBindings = getDataForExpressions(parses, initialBindings, uiSource.defaultDomain, sc, expressionEnvironment);
      effectiveBindings.setCacheKey(getCacheKey(initialBindings));
      return buildContextForEvaluation(effectiveBindings, serializedSourceBindings, saveEncryptionSalt, expressionEnvironment);
   }

   /**
    * The bindings' own key wins; the UI source's key is only a fallback when the bindings carry
    * none.
    */
   private String getCacheKey(TalsatraBindings bindings) {
      String cacheKey = bindings.getCacheKey();
      return cacheKey == null ? uiSource.getCacheKey() : cacheKey;
   }

   /**
    * Restores bindings and their undo/redo snapshot from the previous UI's context when one
    * exists, otherwise starts from the initial bindings. It then evaluates like eval but with the
    * restored salt, an optional user UUID check, partial-evaluation support, and dismissal
    * handling that can store state before clearing it.
    */
   @Override
   protected Value<Record> reeval(Expression uiExpression, SailPreviousUiConfig previousUi, boolean isPartialEval) {
      boolean serializedBindingsAvailable = hasContext(previousUi);
      TalsatraBindings bindings;
      byte[] serializedSourceBindings;
      boolean requiresUndo = uiSource.getSailClientState().supportsUndoRedo();

      if (serializedBindingsAvailable) {
         // The previous UI's context identifies which stored bindings to retrieve; the serialized
         // snapshot is requested only when undo/redo is supported.
         ContextContainer contextContainer = ContextContainer.of(previousUi.getContext());
         RetrievedBindingsContainer retrievedBindingsContainer = uiStateSerializer.retrieveBindingsContainer(contextContainer, requiresUndo);
         // If we can not find the bindings using the hash given we revert back to from scratch and log this.
         if (retrievedBindingsContainer == null) {
            LOG.error("Unable to find bindings for uiSource " + uiSource.getEncryptionSalt() + ". Using initial bindings...");
            // The previous UI configuration is passed on, so the fallback evaluation still takes
            // it into account when deciding whether to add offline data.
            return eval(uiExpression, previousUi);
         }

         bindings = retrievedBindingsContainer.getTalsatraBindings();
         serializedSourceBindings = retrievedBindingsContainer.getSerializedBindings();
      } else {
         bindings = uiSource.getInitialBindings();
         // Unlike eval, a fresh cache key is only set here when the source uses stateful
         // evaluation; otherwise getCacheKey falls back to the source's key.
         if (uiSource.shouldUseStatefulSail()) {
            bindings.setCacheKey(uiStateSerializer.initCacheKey());
         }

         if (requiresUndo) {
            serializedSourceBindings = uiStateSerializer.serializeBindingsForUndoRedo(bindings);
         } else {
            serializedSourceBindings = null;
         }
      }

      // Live values are applied to the bindings before parsing and data discovery, so both see the
      // updated values.
      uiSource.updateLiveBindings(bindings);

      // A reevaluation is never the first evaluation
      bindings.set(UiSourceBindings.FLOW_IS_FIRST_EVAL, Type.BOOLEAN.valueOf(Constants.BOOLEAN_FALSE));

      // Keep the salt from the source bindings for expression evaluation
      String staticSalt = uiSource.getSaveEncryptionSalt();
      // Removing the salt keeps it out of the effective data bindings; extraction writes the
      // context's salt back under this key. Example: restored bindings holding salt "s1" evaluate
      // with "s1", bindings without one evaluate with the static salt.
      Value<String> encryptionSalt = (Value<String>) bindings.remove(TalsatraBindings.SAVE_ENCRYPTION_SALT);
      // Prefer the salt value from the bindings, fall back to the static salt
      String encryptionSaltToUseForEvaluation = !Value.isNull(encryptionSalt) ? encryptionSalt.getValue() : staticSalt;

      ExpressionEnvironment expressionEnvironment = uiSource.getExpressionEnvironment();

      // Parse the expression
      DesignerAndWrapperParses parses = uiSource.getEffectiveUiExpression(uiExpression, bindings, tracer, expressionEnvironment);

      // Discover all the expressions data dependencies
      TalsatraBindingsTop effectiveBindings = getDataForExpressions(parses, bindings, uiSource.defaultDomain, sc, expressionEnvironment);
      // Same rule as in eval: restored bindings keep their stored cache key, and bindings without
      // one use the UI source's key.
      effectiveBindings.setCacheKey(getCacheKey(bindings));

      // Build expressions data context
      TalsatraScriptContextTop sctx = buildContextForEvaluation(effectiveBindings,
         serializedSourceBindings,
         encryptionSaltToUseForEvaluation,
         expressionEnvironment);
      // The check runs after the context is built because the user UUID provider comes from the
      // context's expression environment.
      if (uiSource.shouldValidateSerializedContextUserUuid()) {
         // Remove the user UUID from the bindings and validate (i.e. throw an exception if API user UUID does not match "current" user UUID)
         validateAndRemoveUserUuidInBindings(sctx.getExpressionEnvironment().getUserUuidProvider(), bindings);
      }
      sctx.notifySubsequentReevaluation();
      // The UI source takes the new context's validation life cycle, replacing the one
      // buildContextForEvaluation read from it.
      uiSource.setValidationLifeCycle(sctx.getValidationLifeCycle());
      EvaluationStatusService evaluationStatusService = sctx.getExpressionEnvironment().getEvaluationStatusService();
      String esId = evaluationStatusService.startEvaluation(sctx, sailXrayLogger.getSailEndpointData());
      // Do evaluation
      try {
         Value<Record> result;
         try {
            result = doReEvaluation(previousUi, parses.getWrapperParse(), sctx, isPartialEval);
            uiSource.onBeforeContextSerialization(sctx);
         } catch (ExpressionRuntimeException ere) {
            throw ere.withEvaluationStatusSnapshot(evaluationStatusService.getMemorySnapshot(esId));
         } finally {
            evaluationStatusService.stopEvaluation(esId);
         }

         // Extract bindings from expression context
         TalsatraBindings serializableBindings = extractSerializableBindings(uiSource, sctx, sc, esId);
         serializableBindings.setCacheKey(sctx.getCacheKey());

         // Set bindings as source expressions
         ContextContainer state = uiStateSerializer.setState(serializableBindings);

         return uiSource.onUiResult(previousUi, result, state, serializableBindings, sctx);
      } catch (DismissalEvent de) {
         // The eval has been dismissed. Optionally set the state before clearing it
         if (uiSource.shouldSetStateOnDismissal()) {
            TalsatraBindings serializableBindings = extractSerializableBindings(uiSource, sctx, sc, esId);
            uiStateSerializer.setState(serializableBindings);
         }
         // The state under the context's cache key is cleared whether or not it was set just
         // before, and the dismissal is then rethrown to the caller.
         uiStateSerializer.clearState(sctx.getCacheKey());
         throw de;
      }
   }

   /**
    * Always removes PARSE_USER_UUID from the bindings and returns the removed value; a present
    * value that the provider does not match as the current user raises a runtime exception with
    * UI_SERVICE_CANNOT_INTERPRET_CONTEXT.
    */
   public static Value validateAndRemoveUserUuidInBindings(UserUuidProvider userUuidProvider, TalsatraBindings bindings) {
      Value parseUserUuidValue = bindings.remove(TalsatraBindings.PARSE_USER_UUID);
      // A missing user UUID is accepted; a present one must match the current user
      if (!Value.isNull(parseUserUuidValue)) {
         if (userUuidProvider.isMatching(parseUserUuidValue.toString())) {
            return parseUserUuidValue;
         } else {
            throw new TalsatraRuntimeException(ErrorCode.UI_SERVICE_CANNOT_INTERPRET_CONTEXT, "Unauthorized");
         }
      }
      return parseUserUuidValue;
   }

   /**
    * Assembles the script context from the effective bindings, the optional undo/redo snapshot,
    * the shared service context, the source's default domain, side-effect listener, validation
    * life cycle and performance log holder, plus the given salt and environment.
    */
   TalsatraScriptContextTop buildContextForEvaluation(TalsatraBindingsTop generatedBindings,
      Object serializedSourceBindings,
      String salt,
      ExpressionEnvironment expressionEnvironment) {
      Optional<ExternalSideEffectListener> externalSideEffectListener = uiSource.getExternalSideEffectListener();
      ValidationLifeCycle validationLifeCycle = uiSource.getValidationLifeCycle();
      TalsatraScriptContextBuilder builder = TalsatraScriptContextBuilder.init()
         .bindings(generatedBindings)
         .sourceSerializedBindings(serializedSourceBindings)
         .serviceContext(sc)
         .domain(uiSource.defaultDomain)
         .name(getClass().getSimpleName())
         .addExternalSideEffectListener(externalSideEffectListener)
         .setValidationLifeCycle(validationLifeCycle)
         .setPagePerformanceLogRowHolder(uiSource.getPagePerformanceLogRowHolder())
         .saveEncryptionSalt(salt)
         .expressionEnvironment(expressionEnvironment);

      // Serial evaluation is forced only when the client state requests serial save processing for
      // dynamic offline.
      if (uiSource.getSailClientState().forceSerialSaveProcessingForDynamicOffline()) {
         builder.forceSerialEvaluation();
      }

      // The path segment encoder is set on the builder only when the source provides one.
      uiSource.getEvalPathSegmentEncoder().ifPresent(builder::evalPathSegmentEncoder);
      return builder.buildTop();
   }

   /**
    * A first evaluation always generates against an empty previous UI configuration and never as a
    * partial evaluation; doReEvaluation passes the caller's configuration and partial flag
    * instead.
    */
   private Value<Record> doFirstEvaluation(Parse parse, TalsatraScriptContextTop sctx) {
      SailPreviousUiConfig previousUi = SailPreviousUiConfig.empty();
      UserInterfaceGenerator uiGenerator = new UserInterfaceGenerator(uiSource,
         previousUi,
         parse,
         sctx,
         nestedUiSourceUpdater,
         sailXrayLogger,
         sailFeatureContextTracker,
         sailFileUploadHandler,
         sailReevaluationMetricFactory);
      return uiGenerator.generateUserInterface(false);
   }

   private Value<Record> doReEvaluation(SailPreviousUiConfig previousUi, Parse parse, TalsatraScriptContextTop sctx, boolean isPartialEval) {
      UserInterfaceGenerator uiGenerator = new UserInterfaceGenerator(uiSource,
         previousUi,
         parse,
         sctx,
         nestedUiSourceUpdater,
         sailXrayLogger,
         sailFeatureContextTracker,
         sailFileUploadHandler,
         sailReevaluationMetricFactory);
      return uiGenerator.generateUserInterface(isPartialEval);
   }

   /**
    * Builds the top level bindings for the UI expression from the given bindings.
    * <p>
    * If the bindings are lazy, the data dependencies of the UI expression are
    * discovered and the matching lazy bindings are resolved.
    *
    * @param parses
    *                        designer and wrapper parses of the UI expression
    * @param bindings
    *                        bindings with initial values
    * @param defaultDomain
    *                        domain used as default when no domain is given
    * @param sc
    *                        service context used for discovery
    * @param expressionEnvironment
    *                        environment of the expression evaluation
    * @return top level bindings of the UI expression set with the effective values
    */
   static TalsatraBindingsTop getDataForExpressions(DesignerAndWrapperParses parses,
      TalsatraBindings bindings,
      Domain defaultDomain,
      ServiceContext sc,
      ExpressionEnvironment expressionEnvironment) {
      // Create a new empty data binding set
      TalsatraBindingsTop data = initializeEffectiveBindings(bindings, defaultDomain);

      // Resolve lazy bindings
      // Discover the list of "lazy bindings" to fetch
      if (bindings.isLazyGet()) {
         // Discovery only runs for lazy bindings, since only those may hold values not yet copied
         // into the effective bindings.
         Set<Id> dataUsedInUiExpression = discoverLazyBindings(parses, defaultDomain, sc, expressionEnvironment);
         // Lazily held values are then copied in for the discovered ids that
         // initializeEffectiveBindings did not already set.
         fetchLazyBindings(bindings, data, dataUsedInUiExpression);
      }
      return data;
   }

   /**
    * Copies every binding into a new top-level set under its defaulted domain, skipping
    * SAVE-domain keys and rejecting any TYPE-domain key with InvalidTypeException.
    */
   private static TalsatraBindingsTop initializeEffectiveBindings(TalsatraBindings bindings, Domain defaultDomain) {
      // Create a new empty data binding set
      TalsatraBindingsTop data = new TalsatraBindingsTop(defaultDomain);

      // The encoder is carried over so the effective bindings encode eval path segments the same
      // way as the source bindings.
      data.setEvalPathSegmentEncoder(bindings.getEvalPathSegmentEncoder());

      // For each values in bindings, add to data with appropriate domain
      // #SAVE! params are skipped, #TYPE! params are rejected
      for (Map.Entry<Id, Value> entry : bindings.entrySet()) {
         Id key = entry.getKey();
         Domain domain = key.getDomain();

         if (Domain.SAVE.equals(domain)) {
            // Skip
         } else if (Domain.TYPE.equals(domain)) {
            // A type! in the original bindings is invalid
            throw new InvalidTypeException(key.getOriginalKey());
         } else {
            // Unprefixed keys receive the bindings' default domain before storage, so later
            // containsKey checks in fetchLazyBindings compare defaulted ids.
            key = bindings.applyDefaultDomain(key);
            data.set(key, entry.getValue());
         }
      }

      return data;
   }

   /**
    * Collects the union of data dependencies from the designer and wrapper parses, timing both
    * together and reporting the elapsed milliseconds labeled with whichever discovery method the
    * feature toggle selected.
    */
   private static Set<Id> discoverLazyBindings(DesignerAndWrapperParses parses,
      Domain defaultDomain,
      ServiceContext sc,
      ExpressionEnvironment expressionEnvironment) {
      boolean useFastLazyBindingsDiscovery = expressionEnvironment.getEvaluatorFeatureTogglesProvider()
         .getFeatureToggles()
         .isFastLazyBindingsDiscoveryEnabled();
      RuleRepository ruleRepo = expressionEnvironment.getRuleRepository();
      Set<Id> data = new HashSet<>();
      Stopwatch discovery = new Stopwatch();
      data.addAll(getDataDependencies(useFastLazyBindingsDiscovery, ruleRepo, parses.getDesignerParse(), defaultDomain, sc));
      data.addAll(getDataDependencies(useFastLazyBindingsDiscovery, ruleRepo, parses.getWrapperParse(), defaultDomain, sc));
      long discoveryElapsed = discovery.measureMillis();
      DiscoveryHistogramMetric.Method discoverMethod = useFastLazyBindingsDiscovery
         ? DiscoveryHistogramMetric.Method.TREE_VISITOR
         : DiscoveryHistogramMetric.Method.DISCOVERY;
      expressionEnvironment.getExpressionsMonitor()
         .getDiscoveryMetricsObserver()
         .observeDiscoverDataDependencies(discoverMethod, discoveryElapsed);
      return data;
   }

   /**
    * Builds two parallel lists indexed together: defaulted ids still missing from the effective
    * bindings, and whether each was written without a domain. Values are then fetched in one batch
    * and copied across.
    */
   private static void fetchLazyBindings(TalsatraBindings bindings, TalsatraBindingsTop data, Set<Id> lazyBindings) {
      // For all dependencies in the expression, attempt to fetch the data
      // in the existing bindings: that is to resolve lazy bindings.
      final List<Id> found = new ArrayList<>();
      final List<Boolean> unprefixed = new ArrayList<>();
      for (Id id : lazyBindings) {
         if (id.isDomain(Domain.TYPE)) {
            // #TYPE! are the discovery of a type, so the original key is the
            // interesting data
            throw new InvalidTypeException(id.getOriginalKey());
         } else if (id.isDomain(Domain.SAVE) || Variable.EVAL_PATH.equals(id)) {
            // SAVE-domain ids and the eval path variable are never fetched from the bindings.
            continue;
         }
         Id defaultedId = bindings.applyDefaultDomain(id);
         // Ids already copied by initializeEffectiveBindings are skipped, so only genuinely
         // missing ids are requested.
         if (!data.containsKey(defaultedId)) {
            found.add(defaultedId);
            // Keep track of whether this is an un-domained binding
            unprefixed.add(id.isDefaultDomain());
         }
      }

      int size = found.size();
      // With no missing ids there is nothing to request from the bindings.
      if (size == 0) {
         return; // Nothing to fetch
      }

      Id[] keys = found.toArray(new Id[size]);
      // Values come back in the order of the keys array, which is why index i also selects the
      // matching unprefixed flag.
      Value[] values = bindings.getAll(keys);
      Value value;
      for (int i = 0; i < size; i++) {
         Id id = keys[i];
         value = values[i];

         // A missing or deferred value is only logged for an id written without a domain; for a
         // domained id it raises InvalidVariableScriptException, and in both cases nothing is set
         // for that id.
         if (value == null || Type.DEFERRED.equals(value.getType())) {
            // Deferred values are not supported in the UISource data context
            if (unprefixed.get(i)) {
               // un-domained unresolvable dependencies are only logged
               LOG.warn("Unresolved binding: " + id);
               continue;
            }
            throw new InvalidVariableScriptException(id);
         }

         data.set(id, value);
      }
   }

   /**
    * With the toggle on, a tree visitor backed by the rule repository collects dependencies;
    * otherwise full discovery runs with a session built from the service context's locale and time
    * zone, and the service context is only used on that path.
    */
   public static Set<Id> getDataDependencies(boolean useFastLazyBindingsDiscovery,
      RuleRepository ruleRepo,
      Parse parse,
      Domain defaultDomain,
      ServiceContext sc) {
      if (useFastLazyBindingsDiscovery) {
         return parse.getParseTree().accept(new ProcessDataDependencyVisitor(ruleRepo));
      } else {
         SessionImpl session = new SessionImpl(sc.getLocale(), sc.getTimeZone());
         boolean useOriginalKeys = true;
         boolean discardKnownFrozen = true;
         boolean processDataArguments = false;
         // Discovery records original keys, discards known frozen values, skips data arguments and
         // has no limit on what it explores.
         TopLevelDiscoveryBindings discoveryBindings = Discovery.createTopLevelBindings(session,
            defaultDomain,
            useOriginalKeys,
            discardKnownFrozen,
            processDataArguments,
            Discovery.Limit.ALL);

         // Don't want initial cfg definitions when discovering
         discoveryBindings.clearDefinitions();

         try {
            parse.discover(discoveryBindings);
         } catch (ScriptException e) {
            // Discovery script errors surface as an ExpressionRuntimeException with
            // EXPRESSION_ERROR.
            throw new ExpressionRuntimeException(e, ErrorCode.EXPRESSION_ERROR);
         }
         // Include invalid references
         Set<Id> dataDependencies = discoveryBindings.getUse();
         // Invalid references are added to the used ids, so unresolvable names still reach
         // fetchLazyBindings and its warn-or-throw handling.
         dataDependencies.addAll(discoveryBindings.getInvalid());
         return dataDependencies;
      }
   }

   /**
    * Writes the context's salt first and, when a service context exists, the current user's UUID,
    * then copies each remaining context binding. Keys already written, values that dereference to
    * null, and keys the UI source excludes are skipped; any exception becomes
    * UI_SERVICE_CANNOT_CREATE_CONTEXT.
    */
   private static TalsatraBindings extractSerializableBindings(UiSource uiSource, TalsatraScriptContextTop sctx, ServiceContext sc, String esId) {
      // return all updated bindings in talsatra bindings
      TalsatraBindings serializableBindings = new TalsatraBindings();
      try {
         final Set<Id> keysAlreadyInitialized = new HashSet<>();
         serializableBindings.set(TalsatraBindings.SAVE_ENCRYPTION_SALT, Type.STRING.valueOf(sctx.getSaveEncryptionSalt()));
         keysAlreadyInitialized.add(TalsatraBindings.SAVE_ENCRYPTION_SALT);
         if (sc != null) {
            // Save the user UUID into the serialized context
            String currentUserUuid = sctx.getExpressionEnvironment().getUserUuidProvider().getCurrentUserUuid(sc.getName());
            // Saving the current user's UUID here is what validateAndRemoveUserUuidInBindings
            // compares against when the context comes back.
            serializableBindings.set(TalsatraBindings.PARSE_USER_UUID, Type.STRING.valueOf(currentUserUuid));
            keysAlreadyInitialized.add(TalsatraBindings.PARSE_USER_UUID);
         }
         for (Map.Entry<Id, Value> entry : sctx.getBindings().entrySet()) {
            Id key = entry.getKey();
            // Do not serialize a key that was already serialized
            if (keysAlreadyInitialized.contains(key)) {
               continue;
            }

            // Values are stored in dereferenced form, and a binding that dereferences to null is
            // left out.
            Value valueObjectToSerialize = entry.getValue().dereference();
            if (valueObjectToSerialize == null) {
               continue;
            }

            // A null UI source applies no filtering, so every remaining binding is kept.
            if (uiSource != null && !uiSource.includeInSerializedContext(key)) {
               continue;
            }

            serializableBindings.set(key, valueObjectToSerialize);
            keysAlreadyInitialized.add(key);

         }
      } catch (Exception e) {
         throw new TalsatraRuntimeException(e, ErrorCode.UI_SERVICE_CANNOT_CREATE_CONTEXT, "Bindings");
      }
      // Set after the copy loop, so the evaluation status id overwrites any FLOW_ES_ID binding
      // copied from the context.
      serializableBindings.set(UiSourceBindings.FLOW_ES_ID, Type.STRING.valueOf(esId));
      return serializableBindings;
   }

}
