/*
 * Hosts the offline data sync screen and turns the sync state reported by OfflineDataSyncViewModel
 * into toasts and dialogs. The view model is built from the injected factory, so viewModelFactory
 * must be set before onCreate reaches that line or the lateinit read throws. Each state change
 * first dismisses any open connection error dialog. It then shows a toast on success, a failure
 * dialog on Failed, or a connection error dialog on ConnectionLostError. Buttons in these dialogs
 * report the user's choice back to the view model.
 */
package com.talsatra.android.ui.compose.offlinedatasync

import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.talsatra.android.R
import com.talsatra.android.inject.module.ComposeDI
import com.talsatra.android.ui.viewmodels.OfflineDataSyncViewModel
import javax.inject.Inject

class OfflineDataSyncActivity : ComponentActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var connectionErrorDialog: AlertDialog? = null
    lateinit var viewModel: OfflineDataSyncViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[OfflineDataSyncViewModel::class.java]

        // The observer is bound to this activity's lifecycle. Dismissing the previous connection
        // dialog on every emission keeps those dialogs from stacking up.
        viewModel.syncUiState.observe(this){ syncState ->
            connectionErrorDialog?.dismiss()
            if (syncState == DataSyncState.Success) {
                Toast.makeText(this, getString(R.string.syncing_complete), Toast.LENGTH_LONG).show()
            } else if (syncState is DataSyncState.Failed) {
                showFailureDialog(syncState.allowRetry)
            } else if (syncState is DataSyncState.ConnectionLostError) {
                showConnectionErrorDialog()
            }
        }
        setContent {
            ComposeDI {
                OfflineDataSyncScreen(
                    viewModel = viewModel
                )
            }
        }
    }

    private fun showConnectionErrorDialog() {
        // The dialog is kept in a field so the next state emission can dismiss it. The Close
        // button and cancelling both acknowledge the error, so the view model hears about it
        // however the dialog is closed.
        connectionErrorDialog = AlertDialog.Builder(this)
            .setTitle(R.string.manual_sync_connectivity_error_dialog_title)
            .setMessage(R.string.manual_sync_connectivity_error_dialog_message)
            .setNegativeButton(R.string.close) { _, _ ->
                viewModel.acknowledgeConnectionLostError()
            }
            .setOnCancelListener {
                viewModel.acknowledgeConnectionLostError()
            }
            .create()

        connectionErrorDialog?.show()
    }
    /**
     * This dialog is not stored, so the observer never dismisses it. It cannot be cancelled, so
     * the user must pick Cancel or, when allowRetry is true, Retry.
     */
    private fun showFailureDialog(allowRetry: Boolean) {
        val dialogBuilder = AlertDialog.Builder(this)
            .setTitle(R.string.sync_failed)
            .setMessage(R.string.sync_failed_details)
            .setNegativeButton(R.string.cancel) { _, _ ->
                viewModel.setCancelledState()
            }
            .setCancelable(false)
        if (allowRetry)
            dialogBuilder.setPositiveButton(R.string.sync_failed_retry) { _, _ ->  viewModel.retrySync() }

        dialogBuilder.show()
    }
}
