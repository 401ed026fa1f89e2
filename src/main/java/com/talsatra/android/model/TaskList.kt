/*
 * Jackson-bound container of task items, task views and an optional next link.
 */
package com.talsatra.android.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Fields bind directly, and unknown JSON properties are skipped.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
data class TaskList(
    var tasks: List<TaskItem> = emptyList(),
    var taskViews: List<TaskListView> = emptyList(),
    val nextLink: String? = null,
)
