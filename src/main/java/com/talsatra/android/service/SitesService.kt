/*
 * Loads the server data a signed-in account needs before a site can be shown, and fetches the list
 * of sites that account can open. initializeCurrentSite first bootstraps the session if
 * SessionManager reports it uninitialized, then bootstraps the site. Each step tries the newer
 * endpoint first (the session bootstrap, or the JSON site data). On a 404, a server error or a
 * connection failure it falls back to the Atom site bootstrap, plus separate navigation and
 * sites-list requests. Results are stored in SessionManager, and the site's branding goes to the
 * application and is saved on the current account. The companion holds the stateless fetch
 * helpers, and each one builds a template from TemplateFactory with a converter that fits its
 * response format.
 */
package com.talsatra.android.service

import android.content.Context
import android.net.Uri

import com.talsatra.android.TalsatraApplication
import com.talsatra.android.TalsatraPreferences
import com.talsatra.android.DeviceAttributes
import com.talsatra.android.Utils
import com.talsatra.android.background.BusUtils
import com.talsatra.android.background.events.DiscoverableSitesUpdatedEvent
import com.talsatra.android.model.Account
import com.talsatra.android.model.AndroidNavigationLayout
import com.talsatra.android.model.BootstrapResponse
import com.talsatra.android.model.Branding
import com.talsatra.android.model.DiscoverableSiteInfo
import com.talsatra.android.model.Feed
import com.talsatra.android.model.JsonFeedContainer
import com.talsatra.android.model.ServerBranding
import com.talsatra.android.model.SiteDataResponse
import com.talsatra.android.model.SiteHeaderLayoutCreator
import com.talsatra.android.service.http.TalsatraRequest
import com.talsatra.android.service.http.TalsatraRequestFactory
import com.talsatra.android.service.http.BasicCookieJar
import com.talsatra.android.service.http.HttpUtils
import com.talsatra.android.service.http.InAppBrowserAuthResponseException
import com.talsatra.android.service.offline.SailEnvironmentService
import com.talsatra.android.service.okhttp.TalsatraOkHttpClientFactory
import com.talsatra.android.utils.LocaleProvider
import com.talsatra.android.utils.OfflineDataFetchTimer
import com.talsatra.uri.SitesNavigationUriTemplate
import com.torneno.type.cdt.AbstractCdt
import com.torneno.type.cdt.NavigationLayout
import com.torneno.type.cdt.Site
import com.torneno.type.cdt.SiteHeaderLayout
import com.torneno.type.cdt.UiConfig
import com.google.common.base.Throwables
import com.squareup.otto.Bus

import javax.inject.Inject
import javax.inject.Singleton

import org.springframework.http.HttpEntity
import org.springframework.http.HttpHeaders
import org.springframework.http.HttpMethod
import org.springframework.http.HttpStatus
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter
import org.springframework.web.client.HttpClientErrorException
import org.springframework.web.client.HttpServerErrorException
import org.springframework.web.client.ResourceAccessException

import timber.log.Timber

/**
 * Manages the process of detecting available sites, including making the https call and parsing the response.
 */
@Singleton
class SitesService @Inject constructor(
    private val session: SessionManager,
    private val templates: TemplateFactory,
    private val preferences: TalsatraPreferences,
    private val deviceAttributes: DeviceAttributes,
    private val accounts: AccountsProvider,
    bus: Bus,
    private val okHttpClientFactory: TalsatraOkHttpClientFactory,
    private val sailEnvironmentService: SailEnvironmentService,
    private val offlineDataFetchTimer: OfflineDataFetchTimer,
    private val localeProvider: LocaleProvider,
    private val analyticsService: AnalyticsService
) {
    /**
     * Assigned in init and used only by fetchAndInitializeSiteBootstrap, which posts
     * DiscoverableSitesUpdatedEvent on it.
     */
    private val bus: Bus

    init {
        this.bus = bus
    }

    /**
     * The session step runs before the site step because the site step reads session state such as
     * the type service. The site step is skipped only if the session then reports the site as
     * initialized.
     */
    fun initializeCurrentSite(serverUrlWithContext: Uri, siteUrlStub: String, context: Context) {
        val account = accounts.getCurrentAccount()

        // Throws if there is no current account. The stub is appended as an encoded path segment
        // under SITE_BOOTSTRAP_PATH, so the stub "hr" gives a server-relative URL ending in
        // site/hr.
        val siteBootstrapUrl = account!!.getServerRelativeUri(SITE_BOOTSTRAP_PATH).buildUpon()
            .appendPath(siteUrlStub)
            .build()

        if (!session.isInitialized) {
            // The session path is appended with appendEncodedPath, so it is added as written and
            // not percent-escaped again.
            val sessionBootstrapUrl = serverUrlWithContext.buildUpon()
                .appendEncodedPath(HttpUtils.removeLeadingSlash("/rest/a/bootstrap/latest/session"))
                .build()

            initializeSession(sessionBootstrapUrl, siteBootstrapUrl, context, siteUrlStub)
        }

        if (!session.isSiteInitialized) {
            initializeSite(siteBootstrapUrl, siteUrlStub, context)
        }
    }

    private fun initializeSite(siteBootstrapUrl: Uri, siteUrlStub: String, context: Context) {
        var feed: Feed
        try {
            val siteData = fetchSiteData(siteBootstrapUrl, templates)
            feed = siteData.toFeed()

            // When the site data has no usable header, the whole feed is replaced by the one built
            // from the fallback, not only its navigation layout.
            val sitesHeader = siteData.getSitesHeader(session)
            if (sitesHeader != null) {
                feed.navigationLayout = sitesHeader
            } else {
                Timber.e("Failed to parse site nav. Fetch siteBootstrap.")
                feed = fetchSiteBootstrapAndSitesList(siteBootstrapUrl, siteUrlStub, context)
            }
        } catch (exception: Exception) {
            // Only client errors, server errors and connection failures can lead to the fallback;
            // any other exception propagates unchanged.
            if (exception is HttpClientErrorException
                || exception is HttpServerErrorException
                || exception is ResourceAccessException
            ) {
                // Only a 404 client error falls back to the site bootstrap
                if (exception is HttpClientErrorException) {
                    val rootCause = Throwables.getRootCause(exception)
                    // The error is rethrown only when neither its own status nor its root cause's
                    // status is 404. A bare 403, whose root cause is itself, is rethrown, while a
                    // 404 continues to the fallback.
                    if (exception.statusCode != HttpStatus.NOT_FOUND && (rootCause as HttpClientErrorException).statusCode != HttpStatus.NOT_FOUND) {
                        throw exception
                    }
                }

                Timber.e(exception, "Failed to fetch siteData. Fetching siteBootstrap.")
                feed = fetchSiteBootstrapAndSitesList(siteBootstrapUrl, siteUrlStub, context)
            } else {
                throw exception
            }
        }

        // Both the normal path and the fallback end here, so the session's site properties and the
        // branding are always set from whichever feed was produced.
        session.initializeSiteProperties(feed)
        updateBranding(feed.branding, context)
    }

    private fun fetchSiteBootstrapAndSitesList(
        siteBootstrapUrl: Uri,
        siteUrlStub: String,
        context: Context
    ): Feed {
        // The Atom bootstrap carries no usable navigation, so the layout is fetched separately. A
        // null result from getNavigationLayout still overwrites the field.
        val feed = fetchSiteBootstrap(siteBootstrapUrl, templates, session)
        feed.navigationLayout = getNavigationLayout(
            templates,
            session,
            accounts.getCurrentAccount(),
            siteUrlStub
        )

        // The fallback also refreshes the discoverable sites in the session, which the normal
        // site-data path does not do.
        session.setDiscoverableSites(fetchAvailableSites(context))
        return feed
    }

    private fun initializeSession(
        sessionBootstrapUrl: Uri,
        siteBootstrapUrl: Uri,
        context: Context,
        siteUrlStub: String
    ) {
        // The exception is held rather than handled inside the catch so that the account can be
        // compared before and after the fetch.
        var sessionBootstrapException: Exception? = null
        val account = accounts.getCurrentAccount()
        try {
            // The timer marks bootstrapTypesAndRulesDownloaded only if every step through offline
            // caching succeeds. A failure at any step leaves it started but unmarked.
            offlineDataFetchTimer.start()
            val feed = fetchSessionBootstrap(sessionBootstrapUrl, templates, session)
            session.initializeSession(feed)
            session.initializeTypeService(context)
            val locale = localeProvider.appLocale()
            // Caching runs only after the session and type service are initialized from this feed,
            // and it uses the session's URI templates and the app locale.
            sailEnvironmentService.cacheDynamicOfflineData(session.uriTemplateProvider, locale)
            offlineDataFetchTimer.bootstrapTypesAndRulesDownloaded()
        } catch (e: Exception) {
            sessionBootstrapException = e
        }

        if (sessionBootstrapException == null) {
            return
        }

        // An in-app browser auth failure can coincide with a change of current account. A mismatch
        // in ids only drops an analytics breadcrumb; the exception still goes through the handling
        // below.
        if (sessionBootstrapException is InAppBrowserAuthResponseException) {
            val accountAfterBootstrapFetch = accounts.getCurrentAccount()
            if (account?.id != accountAfterBootstrapFetch?.id) {
                analyticsService.dropBreadCrumb(
                    "LoadBootstrapCallback",
                    "onTaskException",
                    "Account id mismatch. Before: ${account?.id}, " +
                        "After: ${accountAfterBootstrapFetch?.id}"
                )
            }
        }

        when (sessionBootstrapException) {
            is HttpClientErrorException -> {
                // Only a 404 client error falls back to the site bootstrap
                val rootCause = Throwables.getRootCause(sessionBootstrapException)
                // Same 404 rule as in initializeSite: any other client status is rethrown, with no
                // fallback.
                if (sessionBootstrapException.statusCode != HttpStatus.NOT_FOUND && (rootCause as HttpClientErrorException).statusCode != HttpStatus.NOT_FOUND) {
                    throw sessionBootstrapException
                }

                Timber.e(sessionBootstrapException, "Failed to fetch session bootstrap. Fetching siteBootstrap.")
                // A single site bootstrap then initializes both the session and the site, so the
                // later site step in initializeCurrentSite works from that state.
                fetchAndInitializeSiteBootstrap(siteBootstrapUrl, context, siteUrlStub)
            }
            is HttpServerErrorException,
            is ResourceAccessException -> {
                Timber.e(sessionBootstrapException, "Failed to fetch session bootstrap. Fetching siteBootstrap.")
                fetchAndInitializeSiteBootstrap(siteBootstrapUrl, context, siteUrlStub)
            }
            else -> {
                throw sessionBootstrapException
            }
        }
    }

    /**
     * The session is initialized from the feed before the sites list and navigation requests are
     * made, because both build converters from the session's type service. The event is posted
     * last, after the session holds the new sites and properties.
     */
    private fun fetchAndInitializeSiteBootstrap(
        siteBootstrapUrl: Uri,
        context: Context,
        siteUrlStub: String
    ) {
        val feed = fetchSiteBootstrap(siteBootstrapUrl, templates, session)
        session.initializeSession(feed)
        session.setDiscoverableSites(fetchAvailableSites(context))
        feed.navigationLayout =
            getNavigationLayout(templates, session, accounts.getCurrentAccount(), siteUrlStub)

        session.initializeSiteProperties(feed)
        updateBranding(feed.branding, context)
        BusUtils.postToMainThread(
            bus,
            DiscoverableSitesUpdatedEvent(session.isShowTempoLink)
        )
    }

    /**
     * A null server branding leaves both the application's branding and the account's branding
     * unchanged.
     */
    private fun updateBranding(serverBranding: ServerBranding?, context: Context) {
        if (serverBranding == null) {
            return
        }

        val branding = Branding(serverBranding)
        val application = context.applicationContext as TalsatraApplication
        application.branding = branding

        //store the branding on the current account when it changed
        val account = accounts.getCurrentAccount()
        // Throws if there is no current account. The account is written back only when its
        // branding differs, which avoids an update call when nothing changed.
        if (branding != account!!.branding) {
            account.branding = branding
            accounts.updateAccount(account)
        }
    }

    /**
     * Passes no cookie jar, so the request goes through the template's default request factory for
     * the current account.
     */
    fun fetchAvailableSites(context: Context): List<DiscoverableSiteInfo> {
        return fetchAvailableSites(accounts.getCurrentAccount(), null, context)
    }

    fun fetchAvailableSitesForAccount(
        accountWithSite: Account,
        context: Context
    ): List<DiscoverableSiteInfo> {
        // Passes the given account's cookie jar, so the request carries that account's cookies
        // even when it is not the current account.
        return fetchAvailableSites(accountWithSite, accountWithSite.cookieJar, context)
    }

    private fun fetchAvailableSites(
        accountWithSite: Account?,
        cookieJar: BasicCookieJar?,
        context: Context
    ): List<DiscoverableSiteInfo> {
        // This must run before the converter is built, because the converter takes
        // session.typeService.
        session.initializeTypeService(context)

        val availableSitesUrl = accountWithSite!!.getServerRelativeUri(SITES_ALL_URL_PATH)
        val template = templates.createTemplate(
            AbstractCdtHttpMessageListConverter(
                session.typeService,
                session
            )
        )
        // A custom request factory is installed only when a cookie jar is supplied; otherwise the
        // template keeps its default one.
        if (cookieJar != null) {
            val factory = TalsatraRequestFactory.getCustomFactory(
                cookieJar,
                preferences,
                deviceAttributes,
                context,
                okHttpClientFactory,
                localeProvider,
                session
            )
            template.requestFactory = factory
        }

        // Site::class.java is passed as the response type, but the list converter produces a
        // List<Site> body, hence the unchecked cast. A null body fails the cast.
        @Suppress("UNCHECKED_CAST")
        val availableSitesCdts = template.exchange(
            Utils.androidUriToJavaUri(availableSitesUrl), HttpMethod.GET,
            siteRequestHeaders, Site::class.java
        ).body as List<Site>
        return parseSitesList(availableSitesCdts)
    }

    companion object {
        const val SITE_BOOTSTRAP_PATH = "/rest/a/bootstrap/latest/site/"
        const val SITES_ALL_URL_PATH = "/rest/a/sites/latest/all"

        fun fetchSessionBootstrap(
            sessionBootstrapUrl: Uri,
            templates: TemplateFactory,
            session: SessionManager
        ): Feed {
            // Delegates with isManualSync false, so the request carries no
            // always-fetch-from-server mark.
            return fetchSessionBootstrap(sessionBootstrapUrl, templates, session, /*isManualSync*/ false)
        }

        fun fetchSessionBootstrap(
            sessionBootstrapUrl: Uri,
            templates: TemplateFactory,
            session: SessionManager,
            isManualSync: Boolean
        ): Feed {
            // The converter decodes the response into a BootstrapResponse, which is then turned
            // into a Feed.
            val template = templates.createTemplate(
                SessionBootstrapMessageConverter(
                    session,
                    false
                )
            )

            // Prepare request headers
            val headers = HttpHeaders()
            if (isManualSync) {
                // On a manual sync the headers are marked so the request always goes to the
                // server.
                TalsatraRequest.markAsOfflineRequestAlwaysFetchFromServer(headers)
            }

            val requestEntity = HttpEntity<Any?>(headers)

            // Throws if the response has no body.
            return template.exchange(
                Utils.androidUriToJavaUri(sessionBootstrapUrl),
                HttpMethod.GET,
                requestEntity,
                BootstrapResponse::class.java
            ).body!!.toFeed()
        }

        fun fetchSiteBootstrap(
            bootstrapUrl: Uri,
            templates: TemplateFactory,
            session: SessionManager
        ): Feed {
            // The response is read as a JsonFeedContainer, and its inner feed is converted; a null
            // container or a null feed throws.
            val template = templates.createTemplate(AtomJacksonMessageConverter(session))
            return template.getForObject(
                Utils.androidUriToJavaUri(bootstrapUrl),
                JsonFeedContainer::class.java
            )!!.feed!!.toFeed()
        }

        fun fetchSiteData(
            siteJsonBootstrapUrl: Uri,
            templates: TemplateFactory
        ): SiteDataResponse {
            return fetchSiteData(siteJsonBootstrapUrl, templates, /*isManualSync*/false)
        }

        fun fetchSiteData(
            siteJsonBootstrapUrl: Uri,
            templates: TemplateFactory,
            isManualSync: Boolean
        ): SiteDataResponse {
            // A plain Jackson converter is used, because this endpoint returns JSON that maps
            // directly onto SiteDataResponse.
            val template = templates.createTemplate(
                MappingJackson2HttpMessageConverter()
            )

            // Prepare request headers
            val headers = HttpHeaders()
            // The site-data mark is always set; the manual-sync mark is added only when
            // isManualSync is true.
            TalsatraRequest.markAsSiteData(headers)
            if (isManualSync) {
                TalsatraRequest.markAsOfflineRequestAlwaysFetchFromServer(headers)
            }
            val requestEntity = HttpEntity<Any?>(null, headers)
            return template.exchange(
                Utils.androidUriToJavaUri(siteJsonBootstrapUrl), HttpMethod.GET,
                requestEntity, SiteDataResponse::class.java
            ).body!!
        }

        fun getNavigationLayout(
            templates: TemplateFactory,
            session: SessionManager,
            currentAccount: Account?,
            siteUrlStub: String
        ): AndroidNavigationLayout? {
            val siteNavUrl = Utils.androidUriToJavaUri(
                getNavigationUrl(
                    siteUrlStub, session, currentAccount
                )
            )
            val template = templates.createTemplate(AbstractCdtHttpMessageConverter(session.typeService,
                session))
            // The response is cast to UiConfig, so any other CDT type throws here.
            val uiConfig = template.getForObject(siteNavUrl, AbstractCdt::class.java) as UiConfig
            val navigationLayout = uiConfig.ui
            // Only a SiteHeaderLayout produces a layout. A NavigationLayout, any other type or a
            // null ui all return null.
            return if (navigationLayout != null && navigationLayout is SiteHeaderLayout) {
                SiteHeaderLayoutCreator.fromSiteHeaderLayoutCdt(navigationLayout, session)
            } else if (navigationLayout != null && navigationLayout is NavigationLayout) {
                null
            } else {
                null
            }
        }

        private fun getNavigationUrl(
            siteUrlStub: String,
            session: SessionManager, account: Account?
        ): Uri {
            val uriTemplateProvider = session.uriTemplateProvider
            // A URI from the session's template provider is preferred when both the provider and
            // its navigation URI exist.
            if (uriTemplateProvider != null) {
                val navigationUri =
                    SitesNavigationUriTemplate(uriTemplateProvider).getNavigationUri(siteUrlStub)
                if (navigationUri != null) {
                    return Uri.parse(navigationUri)
                }
            }
            val api = "/rest/a/applications/latest/sites/"
            val action = "/nav"
            // This is the fallback URL, and it throws if the account is null. For the stub "hr" it
            // gives the server-relative path /rest/a/applications/latest/sites/hr/nav.
            return account!!.getServerRelativeUri("$api$siteUrlStub$action")
        }

        /**
         * Each read builds a new entity with its own headers, so callers never share or mutate the
         * same headers object.
         */
        val siteRequestHeaders: HttpEntity<Any>
            get() {
                // Prepare request headers
                val headers = HttpHeaders()
                TalsatraRequest.markAsSitesAllList(headers)
                return HttpEntity(null, headers)
            }

        fun parseSitesList(availableSiteCdts: List<Site>): List<DiscoverableSiteInfo> {
            // The mapping is one to one and keeps the server's order; an empty list returns an
            // empty list.
            return availableSiteCdts.map { availableSite: Site ->
                DiscoverableSiteInfo.fromCdt(
                    availableSite
                )
            }
        }
    }
}
