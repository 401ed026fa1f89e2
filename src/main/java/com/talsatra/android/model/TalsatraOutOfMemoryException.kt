package com.talsatra.android.model

/**
 * Custom Throwable builder for OutOfMemoryExceptions, carrying the memory state at the time of the failure.
 */
class TalsatraOutOfMemoryException(tag: String?, availableMemory: Long?, totalMemory: Long?, threshold: Long?, lowMemory: Boolean?, isOfflineForm: Boolean?, onTrimMemoryLevel: Int?)
    : Throwable("Class: $tag, availableMemory: $availableMemory, totalMemory: $totalMemory, threshold: $threshold, lowMemory: $lowMemory, isOfflineForm: $isOfflineForm, onTrimMemoryLevel: $onTrimMemoryLevel")
