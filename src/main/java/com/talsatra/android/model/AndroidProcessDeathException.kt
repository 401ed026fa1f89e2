package com.talsatra.android.model

/**
 * Describes the session and site initialization state at [location] after a process death.
 */
class AndroidProcessDeathException(location: String, isSessionInitialized: Boolean, siteInitialized: Boolean, server: String?) : Throwable(
    "$location -> Session initialized: $isSessionInitialized, Site initialized: $siteInitialized, Server: $server"
)
