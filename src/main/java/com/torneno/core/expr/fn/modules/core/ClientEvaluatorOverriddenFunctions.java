/*
 * Registers a set of client-side script functions into a GenericFunctionRepository, using the
 * services handed to the constructor. The constructor only stores six collaborators, and
 * registerFunctions is the single place that uses them, passing them into the function objects it
 * creates. The monitoring ids, including three SYS-domain chart latency ids, are bound to no-op
 * implementations. The document opaque-id functions, the feature-flag check and the pending-task
 * lookup receive the stored services. Nothing is registered until registerFunctions is called, and
 * each call constructs new function objects for the register entries.
 */
package com.torneno.core.expr.fn.modules.core;

import com.torneno.core.cache.PortableTalsatraCacheFactory;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.fn.FunctionModule;
import com.torneno.core.expr.fn.monitoring.NoOpChartFieldMonitoringFunction;
import com.torneno.core.expr.fn.monitoring.NoOpGridFieldMonitoringFunction;
import com.torneno.core.expr.fn.monitoring.NoOpLogProductMetricOnLoadFunction;
import com.torneno.core.expr.fn.task.GetPendingTaskIds;
import com.torneno.core.expr.fn.task.SubmittedOfflineTaskRetriever;
import com.torneno.core.expr.fn.text.ResourceTalsatraInternalMinimal;
import com.torneno.core.expr.portable.content.PortableContentVersionService;
import com.torneno.core.expr.portable.environment.SettingsProvider;
import com.torneno.core.expr.portable.validation.opaqueid.PortableOpaqueUrlBuilder;
import com.torneno.core.expr.tree.GenericFunctionRepository;
import com.torneno.expr.client.scriptingfunctions.ClientGetGridFieldConfigurationFunction;
import com.torneno.expr.client.scriptingfunctions.UpdateDocumentDownloadLinkWithOpaqueId;
import com.torneno.expr.client.scriptingfunctions.UpdateDocumentImageWithOpaqueId;
import com.torneno.expr.client.scriptingfunctions.beanaccessorfunctions.DeviceContentTalsatraInternal;
import com.torneno.features.sail.ClientFeatureToggleClient;
import com.torneno.features.sail.IsFeatureEnabledFunctionDO;

/**
 * This class provides client-side implementations of functions that override the default ones
 */
public class ClientEvaluatorOverriddenFunctions implements FunctionModule {

  /**
   * These four fields, down to settingsProvider, are passed in the same order to both opaque-id
   * document functions and are read nowhere else.
   */
  private final PortableOpaqueUrlBuilder opaqueUrlBuilder;
  private final PortableContentVersionService portableContentVersionService;
  private final PortableTalsatraCacheFactory talsatraCacheFactory;
  private final SettingsProvider settingsProvider;
  /**
   * Goes to both IsFeatureEnabledFunctionDO and GetPendingTaskIds, so both read toggles through
   * the same client instance.
   */
  private final ClientFeatureToggleClient clientFeatureToggleClient;
  /**
   * Used only by GetPendingTaskIds, together with the toggle client.
   */
  private final SubmittedOfflineTaskRetriever submittedOfflineTaskRetriever;

  public ClientEvaluatorOverriddenFunctions(
      PortableOpaqueUrlBuilder opaqueUrlBuilder,
      PortableContentVersionService portableContentVersionService,
      PortableTalsatraCacheFactory talsatraCacheFactory,
      SettingsProvider settingsProvider,
      ClientFeatureToggleClient clientFeatureToggleClient,
      SubmittedOfflineTaskRetriever submittedOfflineTaskRetriever) {
    this.opaqueUrlBuilder = opaqueUrlBuilder;
    this.portableContentVersionService = portableContentVersionService;
    this.talsatraCacheFactory = talsatraCacheFactory;
    this.settingsProvider = settingsProvider;
    this.clientFeatureToggleClient = clientFeatureToggleClient;
    this.submittedOfflineTaskRetriever = submittedOfflineTaskRetriever;
  }

  @Override
  public void registerFunctions(GenericFunctionRepository funcs) {
    // Special functions go through registerSpecialFunction with a factory from getSpecialFactory,
    // not through register with a ready-built instance.
    funcs.registerSpecialFunction(
        NoOpChartFieldMonitoringFunction.FN_ID, NoOpChartFieldMonitoringFunction.getSpecialFactory());
    funcs.registerSpecialFunction(
        NoOpGridFieldMonitoringFunction.FN_ID, NoOpGridFieldMonitoringFunction.getSpecialFactory());

    // Chart latency monitoring functions all map to the no-op chart monitoring implementation
    funcs.registerSpecialFunction(
        new Id(Domain.SYS, "generateProcessedChartVariables_latency"),
        NoOpChartFieldMonitoringFunction.getSpecialFactory());
    funcs.registerSpecialFunction(
        new Id(Domain.SYS, "generateChartDataFromRecordType_latency"),
        NoOpChartFieldMonitoringFunction.getSpecialFactory());
    funcs.registerSpecialFunction(
        new Id(Domain.SYS, "generateChartCategoriesAndSeries_latency"),
        NoOpChartFieldMonitoringFunction.getSpecialFactory());

    // The load-metric no-op is a regular function, so it uses register with an instance, unlike
    // the monitoring entries above.
    funcs.register(
        NoOpLogProductMetricOnLoadFunction.FN_ID, new NoOpLogProductMetricOnLoadFunction());

    // Keyed by literal strings rather than an FN_ID constant, so these exact strings are the names
    // the repository receives.
    funcs.register("resource_talsatra_internal", new ResourceTalsatraInternalMinimal());

    funcs.register("content_talsatra_internal", new DeviceContentTalsatraInternal());

    // Make methods Feature Flag methods available on client
    funcs.register(IsFeatureEnabledFunctionDO.FN_ID, new IsFeatureEnabledFunctionDO(clientFeatureToggleClient));

    funcs.register(ClientGetGridFieldConfigurationFunction.FN_ID, new ClientGetGridFieldConfigurationFunction());

    // The download-link and image variants are built from the identical four stored services, so
    // any of them given as null to the constructor reaches both.
    funcs.register(
        "updateDocumentDownloadLinkWithOpaqueId_talsatra_internal",
        new UpdateDocumentDownloadLinkWithOpaqueId(
            opaqueUrlBuilder, portableContentVersionService, talsatraCacheFactory, settingsProvider));
    funcs.register(
        "updateDocumentImageWithOpaqueId_talsatra_internal",
        new UpdateDocumentImageWithOpaqueId(
            opaqueUrlBuilder, portableContentVersionService, talsatraCacheFactory, settingsProvider));

    // Task Functions
    funcs.register(
        GetPendingTaskIds.FN_ID, new GetPendingTaskIds(clientFeatureToggleClient, submittedOfflineTaskRetriever));
  }
}
