/*
 * Throwable whose message combines the count and the recoverable forms string.
 */
package com.talsatra.android.model

data class TalsatraLargeCountOfRecoverableFormsException(val count: Int, val recoverableForms: String) :
    Throwable("Count: $count, Recoverable forms: $recoverableForms")
