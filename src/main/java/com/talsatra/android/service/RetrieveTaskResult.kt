/*
 * Holds the outcome of fetching a task: a form result, an offline form, or neither, plus whether
 * the task may be auto-downloaded. The companion factories fix these combinations, marking the
 * first two auto-downloadable and the third not.
 */
package com.talsatra.android.service

import android.net.Uri
import com.talsatra.android.database.OfflineForm
import com.talsatra.android.model.Task

class RetrieveTaskResult(
    private val task: Task?,
    val offlineForm: OfflineForm?,
    val formResult: FormService.FormResult?,
    private val autoDownloadableTask: Boolean?
) {

    /**
     * Null when no task was given, as is taskFormUrl.
     */
    val taskId: String?
        get() = if (task != null) task.taskFeedEntryId else null

    val taskFormUrl: Uri?
        get() = if (task != null) task.taskFormUrl else null

    /**
     * A null flag counts as false.
     */
    val isAutoDownloadableTask: Boolean
        get() = autoDownloadableTask != null && autoDownloadableTask

    companion object {
        fun withFormResult(task: Task?, formResult: FormService.FormResult?): RetrieveTaskResult {
            return RetrieveTaskResult(task, null, formResult, true)
        }

        fun withOfflineForm(task: Task?, offlineForm: OfflineForm?): RetrieveTaskResult {
            return RetrieveTaskResult(task, offlineForm, null, true)
        }

        fun nonAutoDownloadableTask(task: Task?): RetrieveTaskResult {
            return RetrieveTaskResult(task, null, null, false)
        }
    }
}
