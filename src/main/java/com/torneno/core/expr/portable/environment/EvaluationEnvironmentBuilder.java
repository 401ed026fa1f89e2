/*
 * Holds, in one mutable object, every service an EvaluationEnvironment is made from; build() then
 * hands this builder to the EvaluationEnvironment constructor. A builder starts either empty from
 * init or from initFromExistingEvaluationEnvironment, which loads the services the static
 * EvaluationEnvironment getters return at that moment. Public setters chain and may be called in
 * any order. The package-private getters are how code in this package, EvaluationEnvironment
 * included, reads the collected services back. Getters return fields unchanged, with one
 * exception: an unset safe transformer is built on demand from the strict one.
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
import com.torneno.core.expr.portable.UserUuidProvider;
import com.torneno.core.expr.portable.ValueObject;
import com.torneno.core.expr.portable.content.ClientContentEngine;
import com.torneno.core.expr.portable.content.FileUploadClientErrorsProvider;
import com.torneno.core.expr.portable.content.PortableContentVersionService;
import com.torneno.core.expr.portable.performance.PerformanceMonitors;
import com.torneno.core.expr.portable.repository.FunctionRepository;
import com.torneno.core.expr.portable.security.PortableHrefSecurity;
import com.torneno.core.expr.portable.validation.Validation;
import com.torneno.core.expr.portable.validation.opaqueid.PortableOpaqueUrlBuilder;
import com.torneno.core.expr.rule.RuleRepository;
import com.torneno.core.monitoring.ReevaluationMetrics;
import com.torneno.coverage.controllers.CodeCoverageController;
import com.torneno.debugger.DebuggerService;
import com.torneno.tracing.SafeTracer;
import com.torneno.type.formatter.PortableValueFormatter;
import java.util.ResourceBundle;

/**
 * Collects the services of an {@link EvaluationEnvironment} before it is built. Services left
 * unset are null in the built environment.
 */
public final class EvaluationEnvironmentBuilder {
  /**
   * The only final field. init takes it from the caller; initFromExistingEvaluationEnvironment
   * always sets "copy". Within this class only getName reads it.
   */
  private final String name;
  /**
   * Every field from here down starts null and changes only through its setter or
   * initFromExistingEvaluationEnvironment. Nothing here checks these fields or gives them
   * defaults, apart from the safe transformer fallback in getSafeExpressionTransformer.
   */
  private ExpressionsMonitor expressionsMonitor;
  private WorkingCalendarProvider calendarProvider;
  private CryptographerSupplier cryptographerSupplier;
  private DebuggerService debuggerService;
  private CodeCoverageController codeCoverageController;
  private EncryptionStringServiceProvider encryptionStringServiceProvider;
  private EnumProvider enumProvider;
  private EvaluationStatusService evaluationStatusService;
  private EvolutionMetadataProviders evolutionMetadataProviders;
  /**
   * May stay null on purpose: when this is null and the strict transformer is set, the getter
   * builds a safe transformer from the strict one.
   */
  private ExpressionTransformer.SafeExpressionTransformer safeExpressionTransformer;
  private ExpressionTransformer.StrictExpressionTransformer strictExpressionTransformer;
  private EvaluatorFeatureTogglesProvider evaluatorFeatureTogglesProvider;
  private FunctionCallProductMetricService functionCallProductMetricService;
  private FunctionRepository functionRepository;
  /**
   * Same type as functionRepository but a separate slot. Each has its own setter, so setting one
   * never fills the other.
   */
  private FunctionRepository pluginReplacementFunctionRepository;
  private GlobalEvaluationMetrics globalEvaluationMetrics;
  private PortableTalsatraCacheFactory talsatraCacheFactory;
  private PortableLiteralObjectReferenceFactory literalObjectReferenceFactory;
  private PortableLiteralStorageTypeFactory literalStorageTypeFactory;
  private Localization localization;
  private LogRecorder logRecorder;
  private PerformanceMonitors performanceMonitors;
  private PortableDateTimeFormatter portableDateTimeFormatter;
  private PortableFunctionEvaluator portableFunctionEvaluator;
  private PortableHrefSecurity portableHrefSecurity;
  private PreparedBundle preparedBundle;
  private ReevaluationMetrics reevaluationMetrics;
  private RuleRepository ruleRepository;
  private SettingsProvider settingsProvider;
  private Thunk thunk;
  private TimeZoneIdProvider timeZoneIdProvider;
  private SafeTracer tracer;
  private ServiceMatchGenerator serviceMatchGenerator;
  private ExecutorProvider executorProvider;
  private PortableOpaqueUrlBuilder portableOpaqueUrlBuilder;
  private StatefulUiCacheAccessor statefulUiCacheAccessor;
  private UserUuidProvider userUuidProvider;
  private PluginsRegister pluginsRegister;
  private ProductMetricsRecorder productMetricsRecorder;
  private PortableRecordTypeFacade recordTypeFacade;
  private DateTimeValidator dateTimeValidator;
  private ResourceBundle.Control resourceBundleControl;
  private PortableContentVersionService portableContentVersionService;
  /**
   * Named differently from the getValidation getter on EvaluationEnvironment.
   * initFromExistingEvaluationEnvironment fills it from that getter, so a copy starts with the
   * installed validation already stored as the override.
   */
  private Validation validationOverride;
  private PortableValueFormatter valueFormatter;
  private ValueObject valueObject;
  private SolutionMetricsRecorder solutionMetricsRecorder;
  private ClientContentEngine clientContentEngine;
  private FileUploadClientErrorsProvider fileUploadClientErrorsProvider;
  /**
   * initFromExistingEvaluationEnvironment does not copy this field. A builder made by it therefore
   * holds null here until setSecurityConfiguration is called, even when the installed environment
   * has a security configuration.
   */
  private PortableSecurityConfiguration securityConfiguration;

  /**
   * Private, so a builder comes only from init or initFromExistingEvaluationEnvironment.
   */
  private EvaluationEnvironmentBuilder(String name) {
    this.name = name;
  }

  /**
   * An empty builder; the name tells environments apart in logs.
   */
  public static EvaluationEnvironmentBuilder init(String name) {
    // Every service starts null, so build() on a builder fresh from here passes the constructor a
    // builder whose getters return null, except as the safe transformer rule allows.
    return new EvaluationEnvironmentBuilder(name);
  }

  /**
   * A builder holding every service of the installed environment, for building a variant of it.
   */
  public static EvaluationEnvironmentBuilder initFromExistingEvaluationEnvironment() {
    // Assigns fields directly instead of calling the setters; the end result is the same, since
    // every setter only stores its argument. Each assignment stores what the static getter returns
    // at this moment. Later changes to the installed environment do not reach this builder, and
    // setters called on the builder do not touch the installed environment.
    EvaluationEnvironmentBuilder b = new EvaluationEnvironmentBuilder("copy");
    // The copies follow the field order. No copy depends on another, so reordering these lines
    // changes nothing.
    b.expressionsMonitor = EvaluationEnvironment.getExpressionsMonitor();
    b.calendarProvider = EvaluationEnvironment.getCalendarProvider();
    b.cryptographerSupplier = EvaluationEnvironment.getCryptographerSupplier();
    b.debuggerService = EvaluationEnvironment.getDebuggerService();
    b.codeCoverageController = EvaluationEnvironment.getCodeCoverageController();
    b.encryptionStringServiceProvider = EvaluationEnvironment.getEncryptionStringServiceProvider();
    b.enumProvider = EvaluationEnvironment.getEnumProvider();
    b.evaluationStatusService = EvaluationEnvironment.getEvaluationStatusService();
    b.evolutionMetadataProviders = EvaluationEnvironment.getEvolutionMetadataProviders();
    // The safe transformer is copied as the installed environment returns it. If that is null
    // while the strict one is not, the derivation in getSafeExpressionTransformer still applies to
    // the copy.
    b.safeExpressionTransformer = EvaluationEnvironment.getSafeExpressionTransformer();
    b.strictExpressionTransformer = EvaluationEnvironment.getStrictExpressionTransformer();
    b.evaluatorFeatureTogglesProvider = EvaluationEnvironment.getEvaluatorFeatureTogglesProvider();
    b.functionCallProductMetricService = EvaluationEnvironment.getFunctionCallProductMetricService();
    b.functionRepository = EvaluationEnvironment.getFunctionRepository();
    b.pluginReplacementFunctionRepository = EvaluationEnvironment.getPluginReplacementFunctionRepository();
    b.globalEvaluationMetrics = EvaluationEnvironment.getGlobalEvaluationMetrics();
    b.talsatraCacheFactory = EvaluationEnvironment.getTalsatraCacheFactory();
    b.literalObjectReferenceFactory = EvaluationEnvironment.getLiteralObjectReferenceFactory();
    b.literalStorageTypeFactory = EvaluationEnvironment.getLiteralStorageTypeFactory();
    b.localization = EvaluationEnvironment.getLocalization();
    b.logRecorder = EvaluationEnvironment.getLogRecorder();
    b.performanceMonitors = EvaluationEnvironment.getPerformanceMonitors();
    b.portableDateTimeFormatter = EvaluationEnvironment.getPortableDateTimeFormatter();
    b.portableFunctionEvaluator = EvaluationEnvironment.getPortableFunctionEvaluator();
    b.portableHrefSecurity = EvaluationEnvironment.getPortableHrefSecurity();
    b.preparedBundle = EvaluationEnvironment.getPreparedBundle();
    b.reevaluationMetrics = EvaluationEnvironment.getReevaluationMetrics();
    b.ruleRepository = EvaluationEnvironment.getRuleRepository();
    b.settingsProvider = EvaluationEnvironment.getSettingsProvider();
    b.thunk = EvaluationEnvironment.getThunk();
    b.timeZoneIdProvider = EvaluationEnvironment.getTimeZoneIdProvider();
    b.tracer = EvaluationEnvironment.getTracer();
    b.serviceMatchGenerator = EvaluationEnvironment.getServiceMatchGenerator();
    b.executorProvider = EvaluationEnvironment.getExecutorProvider();
    b.portableOpaqueUrlBuilder = EvaluationEnvironment.getPortableOpaqueUrlBuilder();
    b.statefulUiCacheAccessor = EvaluationEnvironment.getStatefulUiCacheAccessor();
    b.userUuidProvider = EvaluationEnvironment.getUserUuidProvider();
    b.pluginsRegister = EvaluationEnvironment.getPluginsRegister();
    b.productMetricsRecorder = EvaluationEnvironment.getProductMetricsRecorder();
    b.recordTypeFacade = EvaluationEnvironment.getRecordTypeFacade();
    b.dateTimeValidator = EvaluationEnvironment.getDateTimeValidator();
    b.resourceBundleControl = EvaluationEnvironment.getResourceBundleControl();
    b.portableContentVersionService = EvaluationEnvironment.getPortableContentVersionService();
    // The installed validation goes into the override slot, so building from this copy passes the
    // same validation object on.
    b.validationOverride = EvaluationEnvironment.getValidation();
    b.valueFormatter = EvaluationEnvironment.getValueFormatter();
    b.valueObject = EvaluationEnvironment.getValueObject();
    b.solutionMetricsRecorder = EvaluationEnvironment.getSolutionMetricsRecorder();
    b.clientContentEngine = EvaluationEnvironment.getClientContentEngine();
    b.fileUploadClientErrorsProvider = EvaluationEnvironment.getFileUploadClientErrorsProvider();
    // The name is "copy" and securityConfiguration is still null here; set it before build() when
    // the new environment needs it.
    return b;
  }

  /**
   * The label given to init, or "copy"; nothing else in this class uses it.
   */
  public String getName() {
    return name;
  }

  /**
   * Like every setter in this class, it stores its argument as given, null included, and returns
   * this same builder so calls can chain. Calling a setter twice keeps the later value; passing
   * null clears a value loaded by initFromExistingEvaluationEnvironment.
   */
  public EvaluationEnvironmentBuilder setExpressionsMonitor(ExpressionsMonitor expressionsMonitor) {
    this.expressionsMonitor = expressionsMonitor;
    return this;
  }

  /**
   * Like the getters after it, this is package-private, so only code in this package can read the
   * collected services. Apart from getSafeExpressionTransformer, each getter returns its field
   * unchanged.
   */
  ExpressionsMonitor getExpressionsMonitor() {
    return expressionsMonitor;
  }

  /**
   * The field is a WorkingCalendarProvider, the type DateTimeValidator.getDateAndYearForValidation
   * takes, even though the setter's name says only calendar.
   */
  public EvaluationEnvironmentBuilder setCalendarProvider(WorkingCalendarProvider calendarProvider) {
    this.calendarProvider = calendarProvider;
    return this;
  }

  WorkingCalendarProvider getCalendarProvider() {
    return calendarProvider;
  }

  public EvaluationEnvironmentBuilder setCryptographerSupplier(CryptographerSupplier cryptographerSupplier) {
    this.cryptographerSupplier = cryptographerSupplier;
    return this;
  }

  CryptographerSupplier getCryptographerSupplier() {
    return cryptographerSupplier;
  }

  public EvaluationEnvironmentBuilder setDebuggerService(DebuggerService debuggerService) {
    this.debuggerService = debuggerService;
    return this;
  }

  DebuggerService getDebuggerService() {
    return debuggerService;
  }

  public EvaluationEnvironmentBuilder setCodeCoverageController(CodeCoverageController codeCoverageController) {
    this.codeCoverageController = codeCoverageController;
    return this;
  }

  CodeCoverageController getCodeCoverageController() {
    return codeCoverageController;
  }

  public EvaluationEnvironmentBuilder setEncryptionStringServiceProvider(EncryptionStringServiceProvider encryptionStringServiceProvider) {
    this.encryptionStringServiceProvider = encryptionStringServiceProvider;
    return this;
  }

  EncryptionStringServiceProvider getEncryptionStringServiceProvider() {
    return encryptionStringServiceProvider;
  }

  public EvaluationEnvironmentBuilder setEnumProvider(EnumProvider enumProvider) {
    this.enumProvider = enumProvider;
    return this;
  }

  EnumProvider getEnumProvider() {
    return enumProvider;
  }

  public EvaluationEnvironmentBuilder setEvaluationStatusService(EvaluationStatusService evaluationStatusService) {
    this.evaluationStatusService = evaluationStatusService;
    return this;
  }

  EvaluationStatusService getEvaluationStatusService() {
    return evaluationStatusService;
  }

  public EvaluationEnvironmentBuilder setEvolutionMetadataProviders(EvolutionMetadataProviders evolutionMetadataProviders) {
    this.evolutionMetadataProviders = evolutionMetadataProviders;
    return this;
  }

  EvolutionMetadataProviders getEvolutionMetadataProviders() {
    return evolutionMetadataProviders;
  }

  /**
   * A safe transformer set here always wins over one derived from the strict transformer,
   * whichever of the two setters was called last.
   */
  public EvaluationEnvironmentBuilder setSafeExpressionTransformer(ExpressionTransformer.SafeExpressionTransformer safeExpressionTransformer) {
    this.safeExpressionTransformer = safeExpressionTransformer;
    return this;
  }

  /** Unless one is set, the safe transformer is made from the strict one. */
  ExpressionTransformer.SafeExpressionTransformer getSafeExpressionTransformer() {
    // Example: if only setStrictExpressionTransformer(s) was called, this returns new
    // SafeExpressionTransformer(s). If both were set, or the strict one is null, the stored safe
    // field is returned as is, which may be null.
    if (safeExpressionTransformer == null && strictExpressionTransformer != null) {
      // The derived transformer is not stored, so each call makes a new instance: two calls give
      // two distinct objects. Later changes to the strict transformer are reflected in the next
      // call.
      return new ExpressionTransformer.SafeExpressionTransformer(strictExpressionTransformer);
    }
    return safeExpressionTransformer;
  }

  /**
   * Also changes what getSafeExpressionTransformer returns whenever no safe transformer is set, so
   * setting the strict one can give the builder a safe one too.
   */
  public EvaluationEnvironmentBuilder setStrictExpressionTransformer(ExpressionTransformer.StrictExpressionTransformer strictExpressionTransformer) {
    this.strictExpressionTransformer = strictExpressionTransformer;
    return this;
  }

  ExpressionTransformer.StrictExpressionTransformer getStrictExpressionTransformer() {
    return strictExpressionTransformer;
  }

  public EvaluationEnvironmentBuilder setEvaluatorFeatureTogglesProvider(EvaluatorFeatureTogglesProvider evaluatorFeatureTogglesProvider) {
    this.evaluatorFeatureTogglesProvider = evaluatorFeatureTogglesProvider;
    return this;
  }

  EvaluatorFeatureTogglesProvider getEvaluatorFeatureTogglesProvider() {
    return evaluatorFeatureTogglesProvider;
  }

  public EvaluationEnvironmentBuilder setFunctionCallProductMetricService(FunctionCallProductMetricService functionCallProductMetricService) {
    this.functionCallProductMetricService = functionCallProductMetricService;
    return this;
  }

  FunctionCallProductMetricService getFunctionCallProductMetricService() {
    return functionCallProductMetricService;
  }

  public EvaluationEnvironmentBuilder setFunctionRepository(FunctionRepository functionRepository) {
    this.functionRepository = functionRepository;
    return this;
  }

  FunctionRepository getFunctionRepository() {
    return functionRepository;
  }

  /**
   * Fills only the plugin replacement slot; callers that want both repositories set must call both
   * setters.
   */
  public EvaluationEnvironmentBuilder setPluginReplacementFunctionRepository(FunctionRepository pluginReplacementFunctionRepository) {
    this.pluginReplacementFunctionRepository = pluginReplacementFunctionRepository;
    return this;
  }

  FunctionRepository getPluginReplacementFunctionRepository() {
    return pluginReplacementFunctionRepository;
  }

  public EvaluationEnvironmentBuilder setGlobalEvaluationMetrics(GlobalEvaluationMetrics globalEvaluationMetrics) {
    this.globalEvaluationMetrics = globalEvaluationMetrics;
    return this;
  }

  GlobalEvaluationMetrics getGlobalEvaluationMetrics() {
    return globalEvaluationMetrics;
  }

  public EvaluationEnvironmentBuilder setTalsatraCacheFactory(PortableTalsatraCacheFactory talsatraCacheFactory) {
    this.talsatraCacheFactory = talsatraCacheFactory;
    return this;
  }

  PortableTalsatraCacheFactory getTalsatraCacheFactory() {
    return talsatraCacheFactory;
  }

  public EvaluationEnvironmentBuilder setLiteralObjectReferenceFactory(PortableLiteralObjectReferenceFactory literalObjectReferenceFactory) {
    this.literalObjectReferenceFactory = literalObjectReferenceFactory;
    return this;
  }

  PortableLiteralObjectReferenceFactory getLiteralObjectReferenceFactory() {
    return literalObjectReferenceFactory;
  }

  public EvaluationEnvironmentBuilder setLiteralStorageTypeFactory(PortableLiteralStorageTypeFactory literalStorageTypeFactory) {
    this.literalStorageTypeFactory = literalStorageTypeFactory;
    return this;
  }

  PortableLiteralStorageTypeFactory getLiteralStorageTypeFactory() {
    return literalStorageTypeFactory;
  }

  /**
   * Replaces the whole Localization object; nothing here merges it with a value copied earlier.
   */
  public EvaluationEnvironmentBuilder setLocalization(Localization localization) {
    this.localization = localization;
    return this;
  }

  Localization getLocalization() {
    return localization;
  }

  public EvaluationEnvironmentBuilder setLogRecorder(LogRecorder logRecorder) {
    this.logRecorder = logRecorder;
    return this;
  }

  LogRecorder getLogRecorder() {
    return logRecorder;
  }

  public EvaluationEnvironmentBuilder setPerformanceMonitors(PerformanceMonitors performanceMonitors) {
    this.performanceMonitors = performanceMonitors;
    return this;
  }

  PerformanceMonitors getPerformanceMonitors() {
    return performanceMonitors;
  }

  public EvaluationEnvironmentBuilder setPortableDateTimeFormatter(PortableDateTimeFormatter portableDateTimeFormatter) {
    this.portableDateTimeFormatter = portableDateTimeFormatter;
    return this;
  }

  PortableDateTimeFormatter getPortableDateTimeFormatter() {
    return portableDateTimeFormatter;
  }

  public EvaluationEnvironmentBuilder setPortableFunctionEvaluator(PortableFunctionEvaluator portableFunctionEvaluator) {
    this.portableFunctionEvaluator = portableFunctionEvaluator;
    return this;
  }

  PortableFunctionEvaluator getPortableFunctionEvaluator() {
    return portableFunctionEvaluator;
  }

  public EvaluationEnvironmentBuilder setPortableHrefSecurity(PortableHrefSecurity portableHrefSecurity) {
    this.portableHrefSecurity = portableHrefSecurity;
    return this;
  }

  PortableHrefSecurity getPortableHrefSecurity() {
    return portableHrefSecurity;
  }

  public EvaluationEnvironmentBuilder setPreparedBundle(PreparedBundle preparedBundle) {
    this.preparedBundle = preparedBundle;
    return this;
  }

  PreparedBundle getPreparedBundle() {
    return preparedBundle;
  }

  public EvaluationEnvironmentBuilder setReevaluationMetrics(ReevaluationMetrics reevaluationMetrics) {
    this.reevaluationMetrics = reevaluationMetrics;
    return this;
  }

  ReevaluationMetrics getReevaluationMetrics() {
    return reevaluationMetrics;
  }

  public EvaluationEnvironmentBuilder setRuleRepository(RuleRepository ruleRepository) {
    this.ruleRepository = ruleRepository;
    return this;
  }

  RuleRepository getRuleRepository() {
    return ruleRepository;
  }

  public EvaluationEnvironmentBuilder setSettingsProvider(SettingsProvider settingsProvider) {
    this.settingsProvider = settingsProvider;
    return this;
  }

  SettingsProvider getSettingsProvider() {
    return settingsProvider;
  }

  public EvaluationEnvironmentBuilder setThunk(Thunk thunk) {
    this.thunk = thunk;
    return this;
  }

  Thunk getThunk() {
    return thunk;
  }

  public EvaluationEnvironmentBuilder setTimeZoneIdProvider(TimeZoneIdProvider timeZoneIdProvider) {
    this.timeZoneIdProvider = timeZoneIdProvider;
    return this;
  }

  TimeZoneIdProvider getTimeZoneIdProvider() {
    return timeZoneIdProvider;
  }

  /**
   * The tracer is stored as the SafeTracer type; no wrapping happens at this point.
   */
  public EvaluationEnvironmentBuilder setTracer(SafeTracer tracer) {
    this.tracer = tracer;
    return this;
  }

  SafeTracer getTracer() {
    return tracer;
  }

  public EvaluationEnvironmentBuilder setServiceMatchGenerator(ServiceMatchGenerator serviceMatchGenerator) {
    this.serviceMatchGenerator = serviceMatchGenerator;
    return this;
  }

  ServiceMatchGenerator getServiceMatchGenerator() {
    return serviceMatchGenerator;
  }

  /**
   * Stored as given, like the others; build() passes it on through this builder without making any
   * executor here.
   */
  public EvaluationEnvironmentBuilder setExecutorProvider(ExecutorProvider executorProvider) {
    this.executorProvider = executorProvider;
    return this;
  }

  ExecutorProvider getExecutorProvider() {
    return executorProvider;
  }

  public EvaluationEnvironmentBuilder setPortableOpaqueUrlBuilder(PortableOpaqueUrlBuilder portableOpaqueUrlBuilder) {
    this.portableOpaqueUrlBuilder = portableOpaqueUrlBuilder;
    return this;
  }

  PortableOpaqueUrlBuilder getPortableOpaqueUrlBuilder() {
    return portableOpaqueUrlBuilder;
  }

  public EvaluationEnvironmentBuilder setStatefulUiCacheAccessor(StatefulUiCacheAccessor statefulUiCacheAccessor) {
    this.statefulUiCacheAccessor = statefulUiCacheAccessor;
    return this;
  }

  StatefulUiCacheAccessor getStatefulUiCacheAccessor() {
    return statefulUiCacheAccessor;
  }

  public EvaluationEnvironmentBuilder setUserUuidProvider(UserUuidProvider userUuidProvider) {
    this.userUuidProvider = userUuidProvider;
    return this;
  }

  UserUuidProvider getUserUuidProvider() {
    return userUuidProvider;
  }

  public EvaluationEnvironmentBuilder setPluginsRegister(PluginsRegister pluginsRegister) {
    this.pluginsRegister = pluginsRegister;
    return this;
  }

  PluginsRegister getPluginsRegister() {
    return pluginsRegister;
  }

  public EvaluationEnvironmentBuilder setProductMetricsRecorder(ProductMetricsRecorder productMetricsRecorder) {
    this.productMetricsRecorder = productMetricsRecorder;
    return this;
  }

  ProductMetricsRecorder getProductMetricsRecorder() {
    return productMetricsRecorder;
  }

  public EvaluationEnvironmentBuilder setRecordTypeFacade(PortableRecordTypeFacade recordTypeFacade) {
    this.recordTypeFacade = recordTypeFacade;
    return this;
  }

  PortableRecordTypeFacade getRecordTypeFacade() {
    return recordTypeFacade;
  }

  /**
   * Pairs with the calendar provider: the validator's date method takes a WorkingCalendarProvider
   * argument, which the caller supplies.
   */
  public EvaluationEnvironmentBuilder setDateTimeValidator(DateTimeValidator dateTimeValidator) {
    this.dateTimeValidator = dateTimeValidator;
    return this;
  }

  DateTimeValidator getDateTimeValidator() {
    return dateTimeValidator;
  }

  /**
   * A standard java.util.ResourceBundle.Control, which decides how resource bundles are looked up
   * and loaded. Null leaves that choice to whoever reads this getter.
   */
  public EvaluationEnvironmentBuilder setResourceBundleControl(ResourceBundle.Control resourceBundleControl) {
    this.resourceBundleControl = resourceBundleControl;
    return this;
  }

  ResourceBundle.Control getResourceBundleControl() {
    return resourceBundleControl;
  }

  public EvaluationEnvironmentBuilder setPortableContentVersionService(PortableContentVersionService portableContentVersionService) {
    this.portableContentVersionService = portableContentVersionService;
    return this;
  }

  PortableContentVersionService getPortableContentVersionService() {
    return portableContentVersionService;
  }

  /**
   * Setting this after initFromExistingEvaluationEnvironment replaces the validation copied from
   * the installed environment; passing null clears it.
   */
  public EvaluationEnvironmentBuilder setValidationOverride(Validation validationOverride) {
    this.validationOverride = validationOverride;
    return this;
  }

  /**
   * Returns the override field as is. There is no fallback to the installed validation here, so a
   * builder from init returns null until the setter is called.
   */
  Validation getValidationOverride() {
    return validationOverride;
  }

  public EvaluationEnvironmentBuilder setValueFormatter(PortableValueFormatter valueFormatter) {
    this.valueFormatter = valueFormatter;
    return this;
  }

  PortableValueFormatter getValueFormatter() {
    return valueFormatter;
  }

  public EvaluationEnvironmentBuilder setValueObject(ValueObject valueObject) {
    this.valueObject = valueObject;
    return this;
  }

  ValueObject getValueObject() {
    return valueObject;
  }

  public EvaluationEnvironmentBuilder setSolutionMetricsRecorder(SolutionMetricsRecorder solutionMetricsRecorder) {
    this.solutionMetricsRecorder = solutionMetricsRecorder;
    return this;
  }

  SolutionMetricsRecorder getSolutionMetricsRecorder() {
    return solutionMetricsRecorder;
  }

  public EvaluationEnvironmentBuilder setClientContentEngine(ClientContentEngine clientContentEngine) {
    this.clientContentEngine = clientContentEngine;
    return this;
  }

  ClientContentEngine getClientContentEngine() {
    return clientContentEngine;
  }

  public EvaluationEnvironmentBuilder setFileUploadClientErrorsProvider(FileUploadClientErrorsProvider fileUploadClientErrorsProvider) {
    this.fileUploadClientErrorsProvider = fileUploadClientErrorsProvider;
    return this;
  }

  FileUploadClientErrorsProvider getFileUploadClientErrorsProvider() {
    return fileUploadClientErrorsProvider;
  }

  /**
   * The only service that initFromExistingEvaluationEnvironment leaves unset, so this setter is
   * the sole way the field gets a value.
   */
  public EvaluationEnvironmentBuilder setSecurityConfiguration(PortableSecurityConfiguration securityConfiguration) {
    this.securityConfiguration = securityConfiguration;
    return this;
  }

  /**
   * Null unless setSecurityConfiguration was called on this builder, whichever way the builder was
   * started.
   */
  PortableSecurityConfiguration getSecurityConfiguration() {
    return securityConfiguration;
  }

  /**
   * Hands this builder itself to the EvaluationEnvironment constructor; nothing is checked first.
   * Each call constructs a new EvaluationEnvironment, and the builder stays open to further setter
   * calls afterwards.
   */
  public EvaluationEnvironment build() {
    return new EvaluationEnvironment(this);
  }
}
