package com.talsatra.android.service

import java.util.Collections
import java.util.HashSet

/**
 * Tracks the offline forms currently in use on the app.
 * This data is kept in memory only and is not persisted between application sessions.
 */
object ActiveOfflineFormsTrackerImpl : ActiveOfflineFormsTracker {

    /**
     * Synchronized so that add, remove and contains from different threads do not corrupt the set.
     */
    private val formsInUse: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /**
     * Null ids are ignored. There is no count, so a form added twice is cleared by a single
     * removeForm.
     */
    override fun addForm(formId: String?) {
        formId?.let(formsInUse::add)
    }

    override fun removeForm(formId: String?) {
        formId?.let(formsInUse::remove)
    }

    override fun isFormInUse(formId: String): Boolean = formsInUse.contains(formId)
}
