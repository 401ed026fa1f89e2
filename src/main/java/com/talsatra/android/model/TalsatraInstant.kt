package com.talsatra.android.model

import java.time.Instant
import javax.inject.Inject

/**
 * Wrapper for [Instant]
 */
open class TalsatraInstant @Inject constructor() {

    /**
     * wrapper for [Instant.now]
     */
    open fun nowInMs(): Long = Instant.now().toEpochMilli()
}
