/*
 * Builds and installs the global evaluation environments for client-side expression evaluation,
 * and lets callers replace most components by passing an instance of that component. configure
 * builds only when no bootstrap environment is set yet. It first installs a bootstrap environment
 * that holds only the thunk. It then resolves each component through get or getOrCreate, passing
 * already-resolved components into the defaults of later ones, and finally builds and installs the
 * full environment. Both lookup helpers scan the same override array and take the first object
 * whose class is assignable to the requested type, so one object that implements several requested
 * types fills each of those slots.
 */
package com.torneno.environments.client.expr;

import com.torneno.common.monitoring.NoopProductMetricsRecorder;
import com.torneno.common.monitoring.ProductMetricsRecorder;
import com.torneno.common.monitoring.SolutionMetricsRecorder;
import com.torneno.core.Localization;
import com.torneno.core.cache.PortableTalsatraCacheFactory;
import com.torneno.core.crypto.CryptographerSupplier;
import com.torneno.core.crypto.EncryptionStringServiceProvider;
import com.torneno.core.evaluationstatus.EvaluationStatusService;
import com.torneno.core.expr.ExpressionTransformer;
import com.torneno.core.expr.FunctionCallProductMetricService;
import com.torneno.core.expr.GlobalEvaluationMetrics;
import com.torneno.core.expr.LiteralObjectReferenceFactory;
import com.torneno.core.expr.PortableFunctionEvaluator;
import com.torneno.core.expr.evolution.BuiltInFunctionEvolutionMetadataProvider;
import com.torneno.core.expr.evolution.ExtensionEvolutionMetadataProvider;
import com.torneno.core.expr.evolution.ExtensionEvolutionMetadataProviderBuilder;
import com.torneno.core.expr.evolution.FunctionEvolutionMetadataProvider;
import com.torneno.core.expr.evolution.RuleEvolutionMetadataProvider;
import com.torneno.core.expr.evolution.VersionChainsProvider;
import com.torneno.core.expr.fn.modules.core.ClientEvaluatorOverriddenFunctions;
import com.torneno.core.expr.fn.task.DefaultSubmittedOfflineTaskRetriever;
import com.torneno.core.expr.fn.task.SubmittedOfflineTaskRetriever;
import com.torneno.core.expr.monitoring.EvaluationTimeoutMonitor;
import com.torneno.core.expr.monitoring.ExpressionTransformationMetricsObserver;
import com.torneno.core.expr.monitoring.ExpressionsMonitor;
import com.torneno.core.expr.monitoring.NoOpStackFramesForLoggingService;
import com.torneno.core.expr.monitoring.NoopMetricsObserver;
import com.torneno.core.expr.portable.LogRecorder;
import com.torneno.core.expr.portable.MinimalLiteralStorageTypeFactory;
import com.torneno.core.expr.portable.PortableDateTimeFormatter;
import com.torneno.core.expr.portable.PortableLiteralObjectReferenceFactory;
import com.torneno.core.expr.portable.PortableLiteralStorageTypeFactory;
import com.torneno.core.expr.portable.PortableRecordTypeFacade;
import com.torneno.core.expr.portable.PreparedBundle;
import com.torneno.core.expr.portable.PreparedBundleImpl;
import com.torneno.core.expr.portable.Thunk;
import com.torneno.core.expr.portable.TimeZoneIdProvider;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.TypeRetriever;
import com.torneno.core.expr.portable.UserUuidProvider;
import com.torneno.core.expr.portable.cdt.TextFieldConstants;
import com.torneno.core.expr.portable.content.ClientContentEngine;
import com.torneno.core.expr.portable.content.FileUploadClientErrorsProvider;
import com.torneno.core.expr.portable.content.PortableContentVersionService;
import com.torneno.core.expr.portable.environment.CacheRuleProvider;
import com.torneno.core.expr.portable.environment.DateTimeValidator;
import com.torneno.core.expr.portable.environment.DefaultRuleRepository;
import com.torneno.core.expr.portable.environment.EnumProvider;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.expr.portable.environment.EvaluationEnvironmentBuilder;
import com.torneno.core.expr.portable.environment.EvaluatorFeatureTogglesProvider;
import com.torneno.core.expr.portable.environment.EvolutionMetadataProviders;
import com.torneno.core.expr.portable.environment.ExecutorProvider;
import com.torneno.core.expr.portable.environment.ServiceMatchGenerator;
import com.torneno.core.expr.portable.environment.SettingsProvider;
import com.torneno.core.expr.portable.environment.StatefulUiCacheAccessor;
import com.torneno.core.expr.portable.environment.WorkingCalendarProvider;
import com.torneno.core.expr.portable.performance.PerformanceMonitors;
import com.torneno.core.expr.portable.repository.FunctionRepository;
import com.torneno.core.expr.portable.security.PortableHrefSecurity;
import com.torneno.core.expr.portable.validation.DefaultValidation;
import com.torneno.core.expr.portable.validation.MinimalValidation;
import com.torneno.core.expr.portable.validation.Validation;
import com.torneno.core.expr.portable.validation.opaqueid.PortableOpaqueUrlBuilder;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.rule.RuleRepository;
import com.torneno.core.expr.tree.FunctionNameValidator;
import com.torneno.core.expr.tree.UnlimitedFunctionNameValidator;
import com.torneno.core.monitoring.ReevaluationMetrics;
import com.torneno.core.util.TemporalWrapper;
import com.torneno.coverage.controllers.CodeCoverageController;
import com.torneno.coverage.controllers.CodeCoverageNoOpController;
import com.torneno.debugger.DebuggerService;
import com.torneno.debugger.minimal.NoOpDebuggerService;
import com.torneno.environments.core.BaseEncryptionServiceProvider;
import com.torneno.environments.core.BaseFunctionEvaluator;
import com.torneno.environments.core.BaseStatefulUiCacheAccessor;
import com.torneno.environments.core.BaseTimeZoneIdProvider;
import com.torneno.environments.core.BaseUserUuidProvider;
import com.torneno.environments.core.ClientDateTimeValidator;
import com.torneno.environments.core.ConfigurableEvaluatorFeatureTogglesProvider;
import com.torneno.environments.core.ConfigurableSystemRuleProvider;
import com.torneno.environments.core.CoreEnumProvider;
import com.torneno.environments.core.CoreFunctionRepository;
import com.torneno.environments.core.DefaultLogRecorder;
import com.torneno.environments.core.DefaultPerformanceMonitors;
import com.torneno.environments.core.DefaultReevaluationMetrics;
import com.torneno.environments.core.DefaultResourceBundleControl;
import com.torneno.environments.core.DefaultSolutionMetricsRecorder;
import com.torneno.environments.core.DefaultThunkWithSystemCdts;
import com.torneno.environments.core.EmptyTalsatraCacheFactory;
import com.torneno.environments.core.IdentityRecordTypeUnwrapper;
import com.torneno.environments.core.MapBackedCachedRuleProvider;
import com.torneno.environments.core.NonEncryptingCryptographerSupplier;
import com.torneno.environments.core.PassthroughTypeTransformer;
import com.torneno.environments.core.SingleThreadedExecutorProvider;
import com.torneno.environments.core.StandaloneInsideWebAppDetector;
import com.torneno.expr.server.phonenumber.PhoneNumberFunctions;
import com.torneno.features.sail.ClientFeatureToggleClient;
import com.torneno.tracing.NoOpSafeTracer;
import com.torneno.tracing.SafeTracer;
import com.torneno.type.formatter.PortableValueFormatter;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.function.Supplier;

/**
 * Configures an evaluation environment for use in the client environment
 *
 */
public final class ClientEvaluationEnvironment {
    /**
     * No instances are created; all access goes through the static configure method.
     */
    private ClientEvaluationEnvironment() {}

    /**
     * The varargs may be empty or an explicit null array, and in both cases every component takes
     * its default. Returns the newly installed environment, or null when a bootstrap environment
     * is already configured. A second call therefore builds nothing, and callers must handle a
     * null result.
     */
    public static EvaluationEnvironment configure(Object ...environmentOverrides) {
        if (!EvaluationEnvironment.bootstrapIsConfigured()) {
            return configureWithOverrides(environmentOverrides);
        }
        return null;
    }

    /**
     * Components are resolved in dependency order, and each default that needs another component
     * receives the already-resolved variable. For example, an override for ClientContentEngine
     * also reaches the default ClientOpaqueUrlBuilder and DefaultValidation. Defaults handed to
     * get are constructed eagerly, even when an override then replaces them; only the thunk goes
     * through getOrCreate and is built lazily.
     */
    private static EvaluationEnvironment configureWithOverrides(Object ...environmentOverrides) {
        // The Thunk is used by the bootstrap EE to configure the System CDTs
        final Thunk thunk = getOrCreate(Thunk.class, environmentOverrides, DefaultThunkWithSystemCdts::new);
        // Bootstrap EE
        final EvaluationEnvironment bootstrapEvaluationEnvironment = EvaluationEnvironmentBuilder.init("client").setThunk(thunk).build();
        // The bootstrap environment is installed globally before any component below is created.
        // The same thunk object is later set on the full environment, so both environments share
        // one set of datatypes.
        EvaluationEnvironment.setBootstrapEvaluationEnvironment(bootstrapEvaluationEnvironment);

        // Evaluator function evaluator to use
        final PortableFunctionEvaluator portableFunctionEvaluator = get(PortableFunctionEvaluator.class, environmentOverrides, new BaseFunctionEvaluator());

        // There is no default here: without an override of this type, the record type facade stays
        // null and is passed as null to the builder.
        final PortableRecordTypeFacade recordTypeFacade = get(PortableRecordTypeFacade.class, environmentOverrides, null);

        // The default TypeRetriever is the method reference Type::getType. The resolved retriever
        // is handed only to CoreFunctionRepository.create.
        final TypeRetriever typeRetriever = get(TypeRetriever.class, environmentOverrides, Type::getType);

        // This is resolved under its concrete class and looked up again as WorkingCalendarProvider
        // when the builder is filled. An override of the concrete class satisfies both lookups. An
        // override that implements only WorkingCalendarProvider replaces the builder's calendar
        // provider but not the one given to the function repository.
        final ClientWorkingCalendarProvider calendarProvider = get(ClientWorkingCalendarProvider.class, environmentOverrides, new ClientWorkingCalendarProvider());

        //configure default evaluator feature toggles
        EvaluatorFeatureTogglesProvider evaluatorFeatureTogglesProvider = get(EvaluatorFeatureTogglesProvider.class, environmentOverrides, new ConfigurableEvaluatorFeatureTogglesProvider(Collections.emptyMap()));

        final GlobalEvaluationMetrics globalEvaluationMetrics = get(GlobalEvaluationMetrics.class, environmentOverrides, new GlobalEvaluationMetrics());

        // The resolved settings provider is shared by the function repository, the overridden
        // client functions, DefaultValidation when it is chosen, and the builder.
        final SettingsProvider settingsProvider = get(SettingsProvider.class, environmentOverrides, new ClientSettingsProvider());

        final FunctionNameValidator functionNameValidator = get(FunctionNameValidator.class, environmentOverrides, new UnlimitedFunctionNameValidator());

        final ClientContentEngine clientContentEngine = get(ClientContentEngine.class, environmentOverrides, new ClientContentEngine());
        // As with the record type facade, the default is null, so the environment receives a null
        // errors provider unless one is passed in.
        final FileUploadClientErrorsProvider fileUploadClientErrorsProvider = get(FileUploadClientErrorsProvider.class, environmentOverrides, null);

        // Built from the resolved content engine. The resulting URL builder is also shared with
        // the overridden client functions and DefaultValidation.
        final PortableOpaqueUrlBuilder opaqueUrlBuilder = get(PortableOpaqueUrlBuilder.class, environmentOverrides, new ClientOpaqueUrlBuilder(clientContentEngine));

        final PortableContentVersionService contentVersionService = get(PortableContentVersionService.class, environmentOverrides, new ClientContentVersionService());

        final PortableTalsatraCacheFactory talsatraCacheFactory = get(PortableTalsatraCacheFactory.class, environmentOverrides, new EmptyTalsatraCacheFactory());

        final ClientFeatureToggleClient clientFeatureToggleClient = get(ClientFeatureToggleClient.class, environmentOverrides, new ClientFeatureToggleClient());

        final SubmittedOfflineTaskRetriever offlineTaskRetriever = get(SubmittedOfflineTaskRetriever.class, environmentOverrides, new DefaultSubmittedOfflineTaskRetriever());

        // This is not looked up among the overrides, so the function repository always receives
        // the fixed version parsed by ClientTalsatraVersionConfig's no-argument constructor.
        final ClientTalsatraVersionConfig talsatraVersionConfig = new ClientTalsatraVersionConfig();

        // The default repository combines the core functions with phone number functions and the
        // client overrides built from the resolved components. Because get receives its default
        // eagerly, create runs even when a FunctionRepository override is supplied, and its result
        // is then unused.
        final FunctionRepository functionRepository = get(FunctionRepository.class, environmentOverrides, CoreFunctionRepository.create(
                portableFunctionEvaluator,
                talsatraVersionConfig,
                calendarProvider,
                typeRetriever,
                settingsProvider,
                functionNameValidator,
                new PhoneNumberFunctions(),
                new ClientEvaluatorOverriddenFunctions(
                        opaqueUrlBuilder,
                        contentVersionService,
                        talsatraCacheFactory,
                        settingsProvider,
                        clientFeatureToggleClient,
                        offlineTaskRetriever)
        ));

        // The default parser returns an empty array of available files and returns null from parse
        // for any filename and path.
        final ConfigurableSystemRuleProvider configurableSystemRuleProvider = get(ConfigurableSystemRuleProvider.class, environmentOverrides, new ConfigurableSystemRuleProvider(
            new ConfigurableSystemRuleProvider.RuleParser() {
                @Override
                public String[] getAvailableFiles() {
                    return new String[0];
                }

                @Override
                public Rule parse(final String filename, final String relativePath) {
                    return null;
                }
            }
        ));

        // Always constructed, but used only as the default for the RuleRepository lookup below.
        // The cache providers are listed with the map-backed provider first and the system rule
        // provider second, and the second constructor argument is an empty list.
        final DefaultRuleRepository defaultRuleRepository = new DefaultRuleRepository(
                Arrays.<CacheRuleProvider>asList(new MapBackedCachedRuleProvider(), configurableSystemRuleProvider),
                Collections.emptyList(),
                new IdentityRecordTypeUnwrapper(),
                new StandaloneInsideWebAppDetector(),
                evaluatorFeatureTogglesProvider
        );

        // The resolved rule repository feeds the extension and rule evolution metadata, the strict
        // expression transformer and the builder, so an override here reaches all four.
        final RuleRepository ruleRepository = get(RuleRepository.class, environmentOverrides, defaultRuleRepository);
        // Evolution metadata is assembled in layers. The rule repository feeds the extension
        // builder, which feeds the extension provider. The function repository plus the default
        // function version chains feed the built-in provider. Built-in and extension providers
        // combine into the function provider, and the rule repository plus the default rule
        // version chains feed the rule provider.
        final ExtensionEvolutionMetadataProviderBuilder extensionEvolutionMetadataProviderBuilder = get(
            ExtensionEvolutionMetadataProviderBuilder.class,
            environmentOverrides,
            new ExtensionEvolutionMetadataProviderBuilder(ruleRepository)
        );

        final ExtensionEvolutionMetadataProvider extensionEvolutionMetadataProvider = get(
            ExtensionEvolutionMetadataProvider.class,
            environmentOverrides,
            new ExtensionEvolutionMetadataProvider(extensionEvolutionMetadataProviderBuilder)
        );

        final BuiltInFunctionEvolutionMetadataProvider builtInFunctionEvolutionMetadataProvider = get(
                BuiltInFunctionEvolutionMetadataProvider.class,
                environmentOverrides,
                new BuiltInFunctionEvolutionMetadataProvider(functionRepository, VersionChainsProvider.DEFAULT_FUNCTIONS_VERSION_CHAINS)
        );

        final FunctionEvolutionMetadataProvider functionEvolutionMetadataProvider = get(
                FunctionEvolutionMetadataProvider.class,
                environmentOverrides,
                new FunctionEvolutionMetadataProvider(builtInFunctionEvolutionMetadataProvider, extensionEvolutionMetadataProvider)
        );

        // The function and rule providers are each used twice: bundled into
        // EvolutionMetadataProviders for the builder, and passed directly to the strict expression
        // transformer. An EvolutionMetadataProviders override replaces only the first use.
        final RuleEvolutionMetadataProvider ruleEvolutionMetadataProvider = get(
                RuleEvolutionMetadataProvider.class,
                environmentOverrides,
                new RuleEvolutionMetadataProvider(ruleRepository, VersionChainsProvider.DEFAULT_RULES_VERSION_CHAINS)
        );

        // One no-op observer instance fills every observer slot of the expressions monitor and the
        // timeout monitor. By default it is also the transformation metrics observer.
        final NoopMetricsObserver noopMetricsObserver = new NoopMetricsObserver();

        // Neither this logging service nor the no-op observer is looked up among the overrides.
        // Only the monitors built from them can be replaced.
        final NoOpStackFramesForLoggingService noOpStackFramesForLoggingService = new NoOpStackFramesForLoggingService();
        // evaluation timeout monitor 
        final EvaluationTimeoutMonitor evaluationTimeoutMonitor = get(EvaluationTimeoutMonitor.class, environmentOverrides, new EvaluationTimeoutMonitor(noopMetricsObserver, TemporalWrapper.DEFAULT));

        // The no-op observer also implements ExpressionTransformationMetricsObserver, which is
        // what lets it serve as the default here. The resolved value goes only to the strict
        // expression transformer.
        final ExpressionTransformationMetricsObserver expressionTransformationMetricsObserver = get(ExpressionTransformationMetricsObserver.class, environmentOverrides, noopMetricsObserver);

        //ExpressionsMonitor
        final ExpressionsMonitor expressionsMonitor = new ExpressionsMonitor(
                noopMetricsObserver,
                noopMetricsObserver,
                noopMetricsObserver,
                noopMetricsObserver,
                noopMetricsObserver,
                evaluationTimeoutMonitor, noopMetricsObserver, noOpStackFramesForLoggingService
        );

        // The same accessor is shared by DefaultValidation, when it is chosen, and the builder.
        final StatefulUiCacheAccessor statefulUiCacheAccessor = get(StatefulUiCacheAccessor.class, environmentOverrides, new BaseStatefulUiCacheAccessor());

        // A Validation override wins outright. Otherwise the thunk decides: if it defines a
        // datatype under TextFieldConstants.QNAME, DefaultValidation is built from the resolved
        // components, and if not, MinimalValidation is used. A custom thunk passed as an override
        // can therefore change which validation is chosen.
        Validation validationOverride = get(Validation.class, environmentOverrides, null);
        if (validationOverride == null) {
            //if the user didn't provide a validation override, use the MinimalValidation unless textFields are added
            if (thunk.getDatatype(TextFieldConstants.QNAME) != null) {
                validationOverride = new DefaultValidation(
                        contentVersionService,
                        opaqueUrlBuilder,
                        statefulUiCacheAccessor,
                        talsatraCacheFactory,
                        settingsProvider);
            } else {
                validationOverride = new MinimalValidation();
            }
        }

        // The same control object builds the default PreparedBundleImpl and is set on the
        // environment itself. Overriding it changes both, unless PreparedBundle is overridden as
        // well.
        final ResourceBundle.Control resourceBundleControl = get(ResourceBundle.Control.class, environmentOverrides, new DefaultResourceBundleControl());

        final PreparedBundle preparedBundle = get(PreparedBundle.class, environmentOverrides, new PreparedBundleImpl(resourceBundleControl));

        final ServiceMatchGenerator serviceMatchGenerator = get(ServiceMatchGenerator.class, environmentOverrides, new ClientServiceMatchGenerator());

        // Shared by the builder and the strict expression transformer, so one override reaches
        // both.
        final PortableLiteralObjectReferenceFactory literalObjectReferenceFactory = get(PortableLiteralObjectReferenceFactory.class, environmentOverrides, new LiteralObjectReferenceFactory());

        // The builder is filled in two stages. This chain sets most services; then the strict
        // expression transformer is built from the same repositories and metadata providers, and
        // the remaining settings are added before build. Entries that call get inline here feed no
        // other component, so their overrides affect only the builder.
        final EvaluationEnvironmentBuilder evaluationEnvironmentBuilder = EvaluationEnvironmentBuilder.init("mockClient")
                .setEvaluationStatusService(get(EvaluationStatusService.class, environmentOverrides, new NoOpEvaluationStatusService()))
                .setExpressionsMonitor(get(ExpressionsMonitor.class, environmentOverrides, expressionsMonitor))
                .setCalendarProvider(get(WorkingCalendarProvider.class, environmentOverrides, calendarProvider))
                .setCryptographerSupplier(get(CryptographerSupplier.class, environmentOverrides, new NonEncryptingCryptographerSupplier()))
                .setDebuggerService(get(DebuggerService.class, environmentOverrides, new NoOpDebuggerService()))
                .setCodeCoverageController(get(CodeCoverageController.class, environmentOverrides, new CodeCoverageNoOpController()))
                .setEncryptionStringServiceProvider(get(EncryptionStringServiceProvider.class, environmentOverrides, new BaseEncryptionServiceProvider()))
                .setEvolutionMetadataProviders(
                    get(
                        EvolutionMetadataProviders.class,
                        environmentOverrides,
                        new EvolutionMetadataProviders(functionEvolutionMetadataProvider, ruleEvolutionMetadataProvider)
                    )
                )
                .setExecutorProvider(get(ExecutorProvider.class, environmentOverrides, new SingleThreadedExecutorProvider()))
                .setEvaluatorFeatureTogglesProvider(evaluatorFeatureTogglesProvider)
                .setFunctionCallProductMetricService(get(FunctionCallProductMetricService.class, environmentOverrides, new ClientNoopFunctionCallProductMetricService()))
                .setFunctionRepository(functionRepository)
                .setGlobalEvaluationMetrics(globalEvaluationMetrics)
                .setTalsatraCacheFactory(get(PortableTalsatraCacheFactory.class, environmentOverrides, new EmptyTalsatraCacheFactory()))
                .setLiteralObjectReferenceFactory(literalObjectReferenceFactory)
                .setLiteralStorageTypeFactory(get(PortableLiteralStorageTypeFactory.class, environmentOverrides, new MinimalLiteralStorageTypeFactory()))
                .setLogRecorder(get(LogRecorder.class, environmentOverrides, new DefaultLogRecorder()))
                .setPerformanceMonitors(get(PerformanceMonitors.class, environmentOverrides, new DefaultPerformanceMonitors()))
                .setPortableFunctionEvaluator(get(PortableFunctionEvaluator.class, environmentOverrides, new BaseFunctionEvaluator()))
                .setProductMetricsRecorder(get(ProductMetricsRecorder.class, environmentOverrides, new NoopProductMetricsRecorder()))
                .setRecordTypeFacade(recordTypeFacade)
                .setReevaluationMetrics(get(ReevaluationMetrics.class, environmentOverrides, new DefaultReevaluationMetrics()))
                .setRuleRepository(ruleRepository)
                .setSettingsProvider(settingsProvider)
                .setSolutionMetricsRecorder(get(SolutionMetricsRecorder.class, environmentOverrides, new DefaultSolutionMetricsRecorder()))
                .setStatefulUiCacheAccessor(statefulUiCacheAccessor);

        // Constructed directly from resolved parts with a passthrough type transformer. It serves
        // only as the default for the StrictExpressionTransformer lookup that follows.
        final ExpressionTransformer.StrictExpressionTransformer strictExpressionTransformer = new ExpressionTransformer.StrictExpressionTransformer(
                new PassthroughTypeTransformer(),
                ruleRepository,
                functionRepository,
                ruleEvolutionMetadataProvider,
                functionEvolutionMetadataProvider,
                literalObjectReferenceFactory,
                TemporalWrapper.DEFAULT,
                expressionTransformationMetricsObserver
        );

        // Completes the builder. It reuses the shared thunk, the chosen validation, the prepared
        // bundle, the content engine and the resource bundle control resolved above, so the
        // environment and its components see the same instances.
        final EvaluationEnvironment evaluationEnvironment = evaluationEnvironmentBuilder
            .setStrictExpressionTransformer(get(ExpressionTransformer.StrictExpressionTransformer.class, environmentOverrides, strictExpressionTransformer))
            .setTimeZoneIdProvider(get(TimeZoneIdProvider.class, environmentOverrides, new BaseTimeZoneIdProvider()))
            .setThunk(thunk)
            .setTracer(get(SafeTracer.class, environmentOverrides, NoOpSafeTracer.INSTANCE))
            .setUserUuidProvider(get(UserUuidProvider.class, environmentOverrides, new BaseUserUuidProvider()))
            .setValidationOverride(validationOverride)
            .setValueFormatter(get(PortableValueFormatter.class, environmentOverrides, new ClientValueFormatter()))
            .setEnumProvider(get(EnumProvider.class, environmentOverrides, new CoreEnumProvider()))
            .setPortableHrefSecurity(get(PortableHrefSecurity.class, environmentOverrides, (PortableHrefSecurity) obj -> true))
            .setLocalization(get(Localization.class, environmentOverrides, new ClientLocalization(new HashMap<>())))
            .setPreparedBundle(preparedBundle)
            .setClientContentEngine(clientContentEngine)
            .setFileUploadClientErrorsProvider(fileUploadClientErrorsProvider)
            .setPortableDateTimeFormatter(get(PortableDateTimeFormatter.class, environmentOverrides, new ClientDateTimeFormatter()))
            .setDateTimeValidator(get(DateTimeValidator.class, environmentOverrides, new ClientDateTimeValidator()))
            .setResourceBundleControl(resourceBundleControl)
            .setServiceMatchGenerator(serviceMatchGenerator)
            .build();

        // The full environment is installed globally only after build returns. If any constructor
        // above throws, the bootstrap environment stays set while no full environment is
        // installed.
        EvaluationEnvironment.setEvaluationEnvironment(evaluationEnvironment);
        return evaluationEnvironment;
    }

    /**
     * Returns the first override whose runtime class is the requested type or a subtype, cast to
     * that type. Array order decides when several match: with overrides {a NoOpDebuggerService,
     * another DebuggerService}, the lookup for DebuggerService returns the NoOpDebuggerService. A
     * null array yields the default, and so does an array with no match.
     */
    private static <T> T get(Class<T> type, Object[] environmentOverrides, T defaultValue) {
        if (environmentOverrides == null) {
            return defaultValue;
        }
        for (Object override : environmentOverrides) {
            if (type.isAssignableFrom(override.getClass())) {
                return type.cast(override);
            }
        }
        return defaultValue;
    }

    /**
     * Matches overrides exactly as get does, but the default comes from a supplier. The supplier
     * is called only when the array is null or no element matches, so the default object is never
     * built when an override wins.
     */
    private static <T> T getOrCreate(Class<T> type, Object[] environmentOverrides, Supplier<T> defaultValue) {
        if (environmentOverrides == null) {
            return defaultValue.get();
        }
        for (Object override : environmentOverrides) {
            if (type.isAssignableFrom(override.getClass())) {
                return type.cast(override);
            }
        }
        return defaultValue.get();
    }
}
