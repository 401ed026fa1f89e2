/*
 * Returns immutable pending-intent flags that also replace extras on a matching existing intent.
 */
package com.talsatra.android.service

import android.app.PendingIntent

open class PendingIntentFlagProvider {
    open fun getPendingIntentFlags(): Int {
        return PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    }
}
