/*
 * Carries the number of recovered offline forms, also shown in the message.
 */
package com.talsatra.android.model

class RecoveredOfflineFormsException(val count: Int) : Throwable("Count: $count")
