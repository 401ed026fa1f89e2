/*
 * Forwards offline sync requests to OfflineFormsDownloadWorker's one-time queueing and passes
 * along the injected accounts provider.
 */
package com.talsatra.android.background

import com.talsatra.android.service.AccountsProvider

import javax.inject.Inject

class WorkerControllerImpl @Inject constructor(val accountsProvider: AccountsProvider) : WorkerController {
    override fun queueOfflineSync(offlineFormType: OfflineFormType, updateAllForms: Boolean) {
        OfflineFormsDownloadWorker.queueOneTimeWorker(offlineFormType, updateAllForms, accountsProvider)
    }

}
