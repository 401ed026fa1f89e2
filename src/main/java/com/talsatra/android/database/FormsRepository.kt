/*
 * Declares the contract for offline form data: session setup, an enabled flag, and refresh calls
 * that each report success as a Single<Boolean>, with overloads that add an isManualSync flag.
 */
package com.talsatra.android.database

import android.content.Context

import com.talsatra.android.model.Task
import com.talsatra.android.service.LoggingContext

import io.reactivex.Single

interface FormsRepository {

    /**
     * Has no fields, so it only signals that an offline form state changed.
     */
    class OfflineFormStateChangedEvent

    fun initializeSession(context: Context)

    val isOfflineEnabled: Boolean

    fun updateSitesData(isManualSync: Boolean): Single<Boolean>

    fun updateOfflineTasks(updateAllForms: Boolean, ttlHours: Int, isManualSync: Boolean): Single<Boolean>

    fun updateOfflineActions(
        loggingContext: LoggingContext,
        forceRefresh: Boolean,
        updateAllForms: Boolean,
        minutesSinceLastRequest: Int?,
        ttlHours: Int
    ) : Single<Boolean>

    /**
     * This is a separate member from the overload above, with an extra isManualSync flag, so every
     * implementation has to supply both.
     */
    fun updateOfflineActions(
        loggingContext: LoggingContext,
        forceRefresh: Boolean,
        updateAllForms: Boolean,
        minutesSinceLastRequest: Int?,
        ttlHours: Int,
        isManualSync: Boolean
    ) : Single<Boolean>


    /**
     * The list is nullable, so callers must handle null as well as an empty list.
     */
    fun fetchOfflineTaskList(): List<Task>?

    fun fetchOfflineTaskList(isManualSync: Boolean): List<Task>?
}
