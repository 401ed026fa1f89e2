/*
 * Evaluates an offline form's UI on the client. Static methods configure one shared evaluation
 * environment, and each instance parses one form's UI config, loads its offline data and
 * reevaluates the UI on request. initializeEvaluationEnvironment must run before any constructor,
 * because the constructor reads the static thunk type provider, the file-upload error provider and
 * the configured EvaluationEnvironment. Each new instance overwrites the shared translation maps,
 * feature toggles, opaque id mappings and document errors, so shared services see the data of the
 * most recently built form. reevaluate turns UI config JSON into a ReevaluationResult, sending
 * accept and some other dismissals to a fallback evaluator.
 */
package com.torneno.environments.client.sail;

import com.torneno.OfflineEvaluatorPlatformFeatures;
import com.torneno.OfflineEvaluatorPlatformFeaturesManager;
import com.torneno.core.data.DefaultSession;
import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.data.Record;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Expression;
import com.torneno.core.expr.LiteralObjectReferenceFactory;
import com.torneno.core.expr.SaveRequestEvent;
import com.torneno.core.expr.exceptions.DismissalEvent;
import com.torneno.core.expr.fn.ref.Devariant;
import com.torneno.core.expr.fn.task.SubmittedOfflineTaskRetriever;
import com.torneno.core.expr.portable.Thunk;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.content.ClientContentEngine;
import com.torneno.core.expr.portable.content.FileUploadClientErrorsProvider;
import com.torneno.core.expr.portable.environment.DateTimeValidator;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.expr.portable.json.JsonContext;
import com.torneno.core.expr.portable.json.JsonConverter;
import com.torneno.core.expr.portable.json.PortableExtendedDatatypeProviderImpl;
import com.torneno.core.type.PortableDatatype;
import com.torneno.environments.client.ClientRuleParser;
import com.torneno.environments.client.OfflineAnalyticsService;
import com.torneno.environments.client.expr.ClientDateTimeFormatter;
import com.torneno.environments.client.expr.ClientEvaluationEnvironment;
import com.torneno.environments.client.expr.ClientFileUploadClientErrorsProvider;
import com.torneno.environments.client.expr.ClientLocalization;
import com.torneno.environments.client.expr.ClientWorkingCalendarProvider;
import com.torneno.environments.client.expr.OfflineTranslationDataSupplier;
import com.torneno.environments.client.expr.OfflineTranslationStringData;
import com.torneno.environments.client.expr.OfflineTranslationStringDataSupplier;
import com.torneno.environments.client.record.OfflineRecordDataRepository;
import com.torneno.environments.client.record.OfflineRecordTypeFacade;
import com.torneno.environments.core.BuiltInDatatypes;
import com.torneno.environments.core.ClientDateTimeValidator;
import com.torneno.environments.core.ConfigurableEvaluatorFeatureTogglesProvider;
import com.torneno.environments.core.ConfigurableSystemRuleProvider;
import com.torneno.environments.core.DefaultThunk;
import com.torneno.environments.core.FallbackEvaluator;
import com.torneno.expr.lor.CompositeLiteralObjectReferenceResolver;
import com.torneno.expr.lor.TranslationStringReferenceResolver;
import com.torneno.features.sail.ClientFeatureToggleClient;
import com.torneno.sail.ContextContainer;
import com.torneno.sail.ContextType;
import com.torneno.sail.UiSource;
import com.torneno.sail.ValueUiService;
import com.torneno.sail.contracts.SailClientState;
import com.torneno.sail.contracts.SailI18NInfo;
import com.torneno.sail.portable.PortableSailI18nInfo;
import com.torneno.suiteapi.common.exceptions.TalsatraRuntimeException;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.tracing.NoOpSafeTracer;
import com.torneno.tracing.SafeTracer;
import com.google.common.collect.ImmutableSet;

import java.io.IOException;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.xml.namespace.QName;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OfflineFormEvaluator {
    private static final Logger LOG = LoggerFactory.getLogger(OfflineFormEvaluator.class);
    /**
     * Holds hash codes of designer UI expressions already bootstrapped by a throwaway
     * reevaluation. It is shared by all instances and cleared only by resetEvaluationEnvironment.
     */
    private static final Set<Integer> INITIALIZED_FORMS = new HashSet<>();

    // -- static resources shared across OfflineFormEvaluators --
    private static OfflineEvaluatorPlatformFeaturesManager platformFeaturesManager;
    /**
     * Set by initializeEvaluationEnvironment from the built-in and supplied datatypes, and nulled
     * by a reset. While it is null, both getSuiteApiDatatype overloads return null.
     */
    private static DefaultThunk.BasicThunkTypeProvider thunkTypeProvider;
    /**
     * Created by initializeEvaluationEnvironment. The constructor writes each form's document
     * errors into it, so building an instance before initialization throws a NullPointerException.
     */
    private static ClientFileUploadClientErrorsProvider fileUploadClientErrorsProvider;
    /**
     * One supplier is shared by the translation-string resolver built in
     * configureEvaluationEnvironment and by every constructor, which replaces its maps with the
     * current form's translation data.
     */
    private static final OfflineTranslationStringDataSupplier offlineTranslationStringDataSupplier = new OfflineTranslationDataSupplier();
    /**
     * One repository is handed both to the record reference dependencies and type facade at
     * configuration time and to each form's UI dependency initialization.
     */
    private static final OfflineRecordDataRepository offlineRecordDataRepository = new OfflineRecordDataRepository();
    private static OfflineAnalyticsService offlineAnalyticsService;
    /**
     * Null unless one is passed at initialization. When it is null, shouldUseFallbackEvaluator
     * answers false, and the accept path's call into reevaluateFallback ends in an error result.
     */
    private static FallbackEvaluator fallbackEvaluator;
    /**
     * Created eagerly so that the resolvers and the environment can hold it before any form
     * supplies toggles. Each constructor then replaces its toggles.
     */
    private static ClientFeatureToggleClient clientFeatureToggleClient = new ClientFeatureToggleClient();
    /**
     * True from environment initialization until the next constructor finishes, so only the first
     * form built after initialization reports true in its analytics event.
     */
    private static boolean firstInitAfterEnvironmentCreation = false;

    // -- static readonly constants --
    private static final Set<String> FALLBACK_EVALUATOR_ACTIONS = new ImmutableSet.Builder<String>()
            .add(UiSource.SHOW_REASSIGN_MODAL_ACTION.getName())
            .add(UiSource.UNACCEPT.getName())
            .build();
    /**
     * Path to the config's context entry, which optimizeUiConfigForRendering replaces with an
     * empty offline context.
     */
    private static final Value[] CONTEXT_PATH = {
            Type.STRING.valueOf("context")
    };
    /**
     * Path to uiExpression, which optimizeUiConfigForRendering overwrites with an empty string.
     */
    private static Value[] UI_EXPRESSION_PATH = {
            Type.STRING.valueOf("uiExpression")
    };
    private static Value ATTRIBUTES = Type.STRING.valueOf("@attributes");
    private static Value ANY_ATTRIBUTE = Type.STRING.valueOf("@anyAttribute");
    private static Value[] OFFLINE_DATA_PATH = {
            ATTRIBUTES,
            ANY_ATTRIBUTE,
            Type.STRING.valueOf("offlineData")
    };

    /**
     * Counts startReevaluate calls on this instance. It is logged before it is incremented, so the
     * first reevaluation reports index 0.
     */
    private int reevaluationIndex = 0;
    /**
     * Once a dismissal sets this, every later reevaluate call on this instance goes straight to
     * the fallback evaluator. Nothing in this class clears it again.
     */
    private boolean inFallbackEvaluatorMode = false;
    private final String offlineFormUuid;
    private final JsonContext jsonContext;
    private final String offlineDataUriTemplates;
    private final ValueUiService uiService;
    private final SailI18NInfo i18nInfo;
    /**
     * Update link taken from the initial UI config and passed with every fallback reevaluation.
     */
    private final String updateUri;
    /**
     * May be null; the constructor and reevaluate skip persistence when it is.
     */
    private final FormDataManager formDataManager;
    private final OfflineClientFormReevaluationUiSource uiSource;
    private final boolean uiHasProcessTaskLink;

    public OfflineFormEvaluator(String uiConfigJson, SailClientState sailClientState, Locale locale, String timezoneId,
        FormDataManager formDataManager, Map<Integer, String> documentErrors,
        boolean excludeSubmitAction, String overrideUiConfigJson, String originalContext, boolean isDirtyCheckEnabled, Map<Integer, Map<String, Object>> fileMetadataByIndex, String offlineFormUuid) throws Exception {
        // Start time for the initialization duration reported at the end of the constructor.
        final long start = System.currentTimeMillis();
        this.inFallbackEvaluatorMode = false;
        this.offlineFormUuid = offlineFormUuid;

        // Initialize Portable Expression Language resources
        Thunk thunk = EvaluationEnvironment.getThunk();
        // Built from the configured environment's thunk so that JSON conversion knows the same
        // datatypes.
        this.jsonContext = new JsonContext(new PortableExtendedDatatypeProviderImpl(thunk));

        String updatedUiConfigJson = uiConfigJson;

        JSONObject uiConfigJsonObject = new JSONObject(uiConfigJson);
        // The UI expression and offlineData always come from the original config, even when an
        // override is given. Only the previous-UI config below uses the override.
        Expression uiExpression = Expression.fromStoredForm(uiConfigJsonObject.getString("uiExpression"));

        String offlineData = uiConfigJsonObject.getString("offlineData");
        OfflineConfigurationLoader offlineConfigurationLoader = new OfflineConfigurationLoader(offlineData);

        // Load offline data
        this.offlineDataUriTemplates = offlineConfigurationLoader.offlineDataUriTemplates();
        Map<String, OfflineTranslationStringData> stringMap = offlineConfigurationLoader.getTranslationStringUuidDataMap();
        Map<String, String> varMap = offlineConfigurationLoader.getTranslationVariableUuidStringUuidMap();

        // Replaces the shared supplier's maps, so translations resolve against this form's data
        // from now on.
        offlineTranslationStringDataSupplier.setTranslationMaps(stringMap, varMap);

        // A null or empty override keeps the original config.
        if (overrideUiConfigJson != null && !overrideUiConfigJson.isEmpty()){
            updatedUiConfigJson = overrideUiConfigJson;
        }

        // Resolve supported actions
        SaveRequestEvent.Action[] baseOfflineActions = offlineConfigurationLoader.getOfflineSupportedActions();
        // With excludeSubmitAction set, SUBMIT is filtered out of the supported actions. Otherwise
        // the loader's array is used as it is.
        SaveRequestEvent.Action[] offlineActions = excludeSubmitAction ? Arrays.stream(baseOfflineActions)
            .filter(action -> !UiSource.SUBMIT.equals(action))
            .toArray(SaveRequestEvent.Action[]::new) : baseOfflineActions;

        SaveRequestEvent.Action[] dirtyFlagActions = offlineConfigurationLoader.getActionsClearingDirtyFlag();
        Domain[] dirtyCheckDomains = offlineConfigurationLoader.getDomainsForDirtyCheck();

        // Update global resources
        clientFeatureToggleClient.setFeatureToggles(offlineConfigurationLoader.getLaunchDarklyFeatureToggles());
        ((ConfigurableEvaluatorFeatureTogglesProvider)EvaluationEnvironment.getEvaluatorFeatureTogglesProvider()).setFeatureToggles(offlineConfigurationLoader.getFeatureToggles());
        String calendarId = offlineConfigurationLoader.getCalendarId();

        // Environment built from the caller's locale and time zone and the calendar id found in
        // the offline data.
        final DefaultSailEnvironment environment = new DefaultSailEnvironment(locale, calendarId, TimeZone.getTimeZone(timezoneId));

        // Initialize UI evaluation resources
        SafeTracer tracer = EvaluationEnvironment.getTracer();
        // Uses the no-op tracer when none is configured, so ValueUiService is never given a null
        // tracer.
        SafeTracer safeTracer = tracer == null ? NoOpSafeTracer.INSTANCE : tracer;

        this.uiService = new ValueUiService(environment, safeTracer);

        this.i18nInfo = createI18nInfo(locale, calendarId, timezoneId);

        ClientContentEngine clientContentEngine = EvaluationEnvironment.getClientContentEngine();
        // Each outer key and inner key is parsed as a number. For example, outer "12" with inner
        // {"3": "x"} registers (12L, 3, "x"). Null entries and null outer keys are skipped, and a
        // non-numeric key throws NumberFormatException out of the constructor.
        for (Map.Entry<String, Map<String, String>> opaqueEntry : offlineConfigurationLoader.getOpaqueIdEntries()) {
            if (opaqueEntry != null && opaqueEntry.getKey() != null) {
                for (Map.Entry<String, String> entry : opaqueEntry.getValue().entrySet()) {
                    clientContentEngine.addOpaqueIdMapping(Long.valueOf(opaqueEntry.getKey()), Integer.valueOf(entry.getKey()), entry.getValue());
                }
            }
        }

        // Replaces the shared provider's document errors with this form's.
        fileUploadClientErrorsProvider.setDocumentErrors(documentErrors);

        // Needs thunkTypeProvider, which only initializeEvaluationEnvironment sets.
        offlineConfigurationLoader.initializeUiDependencies(
            EvaluationEnvironment.getRuleRepository(),
            thunkTypeProvider,
            offlineRecordDataRepository
        );

        // Built from the override config when one was given, together with the caller's original
        // context.
        OfflineReevaluationPreviousUiConfig uiConfig =  new OfflineReevaluationPreviousUiConfig(updatedUiConfigJson, jsonContext, i18nInfo, originalContext);
        ContextContainer contextContainer = uiConfig.getOfflineContextContainer();
        // Reports the memory weight of the offline context as a size metric.
        logAnalyticEvent("offline_form_context_size", Collections.singletonMap("size", contextContainer.toValue().getMemoryWeight()));

        this.updateUri = uiConfig.getUpdateLink();
        this.formDataManager = formDataManager;
        if (formDataManager != null) {
            // Gives the data manager the same JSON context this evaluator uses for conversion.
            formDataManager.setJsonContext(this.jsonContext);
        }
        // The live UI source, wired to the caller's form data manager; every later reevaluation
        // runs through it.
        this.uiSource = new OfflineClientFormReevaluationUiSource(
            uiExpression,
            offlineConfigurationLoader.getDesignerUiExpression(),
            sailClientState,
            environment,
            contextContainer,
            offlineActions,
            dirtyCheckDomains,
            dirtyFlagActions,
            formDataManager,
            isDirtyCheckEnabled);

        this.uiHasProcessTaskLink = uiSource.uiHasProcessTaskLink();

        if (formDataManager != null) {
            // Stores whether the UI source enables batched request optimization, which the
            // breadcrumb below also records.
            formDataManager.persistBatchedRequestsOptimizationEnabled(uiSource.batchedRequestsOptimizationEnabled());
        }

        logBreadcrumb(String.format("OfflineFormEvaluator: offlineFormUuid is %s and OFFLINE_BATCHED_REQUESTS_OPTIMIZATION_ENABLED flag is %b",
                offlineFormUuid, uiSource.batchedRequestsOptimizationEnabled()));

        DateTimeValidator dateTimeValidator = EvaluationEnvironment.getDateTimeValidator();
        // The bootstrap locale is applied only when the configured validator is the client
        // implementation.
        if (dateTimeValidator instanceof ClientDateTimeValidator) {
            ClientDateTimeValidator clientDateTimeValidator = (ClientDateTimeValidator) dateTimeValidator;
            clientDateTimeValidator.setBootstrapLocale(offlineConfigurationLoader.getBootstrapLocale());
        }

        // Registers this form's file metadata with the content engine before any bootstrap
        // reevaluation runs.
        initializePendingFileUploads(offlineFormUuid, fileMetadataByIndex);

        // Eagerly bootstrap the evaluator by invoking it on this initial UiExpression
        // If this has been initialized previously skip this step
        Expression initializedExpression = offlineConfigurationLoader.getDesignerUiExpression();
        // Keyed on the designer expression's hash code. The first form built with a given
        // expression in this environment triggers the bootstrap, and later forms with an equal
        // expression skip it.
        if (shouldPerformReevaluationToInitializeForm(initializedExpression)) {
            // The throwaway UI source mirrors the live one but uses a NoopFormDataManager instead
            // of the caller's, and its result is discarded.
            try {
                // Discard the reevaluation
                OfflineClientFormReevaluationUiSource initializationUiSource =
                    new OfflineClientFormReevaluationUiSource(
                        uiExpression,
                        initializedExpression,
                        sailClientState,
                        environment,
                        contextContainer,
                        offlineActions,
                        dirtyCheckDomains,
                        dirtyFlagActions,
                        new NoopFormDataManager(),
                        isDirtyCheckEnabled);
                uiService.reevaluateUi(initializationUiSource, uiConfig);
            } catch (Exception e) {
                // A failure is only logged and construction continues. The hash stays recorded, so
                // this expression is not bootstrapped again until a reset.
                LOG.warn("Unable to perform throwaway reevaluation to eagerly initialize evaluator", e);
            }
        }

        final long end = System.currentTimeMillis();
        Map<String, Object> propsMap = new HashMap<>();
        propsMap.put("id", offlineFormUuid);
        propsMap.put("first_initialization_after_env_creation", firstInitAfterEnvironmentCreation);
        propsMap.put("duration", end - start);
        logAnalyticEvent("offline_evaluator_initialization", propsMap);
        // Cleared after logging, so forms built later report false.
        firstInitAfterEnvironmentCreation = false;
    }

    /**
     * Returns null without changes when an environment is already configured. In that case its
     * arguments, including the analytics service and the fallback evaluator, are ignored.
     */
    public static EvaluationEnvironment initializeEvaluationEnvironment(
        ServerThunkTypeProviderInitializer thunkTypeProviderInitializer,
        ClientRuleParser ruleParser,
        ClientLocalization localization,
        ClientDateTimeFormatter clientDateTimeFormatter,
        ClientDateTimeValidator clientDateTimeValidator,
        I18NResourceBundleParser i18nResourceBundleParser,
        String calendarId,
        FallbackEvaluator fallbackReevaluator,
        OfflineAnalyticsService analyticsService,
        Set<OfflineEvaluatorPlatformFeatures> platformFeatures,
        SafeTracer tracer,
        SubmittedOfflineTaskRetriever submittedOfflineTaskRetriever) {
        final long start = System.currentTimeMillis();

        // Only configure once
        if (EvaluationEnvironment.isConfigured()) {
            return null;
        }

        platformFeaturesManager = new OfflineEvaluatorPlatformFeaturesManager(platformFeatures);
        fallbackEvaluator = fallbackReevaluator;
        // Set before the finally block runs, so the initialization event below already goes to
        // this service.
        offlineAnalyticsService = analyticsService;

        // Configure shared internal services
        fileUploadClientErrorsProvider = new ClientFileUploadClientErrorsProvider();
        // Special handling for System Types
        Thunk thunk;
        try {
            List<PortableDatatype> datatypes = thunkTypeProviderInitializer.getDatatypes();
            thunkTypeProvider = new DefaultThunk.BasicThunkTypeProvider();
            // Built-in datatypes are added first, then the ones the initializer supplies.
            thunkTypeProvider.addDatatypes(BuiltInDatatypes.ALL_DATATYPES);
            thunkTypeProvider.addDatatypes(datatypes);
            thunk = new DefaultThunk(thunkTypeProvider);
            return configureEvaluationEnvironment(thunk, ruleParser, localization, clientDateTimeFormatter, clientDateTimeValidator, i18nResourceBundleParser, calendarId, fileUploadClientErrorsProvider, tracer, submittedOfflineTaskRetriever);
        } catch (IOException e) {
            // An IOException from loading the datatypes is rethrown unchecked and stops
            // initialization.
            throw new RuntimeException("Could not initialize system types.", e);
        } finally {
            // Runs on success and on failure. It logs the duration and marks the next constructed
            // form as the first since environment creation.
            final long end = System.currentTimeMillis();
            logAnalyticEvent("evaluation_environment_initialization", Collections.singletonMap("duration", end - start));
            firstInitAfterEnvironmentCreation = true;
        }
    }

    /**
     * Wires the shared translation supplier, record repository and toggle client into the
     * environment. It can also be called directly with a caller-built thunk, bypassing the
     * once-only check.
     */
    public static EvaluationEnvironment configureEvaluationEnvironment(Thunk thunk,
                                                                      ClientRuleParser ruleParser,
                                                                      ClientLocalization localization,
                                                                      ClientDateTimeFormatter clientDateTimeFormatter,
                                                                      ClientDateTimeValidator clientDateTimeValidator,
                                                                      I18NResourceBundleParser i18nResourceBundleParser,
                                                                      String calendarId,
                                                                      FileUploadClientErrorsProvider fileUploadClientErrorsProvider,
                                                                      SafeTracer tracer,
                                                                      SubmittedOfflineTaskRetriever submittedOfflineTaskRetriever
    ) {
        // Literal object references are resolved by a composite of these resolvers, with
        // translation strings added before records.
        List lorResolvers = new ArrayList<>();
        // The toggle is read whenever this supplier is invoked rather than now, so toggles set
        // later by a constructor are seen.
        lorResolvers.add(new TranslationStringReferenceResolver(() -> {
            return clientFeatureToggleClient.isFeatureEnabled("ae.localization.translation-set-design-object");
        }, offlineTranslationStringDataSupplier, null));
        final OfflineRecordDataRepository offlineRecordRepository = offlineRecordDataRepository;
        // Record reference resolution and literal storage types come from the same dependency
        // object, built on the shared repository and toggle client.
        final OfflineRecordLorDependencies offlineRecordLorDependencies = OfflineRecordLorDependencies.createRecordLorDependencies(offlineRecordRepository, clientFeatureToggleClient);
        lorResolvers.add(offlineRecordLorDependencies.getRecordReferenceResolver());

        return ClientEvaluationEnvironment.configure(
            thunk,
            new ConfigurableSystemRuleProvider(ruleParser),
            localization,
            new ClientWorkingCalendarProvider(calendarId),
            clientDateTimeFormatter,
            clientDateTimeValidator,
            clientFeatureToggleClient,
            new CustomResourceBundleControl(i18nResourceBundleParser),
            fileUploadClientErrorsProvider,
            new LiteralObjectReferenceFactory(new CompositeLiteralObjectReferenceResolver(lorResolvers)),
            offlineRecordLorDependencies.getLiteralStorageTypeFactory(),
            new OfflineRecordTypeFacade(offlineRecordRepository),
            tracer,
            submittedOfflineTaskRetriever
        );
    }

    /**
     * Drops the environment and the bootstrapped-form set, so forms built under the next
     * environment are bootstrapped again. The analytics service, fallback evaluator and
     * file-upload error provider keep their current values.
     */
    public static void resetEvaluationEnvironment() {
        EvaluationEnvironment.setEvaluationEnvironment(null);
        INITIALIZED_FORMS.clear();
        platformFeaturesManager = null;
        thunkTypeProvider = null;
    }

    static boolean shouldPerformReevaluationToInitializeForm(Expression expression) {
        int hashCode = expression.hashCode();
        // For example, two calls with equal expressions return true and then false.
        return INITIALIZED_FORMS.add(hashCode); // return TRUE if hashCode was NOT already contained in the Set
    }

    /**
     * Before an analytics service is set, events are silently dropped.
     */
    private static void logAnalyticEvent(String eventName, Map<String, Object> props) {
        if (offlineAnalyticsService == null) {
            return;
        }

        offlineAnalyticsService.logAnalyticEvent(eventName, props);
    }

    private static void logBreadcrumb(String breadcrumb) {
        // Null or empty breadcrumbs and a missing service are skipped.
        if(offlineAnalyticsService == null || breadcrumb == null || breadcrumb.isEmpty()) {
            return;
        }
        offlineAnalyticsService.logBreadcrumb(breadcrumb);
    }

    private void initializePendingFileUploads(String offlineFormUuid, Map<Integer, Map<String, Object>> fileMetadataByIndex){
        ClientContentEngine clientContentEngine = EvaluationEnvironment.getClientContentEngine();
        clientContentEngine.storeFormFileMetadataContent(offlineFormUuid, fileMetadataByIndex);
    }

    public boolean uiHasProcessTaskLink(){
        return this.uiHasProcessTaskLink;
    }

    public String offlineDataUriTemplates() {
        return this.offlineDataUriTemplates;
    }

    public OfflineClientFormReevaluationUiSource getUiSource() {
        return uiSource;
    }

    /**
     * Converts the JSON to a value and reevaluates it through the live UI source without an
     * original context. Every exception, including DismissalEvent, reaches the caller.
     */
    public Value<?> reevaluateAsValueInternal(String uiConfigJson) {
        // Convert JSON to Portable Expression Language Value
        Value uiConfig = JsonConverter.fromJson(uiConfigJson, jsonContext);
        OfflineReevaluationPreviousUiConfig offlineUiConfig = new OfflineReevaluationPreviousUiConfig(uiConfig, i18nInfo, null);
        return uiService.reevaluateUi(uiSource, offlineUiConfig);
    }

    /**
     * Wraps every exception, including dismissals, in OfflineReevaluationException.
     */
    public Value<?> reevaluateAsValue(String uiConfigJson) {
        try {
            return reevaluateAsValueInternal(uiConfigJson);
        } catch (Exception ex) {
            // Wrap all exceptions with a known class
            throw new OfflineReevaluationException("The reevaluation could not be performed.", ex);
        }
    }

    /**
     * Takes the current UI config and swaps in the context from the form data manager's original
     * UI config, for handing to the fallback evaluator. It throws when formDataManager is null or
     * the config is not a Record.
     */
    private String uiConfigWithOriginalContext(String uiConfigJson) throws NullPointerException {
        Value uiConfig = JsonConverter.fromJson(uiConfigJson, jsonContext);
        Record uiConfigRecord = (Record)uiConfig.getValue();
        String originalUiConfig = formDataManager.getOriginalUiConfig();
        Value<ImmutableDictionary> context = getContextFromUiConfig(originalUiConfig);
        Record updatedUiConfig = uiConfigRecord.set("context", context);
        JSONObject updatedUiConfigJson = JsonConverter.toJson(updatedUiConfig.getType().valueOf(updatedUiConfig), jsonContext);
        return updatedUiConfigJson.toString();
    }

    private Value<ImmutableDictionary> getContextFromUiConfig(String uiConfigJson) {
        Value value = JsonConverter.fromJson(uiConfigJson, jsonContext);
        Record uiConfig = (Record)value.getValue();
        // Devariant unwraps the stored context value before it is returned as a dictionary.
        return Devariant.devariant(uiConfig.getValue("context"));
    }

    /**
     * Order matters: with no fallback evaluator the answer is false even in fallback mode;
     * otherwise fallback mode answers true; otherwise only the reassign-modal and unaccept actions
     * qualify.
     */
    private boolean shouldUseFallbackEvaluator(DismissalEvent e) {
        if (fallbackEvaluator == null) {
            return false;
        }
        if (inFallbackEvaluatorMode) {
            return true;
        }
        String actionName = e.getAction().getName();
        return FALLBACK_EVALUATOR_ACTIONS.contains(actionName);
    }

    /**
     * Same as reevaluate(), but
     * - logs duration and other analytics info
     * - starts and stops the tracer around the reevaluation if it is an OfflineSafeTracer
     */
    public ReevaluationResult startReevaluate(String uiConfigJson, boolean firstReevaluationAfterAppRestart) {
        SafeTracer tracer = EvaluationEnvironment.getTracer();
        final long start = System.currentTimeMillis();

        // Only an OfflineSafeTracer is started and stopped around the reevaluation; other tracers
        // are left alone.
        boolean isOfflineTracer = tracer instanceof OfflineSafeTracer;
        if (isOfflineTracer) {
            OfflineSafeTracer offlineSafeTracer = (OfflineSafeTracer) tracer;
            offlineSafeTracer.start(OfflineTraceType.REEVALUATE, offlineFormUuid);
        }

        // reevaluate converts every Exception into a result, so the analytics and the tracer stop
        // below always run unless an Error escapes.
        ReevaluationResult result = reevaluate(uiConfigJson);
        final long end = System.currentTimeMillis();
        Map<String, Object> propsMap = new HashMap<String, Object>();
        propsMap.put("id", offlineFormUuid);
        propsMap.put("first_reevaluation_after_app_restart", firstReevaluationAfterAppRestart);
        propsMap.put("reevaluation_index", reevaluationIndex);
        propsMap.put("duration", end - start);
        logAnalyticEvent("offline_form_reevaluation", propsMap);

        reevaluationIndex++;

        if (isOfflineTracer) {
            ((OfflineSafeTracer) tracer).stop();
        }

        return result;
    }

    /**
     * Dismissals become either an accept, a fallback, or a plain dismissal result.
     * TalsatraRuntimeException keeps its error code, and every other Exception becomes a generic
     * error, so only Errors escape.
     */
    public ReevaluationResult reevaluate(String uiConfigJson) {
        // Sticky mode: once it is set, the in-client evaluator is never tried again on this
        // instance.
        if (inFallbackEvaluatorMode) {
            return reevaluateFallback(uiConfigJson);
        }
        try {
            Value<?> reevaluationResult = reevaluateAsValueInternal(uiConfigJson);
            String result = JsonConverter.toJson(reevaluationResult, jsonContext).toString();
            if (formDataManager != null) {
                // The latest UI config is persisted only after a successful in-client
                // reevaluation.
                formDataManager.persistLatestUiConfigJson(result);
            }
            return ReevaluationResult.success(result);
        } catch (DismissalEvent e) {
            // Accept is checked before the fallback action set. It is routed to the fallback
            // evaluator but does not switch this instance into fallback mode.
            if (UiSource.ACCEPT_ACTION.getName().equals(e.getAction().getName())) {
                return reevaluateAcceptance(uiConfigJson);
            } else if (shouldUseFallbackEvaluator(e)) {
                // Set before the config conversion, so fallback mode stays on even if the
                // conversion or the fallback call fails.
                this.inFallbackEvaluatorMode = true;
                logAnalyticEvent("fallback_evaluator_used", Collections.singletonMap("action_name", e.getAction().getName()));
                try {
                    uiConfigJson = uiConfigWithOriginalContext(uiConfigJson);
                    return reevaluateFallback(uiConfigJson);
                } catch (Exception exception) {
                    return ReevaluationResult.error(exception);
                }
            } else {
                // Any other dismissal returns only its action name, with no UI.
                return ReevaluationResult.dismissal(e.getAction().getName());
            }
        } catch (TalsatraRuntimeException e) {
            // Keeps the exception's error code as a string in the result.
            return ReevaluationResult.error(e, e.getErrorCode().toString());
        } catch (Exception e) {
            return ReevaluationResult.error(e);
        }
    }

    /**
     * For example, a SUCCESS from the fallback becomes successWithAction(ui, accept action name),
     * while an error result is returned unchanged.
     */
    private ReevaluationResult reevaluateAcceptance(String uiConfigJson) {
        logAnalyticEvent("fallback_evaluator_used", Collections.singletonMap("action_name", UiSource.ACCEPT_ACTION.getName()));
        ReevaluationResult result = reevaluateFallback(uiConfigJson);
        // If the fallback evaluator's reevaluation was successful, return it together with the accept action
        if (ReevaluationResult.ReevaluationResultType.SUCCESS.name().equals(result.getResultType())) {
            return ReevaluationResult.successWithAction(result.getUi(), UiSource.ACCEPT_ACTION.getName());
        }
        return result;
    }

    /**
     * Any exception from the fallback evaluator becomes an error result, including the one raised
     * when no fallback evaluator is set.
     */
    private ReevaluationResult reevaluateFallback(String uiConfigJson) {
        try {
            String reevaluatedUi = fallbackEvaluator.reevaluate(uiConfigJson, updateUri);
            return ReevaluationResult.success(reevaluatedUi);
        } catch (Exception e) {
            return ReevaluationResult.error(e);
        }
    }

    /**
     * Turns off save-request persistence only for this call. Because reevaluate turns exceptions
     * into results, the flag is restored unless an Error escapes.
     */
    public ReevaluationResult applyPendingChangesToUi(String uiConfigJson) {
        uiSource.setSaveRequestPersistence(false);
        ReevaluationResult result = this.reevaluate(uiConfigJson);
        uiSource.setSaveRequestPersistence(true);
        return result;
    }

    public static int uploadFileOffline(String offlineFormUuid, Map<String, Object> offlineFileMetadata){
        ClientContentEngine clientContentEngine = EvaluationEnvironment.getClientContentEngine();
        // Returns the integer the content engine assigns to the stored metadata.
        return clientContentEngine.storeFormFileMetadata(offlineFormUuid, offlineFileMetadata);
    }

    public static void discardForm(String offlineFormUuid){
        ClientContentEngine clientContentEngine = EvaluationEnvironment.getClientContentEngine();

        // A missing content engine is logged rather than thrown, so discarding works even without
        // a configured environment.
        if (clientContentEngine != null) {
            clientContentEngine.clearStoredFileMetadataForForm(offlineFormUuid);
        } else {
            LOG.warn(
                    "Unable to clear stored file metadata for form: {} because clientContentEngine is null.",
                    offlineFormUuid
            );
        }
    }

    /**
     * Builds its own JSON context from the current thunk, so it needs a configured environment. It
     * then replaces the context with an empty dynamic in-memory offline context, deletes
     * offlineData and blanks uiExpression, in that order.
     */
    public static String optimizeUiConfigForRendering(String uiConfigJson) {
        Thunk thunk = EvaluationEnvironment.getThunk();
        JsonContext jsonContext = new JsonContext(new PortableExtendedDatatypeProviderImpl(thunk));
        Session evaluationSession = DefaultSession.getDefaultSession();
        Value offlineContext = ContextContainer.of(ContextType.DYNAMIC_OFFLINE_IN_MEMORY, null).toValue();
        return JsonConverter.toJson(JsonConverter.fromJson(uiConfigJson, jsonContext)
                .update(evaluationSession, offlineContext, CONTEXT_PATH)
                .delete(OFFLINE_DATA_PATH, evaluationSession)
                .update(evaluationSession, Type.STRING.valueOf(""), UI_EXPRESSION_PATH), jsonContext).toString();
    }

    public static SailI18NInfo createI18nInfo(Locale locale, String calendarId, String timeZoneId) {
        // Separators come from the JDK's locale data; for example, Locale.GERMANY gives "," as the
        // decimal separator and "." for grouping.
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(locale);

        String decimalSeparator = String.valueOf(decimalFormatSymbols.getDecimalSeparator());
        String groupingSeparator = String.valueOf(decimalFormatSymbols.getGroupingSeparator());

        // The locale is stored as a BCP 47 tag, such as "de-DE".
        return PortableSailI18nInfo.builder()
            .setLocale(locale.toLanguageTag())
            .setDecimalSeparator(decimalSeparator)
            .setGroupingSeparator(groupingSeparator)
            .setCalendarId(calendarId)
            .setTimezoneId(timeZoneId)
            .build();
    }

    protected static ClientFeatureToggleClient getClientFeatureToggleClientForTest() {
        return clientFeatureToggleClient;
    }

    /**
     * Returns null before initialization and after a reset, when no type provider exists.
     */
    public static Datatype getSuiteApiDatatype(Long datatypeId) {
        if (thunkTypeProvider == null) {
            return null;
        }

        return DataTypeConversionHelper.toSuiteApiDatatype(thunkTypeProvider.getDatatypeById(datatypeId));
    }

    public static Datatype getSuiteApiDatatype(QName datatypeName) {
        if (thunkTypeProvider == null) {
            return null;
        }

        return DataTypeConversionHelper.toSuiteApiDatatype(thunkTypeProvider.getDatatypeByQName(datatypeName));
    }

    /**
     * Replaces only the platform features manager; no other shared state changes, whether or not
     * an environment is configured.
     */
    public static void setPlatformFeaturesSet(ImmutableSet<OfflineEvaluatorPlatformFeatures> platformFeatures) {
        platformFeaturesManager = new OfflineEvaluatorPlatformFeaturesManager(platformFeatures);
    }
}
