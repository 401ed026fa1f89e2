/*
 * Keeps one offline form evaluator per form uuid, all of them resting on a single evaluation
 * environment that OfflineFormEvaluator holds statically. initializeEvaluatorForForm first
 * rebuilds that shared environment when the offline bundle version changes, loading the account's
 * system rules, types, i18n bundles and calendars, and only then creates the form's evaluator and
 * its data manager. reevaluate, applyPendingChangesToUi and uiHasProcessTaskLink look up the
 * evaluator by uuid and do nothing useful when none is registered. discard removes a form from the
 * maps and releases it in the shared environment. The environment must be configured before any
 * evaluator is created, or creation throws.
 */
package com.talsatra.android.service.offline

import com.talsatra.android.TalsatraPreferences
import com.talsatra.android.Files2
import com.talsatra.android.Json
import com.talsatra.android.Utils
import com.talsatra.android.database.AccountDataDb
import com.talsatra.android.database.OfflineFormManagerFactory
import com.talsatra.android.dui.ReevaluationRequest
import com.talsatra.android.model.FileUploadSaveRequest
import com.talsatra.android.model.OfflineEvaluatorInitializationException
import com.talsatra.android.model.ReevaluationRequestReactValue
import com.talsatra.android.model.UiConfigOptimizationException
import com.talsatra.android.react.modules.ReactReevaluationRequest
import com.talsatra.android.service.AccountsProvider
import com.talsatra.android.service.AnalyticsService
import com.talsatra.android.service.FormService
import com.talsatra.android.service.SessionManager
import com.talsatra.android.service.offline.tracer.OfflineFormTracer
import com.talsatra.android.service.tracing.TalsatraPerformanceService
import com.talsatra.android.service.tracing.PerformanceTrace
import com.talsatra.android.utils.LocaleProvider
import com.talsatra.android.utils.TimeZoneProvider
import com.torneno.core.expr.portable.environment.EvaluationEnvironment
import com.torneno.environments.client.ClientRuleParser
import com.torneno.environments.client.SimpleClientState
import com.torneno.environments.client.UnzipUtils
import com.torneno.environments.client.expr.localization.SharedClientDateTimeFormatter
import com.torneno.environments.client.expr.localization.SharedClientDateTimeValidator
import com.torneno.environments.client.expr.localization.SharedClientLocalization
import com.torneno.environments.client.sail.I18NResourceBundleParser
import com.torneno.environments.client.sail.OfflineFormEvaluator
import com.torneno.environments.client.sail.ServerThunkTypeProviderInitializer
import com.torneno.suite.cfg.Features
import com.torneno.suiteapi.type.Datatype
import com.torneno.type.json.parsers.JsonParserAdapter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.springframework.http.HttpHeaders
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import javax.xml.namespace.QName

/**
 * OfflineEvaluatorController maps form uuids to their respective OfflineFormEvaluator instance.
 */
@Singleton
open class OfflineEvaluatorController @Inject constructor(
        private val analyticsService: AnalyticsService,
        private val preferences: TalsatraPreferences,
        private val localeProvider: LocaleProvider,
        private val accountsProvider: AccountsProvider,
        private val fallbackEvaluator: AndroidFallbackEvaluator,
        private val offlineFormManagerFactory: OfflineFormManagerFactory,
        private val formServiceProvider: Provider<FormService>,
        private val sessionProvider: Provider<SessionManager>,
        private val performanceService: TalsatraPerformanceService,
        private val offlineFormTracer: OfflineFormTracer,
        private val submittedOfflineTaskRetriever: AndroidSubmittedOfflineTaskRetriever
) {
    /**
     * Bundle version the shared environment was last built from. It is set only after environment
     * initialization returns normally and cleared by resetEnvironment, so a null value forces a
     * reset and rebuild on the next form initialization.
     */
    private var lastUsedOfflineBundleVersion: String? = null
    /**
     * Data managers keyed by form uuid; each is told offlineFormDiscarded when its form is
     * discarded.
     */
    private val offlineFormDataManagerMap: MutableMap<String, AndroidOfflineFormDataManager>
    /**
     * Evaluators keyed by form uuid; a form counts as available offline exactly while it has an
     * entry here.
     */
    private val clientEvaluators: MutableMap<String, OfflineFormEvaluator>
    private val reevaluationIndexMap: MutableMap<String, Int>

    /**
     * Reports the static environment's state, which is shared by every form, not per-form state.
     */
    open fun hasEnvironmentInitialized(): Boolean {
        return EvaluationEnvironment.isConfigured()
    }

    open fun initializeEvaluatorForForm(
            accountData: AccountDataDb,
            offlineFormUuid: String,
            ui: String,
            features: String,
            localeMaps: Map<String, Map<String, String>>,
            offlineBundleVersion: String,
            isSubmissionDisabled: Boolean,
            fileUploadErrors: Map<Int, String>?,
            latestUiConfig: String?,
            isTablet: Boolean?,
            latestContext: String?,
            docIdsToMetadata: Map<Int, Map<String, Any>?>
    ) {
        // A version differing from the last built one tears down the shared environment. This
        // includes the first call, when the stored version is null. Example: the environment was
        // built from "5" and "6" arrives, so the reset clears it and the check below then rebuilds
        // it.
        if (offlineBundleVersion != lastUsedOfflineBundleVersion) {
            resetEnvironment()
        }
        // initializeEnvironment can return quietly without configuring anything (missing folder,
        // types or calendars); in that case initializeEvaluator below throws
        // OfflineEvaluatorInitializationException.
        if (!hasEnvironmentInitialized()) {
            try {
                initializeEnvironment(accountData, localeMaps, offlineBundleVersion)
            } catch (e: Exception) {
                // Exceptions escaping environment setup are logged and this form gets no
                // evaluator; callers can detect that only through
                // isOfflineEvaluatorAvailableForForm.
                Timber.e(e, "Failed to initialize offline evaluator environment")
                return
            }
        }
        initializeEvaluator(offlineFormUuid,
                ui,
                features,
                isSubmissionDisabled,
                fileUploadErrors,
                latestUiConfig,
                isTablet,
                latestContext,
                docIdsToMetadata)
    }

    /**
     * A null uuid yields false; otherwise true only if an evaluator was registered and not
     * discarded.
     */
    open fun isOfflineEvaluatorAvailableForForm(offlineFormUuid: String?): Boolean {
        return if (offlineFormUuid == null) {
            false
        } else clientEvaluators.containsKey(offlineFormUuid)
    }

    /**
     * A null uuid is ignored. The static discardForm call runs only while the environment is
     * configured, after the form's local map entries are gone.
     */
    open fun discard(offlineFormUuid: String?) {
        if (offlineFormUuid != null) {
            clientEvaluators.remove(offlineFormUuid)
            reevaluationIndexMap.remove(offlineFormUuid)
            offlineFormDiscarded(offlineFormUuid)
            if (hasEnvironmentInitialized()) {
                OfflineFormEvaluator.discardForm(offlineFormUuid)
            }
        }
    }

    private fun offlineFormDiscarded(offlineFormUuid: String) {
        // Removing and notifying in one step means a second discard for the same uuid finds no
        // manager and does nothing.
        val dataManager = offlineFormDataManagerMap.remove(offlineFormUuid)
        dataManager?.offlineFormDiscarded()
    }

    /**
     * Returns null when the form has no evaluator, so callers must handle a form that was never
     * initialized or was already discarded.
     */
    open fun reevaluate(offlineFormUuid: String, request: String?): ReevaluationResult? {
        val evaluator = clientEvaluators[offlineFormUuid] ?: return null
        // getAndSet(false) passes true only to the first reevaluation since the process started,
        // across all forms, because the flag lives in the companion object; every later call
        // passes false.
        val result = evaluator.startReevaluate(request, firstReevaluationAfterAppRestart.getAndSet(false))
        // Only results of type ERROR are reported to analytics. The result is returned either
        // way.
        if (REEVALUATION_ERROR_RESULT == result.resultType) {
            val errorCode = result.errorCode
            analyticsService.logClientEvaluatorReevaluationError(errorCode)
        }
        // Only the type, ui, action and error fields are copied into the returned result; the
        // error code is used solely for analytics.
        return ReevaluationResult(result.resultType, result.ui, result.action, result.error)
    }

    open fun applyPendingChangesToUi(offlineFormUuid: String, uiConfigJson: String?): ReevaluationResult? {
        val evaluator = clientEvaluators[offlineFormUuid] ?: return null
        // Times the evaluator call with a performance trace of the apply-pending-changes type.
        val trace: PerformanceTrace = performanceService.newTrace(TalsatraPerformanceService.TraceType.SAIL_EVALUATOR_APPLY_PENDING_CHANGES)
        trace.start()
        val result = evaluator.applyPendingChangesToUi(uiConfigJson)
        trace.stop()
        // ERROR results go to a separate analytics event from the one reevaluate uses, so the two
        // paths can be told apart.
        if (REEVALUATION_ERROR_RESULT == result.resultType) {
            val errorCode = result.errorCode
            analyticsService.logClientEvaluatorApplyPendingError(errorCode)
        }
        return ReevaluationResult(result.resultType, result.ui, result.action, result.error)
    }

    /**
     * Reset the environment that all evaluators share.
     */
    open fun resetEnvironment() {
        OfflineFormEvaluator.resetEvaluationEnvironment()
        lastUsedOfflineBundleVersion = null
    }

    open fun unzipRules(systemRulesZip: InputStream, systemRulesDestination: File): Boolean {
        // The archive is extracted into the destination's parent folder under the destination's
        // name, and UnzipUtils' result is returned as is.
        return UnzipUtils.unzip(systemRulesZip, systemRulesDestination.parent, systemRulesDestination.name)
    }

    open fun uploadFileOffline(offlineFormUuid: String, fileMetaData: Map<String, Any>): Any? {
        // Double values are passed on as Int
        val processedData: MutableMap<String, Any> = LinkedHashMap()
        for ((key, rawValue) in fileMetaData) {
            // Doubles are truncated toward zero, so 12.7 becomes 12; other values pass through
            // unchanged and key order is kept by the LinkedHashMap.
            val value = if (rawValue is Double) rawValue.toInt() else rawValue
            processedData[key] = value
        }
        return OfflineFormEvaluator.uploadFileOffline(offlineFormUuid, processedData)
    }

    /**
     * offlineData is itself a JSON string inside the ui config, so it is parsed a second time. The
     * path read is offlineData.documents["#v"], whose entries each hold a "#v" map of URLs.
     * Example: {"#v":{"1":{"#v":{"a":"u1","b":"u2"}}}} yields {u1, u2}. Duplicate URLs collapse in
     * the set, and any missing key makes a cast throw.
     */
    open fun getOfflineDocuments(uiConfigJson: String): Set<String> {
        val uiConfigData = JsonParserAdapter.fromJson(uiConfigJson) as Map<*, *>
        val offlineDataJson = uiConfigData["offlineData"] as String
        val offlineData = JsonParserAdapter.fromJson(offlineDataJson) as Map<*, *>
        val documentsMap = offlineData["documents"] as Map<*, *>
        val documentUrls: MutableSet<String> = HashSet()
        val documentIds = documentsMap[DOCUMENTS_VALUE_KEY] as Map<*, *>
        for ((_, value) in documentIds) {
            val document = value as LinkedHashMap<String, LinkedHashMap<String, String>>
            documentUrls += (document[DOCUMENTS_VALUE_KEY] as LinkedHashMap<String, String>).values
        }
        return documentUrls
    }

    /**
     * File metadata is rebuilt from the pending requests rather than taken from docIdFileMetadata,
     * then the normal form initialization runs with it.
     */
    open fun initializeEvaluatorForPendingForm(
            accountData: AccountDataDb,
            offlineFormUuid: String,
            ui: String,
            features: String,
            localeMaps: Map<String, Map<String, String>>,
            offlineBundleVersion: String,
            docIdFileMetadata: String?,  // Unused
            isSubmissionDisabled: Boolean,
            pendingRequests: List<ReevaluationRequest?>,
            fileUploadErrors: Map<Int, String>?,
            latestUiConfig: String?,
            isTablet: Boolean?,
            latestContext: String?
    ) {
        initializeEvaluatorForForm(
                accountData,
                offlineFormUuid,
                ui,
                features,
                localeMaps,
                offlineBundleVersion,
                isSubmissionDisabled,
                fileUploadErrors,
                latestUiConfig,
                isTablet,
                latestContext,
                getFileUploadMetadataFromRequests(pendingRequests)
        )
    }

    /**
     * Every element must be a ReactReevaluationRequest or the cast throws. Each reactValue is
     * parsed twice: first to read its model, then as a FileUploadSaveRequest. The map key is the
     * integer document id taken from each file metadata entry.
     */
    fun getFileUploadMetadataFromRequests(pendingRequests: List<ReevaluationRequest?>): Map<Int, Map<String, Any>?> {
        val docIdToMetadata = mutableMapOf<Int, Map<String, Any>?>()
        for (request in pendingRequests) {
            val reactRequest: ReactReevaluationRequest = request as ReactReevaluationRequest
            val model = Json.m().readValue(reactRequest.reactValue, ReevaluationRequestReactValue::class.java).model as String?
            // Only MultipleFileUploadWidget saves are considered
            if (model == null || "MultipleFileUploadWidget" != Json.convertToMap(model)["#t"] as String?) {
                continue
            }
            val fileUploadSaveRequest = Json.m().readValue(reactRequest.reactValue, FileUploadSaveRequest::class.java)
            val value = fileUploadSaveRequest.value
            value?.fileMetadataList?.forEach { metadata ->
                val documentId = metadata.documentId
                val docId = documentId?.get("id") as Int

                // Keep the first metadata found for each document id
                if (!docIdToMetadata.containsKey(docId)) {
                    val fileName = metadata.fileName
                    val fileSize = metadata.fileSizeBytes
                    val fileExtension = metadata.extension
                    val uri = metadata.uri
                    docIdToMetadata[docId] = mapOf(
                            FILENAME_KEY to fileName as Any,
                            FILE_SIZE_BYTES_KEY to fileSize as Any,
                            FILE_EXTENSION_KEY to fileExtension as Any,
                            FILE_URI_KEY to uri as Any
                    )
                }
            }
        }
        return docIdToMetadata
    }

    @Throws(IOException::class)
    private fun initializeEnvironment(
            accountData: AccountDataDb,
            localeMaps: Map<String, Map<String, String>>,
            offlineBundleVersion: String
    ) {
        // Each prerequisite below that is missing is logged and ends setup early, leaving the
        // environment unconfigured and lastUsedOfflineBundleVersion unchanged.
        val systemRulesFolder = accountData.getSystemRulesFolder(offlineBundleVersion)
        if (!Files2.isValidFolder(systemRulesFolder)) {
            Timber.e("Failed to initialize the evaluation environment: system rule folder not found.")
            return
        }
        var ruleFilesList: Array<File?>? = null
        try {
            ruleFilesList = systemRulesFolder?.listFiles()
        } catch (e: Exception) {
            Timber.e("Failed to initialize the evaluation environment: system rule folder cannot be read: ${e.message}.")
            return
        }
        if (ruleFilesList == null || ruleFilesList.isEmpty()) {
            Timber.e("Failed to initialize the evaluation environment: system rule folder is empty.")
            return
        }
        val systemTypes = accountData.systemTypes
        if (systemTypes == null) {
            Timber.e("Failed to initialize the evaluation environment: system types not found.")
            return
        }

        val i18nBundlesFile = accountData.i18nBundlesFile
        // Unlike the other prerequisites, a missing i18n bundles file is only logged, and setup
        // continues with the read below.
        if (i18nBundlesFile == null) {
            Timber.e("No i18n bundles file found.")
        }
        val i18nBundlesJson = Files2.readFileContents(i18nBundlesFile)
        val currentAccount = accountsProvider.currentAccount
        // The calendars file is chosen by the calendar hash stored in the current account's extra
        // preferences data.
        val calendarFile = accountData.getSystemCalendarsFile(preferences.getAccountsExtraData(currentAccount?.id).calendarHash)
        if (calendarFile == null) {
            Timber.e("No calendars file found.")
            return
        }
        val systemCalendars = Files2.readFileContents(calendarFile)
        try {
            val ruleFileProvider = ServerRuleFileProvider(systemRulesFolder!!)
            // Builds the shared environment from the account's types, rules folder, locale maps,
            // i18n bundles and calendars, plus the fallback evaluator, analytics, tracer and
            // submitted-task retriever used by every form.
            OfflineFormEvaluator.initializeEvaluationEnvironment(
                    ServerThunkTypeProviderInitializer(systemTypes),
                    ClientRuleParser(ruleFileProvider),
                    SharedClientLocalization(localeMaps),
                    SharedClientDateTimeFormatter(),
                    SharedClientDateTimeValidator(),
                    I18NResourceBundleParser(i18nBundlesJson),
                    systemCalendars,
                    fallbackEvaluator,
                    analyticsService,
                    emptySet(),
                    offlineFormTracer,
                    submittedOfflineTaskRetriever)
            // Recorded only after initialization returns normally, so a failed build leaves the
            // version unset and the next form initialization resets again.
            lastUsedOfflineBundleVersion = offlineBundleVersion
        } catch (e: java.lang.Exception) {
            Timber.e(e, "Failed to initialize the evaluation environment.")
        }
    }

    private fun initializeEvaluator(
            offlineFormUuid: String,
            uiConfig: String?,
            defaultFeatures: String?,
            isSubmissionDisabled: Boolean,
            fileUploadErrors: Map<Int, String>?,
            latestUiConfig: String?,
            isTablet: Boolean?,
            latestContext: String?,
            docIdsToMetadata: Map<Int, Map<String, Any>?>
    ) {
        // Guards against the quiet early returns in initializeEnvironment; the caller is expected
        // to handle this exception.
        if (!hasEnvironmentInitialized()) {
            Timber.d("Cannot initialize Offline Evaluator without initializing the Environment.")
            throw OfflineEvaluatorInitializationException()
        }
        try {
            val state = SimpleClientState(
                    Features.parse(defaultFeatures),
                    localeProvider.appLocale(),
                    USER_AGENT,
                    isTablet == true)
            // Forces saves of dynamic offline forms to be processed one at a time.
            state.isForceSerialSaveProcessingForDynamicOffline = true
            val offlineFormManager = offlineFormManagerFactory[offlineFormUuid]
            val offlineFormDataManager = AndroidOfflineFormDataManager(offlineFormManager, formServiceProvider, analyticsService)
            // Stored under the form uuid before the evaluator is built; re-initializing the same
            // uuid replaces the previous manager.
            offlineFormDataManagerMap[offlineFormUuid] = offlineFormDataManager
            val clientEvaluator = OfflineFormEvaluator(
                    uiConfig,
                    state,
                    localeProvider.appLocale(),
                    TimeZoneProvider.getDeviceTimeZone().id,
                    offlineFormDataManager,
                    fileUploadErrors,
                    isSubmissionDisabled,
                    latestUiConfig,
                    latestContext,
                    true,
                    docIdsToMetadata,
                    offlineFormUuid
            )
            // URI templates carried in the form's offline data are handed to the session before
            // the evaluator is registered.
            storeUriTemplatesFromOfflineData(clientEvaluator.offlineDataUriTemplates())
            // Re-initializing a uuid replaces its previous evaluator.
            clientEvaluators[offlineFormUuid] = clientEvaluator
        } catch (e: Exception) {
            // Any construction failure is logged, counted in analytics and rethrown wrapped as
            // OfflineEvaluatorInitializationException.
            Timber.e(e, "Error initializing UI from server data.")
            analyticsService.logClientEvaluatorInitializationError()
            throw OfflineEvaluatorInitializationException(e)
        }
    }

    open fun uiHasProcessTaskLink(offlineFormUuid: String): Boolean {
        // Returns false when no evaluator is registered for the form.
        val evaluator = clientEvaluators[offlineFormUuid] ?: return false
        return evaluator.uiHasProcessTaskLink()
    }

    open fun storeUriTemplatesFromOfflineData(uriTemplates: String?) {
        // Blank or null templates are ignored; otherwise they are added to the session with an
        // empty header set.
        if (Utils.isStringBlank(uriTemplates)) {
            return
        }
        sessionProvider.get().addUriTemplatesFromResponse(HttpHeaders(), uriTemplates)
    }

    companion object {
        /**
         * Process-wide flag shared by all forms; it stays true until the first reevaluate call
         * flips it.
         */
        var firstReevaluationAfterAppRestart = AtomicBoolean(true)

        /**
         * Compared with resultType in reevaluate and applyPendingChangesToUi to decide when to log
         * an error.
         */
        private const val REEVALUATION_ERROR_RESULT = "ERROR"
        private const val DOCUMENTS_VALUE_KEY = "#v"
        private const val FILENAME_KEY = "name"
        private const val FILE_SIZE_BYTES_KEY = "size"
        private const val FILE_EXTENSION_KEY = "extension"
        private const val FILE_URI_KEY = "uri"
        private const val USER_AGENT = "ANDROID"
        /**
         * Resolves through the static environment; any exception is logged and turned into null
         * rather than propagated.
         */
        fun getDatatypeFromQName(qname: QName?): Datatype? {
            return try {
                OfflineFormEvaluator.getSuiteApiDatatype(qname)
            } catch (e: java.lang.Exception) {
                Timber.e(e, "Error retrieving DataType from OfflineEvaluator")
                null
            }
        }

        fun getDatatypeFromId(id: Long?): Datatype? {
            return try {
                OfflineFormEvaluator.getSuiteApiDatatype(id)
            } catch (e: java.lang.Exception) {
                Timber.e(e, "Error retrieving DataType from OfflineEvaluator")
                null
            }
        }

        /**
         * On failure the input config is returned unchanged after logging and recording the error
         * to Crashlytics, so rendering continues with the unoptimized config.
         */
        fun optimizeUiConfigForRendering(uiConfig: String?): String? {
            return try {
                OfflineFormEvaluator.optimizeUiConfigForRendering(uiConfig)
            } catch (e: java.lang.Exception) {
                Timber.e(e, "Error when optimizing uiConfig for rendering")
                FirebaseCrashlytics.getInstance().recordException(UiConfigOptimizationException(e))
                uiConfig
            }
        }
    }

    init {
        // All three maps are LinkedHashMaps and keep insertion order by uuid.
        offlineFormDataManagerMap = LinkedHashMap()
        clientEvaluators = LinkedHashMap()
        reevaluationIndexMap = LinkedHashMap()
    }
}
