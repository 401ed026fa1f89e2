/*
 * Handles the outcome of a bootstrap load and decides which start page the handler should open. On
 * success it first notifies the handler. It then reads Tempo access and discoverable sites from
 * the session and picks a site page, a Tempo page or a start page error. On failure it drops a
 * breadcrumb when an in-app browser auth failure arrives after the current account changed, then
 * passes the exception on. onTaskFinally forwards every task to the handler.
 */
package com.talsatra.android.ui.tasks

import com.talsatra.android.model.Account
import com.talsatra.android.model.BootstrapResult
import com.talsatra.android.model.DiscoverableSiteInfo
import com.talsatra.android.service.AccountsProvider
import com.talsatra.android.service.AnalyticsService
import com.talsatra.android.service.SessionManager
import com.talsatra.android.service.http.InAppBrowserAuthResponseException
import com.talsatra.android.ui.HomeActivity
import com.talsatra.android.ui.SimpleTaskCallback

/**
 * Callback that routes users to their desired start page.
 */
class LoadBootstrapCallback(
    private val handler: BootstrapStartPageHandler,
    private val shouldFollowStartPage: Boolean,
    private val session: SessionManager,
    private val accountBeforeBootstrapFetch: Account?,
    private val accountsProvider: AccountsProvider,
    private val analyticsService: AnalyticsService
) : SimpleTaskCallback<BootstrapResult> {
    override fun onTaskSuccess(bootstrapResult: BootstrapResult) {
        handler.onBootstrapLoadSuccessCommon()
        val tempoUser = session.isTempoUser
        // A null site list becomes empty, so isValidSite returns false and a site start page ends
        // in SITE_PRIVILEGE_ERROR.
        val discoverableSites = session.discoverableSites ?: emptyList()
        processBootstrapResult(bootstrapResult, shouldFollowStartPage, tempoUser, discoverableSites, handler)
    }

    override fun onTaskException(e: Exception) {
        // Log when the current account changed while the bootstrap was being fetched
        if (e is InAppBrowserAuthResponseException) {
            val currentAccount = accountsProvider.currentAccount
            // Only the IDs are compared, and two null accounts count as equal, so no breadcrumb is
            // dropped then.
            if (accountBeforeBootstrapFetch?.id != currentAccount?.id) {
                analyticsService.dropBreadCrumb(
                    "LoadBootstrapCallback",
                    "onTaskException",
                    "Account id mismatch. Before: ${accountBeforeBootstrapFetch?.id}, " +
                        "After: ${currentAccount?.id}"
                )
            }
        }
        // Every exception reaches the handler, whatever its type.
        handler.onBootstrapLoadException(e)
    }

    override fun onTaskFinally(task: InjectingAsyncTask<*>) = handler.onBootstrapLoadFinally(task)

    /**
     * Checks run in order: invalid start page, then site start page, then Tempo access. For
     * example, a site stub "Ops" matches a discoverable site "ops" and opens that site page. A
     * non-site start page for a user without Tempo gives TEMPO_NOT_ACCESSIBLE.
     */
    private fun processBootstrapResult(
        bootstrapResult: BootstrapResult,
        shouldFollowStartPage: Boolean,
        isTempoUser: Boolean,
        siteList: List<DiscoverableSiteInfo>,
        handler: BootstrapStartPageHandler
    ) {
        // Without following the start page, or when none is set, the user goes to the Tempo
        // default or gets an error.
        if (shouldFollowStartPage && bootstrapResult.hasStartPage()) {
            if (bootstrapResult.isInvalidStartPage()) {
                handler.onStartPageError(HomeActivity.UserStartPageError.UNSUPPORTED_START_PAGE_ERROR)
            } else if (bootstrapResult.isSitesStartPage()) {
                val siteUrlStub = bootstrapResult.siteUrlStub
                // A null stub skips the list check and falls through to the privilege error.
                if (null != siteUrlStub && isValidSite(siteUrlStub, siteList)) {
                    val pageUrlStub = bootstrapResult.sitePageStub
                    handler.onSiteStartPage(bootstrapResult.siteUrlStub, bootstrapResult.siteGroupStub, pageUrlStub)
                } else {
                    handler.onStartPageError(HomeActivity.UserStartPageError.SITE_PRIVILEGE_ERROR)
                }
            } else if (!isTempoUser) {
                handler.onStartPageError(HomeActivity.UserStartPageError.TEMPO_NOT_ACCESSIBLE)
            } else {
                val tempoTab = bootstrapResult.tempoTab
                handler.onTempoStartPage(tempoTab, bootstrapResult.startPageLink)
            }
        } else {
            if (!isTempoUser) {
                handler.onStartPageError(HomeActivity.UserStartPageError.SITE_PRIVILEGE_ERROR)
            } else {
                // The fallback for Tempo users is the "news" tab with no start page link.
                handler.onTempoStartPage("news", null)
            }
        }
    }

    /**
     * The start page's site counts only when it is one of the user's discoverable sites.
     */
    private fun isValidSite(siteUrlStub: String, siteList: List<DiscoverableSiteInfo>): Boolean =
        siteList.any { it.urlStub.equals(siteUrlStub, ignoreCase = true) }
}
