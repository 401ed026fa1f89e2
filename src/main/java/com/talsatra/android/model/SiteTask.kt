/*
 * Represents one site task feed entry and adapts its raw links and flags to the Task interface;
 * offlineFormState is the only field that can change after construction.
 */
package com.talsatra.android.model

import android.net.Uri
import com.talsatra.android.database.CachedResponseTable
import java.util.Date

data class SiteTask(
    val id: String,
    val name: String,
    val assignedTime: Date,
    val assignees: List<Assignee>,
    val starred: Boolean,
    val dueDate: Date?,
    val overdue: Boolean,
    val autoDownloadable: Boolean,
    val offlineEnabled: Boolean,
    val legacyForm: Boolean,
    val acceptLink: String?,
    val attributesLink: String?,
    val formUiLink: String?,
    val statusLink: String?,
    val notifyOfflineIncompatibility: Boolean?,
    override var offlineFormState: CachedResponseTable.OfflineFormState
) : Task {
    /**
     * Any exception from Uri.parse becomes a null URL instead of propagating.
     */
    override val taskFormUrl: Uri?
        get() = try {
            Uri.parse(formUiLink)
        } catch (e: Exception) {
            null
        }

    /**
     * Same parse-or-null handling as taskFormUrl, applied to acceptLink.
     */
    override val taskAcceptUrl: Uri?
        get() = try {
            Uri.parse(acceptLink)
        } catch (e: Exception) {
            null
        }

    override val isTaskAutoDownloadable: Boolean
        get() = autoDownloadable

    override val isTaskOfflineEnabled: Boolean
        get() = offlineEnabled

    /**
     * Because offlineFormState is a constructor property, changing it here also changes equals and
     * hashCode, which matters if this task sits in a hash-based collection.
     */
    override fun updateOfflineFormState(offlineFormState: CachedResponseTable.OfflineFormState) {
        this.offlineFormState = offlineFormState
    }

    override val taskFeedEntryId: String
        get() = id

    override val isTask: Boolean
        get() = true
}
