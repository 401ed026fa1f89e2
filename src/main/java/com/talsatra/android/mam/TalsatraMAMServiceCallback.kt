package com.talsatra.android.mam

/** Told once MAM setup has finished whether the app is enrolled. */
fun interface TalsatraMAMServiceCallback {
    fun onEnrollmentResult(enrolled: Boolean)
}
