/*
 * Lets code that expects an ExpressionEnvironment object use the services of the static
 * EvaluationEnvironment. Each service getter forwards to the EvaluationEnvironment static getter
 * of the same name. The one exception is isSailStackErrorEnrichmentEnabled, which turns a provider
 * into a yes-or-no answer. No field stores a result, so this object never needs replacing: once
 * EvaluationEnvironment starts returning a different service, the next call here returns it. A
 * service a caller fetched earlier and kept is not replaced along with it.
 */
package com.torneno.core.expr.portable.environment;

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
 * The expression environment backed by the installed {@link EvaluationEnvironment}: each getter
 * reads the service installed at the time of the call.
 */
public class DefaultExpressionEnvironment implements ExpressionEnvironment {
  /**
   * The shared instance. It holds no state, so one instance serves every caller.
   */
  public static final DefaultExpressionEnvironment DEFAULT = new DefaultExpressionEnvironment();

  /**
   * No getter here checks for null. Whatever EvaluationEnvironment returns, null included, goes
   * straight to the caller, so a caller that may run where no debugger service was set must be
   * ready for null.
   */
  @Override
  public DebuggerService getDebuggerService() {
    return EvaluationEnvironment.getDebuggerService();
  }

  @Override
  public CodeCoverageController getCodeCoverageController() {
    return EvaluationEnvironment.getCodeCoverageController();
  }

  /**
   * The slot is typed WorkingCalendarProvider, the same type that
   * DateTimeValidator.getDateAndYearForValidation takes as a parameter.
   */
  @Override
  public WorkingCalendarProvider getCalendarProvider() {
    return EvaluationEnvironment.getCalendarProvider();
  }

  @Override
  public CryptographerSupplier getCryptographerSupplier() {
    return EvaluationEnvironment.getCryptographerSupplier();
  }

  /**
   * Parsing dates and times typed by users is delegated to whichever DateTimeValidator is
   * installed; this class adds no locale or calendar handling of its own.
   */
  @Override
  public DateTimeValidator getDateTimeValidator() {
    return EvaluationEnvironment.getDateTimeValidator();
  }

  @Override
  public ResourceBundle.Control getResourceBundleControl() {
    return EvaluationEnvironment.getResourceBundleControl();
  }

  @Override
  public ExpressionsMonitor getExpressionsMonitor() {
    return EvaluationEnvironment.getExpressionsMonitor();
  }

  /**
   * The strict and safe transformers come from separate getters, so a caller that needs both makes
   * two lookups. EvaluationEnvironmentBuilder can make the safe one from the strict one when only
   * the strict one was set.
   */
  @Override
  public ExpressionTransformer.StrictExpressionTransformer getStrictExpressionTransformer() {
    return EvaluationEnvironment.getStrictExpressionTransformer();
  }

  /**
   * May return a transformer that was derived from the strict one rather than set directly; the
   * result does not show which.
   */
  @Override
  public ExpressionTransformer.SafeExpressionTransformer getSafeExpressionTransformer() {
    return EvaluationEnvironment.getSafeExpressionTransformer();
  }

  @Override
  public EvaluatorFeatureTogglesProvider getEvaluatorFeatureTogglesProvider() {
    return EvaluationEnvironment.getEvaluatorFeatureTogglesProvider();
  }

  @Override
  public FunctionCallProductMetricService getFunctionCallProductMetricService() {
    return EvaluationEnvironment.getFunctionCallProductMetricService();
  }

  /**
   * The builder stores the matching service as validationOverride.
   * initFromExistingEvaluationEnvironment fills that slot from this same static getter, so a
   * copied environment keeps the installed validation unless the override is set again.
   */
  @Override
  public Validation getValidation() {
    return EvaluationEnvironment.getValidation();
  }

  @Override
  public EncryptionStringServiceProvider getEncryptionStringServiceProvider() {
    return EvaluationEnvironment.getEncryptionStringServiceProvider();
  }

  @Override
  public EnumProvider getEnumProvider() {
    return EvaluationEnvironment.getEnumProvider();
  }

  @Override
  public EvaluationStatusService getEvaluationStatusService() {
    return EvaluationEnvironment.getEvaluationStatusService();
  }

  @Override
  public EvolutionMetadataProviders getEvolutionMetadataProviders() {
    return EvaluationEnvironment.getEvolutionMetadataProviders();
  }

  /**
   * The general function repository; the plugin replacement repository below has the same type but
   * is a separate slot.
   */
  @Override
  public FunctionRepository getFunctionRepository() {
    return EvaluationEnvironment.getFunctionRepository();
  }

  /**
   * Same return type as getFunctionRepository, so swapping the two forwards would still compile
   * but would hand out the other repository.
   */
  @Override
  public FunctionRepository getPluginReplacementFunctionRepository() {
    return EvaluationEnvironment.getPluginReplacementFunctionRepository();
  }

  @Override
  public GlobalEvaluationMetrics getGlobalEvaluationMetrics() {
    return EvaluationEnvironment.getGlobalEvaluationMetrics();
  }

  @Override
  public Localization getLocalization() {
    return EvaluationEnvironment.getLocalization();
  }

  @Override
  public LogRecorder getLogRecorder() {
    return EvaluationEnvironment.getLogRecorder();
  }

  @Override
  public PortableDateTimeFormatter getPortableDateTimeFormatter() {
    return EvaluationEnvironment.getPortableDateTimeFormatter();
  }

  @Override
  public PerformanceMonitors getPerformanceMonitors() {
    return EvaluationEnvironment.getPerformanceMonitors();
  }

  @Override
  public PortableFunctionEvaluator getPortableFunctionEvaluator() {
    return EvaluationEnvironment.getPortableFunctionEvaluator();
  }

  @Override
  public PortableHrefSecurity getPortableHrefSecurity() {
    return EvaluationEnvironment.getPortableHrefSecurity();
  }

  @Override
  public PreparedBundle getPreparedBundle() {
    return EvaluationEnvironment.getPreparedBundle();
  }

  @Override
  public ReevaluationMetrics getReevaluationMetrics() {
    return EvaluationEnvironment.getReevaluationMetrics();
  }

  @Override
  public RuleRepository getRuleRepository() {
    return EvaluationEnvironment.getRuleRepository();
  }

  @Override
  public SettingsProvider getSettingsProvider() {
    return EvaluationEnvironment.getSettingsProvider();
  }

  /**
   * The executor source is read on every call, so work scheduled through it follows whichever
   * provider is installed at the moment of the call.
   */
  @Override
  public ExecutorProvider getExecutorProvider() {
    return EvaluationEnvironment.getExecutorProvider();
  }

  @Override
  public Thunk getThunk() {
    return EvaluationEnvironment.getThunk();
  }

  @Override
  public TimeZoneIdProvider getTimeZoneIdProvider() {
    return EvaluationEnvironment.getTimeZoneIdProvider();
  }

  @Override
  public SafeTracer getTracer() {
    return EvaluationEnvironment.getTracer();
  }

  @Override
  public ValueObject getValueObject() {
    return EvaluationEnvironment.getValueObject();
  }

  @Override
  public PortableTalsatraCacheFactory getTalsatraCacheFactory() {
    return EvaluationEnvironment.getTalsatraCacheFactory();
  }

  @Override
  public ServiceMatchGenerator getServiceMatchGenerator() {
    return EvaluationEnvironment.getServiceMatchGenerator();
  }

  @Override
  public PortableOpaqueUrlBuilder getPortableOpaqueUrlBuilder() {
    return EvaluationEnvironment.getPortableOpaqueUrlBuilder();
  }

  @Override
  public StatefulUiCacheAccessor getStatefulUiCacheAccessor() {
    return EvaluationEnvironment.getStatefulUiCacheAccessor();
  }

  @Override
  public UserUuidProvider getUserUuidProvider() {
    return EvaluationEnvironment.getUserUuidProvider();
  }

  @Override
  public PluginsRegister getPluginsRegister() {
    return EvaluationEnvironment.getPluginsRegister();
  }

  @Override
  public ProductMetricsRecorder getProductMetricsRecorder() {
    return EvaluationEnvironment.getProductMetricsRecorder();
  }

  @Override
  public PortableLiteralObjectReferenceFactory getLiteralObjectReferenceFactory() {
    return EvaluationEnvironment.getLiteralObjectReferenceFactory();
  }

  @Override
  public PortableLiteralStorageTypeFactory getLiteralStorageTypeFactory() {
    return EvaluationEnvironment.getLiteralStorageTypeFactory();
  }

  @Override
  public PortableValueFormatter getValueFormatter() {
    return EvaluationEnvironment.getValueFormatter();
  }

  @Override
  public PortableRecordTypeFacade getRecordTypeFacade() {
    return EvaluationEnvironment.getRecordTypeFacade();
  }

  @Override
  public SolutionMetricsRecorder getSolutionMetricsRecorder() {
    return EvaluationEnvironment.getSolutionMetricsRecorder();
  }

  @Override
  public ClientContentEngine getClientContentEngine() {
    return EvaluationEnvironment.getClientContentEngine();
  }

  @Override
  public FileUploadClientErrorsProvider getFileUploadClientErrorsProvider() {
    return EvaluationEnvironment.getFileUploadClientErrorsProvider();
  }

  @Override
  public PortableContentVersionService getPortableContentVersionService() {
    return EvaluationEnvironment.getPortableContentVersionService();
  }

  /**
   * The only method that returns no service. It fetches the provider from
   * getDoAddSailStackTraceWhenNoEsIdProvider and returns that provider's isEnabled() answer. The
   * answer is asked for on each call and never remembered here. If the static getter returns null,
   * this call throws NullPointerException instead of returning false.
   */
  @Override
  public boolean isSailStackErrorEnrichmentEnabled() {
    return EvaluationEnvironment.getDoAddSailStackTraceWhenNoEsIdProvider().isEnabled();
  }
}
