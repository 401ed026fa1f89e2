package com.talsatra.android.service.offline

import com.talsatra.android.TalsatraPreferences
import com.torneno.core.expr.fn.task.SubmittedOfflineTaskRetriever
import javax.inject.Inject

/**
 * This class returns the ids of the offline tasks submitted to the server by this device.
 */
open class AndroidSubmittedOfflineTaskRetriever @Inject constructor(val preferences: TalsatraPreferences) :
    SubmittedOfflineTaskRetriever {

    override fun getSubmittedTaskIds(): Array<Int> {
        // With no selected account there is nothing to look up, so an empty array is returned.
        val accountId = preferences.getSelectedAccountId() ?: return arrayOf()
        return preferences.getAccountsExtraData(accountId).pendingTaskIds.toTypedArray()
    }
}
