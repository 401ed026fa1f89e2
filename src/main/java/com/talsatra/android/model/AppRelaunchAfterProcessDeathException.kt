/*
 * Throwable with no message or cause, identified only by its type.
 */
package com.talsatra.android.model

class AppRelaunchAfterProcessDeathException : Throwable()
