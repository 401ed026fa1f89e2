/*
 * Widens the evaluator's toggles with the suite's own settings: keyed set and integer lookups, one
 * URL string, and a long list of named boolean toggles. Unlike the inherited toggles, none of the
 * methods declared here has a default, so an implementation must answer each one itself rather
 * than through getBoolean. Only setDataCallTrackingEnabled changes state; every other method here
 * is a read. Because this interface extends EvaluatorFeatureToggles, callers get the evaluator
 * toggles through the same object.
 */
package com.torneno.core.configuration;

import java.util.Set;

/**
 * All feature toggles of the product: the evaluator's, and those of the suite around it.
 */
public interface FeatureToggles extends EvaluatorFeatureToggles {

  /**
   * Keyed lookup for a set of integers; defaultValue plays the same part as in the inherited
   * getBoolean, the answer for an unset key.
   */
  Set<Integer> getIntegerSet(String key, Set<Integer> defaultValue);

  /**
   * The string counterpart of getIntegerSet, read by key with its own default.
   */
  Set<String> getSet(String key, Set<String> defaultValue);

  /**
   * The only method here that returns a plain string, and it takes no key, so the implementation
   * alone decides where the URL comes from.
   */
  String getInternalRpaUrl();

  /**
   * From here to validateUploadedPluginHash, each method is an abstract boolean toggle with no key
   * or default in its signature, so both the key it reads and its answer when unset are left
   * wholly to the implementation.
   */
  boolean adminConsolePluginUploadEnabled();

  boolean areCustomFieldsEnabled();

  boolean areFriendlySailErrorMessagesEnabled();

  boolean areHomeFeaturesEnabled();

  boolean areHomeObjectDiffsEnabled();

  boolean areInProgressObjectDiffsEnabled();

  boolean areOpaqueTaskLinksEnabled();

  boolean areProdModeOptimizationsEnabled();

  boolean areRecordSyncLimitsStretchedForDogfooding();

  boolean areRecordTypeIconsEnabled();

  boolean areShortOpaqueTaskLinksEnabled();

  boolean areSplitPointMetricHistogramsEnabled();

  boolean areUrtRecordsEnabled();

  boolean canOpenVqdFromDesignViewLocalVariables();

  boolean disableImpactAnalysisRealTimeIndexingDuringIxImport();

  boolean enablePrometheusMetrics();

  boolean enableSelfManagedPrometheusMetrics();

  boolean gridFieldRecordReferenceVisitorEnabled();

  boolean isActiveUsersTrackingEnabled();

  boolean isApplicationDiffingEnabled();

  boolean isAsynchronousTestExecutionEnabled();

  boolean isAttemptObjectStorageForContentDocs();

  boolean isBatchingUpdatesForReplicaEnabled();

  boolean isCSEVerificationEnabled();

  boolean isCacheManagementEnabled();

  boolean isCommunityEditionInstanceEnabled();

  boolean isComponentPluginV3Enabled();

  boolean isConnectedEnvironmentsForUrtEnabled();

  boolean isConnectedEnvironmentsSelfConnectionEnabled();

  boolean isConnectedEnvironmentsUiForProcessModelMetricsEnabled();

  boolean isContentTypeOptionsNoSniffHeaderEnabled();

  boolean isCreateRoboticProcessIconEnabled();

  boolean isCustomReturnLinkEnabled();

  boolean isCustomServerlessSailImageForPortalsEnabled();

  /**
   * These DTE toggles, together with isDteEnabledForDataTypes and isPluginDTEEnabled, are separate
   * methods despite the shared term; an implementation answers each one on its own.
   */
  boolean isDTEEnabledForDataStores();

  boolean isDTEEnabledForProcessModels();

  boolean isDTEEnabledForRules();

  /**
   * The only toggle in this interface whose name matches a setter, setDataCallTrackingEnabled.
   */
  boolean isDataCallTrackingEnabled();

  boolean isDataFabricReportViewersEnabled();

  boolean isDataStorePublishedVersionCacheEnabled();

  boolean isDatatypeDesignGuidanceEnabled();

  boolean isDecisionExpressionGuidanceEnabled();

  boolean isDeploymentAuditingEnabled();

  boolean isDeploymentEndpointEnabled();

  boolean isDetailedThreadNameEnabled();

  boolean isDevEndpointsEnabled();

  boolean isDiskUsageMetricsLoggingEnabled();

  boolean isDistributedEngineTransactionIdTrackingEnabled();

  boolean isDocumentChatEnabled();

  boolean isDocumentContentDiffEnabled();

  boolean isDocumentUnderstandingSmartServiceEnabled();

  boolean isDragNDropInterfacesEnabled();

  boolean isDteEnabledForDataTypes();

  /**
   * These isEPEx toggles are separate from the inherited isEPExRuntimeEnabled, which has a default
   * through getBoolean; the ones declared here have none.
   */
  boolean isEPExAggregationAndSearchEnabled();

  boolean isEPExBuildTimeEnabled();

  boolean isEPExMSKEncryptionEnabled();

  boolean isEPExNonProductionLowVolumeProcessHistoryEnabled();

  boolean isEPExProcessHistoryEventEmissionEnabled();

  boolean isEPExProtobufHistoryEnabled();

  boolean isEPExToKGuardrailsEnabled();

  boolean isEPExValidationEnabled();

  boolean isEarlyWaitForServersBreakoutEnabled();

  boolean isExecuteRoboticProcessSmartServiceV2();

  boolean isExportWebApiAsOpenApiEnabled();

  boolean isExprInJavaExec();

  boolean isExpressionRuleExpressionGuidanceEnabled();

  boolean isExtractExpressionEnabled();

  boolean isFeatureFlagsEnabled();

  boolean isFollowPostRedirectsEnabled();

  boolean isForumForHealthCheckEnabled();

  boolean isFullObjectDependencyCalculationEnabled();

  boolean isFullProcessHqEnabled();

  boolean isGoogleAnalyticsEnabled();

  boolean isGovernancePageEnabled();

  boolean isGuidanceEnabled();

  boolean isGuidanceSecurityPersistenceEnabled();

  boolean isHibernateEventListenerForReplicaEnabled();

  boolean isHibernateFetchAnnotationEnabled();

  boolean isHigherOrderParallelEnabled();

  boolean isIdGridFieldCustomDVEnabled();

  boolean isIdIntroDialogEnabled();

  boolean isInAppBrowserAuthEnabled();

  boolean isInterfaceExpressionGuidanceEnabled();

  boolean isKProcessLockingEnabled();

  boolean isLargeIntegrationResponseEnabled();

  boolean isManageDataRTDEditEnabled();

  boolean isManageDataRTDPreviewEnabled();

  boolean isMaxNodeInstancesAutoBatch();

  boolean isMdoMetricsEnabled();

  boolean isModelerAutocompleteEnabled();

  boolean isModernRecordTypeListEnabled();

  boolean isModernTempoNavBarEnabled();

  boolean isMonitoringEnabled();

  boolean isMultiCommunityEditionInstanceEnabled();

  boolean isNewQueryRuleEnabled();

  boolean isNewsMetricsLoggingEnabled();

  boolean isNonFatalBundledAppsImportEnabled();

  boolean isNonObjectReturningLdapUserSearchEnabled();

  boolean isNumberRangeFilterEnabled();

  boolean isObjectFaviconEnabled();

  boolean isObjectStorageForArchivedProcessesEnabled();

  boolean isObjectStorageForMinisAndNotesEnabled();

  boolean isObjectStorageForPluginsEnabled();

  boolean isObjectStorageForProcessModelsEnabled();

  boolean isObjectStorageForTalsatraKeystoreEnabled();

  boolean isOptimizedWSDLCacheClearingEnabled();

  boolean isOutboundIntegrationExpressionGuidanceEnabled();

  /**
   * Separate from PARALLEL_ENABLED in ParallelKeys, which is read from the SAIL configuration
   * rather than from these toggles.
   */
  boolean isParallelEvaluationEnabled();

  boolean isPhpMyAdminAuthEnabled();

  boolean isPluginDTEEnabled();

  boolean isPreemptiveAuthenticationForWebserviceEnabled();

  /**
   * Three separate toggles with these suffixed names; nothing in this interface ties one to
   * another.
   */
  boolean isProcessHistoryInKafkaEnabled();

  boolean isProcessHistoryInKafkaEnabled21_1();

  boolean isProcessHistoryInKafkaEnabled21_2();

  boolean isProcessMemoryCalcEnabled();

  boolean isProcessMiningApiEnabled();

  boolean isProcessModelGuidanceEnabled();

  boolean isProcessModelerNodeRecommendationEnabled();

  boolean isRecordFieldMetadataEnabled();

  boolean isRecordGridQueryErrorHandlingEnabled();

  boolean isRecordMetricsGatheringEnabled();

  boolean isRecordPVEnabled();

  boolean isRecordTypeDefinitionCacheEnabled();

  boolean isRecordTypeExpressionGuidanceEnabled();

  boolean isRecordTypeVisibilityEnabled();

  boolean isReferrerPolicyHeaderEnabled();

  boolean isRelaxedPickerValidationEnabled();

  boolean isRemoteFrameworksDevJwtSigningKeyEnabled();

  boolean isRpaExpressionGuidanceEnabled();

  boolean isRyowFrameworkEnabled();

  boolean isSamlAdditionalAssertionValidationEnabled();

  boolean isSearchServerEnabled();

  boolean isSearchableDropdownEnabled();

  boolean isSecuritySummaryInlineGridsEnabled();

  boolean isSecurityWarningsEnabled();

  boolean isSelfServiceUsernameChangeEnabled();

  boolean isSelfTestEndPointEnabled();

  boolean isSiteExpressionGuidanceEnabled();

  boolean isSiteLoggingServiceEnabled();

  boolean isSitePageVisibilityAppliedToSysAdminEnabled();

  boolean isSpringLocaleOverridingEnabled();

  boolean isStartProcessSmartService3Enabled();

  boolean isStartProcessSmartServiceOptimizationEnabled();

  boolean isStrictSailSaveValidationEnabled();

  boolean isStudioEnabled();

  boolean isSyncedExpressionBackedRecordTypeEnabled();

  boolean isSyncedRecordSourceFilterEnabled();

  boolean isSyncedRecordsRdbmsSchemaCreationEnabled();

  boolean isSyncedRecordsSourceSchemaUpdateFlowsEnabled();

  boolean isSystemAppsEditingEnabledByDefault();

  boolean isTalsatraRpaEnabled();

  boolean isTalsatraRpaUserSyncEnabled();

  boolean isTaskErrorRateLimitingEnabled();

  boolean isTaskForceUpdateEnabled();

  boolean isTranslationDynamicStringEnabled();

  boolean isTranslationSetEnabled();

  boolean isTranslationStringMoveEnabled();

  boolean isUnpersistedSourceRecordListEditEnabled();

  boolean isUserNameDoubleBarrelledSearchEnabled();

  boolean isUserUpsertAsAdminEnabled();

  boolean isValidationForAdsMigrationEnabled();

  boolean isVersionMergeEnabled();

  boolean isWSDLURLLockEnabled();

  boolean isWebApiExpressionGuidanceEnabled();

  boolean isWebApiReceiveMultipartDocsEnabled();

  boolean isXbrRecordViewTestPaneEnabled();

  boolean isXpathNewApiEnabled();

  /**
   * The should-, use- and validate- toggles at the end are read the same way as the is- toggles
   * above: plain boolean answers with no key or default given.
   */
  boolean shouldAutoSuggestInternalFunctions();

  boolean shouldSamlLogoutUsingUsername();

  boolean shouldSendCustomDatatypesToWebClientOnLogin();

  boolean useElasticSearchForActiveUsersTracking();

  boolean useElasticSearchForDataTypeImpactAnalysis();

  boolean useElasticSearchForRuleEvaluationTracking();

  boolean validateKnownPasswords();

  boolean validateUploadedPluginHash();

  /**
   * Keyed integer lookup; defaultValue plays the same part as in getBoolean.
   */
  int getInt(final String key, final int defaultValue);

  /**
   * The only method in this interface that changes state rather than reading it; its name pairs it
   * with isDataCallTrackingEnabled.
   */
  void setDataCallTrackingEnabled(boolean dataCallTrackingEnabled);
}
