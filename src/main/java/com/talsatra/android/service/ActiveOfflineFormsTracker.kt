/*
 * Records which offline form ids are in use and answers membership checks.
 */
package com.talsatra.android.service

interface ActiveOfflineFormsTracker {

    fun addForm(formId: String?)

    fun removeForm(formId: String?)

    fun isFormInUse(formId: String): Boolean
}
