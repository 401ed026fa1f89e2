/*
 * Holds one immutable set of expression-evaluation services copied from an
 * EvaluationEnvironmentBuilder and exposes them through static getters backed by two static slots,
 * a primary environment and a bootstrap environment. Most getters go through get(), which calls
 * configure() to build the primary lazily from a supplier and throws IllegalStateException if none
 * can be had. A few getters (transformers, evolution metadata, rule repository, thunk, cache
 * factory) go through getBootstrap(), which prefers the primary but falls back to the bootstrap
 * slot. Installing an environment also installs it as bootstrap, clears cached non-built-in types
 * when the Thunk class changes, and applies locale display formats queued before configuration.
 */
package com.torneno.core.expr.portable.environment;

import com.torneno.common.monitoring.ProductMetricsRecorder;
import com.torneno.common.monitoring.SolutionMetricsRecorder;
import com.torneno.core.Localization;
import com.torneno.core.cache.PortableTalsatraCacheFactory;
import com.torneno.core.configuration.PortableSecurityConfiguration;
import com.torneno.core.crypto.CryptographerSupplier;
import com.torneno.core.crypto.EncryptionStringServiceProvider;
import com.torneno.core.evaluationstatus.EvaluationStatusService;
import com.torneno.core.expr.ExpressionTransformer;
import com.torneno.core.expr.FunctionCallProductMetricService;
import com.torneno.core.expr.GlobalEvaluationMetrics;
import com.torneno.core.expr.PluginsRegister;
import com.torneno.core.expr.PortableFunctionEvaluator;
import com.torneno.core.expr.monitoring.ExpressionsMonitor;
import com.torneno.core.expr.portable.LogRecorder;
import com.torneno.core.expr.portable.PortableDateTimeFormatter;
import com.torneno.core.expr.portable.PortableLiteralObjectReferenceFactory;
import com.torneno.core.expr.portable.PortableLiteralStorageTypeFactory;
import com.torneno.core.expr.portable.PortableRecordTypeFacade;
import com.torneno.core.expr.portable.PreparedBundle;
import com.torneno.core.expr.portable.Thunk;
import com.torneno.core.expr.portable.TimeZoneIdProvider;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.UserUuidProvider;
import com.torneno.core.expr.portable.ValueObject;
import com.torneno.core.expr.portable.content.ClientContentEngine;
import com.torneno.core.expr.portable.content.FileUploadClientErrorsProvider;
import com.torneno.core.expr.portable.content.PortableContentVersionService;
import com.torneno.core.expr.portable.performance.PerformanceMonitors;
import com.torneno.core.expr.portable.repository.FunctionRepository;
import com.torneno.core.expr.portable.security.PortableHrefSecurity;
import com.torneno.core.expr.portable.validation.DefaultValidation;
import com.torneno.core.expr.portable.validation.Validation;
import com.torneno.core.expr.portable.validation.opaqueid.PortableOpaqueUrlBuilder;
import com.torneno.core.expr.rule.RuleRepository;
import com.torneno.core.monitoring.ReevaluationMetrics;
import com.torneno.core.type.Cast;
import com.torneno.coverage.controllers.CodeCoverageController;
import com.torneno.debugger.DebuggerService;
import com.torneno.environments.core.DefaultSailErrorStackForTestsFeatureFlag;
import com.torneno.suiteapi.expression.LocaleDisplayFormat;
import com.torneno.tracing.SafeTracer;
import com.torneno.type.formatter.PortableValueFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.function.Supplier;

/**
 * Holds the providers and services used during expression evaluation and
 * gives static access to the currently configured environment.
 */
public final class EvaluationEnvironment {
    /**
     * Consulted only by getBootstrap() and only while the primary slot is null, so classes loading
     * early can reach a few services before full configuration.
     */
    private static EvaluationEnvironment bootstrapEvaluationEnvironment;
    /**
     * The primary environment, set by setEvaluationEnvironment or lazily by configure();
     * isConfigured() tests this slot alone, never the bootstrap slot.
     */
    private static EvaluationEnvironment evaluationEnvironment;
    /**
     * Asked by configure() only while the primary slot is null; once it yields a non-null
     * environment it is not called again.
     */
    private static Supplier<EvaluationEnvironment> evaluationEnvironmentSupplier;

    /**
     * Locale formats received by setDisplayFormatsForLocales while no primary environment exists;
     * every access synchronizes on the list itself, and setBootstrapEvaluationEnvironment drains
     * it once a primary exists.
     */
    private static final List<LocaleDisplayFormat> localeDisplayFormatList = new ArrayList<>();

    /**
     * Unlike every other field this is not taken from the builder; each instance holds the same
     * default singleton, which getDoAddSailStackTraceWhenNoEsIdProvider returns.
     */
    private final SailErrorStackForTestsFeatureFlag getSailErrorStackForTestsFeatureFlag = DefaultSailErrorStackForTestsFeatureFlag.singleton();

    private final ExpressionsMonitor expressionsMonitor;
    private final WorkingCalendarProvider workingCalendarProvider;
    private final CryptographerSupplier cryptographerSupplier;
    private final DebuggerService debuggerService;
    private final CodeCoverageController codeCoverageController;
    private final EncryptionStringServiceProvider encryptionStringServiceProvider;
    private final EnumProvider enumProvider;
    private final EvaluationStatusService evaluationStatusService;
    private final EvolutionMetadataProviders evolutionMetadataProviders;
    private final ExpressionTransformer.SafeExpressionTransformer safeExpressionTransformer;
    private final ExpressionTransformer.StrictExpressionTransformer strictExpressionTransformer;
    private final EvaluatorFeatureTogglesProvider evaluatorFeatureTogglesProvider;
    private final FunctionCallProductMetricService functionCallProductMetricService;
    private final FunctionRepository functionRepository;
    private final FunctionRepository pluginReplacementFunctionRepository;
    private final GlobalEvaluationMetrics globalEvaluationMetrics;
    private final PortableTalsatraCacheFactory talsatraCacheFactory;
    private final PortableLiteralObjectReferenceFactory literalObjectReferenceFactory;
    private final PortableLiteralStorageTypeFactory literalStorageTypeFactory;
    private final Localization localization;
    private final LogRecorder logRecorder;
    private final PerformanceMonitors performanceMonitors;
    private final PortableDateTimeFormatter portableDateTimeFormatter;
    private final PortableFunctionEvaluator portableFunctionEvaluator;
    private final PortableHrefSecurity portableHrefSecurity;
    private final PreparedBundle preparedBundle;
    private final ReevaluationMetrics reevaluationMetrics;
    private final RuleRepository ruleRepository;
    private final SettingsProvider settingsProvider;
    private final Thunk thunk;
    private final TimeZoneIdProvider timeZoneIdProvider;
    private final SafeTracer tracer;
    private final ServiceMatchGenerator serviceMatchGenerator;
    private final ExecutorProvider executorProvider;
    private final PortableOpaqueUrlBuilder portableOpaqueUrlBuilder;
    private final StatefulUiCacheAccessor statefulUiCacheAccessor;
    private final UserUuidProvider userUuidProvider;
    private final PluginsRegister pluginsRegister;
    private final ProductMetricsRecorder productMetricsRecorder;
    private final PortableRecordTypeFacade recordTypeFacade;
    private final DateTimeValidator dateTimeValidator;
    private final ResourceBundle.Control resourceBundleControl;
    private final PortableContentVersionService portableContentVersionService;
    private final Validation validation;
    private final PortableValueFormatter valueFormatter;
    private final ValueObject valueObject;
    private final SolutionMetricsRecorder solutionMetricsRecorder;
    private final ClientContentEngine clientContentEngine;
    private final FileUploadClientErrorsProvider fileUploadClientErrorsProvider;

    /**
     * Package-protected constructor. Builder is the only thing that should be
     * creating new EvaluationEnvironments.
     *
     * @param builder
     *            Dictates which providers and registries will be instantiated in
     *            this Environment.
     */
    EvaluationEnvironment(EvaluationEnvironmentBuilder builder) {
        // Each service is copied from the builder as given; a null from the builder is stored, and
        // the matching static getter then returns null rather than failing.
        expressionsMonitor = builder.getExpressionsMonitor();
        workingCalendarProvider = builder.getCalendarProvider();
        cryptographerSupplier = builder.getCryptographerSupplier();
        debuggerService = builder.getDebuggerService();
        codeCoverageController = builder.getCodeCoverageController();
        encryptionStringServiceProvider = builder.getEncryptionStringServiceProvider();
        enumProvider = builder.getEnumProvider();
        evaluationStatusService = builder.getEvaluationStatusService();
        evolutionMetadataProviders = builder.getEvolutionMetadataProviders();
        safeExpressionTransformer = builder.getSafeExpressionTransformer();
        strictExpressionTransformer = builder.getStrictExpressionTransformer();
        evaluatorFeatureTogglesProvider = builder.getEvaluatorFeatureTogglesProvider();
        functionCallProductMetricService = builder.getFunctionCallProductMetricService();
        functionRepository = builder.getFunctionRepository();
        pluginReplacementFunctionRepository = builder.getPluginReplacementFunctionRepository();
        globalEvaluationMetrics = builder.getGlobalEvaluationMetrics();
        talsatraCacheFactory = builder.getTalsatraCacheFactory();
        literalObjectReferenceFactory = builder.getLiteralObjectReferenceFactory();
        literalStorageTypeFactory = builder.getLiteralStorageTypeFactory();
        localization = builder.getLocalization();
        logRecorder = builder.getLogRecorder();
        performanceMonitors = builder.getPerformanceMonitors();
        portableDateTimeFormatter = builder.getPortableDateTimeFormatter();
        portableFunctionEvaluator = builder.getPortableFunctionEvaluator();
        portableHrefSecurity = builder.getPortableHrefSecurity();
        preparedBundle = builder.getPreparedBundle();
        reevaluationMetrics = builder.getReevaluationMetrics();
        ruleRepository = builder.getRuleRepository();
        settingsProvider = builder.getSettingsProvider();
        thunk = builder.getThunk();
        timeZoneIdProvider = builder.getTimeZoneIdProvider();
        tracer = builder.getTracer();
        serviceMatchGenerator = builder.getServiceMatchGenerator();
        executorProvider = builder.getExecutorProvider();
        portableOpaqueUrlBuilder = builder.getPortableOpaqueUrlBuilder();
        statefulUiCacheAccessor = builder.getStatefulUiCacheAccessor();
        userUuidProvider = builder.getUserUuidProvider();
        pluginsRegister = builder.getPluginsRegister();
        productMetricsRecorder = builder.getProductMetricsRecorder();
        recordTypeFacade = builder.getRecordTypeFacade();
        dateTimeValidator = builder.getDateTimeValidator();
        resourceBundleControl = builder.getResourceBundleControl();
        portableContentVersionService = builder.getPortableContentVersionService();
        // Validation is chosen in priority order: an override always wins; otherwise a
        // DefaultValidation is built only when both the content version service and the opaque URL
        // builder are non-null. For example, a builder with a content version service but no
        // opaque URL builder and no override leaves validation null, so getValidation() returns
        // null.
        if(builder.getValidationOverride() != null) {
            validation = builder.getValidationOverride();
        } else if(portableContentVersionService != null && portableOpaqueUrlBuilder != null) {
            validation = new DefaultValidation(portableContentVersionService,
                portableOpaqueUrlBuilder,
                statefulUiCacheAccessor,
                talsatraCacheFactory,
                settingsProvider);
        } else {
            validation = null;
        }
        valueFormatter = builder.getValueFormatter();
        valueObject = builder.getValueObject();
        solutionMetricsRecorder = builder.getSolutionMetricsRecorder();
        // A null security configuration is treated as the feature being disabled.
        PortableSecurityConfiguration securityConfiguration = builder.getSecurityConfiguration();
        if (securityConfiguration != null && securityConfiguration.isSafeHandlingOfDecryptedTextEnabled()) {
            // This is a static call made while constructing, so it takes effect as soon as such an
            // environment is built, whether or not it is ever installed, and nothing in this class
            // reverses it.
            Cast.disallowCastsFromDecryptedText();
        }
        clientContentEngine = builder.getClientContentEngine();
        fileUploadClientErrorsProvider = builder.getFileUploadClientErrorsProvider();
    }

    /**
     * Specify the bootstrap environment that will be used as classes are bootstrapping
     * their singletons as they are being loaded. If the environment is already configured,
     * any pending locale display formats are applied.
     *
     * @param bootstrappedEnvironment
     *            the bootstrap environment
     */
    public static void setBootstrapEvaluationEnvironment(EvaluationEnvironment bootstrappedEnvironment) {
        // The Thunk comparison runs against the previous bootstrap before it is overwritten.
        // Queued formats are applied only if a primary environment exists, so calling this alone
        // leaves them queued; when reached from setEvaluationEnvironment the primary is already
        // set and the queue is flushed.
        clearTypeCacheOnThunkChange(bootstrappedEnvironment, bootstrapEvaluationEnvironment);
        bootstrapEvaluationEnvironment = bootstrappedEnvironment;
        if (EvaluationEnvironment.isConfigured()) {
            // Copying, applying and clearing under one lock keeps a concurrent
            // setDisplayFormatsForLocales call from adding a format that would then be cleared
            // without being applied.
            synchronized(localeDisplayFormatList) {
                if (localeDisplayFormatList.size() > 0) {
                    final LocaleDisplayFormat[] localeDisplayFormatArray = localeDisplayFormatList.toArray(new LocaleDisplayFormat[0]);
                    // getLocalization() resolves through get(), so the formats go to the primary
                    // environment's Localization, not necessarily to the environment just passed
                    // in.
                    EvaluationEnvironment.getLocalization().setDisplayFormatsForLocales(localeDisplayFormatArray);
                    localeDisplayFormatList.clear();
                }
            }
        }
    }

    /**
     * Specify the environment that should be used.
     * @param e
     *            the environment, also used as the bootstrap environment
     */
    public static void setEvaluationEnvironment(EvaluationEnvironment e) {
        // The order matters: the type cache is checked against the old primary, the primary is
        // replaced, then the bootstrap setter checks against the old bootstrap and, now that a
        // primary exists, flushes queued locale formats. Passing null empties both slots, after
        // which get() may build a fresh environment from the supplier.
        clearTypeCacheOnThunkChange(e, evaluationEnvironment);
        evaluationEnvironment = e;
        setBootstrapEvaluationEnvironment(e);
    }

    /*
     * When the Thunk class differs from the one of the previous environment, discard all
     * non built-in types that were cached so they will be recreated using the new Thunk.
     */
    private static void clearTypeCacheOnThunkChange(EvaluationEnvironment newEnvironment, EvaluationEnvironment oldEnvironment) {
        // With no previous environment there are no types built from an older Thunk, so a first
        // installation never clears the cache.
        if (oldEnvironment == null) {
            return;
        }
        // Removing an environment by passing null counts as a Thunk change, so cached non-built-in
        // types are dropped.
        if (newEnvironment == null || !areThunksSameClass(newEnvironment, oldEnvironment)) {
            Type.clearNonBuiltInTypes();
        }
    }

    /**
     * Compares runtime classes, not instances: two distinct Thunk objects of the same class count
     * as the same, both null counts as the same, and exactly one null counts as different.
     */
    private static boolean areThunksSameClass(EvaluationEnvironment newEnvironment, EvaluationEnvironment oldEnvironment) {
        Thunk oldThunk = oldEnvironment.thunk;
        if (oldThunk != null && newEnvironment.thunk != null) {
            return Objects.equals(oldThunk.getClass(), newEnvironment.thunk.getClass());
        } else if (oldThunk == null && newEnvironment.thunk == null) {
            return true;
        }
        return false;
    }

    /**
     * Specify the supplier used to create the environment when none has been set.
     *
     * @param s
     *            the environment supplier
     */
    public static void setEvaluationEnvironmentSupplier(Supplier<EvaluationEnvironment> s) {
        // Replacing the supplier has no effect on an already configured primary, because
        // configure() consults it only while the primary slot is null.
        evaluationEnvironmentSupplier = s;
    }

    /**
     * Does not call configure(), so the supplier is never invoked here. For example, with only a
     * bootstrap environment and a supplier set, getThunk() returns the bootstrap's Thunk without
     * building a primary; once a primary exists it is used even if the bootstrap slot holds a
     * different environment.
     */
    private static EvaluationEnvironment getBootstrap() {
        if (evaluationEnvironment != null) {
            return evaluationEnvironment;
        }

        if (bootstrapEvaluationEnvironment == null) {
            throw new IllegalStateException(
                    "Bootstrap Expression evaluation environment has not been configured. Either configure MinimalEvaluationEnvironment or use ServerEvaluationEnvironmentSpringConfig");
        }
        return bootstrapEvaluationEnvironment;
    }

    /**
     * Reads the primary slot without triggering the supplier, so it returns null when nothing has
     * been installed or built yet.
     */
    public static EvaluationEnvironment peekEvaluationEnvironment() {
        return evaluationEnvironment;
    }

    /**
     * configure() throws when no environment can be obtained, so the returned value is never null.
     */
    private static EvaluationEnvironment get() {
        configure();
        return evaluationEnvironment;
    }

    // Note that this method does not call configure()
    public static boolean isConfigured() {
        return evaluationEnvironment != null;
    }

    /**
     * Becomes true after either setter is called with a non-null environment, since
     * setEvaluationEnvironment also fills the bootstrap slot.
     */
    public static boolean bootstrapIsConfigured() {
        return bootstrapEvaluationEnvironment != null;
    }

    public static void configure() {
        // An environment obtained here is stored directly, without setEvaluationEnvironment, so
        // the bootstrap slot is not updated, no type cache check runs and queued locale formats
        // stay queued. If the supplier returns null, the check below throws, and the supplier is
        // asked again on the next call.
        if (evaluationEnvironment == null && evaluationEnvironmentSupplier != null) {
            evaluationEnvironment = evaluationEnvironmentSupplier.get();
        }
        if (!isConfigured()) {
            throw new IllegalStateException(
                    "Expression evaluation environment has not been configured. Either configure MinimalEvaluationEnvironment or use ServerEvaluationEnvironmentSpringConfig");
        }
    }

    public static DebuggerService getDebuggerService() {
        return EvaluationEnvironment.get().debuggerService;
    }

    public static CodeCoverageController getCodeCoverageController() {
        return EvaluationEnvironment.get().codeCoverageController;
    }

    public static WorkingCalendarProvider getCalendarProvider() {
        return EvaluationEnvironment.get().workingCalendarProvider;
    }

    public static CryptographerSupplier getCryptographerSupplier() {
        return EvaluationEnvironment.get().cryptographerSupplier;
    }

    public static DateTimeValidator getDateTimeValidator() {
        return EvaluationEnvironment.get().dateTimeValidator;
    }

    public static ResourceBundle.Control getResourceBundleControl() {
        return EvaluationEnvironment.get().resourceBundleControl;
    }

    public static ExpressionsMonitor getExpressionsMonitor() {
        return EvaluationEnvironment.get().expressionsMonitor;
    }

    public static ExpressionTransformer.StrictExpressionTransformer getStrictExpressionTransformer() {
        // Resolved through getBootstrap(), so this works before a primary environment exists and
        // never triggers the supplier.
        return EvaluationEnvironment.getBootstrap().strictExpressionTransformer;
    }

    public static ExpressionTransformer.SafeExpressionTransformer getSafeExpressionTransformer() {
        return EvaluationEnvironment.getBootstrap().safeExpressionTransformer;
    }

    public static EvaluatorFeatureTogglesProvider getEvaluatorFeatureTogglesProvider() {
        return EvaluationEnvironment.get().evaluatorFeatureTogglesProvider;
    }

    public static FunctionCallProductMetricService getFunctionCallProductMetricService() {
        return EvaluationEnvironment.get().functionCallProductMetricService;
    }

    public static Validation getValidation() {
        // May return null, following the selection rules in the constructor.
        return EvaluationEnvironment.get().validation;
    }

    public static EncryptionStringServiceProvider getEncryptionStringServiceProvider() {
        return EvaluationEnvironment.get().encryptionStringServiceProvider;
    }

    public static EnumProvider getEnumProvider() {
        return EvaluationEnvironment.get().enumProvider;
    }

    public static EvaluationStatusService getEvaluationStatusService() {
        return EvaluationEnvironment.get().evaluationStatusService;
    }

    public static EvolutionMetadataProviders getEvolutionMetadataProviders() {
        // Like the transformers, available from the bootstrap environment before full
        // configuration.
        return EvaluationEnvironment.getBootstrap().evolutionMetadataProviders;
    }

    public static FunctionRepository getFunctionRepository() {
        return EvaluationEnvironment.get().functionRepository;
    }

    public static FunctionRepository getPluginReplacementFunctionRepository() {
        return EvaluationEnvironment.get().pluginReplacementFunctionRepository;
    }

    public static GlobalEvaluationMetrics getGlobalEvaluationMetrics() {
        return EvaluationEnvironment.get().globalEvaluationMetrics;
    }

    public static Localization getLocalization() {
        return EvaluationEnvironment.get().localization;
    }

    public static LogRecorder getLogRecorder() {
        return EvaluationEnvironment.get().logRecorder;
    }

    public static PortableDateTimeFormatter getPortableDateTimeFormatter() {
        return EvaluationEnvironment.get().portableDateTimeFormatter;
    }

    public static PerformanceMonitors getPerformanceMonitors() {
        return EvaluationEnvironment.get().performanceMonitors;
    }

    public static PortableFunctionEvaluator getPortableFunctionEvaluator() {
        EvaluationEnvironment environment = EvaluationEnvironment.get();
        return environment.portableFunctionEvaluator;
    }

    public static PortableHrefSecurity getPortableHrefSecurity() {
        return EvaluationEnvironment.get().portableHrefSecurity;
    }

    public static PreparedBundle getPreparedBundle() {
        return EvaluationEnvironment.get().preparedBundle;
    }

    public static ReevaluationMetrics getReevaluationMetrics() {
        return EvaluationEnvironment.get().reevaluationMetrics;
    }

    public static RuleRepository getRuleRepository() {
        // Resolved through getBootstrap(), so during bootstrap the rule repository comes from the
        // bootstrap environment.
        return EvaluationEnvironment.getBootstrap().ruleRepository;
    }

    public static SettingsProvider getSettingsProvider() {
        return EvaluationEnvironment.get().settingsProvider;
    }

    public static ExecutorProvider getExecutorProvider() {
        return EvaluationEnvironment.get().executorProvider;
    }

    public static Thunk getThunk() {
        // Goes through getBootstrap(), so it can return the bootstrap environment's Thunk while
        // getThunkNonStatic() reads the instance it is called on.
        return EvaluationEnvironment.getBootstrap().thunk;
    }

    public Thunk getThunkNonStatic() {
        return thunk;
    }

    public static TimeZoneIdProvider getTimeZoneIdProvider() {
        return EvaluationEnvironment.get().timeZoneIdProvider;
    }

    public static SafeTracer getTracer() {
        return EvaluationEnvironment.get().tracer;
    }

    public static ValueObject getValueObject() {
        return EvaluationEnvironment.get().valueObject;
    }

    public static PortableTalsatraCacheFactory getTalsatraCacheFactory() {
        // The cache factory is resolved through the bootstrap path, so it may come from a
        // different environment than the Validation built from the primary's factory.
        return EvaluationEnvironment.getBootstrap().talsatraCacheFactory;
    }

    public static ServiceMatchGenerator getServiceMatchGenerator() {
        return EvaluationEnvironment.get().serviceMatchGenerator;
    }

    public static PortableOpaqueUrlBuilder getPortableOpaqueUrlBuilder() {
        return EvaluationEnvironment.get().portableOpaqueUrlBuilder;
    }

    public static StatefulUiCacheAccessor getStatefulUiCacheAccessor() { return EvaluationEnvironment.get().statefulUiCacheAccessor; }

    /**
     * When configured, the array goes straight to the primary's Localization, even if null or
     * empty; otherwise a null or empty array is ignored and each element is appended to the queue
     * in order, to be applied by the next setBootstrapEvaluationEnvironment call made while a
     * primary exists.
     */
    public static void setDisplayFormatsForLocales(LocaleDisplayFormat[] localeDisplayFormatsArray) {
        if (EvaluationEnvironment.isConfigured()) {
            EvaluationEnvironment.getLocalization().setDisplayFormatsForLocales(localeDisplayFormatsArray);
        } else {
            if (localeDisplayFormatsArray != null && localeDisplayFormatsArray.length > 0) {
                synchronized(localeDisplayFormatList) {
                    for(LocaleDisplayFormat localeDisplayFormat: localeDisplayFormatsArray) {
                        localeDisplayFormatList.add(localeDisplayFormat);
                    }
                }
            }
        }
    }

    public static UserUuidProvider getUserUuidProvider() {
        return EvaluationEnvironment.get().userUuidProvider;
    }

    public static PluginsRegister getPluginsRegister() {
        return EvaluationEnvironment.get().pluginsRegister;
    }

    public static ProductMetricsRecorder getProductMetricsRecorder() {
        return EvaluationEnvironment.get().productMetricsRecorder;
    }

    public static PortableLiteralObjectReferenceFactory getLiteralObjectReferenceFactory() {
        return EvaluationEnvironment.get().literalObjectReferenceFactory;
    }

    public static PortableLiteralStorageTypeFactory getLiteralStorageTypeFactory() {
        return EvaluationEnvironment.get().literalStorageTypeFactory;
    }

    public static PortableValueFormatter getValueFormatter() {
        return EvaluationEnvironment.get().valueFormatter;
    }

    public static PortableRecordTypeFacade getRecordTypeFacade() {
        return EvaluationEnvironment.get().recordTypeFacade;
    }

    public static SolutionMetricsRecorder getSolutionMetricsRecorder() {
        return EvaluationEnvironment.get().solutionMetricsRecorder;
    }

    public static ClientContentEngine getClientContentEngine() {
        return EvaluationEnvironment.get().clientContentEngine;
    }

    public static FileUploadClientErrorsProvider getFileUploadClientErrorsProvider() {
        return EvaluationEnvironment.get().fileUploadClientErrorsProvider;
    }

    public static PortableContentVersionService getPortableContentVersionService() {
        return EvaluationEnvironment.get().portableContentVersionService;
    }

    public static SailErrorStackForTestsFeatureFlag getDoAddSailStackTraceWhenNoEsIdProvider() {
        // Every environment holds the default singleton, so this returns that singleton, but it
        // still requires a configured primary through get().
        return EvaluationEnvironment.get().getSailErrorStackForTestsFeatureFlag;
    }

    public ClientContentEngine getClientContentEngineNonStatic() {
        // Reads this instance directly, skipping the static lookup and its configuration check.
        return clientContentEngine;
    }
}
