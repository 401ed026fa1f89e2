package com.talsatra.android.service.http

/**
 * Header values used to tag network calls for tracing.
 */
enum class NetworkTraceHeaderType(val headerName: String) {

    /**
     * headerName, not the enum constant name, is the tag value.
     */
    OFFLINE_FORM_FOREGROUND_FETCH("offline_form_foreground_fetch"),
    OFFLINE_FORM_BACKGROUND_FETCH("offline_form_background_fetch"),
    ONLINE_FORM_FETCH("online_form_fetch")
}
