/*
 * Holds one site task with the flags and relative time text that a task list row uses to render
 * it.
 */
package com.talsatra.android.model

data class SiteTaskListItem @JvmOverloads constructor(
        val task: SiteTask,
        val isDisabled: Boolean,
        val disableActions: Boolean,
        val showWarning: Boolean,
        val isDownloading: Boolean,
        val isSelected: Boolean,
        val relativeTimeDisplay: String = "",
        val notifyOfflineIncompatibility: Boolean?
)
