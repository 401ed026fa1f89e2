/*
 * Models one task entry that Jackson reads from JSON, skipping unknown properties and filling
 * fields of any visibility; its timestamps are parsed from RFC 3339 strings.
 */
package com.talsatra.android.model

import com.talsatra.android.Dates
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.util.Date

/**
 * Represents the raw data objects returned when querying for a users tasks
 */

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
data class TaskItem(
        var id: String? = null,
        var displayName: String? = null,
        var deadline: String? = null,
        var assignedTime: String? = null,
        var assignees: List<Assignee> = emptyList(),
        var priority: Priority = Priority.NORMAL,
        var favorite: Boolean = false,
        var overdue: Boolean = false,
        var offlineEnabled: Boolean = false,
        var autoDownloadable: Boolean = false,
        var acceptLink: String? = null,
        var formUiLink: String? = null,
        var attributesLink: String? = null,
        var statusLink: String? = null,
        var legacyForm: Boolean = false
) {
    /**
     * Null when no deadline is set; it is parsed once on first read, so later changes to deadline
     * are not picked up.
     */
    val taskDeadlineTimestamp: Date? by lazy { deadline?.let { Dates.parseRFC3339Date(it) } }
    /**
     * Passes assignedTime to the parser even when it is null, and caches the result after the
     * first read.
     */
    val taskAssignedTimestamp: Date by lazy { Dates.parseRFC3339Date(assignedTime) }
    /**
     * Recomputed on each read from the current id, prefixed by the task feed category.
     */
    val feedEntryId: String get() = FeedEntryCategory.TASK.addIdPrefix(id)
}
