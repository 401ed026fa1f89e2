package com.talsatra.android.background.events

import com.talsatra.android.service.http.InAppBrowserAuthResponseException

/**
 * Event for auth failure during offline syncs
 */
class OfflineSubmissionAuthFailedEvent(
    val inAppBrowserAuthResponseException: InAppBrowserAuthResponseException
)
