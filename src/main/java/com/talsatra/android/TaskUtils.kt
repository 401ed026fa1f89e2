package com.talsatra.android

import com.talsatra.android.model.FeedEntryCategory

/**
 * A task ID is considered opaque unless it is an integer once the task prefix is removed
 */
fun isOpaqueTaskId(taskId: String): Boolean {
    // After prefix removal, "42" is not opaque. "abc", an empty string and "3000000000" (beyond
    // Int range) are opaque.
    val cleanedTaskId = FeedEntryCategory.TASK.removeIdPrefix(taskId)
    return cleanedTaskId.toIntOrNull() == null
}
