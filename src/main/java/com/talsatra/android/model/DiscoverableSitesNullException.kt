package com.talsatra.android.model

/**
 * A Throwable whose message reports both initialization flags and the server, which may print as
 * null.
 */
class DiscoverableSitesNullException(isSessionInitialized: Boolean, siteInitialized: Boolean, server: String?) : Throwable("Session initialized: $isSessionInitialized, Site initialized: $siteInitialized, Server: $server")
