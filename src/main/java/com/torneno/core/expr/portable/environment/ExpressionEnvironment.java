/*
 * Gathers behind one interface the services an expression evaluation draws on: function and rule
 * repositories, metrics and monitoring, tracing, debugging and code coverage, cryptography,
 * formatting, content handling, caches and settings. Every method but the last is a getter with no
 * arguments that returns a service, so code holding this one object can reach any of them without
 * further wiring. Each implementation decides how each service is supplied. The interface sets no
 * order of calls, and its last method is a boolean switch rather than a service.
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
 * The services an evaluation uses, as one object that can be passed around. The default one
 * answers with the installed {@link EvaluationEnvironment}.
 */
public interface ExpressionEnvironment {
  DebuggerService getDebuggerService();

  CodeCoverageController getCodeCoverageController();

  WorkingCalendarProvider getCalendarProvider();

  CryptographerSupplier getCryptographerSupplier();

  DateTimeValidator getDateTimeValidator();

  /**
   * The ResourceBundle.Control returned here is the kind ResourceBundle.getBundle accepts to steer
   * which bundle candidates, formats and fallbacks it uses.
   */
  ResourceBundle.Control getResourceBundleControl();

  ExpressionsMonitor getExpressionsMonitor();

  /**
   * The strict and safe transformers are both nested in ExpressionTransformer; only the getter
   * called decides which variant a caller gets.
   */
  ExpressionTransformer.StrictExpressionTransformer getStrictExpressionTransformer();

  ExpressionTransformer.SafeExpressionTransformer getSafeExpressionTransformer();

  /**
   * Returns the provider rather than the toggles, so the toggles in force are read through
   * getFeatureToggles when they are needed.
   */
  EvaluatorFeatureTogglesProvider getEvaluatorFeatureTogglesProvider();

  FunctionCallProductMetricService getFunctionCallProductMetricService();

  Validation getValidation();

  EncryptionStringServiceProvider getEncryptionStringServiceProvider();

  EnumProvider getEnumProvider();

  EvaluationStatusService getEvaluationStatusService();

  /**
   * Both the function and the rule evolution providers come from this one holder, through its two
   * getters.
   */
  EvolutionMetadataProviders getEvolutionMetadataProviders();

  /**
   * This getter and getPluginReplacementFunctionRepository return the same type, so the compiler
   * cannot catch one used in place of the other; choose by the getter's name.
   */
  FunctionRepository getFunctionRepository();

  FunctionRepository getPluginReplacementFunctionRepository();

  GlobalEvaluationMetrics getGlobalEvaluationMetrics();

  Localization getLocalization();

  LogRecorder getLogRecorder();

  PortableDateTimeFormatter getPortableDateTimeFormatter();

  PerformanceMonitors getPerformanceMonitors();

  PortableFunctionEvaluator getPortableFunctionEvaluator();

  PortableHrefSecurity getPortableHrefSecurity();

  PreparedBundle getPreparedBundle();

  ReevaluationMetrics getReevaluationMetrics();

  RuleRepository getRuleRepository();

  /**
   * The one route to the settings, of which only getClientFeatures depends on the script context
   * it is given.
   */
  SettingsProvider getSettingsProvider();

  ExecutorProvider getExecutorProvider();

  Thunk getThunk();

  TimeZoneIdProvider getTimeZoneIdProvider();

  SafeTracer getTracer();

  ValueObject getValueObject();

  PortableTalsatraCacheFactory getTalsatraCacheFactory();

  /**
   * Gives a generator, not a match; callers get a ServiceMatch by calling newServiceMatch on it.
   */
  ServiceMatchGenerator getServiceMatchGenerator();

  PortableOpaqueUrlBuilder getPortableOpaqueUrlBuilder();

  /**
   * The accessor's get returns Object for a String key, so callers must cast what they read back
   * to the type they stored with put.
   */
  StatefulUiCacheAccessor getStatefulUiCacheAccessor();

  UserUuidProvider getUserUuidProvider();

  PluginsRegister getPluginsRegister();

  ProductMetricsRecorder getProductMetricsRecorder();

  PortableLiteralObjectReferenceFactory getLiteralObjectReferenceFactory();

  PortableLiteralStorageTypeFactory getLiteralStorageTypeFactory();

  PortableValueFormatter getValueFormatter();

  PortableRecordTypeFacade getRecordTypeFacade();

  SolutionMetricsRecorder getSolutionMetricsRecorder();

  ClientContentEngine getClientContentEngine();

  FileUploadClientErrorsProvider getFileUploadClientErrorsProvider();

  PortableContentVersionService getPortableContentVersionService();

  /**
   * Whether errors get the interface stack attached even without an evaluation status id.
   */
  boolean isSailStackErrorEnrichmentEnabled();
}
