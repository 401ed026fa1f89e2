/*
 * Builds an activity-result launcher that restarts the manual offline data sync when the launched
 * activity returns successfully with a re-login update. The caller must call get during its own
 * setup, because AndroidX requires registerForActivityResult before the caller is started. The
 * dependencies come in per call rather than through injection.
 */
package com.talsatra.android.ui.compose.offlinedatasync

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.talsatra.android.background.OfflineFormsDownloadWorker
import com.talsatra.android.service.AccountsProvider
import com.talsatra.android.service.DataSyncStateRepository
import javax.inject.Inject
import timber.log.Timber

open class DataSyncSessionRestoreHandler @Inject constructor() {
    open fun get(
        caller: ActivityResultCaller,
        accountsProvider: AccountsProvider,
        dataSyncStateRepository: DataSyncStateRepository,
        application: Application,
    ): ActivityResultLauncher<Intent> {
        return caller.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->

            if (result.resultCode != Activity.RESULT_OK || result.data == null) {
                return@registerForActivityResult
            }
            // update type 2 marks a re-login
            if (result.data?.getIntExtra(
                    "ACCOUNTS_UPDATE_TYPE",
                    -1
                ) == 2
            ) {
                Timber.d("Re-starting manual data sync after re-login.")
                // restart the manual data sync after another successful login
                OfflineFormsDownloadWorker.startManualDataSync(
                    dataSyncStateRepository,
                    accountsProvider,
                    application
                )
            }
        }
    }
}
