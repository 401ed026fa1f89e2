/*
 * Answers every feature-toggle query with a fixed value and holds no state, so results never
 * depend on the environment, on call order or on earlier calls. The generic lookups (getBoolean,
 * getInt, getSet, getIntegerSet) ignore both the key and the caller's default. Only
 * isProcessHistoryInKafkaEnabled is derived: it combines the two release-specific process-history
 * toggles. The only setter does nothing, so every answer stays as written here for the life of the
 * instance.
 */
package com.torneno.environments.core;

import com.torneno.core.configuration.FeatureToggles;

import java.util.HashSet;
import java.util.Set;

/**
 * Has no fields, so all instances behave the same and there is no mutable state to guard when one
 * instance is shared across threads.
 */
public class DefaultFeatureToggleConfiguration implements FeatureToggles {
  @Override
  public boolean canOpenVqdFromDesignViewLocalVariables() {
    return false;
  }

  @Override
  public boolean enablePrometheusMetrics() {
    return false;
  }

  @Override
  public boolean enableSelfManagedPrometheusMetrics() {
    return false;
  }

  @Override
  public boolean areFriendlySailErrorMessagesEnabled() {
    return false;
  }

  @Override
  public boolean areFunctionCallProductMetricsEnabled() {
    // Returns true, unlike the other toggles from the top of the class down to
    // isDragNDropInterfacesEnabled, which all return false.
    return true;
  }

  @Override
  public boolean areHomeFeaturesEnabled() {
    return false;
  }

  @Override
  public boolean areHomeObjectDiffsEnabled() {
    return false;
  }

  @Override
  public boolean areInProgressObjectDiffsEnabled() {
    return false;
  }

  @Override
  public boolean getBoolean(final String key, final boolean defaultValue) {
    // Ignores both arguments and returns false, so a caller's default is never honoured;
    // getBoolean("anyKey", true) still yields false.
    return false;
  }

  @Override
  public int getInt(final String key, final int defaultValue) {
    // Ignores the key and the default and returns -1; getInt("limit", 10) yields -1, so a caller
    // that uses the result as a size, count or index must handle a negative value.
    return -1;
  }

  @Override
  public Set<String> getSet(String key, Set<String> defaultValue) {
    // Builds a new empty HashSet on each call and ignores defaultValue even when it is non-empty.
    // A caller may add to the returned set without changing what later calls return.
    return new HashSet<>();
  }

  @Override
  public Set<Integer> getIntegerSet(String key, Set<Integer> defaultValue) {
    // Behaves like getSet: a fresh, empty, mutable set on each call, whatever the key or the
    // default.
    return new HashSet<>();
  }

  @Override
  public boolean isDragNDropInterfacesEnabled() {
    return false;
  }

  @Override
  public boolean isEarlyWaitForServersBreakoutEnabled() {
    return false;
  }

  @Override
  public boolean isExprInJavaExec() {
    return false;
  }

  @Override
  public boolean isExtractExpressionEnabled() {
    return false;
  }

  @Override
  public boolean isMonitoringEnabled() {
    return false;
  }

  @Override
  public boolean isNumberRangeFilterEnabled() {
    return false;
  }

  @Override
  public boolean isRecordMetricsGatheringEnabled() {
    return false;
  }

  @Override
  public boolean isRecordTypeVisibilityEnabled() {
    return false;
  }

  @Override
  public boolean areRecordTypeIconsEnabled() {
    return false;
  }

  @Override
  public boolean isRecordFieldMetadataEnabled() {
    return false;
  }

  @Override
  public boolean isForumForHealthCheckEnabled() {
    return false;
  }

  @Override
  public boolean isAsynchronousTestExecutionEnabled() {
    return false;
  }

  @Override
  public boolean isTalsatraRpaEnabled() {
    return false;
  }

  @Override
  public boolean isActiveUsersTrackingEnabled() {
    return false;
  }

  @Override
  public boolean isStudioEnabled() {
    return false;
  }

  @Override
  public boolean useElasticSearchForDataTypeImpactAnalysis() {
    return false;
  }

  @Override
  public boolean useElasticSearchForActiveUsersTracking() {
    return false;
  }

  @Override
  public boolean useElasticSearchForRuleEvaluationTracking() {
    return false;
  }

  @Override
  public boolean isSelfTestEndPointEnabled() {
    return false;
  }

  @Override
  public boolean isFullProcessHqEnabled() {
    return false;
  }

  @Override
  public boolean isModelerAutocompleteEnabled() {
    return false;
  }

  @Override
  public boolean isHibernateFetchAnnotationEnabled() {
    return false;
  }

  @Override
  public boolean isSecurityWarningsEnabled() {
    // Returns true. The synced-record toggles and the Spring locale toggle that follow also return
    // true, so a caller that checks several of them together finds all of them on.
    return true;
  }

  @Override
  public boolean isSyncedRecordsSourceSchemaUpdateFlowsEnabled() {
    return true;
  }

  @Override
  public boolean isSyncedRecordsRdbmsSchemaCreationEnabled() {
    return true;
  }

  @Override
  public boolean isSyncedRecordSourceFilterEnabled() {
    return true;
  }

  @Override
  public boolean isSpringLocaleOverridingEnabled() {
    return true;
  }

  @Override
  public boolean isRecordGridQueryErrorHandlingEnabled() {
    // This toggle and the guidance and governance toggles just below return false, so any code
    // gated on them does not run with this configuration.
    return false;
  }

  @Override
  public boolean isGuidanceEnabled() {
    return false;
  }

  @Override
  public boolean isGuidanceSecurityPersistenceEnabled() {
    return false;
  }

  @Override
  public boolean isGovernancePageEnabled() {
    return false;
  }

  @Override
  public boolean areRecordSyncLimitsStretchedForDogfooding() {
    return false;
  }

  @Override
  public boolean isFeatureFlagsEnabled() {
    return false;
  }

  @Override
  public String getInternalRpaUrl() {
    // Returns null rather than an empty string, so a caller must null-check before building a URL
    // or request from it.
    return null;
  }

  @Override
  public boolean isTalsatraRpaUserSyncEnabled() {
    return false;
  }

  @Override
  public boolean isCustomServerlessSailImageForPortalsEnabled() {
    return false;
  }

  @Override
  public boolean isTaskErrorRateLimitingEnabled() {
    // Returns true while the neighbouring Talsatra RPA user-sync and portal-image toggles return
    // false. Code that checks them together cannot treat the three as one switch.
    return true;
  }

  @Override
  public boolean shouldSendCustomDatatypesToWebClientOnLogin() {
    return false;
  }

  @Override
  public boolean fieldTrackerRuleReferenceFallbackEnabled() {
    // All four fieldTracker fallback toggles return false, so any fallback path gated on them is
    // not taken here.
    return false;
  }

  @Override
  public boolean fieldTrackerLoopingFunctionFallbackEnabled() {
    return false;
  }

  @Override
  public boolean fieldTrackerDeferredRuleInputFallbackEnabled() {
    return false;
  }

  @Override
  public boolean fieldTrackerRecursiveRuleFallbackEnabled() {
    return false;
  }

  @Override
  public boolean isPreemptiveAuthenticationForWebserviceEnabled() {
    return false;
  }

  @Override
  public boolean isApplicationDiffingEnabled() {
    return false;
  }

  @Override
  public boolean isAttemptObjectStorageForContentDocs() {
    return false;
  }

  @Override
  public boolean isCacheManagementEnabled() {
    return false;
  }

  @Override
  public boolean isCommunityEditionInstanceEnabled() {
    return false;
  }

  @Override
  public boolean isMultiCommunityEditionInstanceEnabled() {
    return false;
  }

  @Override
  public boolean isComponentPluginV3Enabled() {
    return false;
  }

  @Override
  public boolean isConnectedEnvironmentsSelfConnectionEnabled() {
    return false;
  }

  @Override
  public boolean isConnectedEnvironmentsUiForProcessModelMetricsEnabled() {
    return false;
  }

  @Override
  public boolean isDTEEnabledForDataStores() {
    return false;
  }

  @Override
  public boolean isDTEEnabledForProcessModels() {
    return false;
  }

  @Override
  public boolean isDTEEnabledForRules() {
    return false;
  }

  @Override
  public boolean isDataFabricReportViewersEnabled() {
    return false;
  }

  @Override
  public boolean isDeploymentAuditingEnabled() {
    // Returns true, in contrast to the surrounding connected-environments and DTE toggles, which
    // return false.
    return true;
  }

  @Override
  public boolean isDevEndpointsEnabled() {
    return false;
  }

  @Override
  public boolean isContentTypeOptionsNoSniffHeaderEnabled() {
    return false;
  }

  @Override
  public boolean isDiskUsageMetricsLoggingEnabled() {
    return false;
  }

  @Override
  public boolean isDistributedEngineTransactionIdTrackingEnabled() {
    return true;
  }

  @Override
  public boolean isDocumentContentDiffEnabled() {
    return true;
  }

  @Override
  public boolean isEPExAggregationAndSearchEnabled() {
    return false;
  }

  @Override
  public boolean isDteEnabledForDataTypes() {
    return false;
  }

  @Override
  public boolean isEPExBuildTimeEnabled() {
    return false;
  }

  @Override
  public boolean isEPExMSKEncryptionEnabled() {
    return false;
  }

  @Override
  public boolean isEPExNonProductionLowVolumeProcessHistoryEnabled() {
    return false;
  }

  @Override
  public boolean isEPExRuntimeEnabled() {
    return false;
  }

  @Override
  public boolean isEPExToKGuardrailsEnabled() {
    // The guardrail and validation EPEx toggles return true while the runtime, build-time and
    // history EPEx toggles return false. Callers must not assume the EPEx checks agree with each
    // other.
    return true;
  }

  @Override
  public boolean isEPExValidationEnabled() {
    return true;
  }

  @Override
  public boolean isEPExProtobufHistoryEnabled() {
    return false;
  }

  @Override
  public boolean isExecuteRoboticProcessSmartServiceV2() {
    // Returns true; the toggles below it up to isManageDataRTDEditEnabled return false.
    return true;
  }

  @Override
  public boolean isGoogleAnalyticsEnabled() {
    return false;
  }

  @Override
  public boolean isIdGridFieldCustomDVEnabled() {
    return false;
  }

  @Override
  public boolean isIdIntroDialogEnabled() {
    return false;
  }

  @Override
  public boolean isInAppBrowserAuthEnabled() {
    return false;
  }

  @Override
  public boolean isKProcessLockingEnabled() {
    return false;
  }

  @Override
  public boolean isLargeIntegrationResponseEnabled() {
    return false;
  }

  @Override
  public boolean isManageDataRTDEditEnabled() {
    // Both ManageDataRTD toggles, edit and preview, return true, so neither can be seen without
    // the other in this configuration.
    return true;
  }

  @Override
  public boolean isManageDataRTDPreviewEnabled() {
    return true;
  }

  @Override
  public boolean isMdoMetricsEnabled() {
    return false;
  }

  @Override
  public boolean isNewQueryRuleEnabled() {
    return false;
  }

  @Override
  public boolean isNonFatalBundledAppsImportEnabled() {
    return false;
  }

  @Override
  public boolean isNonObjectReturningLdapUserSearchEnabled() {
    return false;
  }

  @Override
  public boolean isObjectFaviconEnabled() {
    return false;
  }

  @Override
  public boolean isObjectStorageForTalsatraKeystoreEnabled() {
    return false;
  }

  @Override
  public boolean isObjectStorageForArchivedProcessesEnabled() {
    return false;
  }

  @Override
  public boolean isObjectStorageForMinisAndNotesEnabled() {
    return false;
  }

  @Override
  public boolean isObjectStorageForPluginsEnabled() {
    return false;
  }

  @Override
  public boolean isObjectStorageForProcessModelsEnabled() {
    return false;
  }

  @Override
  public boolean isPhpMyAdminAuthEnabled() {
    return false;
  }

  @Override
  public boolean isPluginDTEEnabled() {
    return false;
  }

  @Override
  public boolean isProcessMiningApiEnabled() {
    return true;
  }

  @Override
  public boolean isDataCallTrackingEnabled() {
    // Stays false even after setDataCallTrackingEnabled(true), because that setter below stores
    // nothing.
    return false;
  }

  /**
   * The setter discards its argument. There is no field to update, so later calls to
   * isDataCallTrackingEnabled still return false.
   */
  @Override
  public void setDataCallTrackingEnabled(boolean dataCallTrackingEnabled) {}

  @Override
  public boolean areShortOpaqueTaskLinksEnabled() {
    return true;
  }

  @Override
  public boolean isRecordTypeDefinitionCacheEnabled() {
    return true;
  }

  @Override
  public boolean isDatatypeDesignGuidanceEnabled() {
    // Every expression-guidance toggle from here through
    // isOutboundIntegrationExpressionGuidanceEnabled returns false, which matches
    // isGuidanceEnabled returning false.
    return false;
  }

  @Override
  public boolean isProcessModelGuidanceEnabled() {
    return false;
  }

  @Override
  public boolean isExpressionRuleExpressionGuidanceEnabled() {
    return false;
  }

  @Override
  public boolean isDecisionExpressionGuidanceEnabled() {
    return false;
  }

  @Override
  public boolean isRpaExpressionGuidanceEnabled() {
    return false;
  }

  @Override
  public boolean isInterfaceExpressionGuidanceEnabled() {
    return false;
  }

  @Override
  public boolean isSiteExpressionGuidanceEnabled() {
    return false;
  }

  @Override
  public boolean isRecordTypeExpressionGuidanceEnabled() {
    return false;
  }

  @Override
  public boolean isWebApiExpressionGuidanceEnabled() {
    return false;
  }

  @Override
  public boolean isOutboundIntegrationExpressionGuidanceEnabled() {
    return false;
  }

  @Override
  public boolean isCSEVerificationEnabled() {
    // Returns true, as do the dictionary-key, plugin-upload and URT connected-environment toggles
    // nearby, while the logging and auto-suggest toggles between them return false.
    return true;
  }

  @Override
  public boolean isSitePageVisibilityAppliedToSysAdminEnabled() {
    return false;
  }

  @Override
  public boolean gridFieldRecordReferenceVisitorEnabled() {
    return true;
  }

  @Override
  public boolean isDocumentUnderstandingSmartServiceEnabled() {
    return false;
  }

  @Override
  public boolean isDefaultKeyInDictionaryEnabled() {
    return true;
  }

  @Override
  public boolean isSiteLoggingServiceEnabled() {
    return false;
  }

  @Override
  public boolean shouldAutoSuggestInternalFunctions() {
    return false;
  }

  @Override
  public boolean adminConsolePluginUploadEnabled() {
    return true;
  }

  @Override
  public boolean isConnectedEnvironmentsForUrtEnabled() {
    return true;
  }

  @Override
  public boolean isMaxNodeInstancesAutoBatch() {
    // Returns true; most toggles from here through isModernTempoNavBarEnabled also return true,
    // unlike most of the class above.
    return true;
  }

  @Override
  public boolean isExportWebApiAsOpenApiEnabled() {
    return false;
  }

  @Override
  public boolean isWebApiReceiveMultipartDocsEnabled() {
    return false;
  }

  @Override
  public boolean isHigherOrderParallelEnabled() {
    return true;
  }

  @Override
  public boolean areOpaqueTaskLinksEnabled() {
    return true;
  }

  @Override
  public boolean isRyowFrameworkEnabled() {
    return true;
  }

  @Override
  public boolean isOptimizedWSDLCacheClearingEnabled() {
    return true;
  }

  @Override
  public boolean isCreateRoboticProcessIconEnabled() {
    return true;
  }

  @Override
  public boolean isModernTempoNavBarEnabled() {
    return true;
  }

  @Override
  public boolean isWSDLURLLockEnabled() {
    return false;
  }

  @Override
  public boolean isCustomReturnLinkEnabled() {
    return false;
  }

  @Override
  public boolean areProdModeOptimizationsEnabled() {
    // Returns false even though several toggles around it return true, so no production-mode
    // optimisation path keyed on this method runs.
    return false;
  }

  @Override
  public boolean isNewsMetricsLoggingEnabled() {
    return true;
  }

  @Override
  public boolean isParallelEvaluationEnabled() {
    return true;
  }

  @Override
  public boolean isSearchableDropdownEnabled() {
    return false;
  }

  @Override
  public boolean isTranslationSetEnabled() {
    return true;
  }

  /**
   * isTranslationSetEnabled returns true while the dynamic-string and string-move translation
   * toggles return false. A caller cannot infer the latter two from the former.
   */
  @Override
  public boolean isTranslationDynamicStringEnabled() {
    return false;
  }

  @Override
  public boolean isTranslationStringMoveEnabled() {
    return false;
  }

  @Override
  public boolean isDeploymentEndpointEnabled() {
    return true;
  }

  @Override
  public boolean isStartProcessSmartServiceOptimizationEnabled() {
    return true;
  }

  @Override
  public boolean shouldSamlLogoutUsingUsername() {
    return false;
  }

  @Override
  public boolean isDataStorePublishedVersionCacheEnabled() {
    return true;
  }

  @Override
  public boolean isUserUpsertAsAdminEnabled() {
    // Returns false while isUserNameDoubleBarrelledSearchEnabled returns true. The two user
    // toggles are independent here.
    return false;
  }

  @Override
  public boolean isUserNameDoubleBarrelledSearchEnabled() {
    return true;
  }

  @Override
  public boolean isValidationForAdsMigrationEnabled() {
    return false;
  }

  @Override
  public boolean isRemoteFrameworksDevJwtSigningKeyEnabled() {
    return false;
  }

  @Override
  public boolean isDetailedThreadNameEnabled() {
    return true;
  }

  @Override
  public boolean isProcessMemoryCalcEnabled() {
    return false;
  }

  @Override
  public boolean areUrtRecordsEnabled() {
    return false;
  }

  @Override
  public boolean areSplitPointMetricHistogramsEnabled() {
    return false;
  }

  @Override
  public boolean isRecordPVEnabled() {
    // Returns true, while the start-process smart service 3 and modern record-type list toggles
    // below return false.
    return true;
  }

  @Override
  public boolean isStartProcessSmartService3Enabled() {
    return false;
  }

  @Override
  public boolean isModernRecordTypeListEnabled() {
    return false;
  }

  @Override
  public boolean isSamlAdditionalAssertionValidationEnabled() {
    return true;
  }

  @Override
  public boolean isProcessModelerNodeRecommendationEnabled() {
    return true;
  }

  @Override
  public boolean isUnpersistedSourceRecordListEditEnabled() {
    return true;
  }

  @Override
  public boolean isBatchingUpdatesForReplicaEnabled() {
    // Both replica toggles, batching updates and the Hibernate event listener, return true.
    return true;
  }

  @Override
  public boolean isHibernateEventListenerForReplicaEnabled() {
    return true;
  }

  @Override
  public boolean isFullObjectDependencyCalculationEnabled() {
    return false;
  }

  @Override
  public boolean disableImpactAnalysisRealTimeIndexingDuringIxImport() {
    return false;
  }

  @Override
  public boolean isDynamicOfflineEnabled() {
    return true;
  }

  @Override
  public boolean isDocumentChatEnabled() {
    return false;
  }

  @Override
  public boolean isSyncedExpressionBackedRecordTypeEnabled() {
    return false;
  }

  @Override
  public boolean isEPExProcessHistoryEventEmissionEnabled() {
    return false;
  }

  @Override
  public boolean isProcessHistoryInKafkaEnabled() {
    // Derived rather than fixed: true when either release-specific toggle is true. The ||
    // short-circuits, so the 21_2 check runs only if 21_1 is false. With both returning false the
    // result is false; changing only the 21_2 value to true would make it true.
    return isProcessHistoryInKafkaEnabled21_1() || isProcessHistoryInKafkaEnabled21_2();
  }

  @Override
  public boolean isProcessHistoryInKafkaEnabled21_1() {
    // Feeds isProcessHistoryInKafkaEnabled, so changing this value also changes that method's
    // result.
    return false;
  }

  @Override
  public boolean isProcessHistoryInKafkaEnabled21_2() {
    // The second input to isProcessHistoryInKafkaEnabled; it is consulted only when the 21_1
    // toggle is false.
    return false;
  }

  @Override
  public boolean isXpathNewApiEnabled() {
    return true;
  }

  @Override
  public boolean isXbrRecordViewTestPaneEnabled() {
    return true;
  }

  @Override
  public boolean isSelfServiceUsernameChangeEnabled() {
    return true;
  }

  @Override
  public boolean validateKnownPasswords() {
    // Returns false, and so does validateUploadedPluginHash below. Both validations are off in
    // this configuration.
    return false;
  }

  @Override
  public boolean isSearchServerEnabled() {
    return false;
  }

  @Override
  public boolean isFollowPostRedirectsEnabled() {
    return true;
  }

  @Override
  public boolean isSecuritySummaryInlineGridsEnabled() {
    return true;
  }

  @Override
  public boolean isRelaxedPickerValidationEnabled() {
    return false;
  }

  @Override
  public boolean isStrictSailSaveValidationEnabled() {
    // Returns true while isRelaxedPickerValidationEnabled above returns false. The pair is not a
    // single switch and must be checked separately.
    return true;
  }

  @Override
  public boolean isVersionMergeEnabled() {
    return false;
  }

  @Override
  public boolean validateUploadedPluginHash() {
    return false;
  }

  @Override
  public boolean isTaskForceUpdateEnabled() {
    return true;
  }

  @Override
  public boolean isReferrerPolicyHeaderEnabled() {
    return false;
  }

  @Override
  public boolean areCustomFieldsEnabled() {
    return true;
  }

  @Override
  public boolean isSystemAppsEditingEnabledByDefault() {
    // Returns false; this is the last toggle, and it takes no part in any derived value.
    return false;
  }
}
