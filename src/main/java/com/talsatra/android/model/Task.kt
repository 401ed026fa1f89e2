package com.talsatra.android.model

import android.net.Uri
import com.talsatra.android.database.CachedResponseTable

/**
 * A task as the offline download and the task lists see it, whether it came from a feed entry or
 * a site's task list.
 */
interface Task {
    val taskFeedEntryId: String
    val taskFormUrl: Uri?
    val taskAcceptUrl: Uri?
    val offlineFormState: CachedResponseTable.OfflineFormState
    val isTask: Boolean
    val isTaskOfflineEnabled: Boolean
    val isTaskAutoDownloadable: Boolean

    fun updateOfflineFormState(offlineFormState: CachedResponseTable.OfflineFormState)
}
