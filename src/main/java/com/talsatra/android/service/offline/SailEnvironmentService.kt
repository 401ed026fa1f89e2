/*
 * Downloads offline data for the current account from URIs built by a
 * SailEnvironmentDataUriTemplate and writes it into that account's storage.
 * cacheDynamicOfflineData is the entry point: it tries calendars first, then rules, and fetches
 * types and i18n text only after rules succeed. Calendars, types and i18n come back as strings
 * through a template from templateFactory, while rules come from a raw HTTP response whose zipped
 * body is unpacked into a folder named by an offline bundle version. That version, held by
 * sessionManager, links the steps: it decides whether rules are already present and changes only
 * after a new rules folder is checked. Each cache method catches exceptions thrown inside its try
 * block and only logs them.
 */
package com.talsatra.android.service.offline

import android.net.Uri

import com.talsatra.android.TalsatraPreferences
import com.talsatra.android.Utils
import com.talsatra.android.database.AccountDataDbProvider
import com.talsatra.android.service.AccountsProvider
import com.talsatra.android.service.SessionManager
import com.talsatra.android.service.TemplateFactory
import com.talsatra.android.service.converters.JsonTalsatraTvMessageConverter
import com.talsatra.android.service.tracing.TalsatraPerformanceService
import com.talsatra.android.service.tracing.TalsatraPerformanceService.TraceType
import com.talsatra.android.service.tracing.PerformanceTrace
import com.talsatra.uri.SailEnvironmentDataUriTemplate
import com.talsatra.uri.UriTemplateProvider
import com.google.common.base.Charsets
import com.google.common.io.Files

import java.io.File
import java.net.URI
import java.util.Locale

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

import org.springframework.http.HttpMethod
import org.springframework.http.client.ClientHttpRequestFactory
import org.springframework.http.client.ClientHttpResponse

import timber.log.Timber

/**
 * A single shared instance that keeps no mutable fields of its own; everything it saves lives in
 * account files, preferences and sessionManager.
 */
@Singleton
class SailEnvironmentService @Inject constructor(
    private val templateFactory: TemplateFactory,
    private val accountProvider: AccountsProvider,
    private val accountDataProvider: AccountDataDbProvider,
    private val requestFactoryProvider: Provider<ClientHttpRequestFactory>,
    private val offlineEvaluatorController: OfflineEvaluatorController,
    private val sessionManager: SessionManager,
    private val preferences: TalsatraPreferences,
    private val performanceService: TalsatraPerformanceService
) {
    // Retrieve offline resources for a sail environment based on specific server and account.
    fun cacheDynamicOfflineData(uriTemplateProvider: UriTemplateProvider, locale: Locale) {
        // All URIs are built before any download. A null rulesUri skips the rules branch, and null
        // types or i18n URIs are handled by the called methods.
        val template = SailEnvironmentDataUriTemplate(uriTemplateProvider)
        val rulesUri = template.getSystemRulesUri()
        val typesUri = template.getSystemTypesUri()
        val i18nUri = template.geti18nDataUri(locale)
        // Calendars are cached on every call, whatever happens with rules afterwards.
        cacheSystemCalendars(template.getSystemCalendarsUri())
        // Types and i18n bundles are refreshed only when cacheSystemRules returns true. It returns
        // false when rules already exist for the stored bundle version, when unpacking or
        // verifying them fails, or when any step throws.
        if (rulesUri != null && cacheSystemRules(rulesUri)) {
            cacheSystemTypes(typesUri)
            cacheI18nBundles(i18nUri)
        } else {
            // This is also logged when rulesUri is null.
            Timber.d("System rules not updated, NOT retrieving rules, types, or i18n bundles")
        }
    }

    // Retrieve system types for a server, saving them to an account specific system types file.
    fun cacheSystemTypes(typesUri: Uri?) {
        // A null URI means there is nothing to fetch, so the method returns without logging.
        if (typesUri == null) {
            return
        }
        try {
            val sailClient = templateFactory.createTemplate(JsonTalsatraTvMessageConverter())
            val trace: PerformanceTrace = performanceService.newTrace(TraceType.DYNAMIC_OFFLINE_SYNC_TYPES)
            trace.start()
            val systemTypes =
                sailClient.getForObject(
                    typesUri.toString(),
                    String::class.java
                )
            trace.stop()
            // The account is looked up after the download, so the file belongs to whichever
            // account is current at that moment.
            val accountData = accountDataProvider.get(accountProvider.getCurrentAccount())
            // The whole file is replaced with the response text.
            Files.asCharSink(accountData.systemTypesFile, Charsets.UTF_8).write(systemTypes)
            Timber.d("Successfully cached the System Types.")
        } catch (e: Exception) {
            Timber.e(e, "Error when caching system types for server %s", typesUri.host)
        }
    }

    // Retrieve system rules for a server, saving them to an account specific system rules folder.
    @Suppress("LongMethod")
    fun cacheSystemRules(rulesUri: Uri): Boolean {
        // Declared outside the try so the finally block can close the response on early returns as
        // well as on exceptions.
        var openResponse: ClientHttpResponse? = null
        try {
            // Only pull rules if we don't already have them
            val accountData = accountDataProvider.get(accountProvider.getCurrentAccount())
            val systemRulesFolder = accountData.getSystemRulesFolder(sessionManager.offlineBundleVersion)
            val systemRuleFiles = systemRulesFolder.listFiles()
            if (systemRuleFiles != null && systemRuleFiles.isNotEmpty()) {
                return false
            }

            // A raw request is used here instead of a template, which gives access to both the
            // response headers and the zipped body stream.
            val ruleRequest = requestFactoryProvider.get().createRequest(
                URI(rulesUri.toString()),
                HttpMethod.GET
            )
            val rulesTrace: PerformanceTrace = performanceService.newTrace(TraceType.DYNAMIC_OFFLINE_SYNC_RULES)
            rulesTrace.start()
            val rulesResponse = ruleRequest.execute()
            // Set only after execute returns, so a failed request leaves nothing to close.
            openResponse = rulesResponse
            rulesTrace.stop()

            val rulesResponseHeaders = rulesResponse.headers
            var bundleVersion: String
            // The server's header wins, and only its first value is used. For example, a header of
            // "7" makes the rules land in the folder for "7". With no header, the stored version
            // is reused, which is the same folder found empty above.
            if (rulesResponseHeaders[HEADER_OFFLINE_BUNDLE_VERSION] != null) {
                bundleVersion = rulesResponseHeaders[HEADER_OFFLINE_BUNDLE_VERSION]!![0].toString()
            } else {
                bundleVersion = sessionManager.offlineBundleVersion
            }

            val currentRulesFolder =
                accountDataProvider.get(accountProvider.getCurrentAccount()).getSystemRulesFolder(bundleVersion)

            // On an unzip failure the stored bundle version is left unchanged, so the next call
            // looks at the same folder again.
            if (!offlineEvaluatorController.unzipRules(rulesResponse.body, currentRulesFolder)) {
                Timber.e("Error: failed to unzip System Rules for server %s.", rulesUri.host)
                return false
            }

            // Verify the rules were successfully unzipped
            val systemRules: Array<File>?
            systemRules = try {
                // listFiles can throw, for example a SecurityException. It is caught here so the
                // log can name the folder.
                currentRulesFolder.listFiles()
            } catch (e: Exception) {
                val errorMessage = e.message
                Timber.e(
                    "Error: failed to fetch System Rules for server " + rulesUri.host + ". No files can be read at "
                        + currentRulesFolder + ": " + errorMessage + "."
                )
                return false
            }
            // File.listFiles returns null when the path is not a readable directory. An empty
            // array means the unzip produced no files.
            if (systemRules == null || systemRules.isEmpty()) {
                Timber.e(
                    "Error: failed to fetch System Rules for server " + rulesUri.host + ". No files exist at "
                        + currentRulesFolder + "."
                )
                return false
            }
            // The version is switched only after the new folder is checked. Any failure above
            // keeps the previous version in place.
            sessionManager.offlineBundleVersion = bundleVersion
            // This runs on the accountData fetched at the start of the method, and only after the
            // new version has been stored.
            accountData.deleteUnusedSystemRuleBundles(bundleVersion)
            Timber.d("Successfully cached the System Rules.")
        } catch (e: Exception) {
            Timber.e(e, "Error when caching System Rules for server %s.", rulesUri.host)
            return false
        } finally {
            // Runs on every exit path, including the returns after execute.
            openResponse?.close()
        }
        // Reached only when the try block finished without returning false.
        return true
    }

    // Retrieve system calendars for a server, and saves it to an account specific system calendar file
    // If a system calendar already exists with matching hash as what is being downloaded, it won't re-save a new one
    fun cacheSystemCalendars(calendarsUri: Uri?) {
        if (calendarsUri == null) {
            return
        }
        try {
            val currentAccount = accountProvider.getCurrentAccount()
            // With no current account, accountId is null, and preferences and account data are
            // looked up with null.
            val accountId = currentAccount?.id
            val extraData = preferences.getAccountsExtraData(accountId)
            val accountData = accountDataProvider.get(currentAccount)

            val sailClient = templateFactory.createTemplate(JsonTalsatraTvMessageConverter())
            val trace: PerformanceTrace = performanceService.newTrace(TraceType.DYNAMIC_OFFLINE_SYNC_CALENDARS)
            trace.start()
            val calendarJson =
                sailClient.getForObject(
                    calendarsUri.toString(),
                    String::class.java
                )
            // The hash of the downloaded JSON is compared with the one stored in the account's
            // extra data. If they are equal, nothing is written and the old file stays in use.
            val calendarHash = Utils.getHashForJson(calendarJson)
            val storedCalendarHash = extraData.calendarHash
            if (calendarHash == storedCalendarHash) {
                trace.stop()
                Timber.d("System Calendars hashes match, not updating the file in disk.")
                return
            }
            // The file name depends on the hash, so each new calendar content gets its own file.
            val calendarsToWrite = accountData.getSystemCalendarsFile(calendarHash)
            Files.asCharSink(calendarsToWrite, Charsets.UTF_8).write(calendarJson)
            // The hash is saved to preferences after the file is written.
            extraData.calendarHash = calendarHash
            preferences.updateExtraData(accountId, extraData)
            Timber.d("Successfully cached the System Calendars.")
            trace.stop()
            // Cleanup runs only after the new hash has been saved.
            accountData.deleteUnusedSystemCalendars()
        } catch (e: Exception) {
            Timber.e(e, "Error when caching System Calendars for server %s.", calendarsUri.host)
        }
    }

    // Retrieve the i18n bundles for a server, saving them to an account specific i18n bundles file
    fun cacheI18nBundles(i18nUri: Uri?) {
        if (i18nUri == null) {
            return
        }
        try {
            val sailClient = templateFactory.createTemplate(JsonTalsatraTvMessageConverter())
            val trace: PerformanceTrace = performanceService.newTrace(TraceType.DYNAMIC_OFFLINE_SYNC_I18N)
            trace.start()
            val i18nBundle =
                sailClient.getForObject(
                    i18nUri.toString(),
                    String::class.java
                )
            val accountData = accountDataProvider.get(accountProvider.getCurrentAccount())
            Files.asCharSink(accountData.i18nBundlesFile, Charsets.UTF_8).write(i18nBundle)
            // The trace covers the file write as well as the fetch.
            trace.stop()
        } catch (e: Exception) {
            Timber.e(e, "Error when caching i18n bundles for server %s", i18nUri.host)
        }
    }

    companion object {
        /**
         * The response header read by cacheSystemRules to choose which bundle-version folder
         * receives the rules.
         */
        const val HEADER_OFFLINE_BUNDLE_VERSION = "X-Talsatra-Offline-Bundle-Version"
    }
}
