/*
 * Throwable that records the auth id whose AuthData lookup failed.
 */
package com.talsatra.android.ui.authdata

class AuthDataRetrievalException(val id: String?) : Throwable("Could not retrieve AuthData. AuthId is $id")
