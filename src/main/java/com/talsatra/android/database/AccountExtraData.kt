package com.talsatra.android.database

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Model for data stored in the account table extra data column.
 *
 *
 * All fields must have default values so that Jackson can initialize the values in cases where
 * the extra data JSON only includes a subset of the available fields.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
open class AccountExtraData(
    var calendarHash: String? = null,
    var offlineDataSyncTimestamp: Long? = null,
    var offlineDataSyncState: String? = null,
    var pendingTaskIds: LinkedHashSet<Int> = LinkedHashSet(),
) {

    /**
     * Re-adding an id already in the set returns early, so it keeps its original place in the
     * eviction order.
     */
    open fun addPendingTaskId(taskId: Int) {
        if (pendingTaskIds.contains(taskId)) {
            return //already added
        }
        //drop the oldest stored id once the limit is reached
        if (pendingTaskIds.size >= PENDING_TASK_ID_COUNT_LIMIT) {
            // A LinkedHashSet keeps insertion order, so first() is the oldest stored id. At the
            // limit of 500, adding a 501st id drops the first one added, and the set never holds
            // more than 500.
            val idToRemove = pendingTaskIds.first()!!.toInt()
            pendingTaskIds.remove(idToRemove)
        }
        pendingTaskIds.add(taskId)
    }

    fun removePendingTaskId(taskId: Int?) {
        //set will handle checking for existing ids
        pendingTaskIds.remove(taskId)
    }

    /**
     * Returns a new array ordered oldest to newest, so callers cannot change the stored set
     * through it.
     */
    fun getPendingTaskIds(): Array<Int> {
        return pendingTaskIds.toTypedArray()
    }

    companion object {
        const val PENDING_TASK_ID_COUNT_LIMIT = 500
    }
}
