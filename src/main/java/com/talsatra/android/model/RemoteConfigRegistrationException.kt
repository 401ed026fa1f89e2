/*
 * Wraps an exception raised during remote config registration as its cause.
 */
package com.talsatra.android.model

class RemoteConfigRegistrationException(e: Exception) : Throwable(e)
