/*
 * Shows the two save prompts of an offline form as GenericAlertDialogFragment dialogs and turns
 * button clicks into calls on the SaveDialogActions handler passed in. showSaveOfflineFormDialog
 * offers save or cancel. showGoBackDialog offers save or discard. Each dialog gets its own
 * listener object, built when the controller is constructed, so it is ready before either show
 * method runs.
 */
package com.talsatra.android.ui

import android.app.Activity
import android.content.res.Resources
import androidx.fragment.app.FragmentManager
import com.talsatra.android.R
import com.talsatra.android.ui.fragments.GenericAlertDialogFragment

class OfflineActivitySaveController(
    private val fragmentManager: FragmentManager,
    private val resources: Resources,
    private val actionHandler: SaveDialogActions
) {
    /**
     * Cancel only closes the dialog. Only the positive button reaches actionHandler, through
     * saveDialogAction.
     */
    fun showSaveOfflineFormDialog() {
        val title = resources.getString(R.string.save_and_close)
        val message = resources.getString(R.string.offline_save_dialog_message)
        val positiveLabel = resources.getString(R.string.offline_save_dialog_positive_label)
        val negativeLabel = resources.getString(R.string.cancel)

        GenericAlertDialogFragment.GenericAlertDialogFragmentBuilder(title, message)
            .positiveLabelButton(positiveLabel)
            .negativeButton(negativeLabel)
            .listener(saveDialogAction)
            .create()
            .show(fragmentManager, "genericDialogFragmentTag")
    }

    fun showGoBackDialog() {
        val message = resources.getString(R.string.task_close_dialog_message)
        val positiveLabel = resources.getString(R.string.save_button)
        val negativeLabel = resources.getString(R.string.task_close_dialog_discard)

        // Passes null as the title, so this prompt shows only the message and its two buttons.
        GenericAlertDialogFragment.GenericAlertDialogFragmentBuilder(null, message)
            .positiveLabelButton(positiveLabel)
            .negativeButton(negativeLabel)
            .listener(goBackDialogAction)
            .create()
            .show(fragmentManager, "genericDialogFragmentTag")
    }

    /**
     * Handles the save-and-close dialog: positive saves, and negative and neutral do nothing.
     */
    private val saveDialogAction: GenericAlertDialogFragment.DialogActions =
        object : GenericAlertDialogFragment.DialogActions {
            override fun onPositiveButtonClick(currentActivity: Activity) {
                actionHandler.saveChanges(currentActivity)
            }

            override fun onNegativeButtonClick(currentActivity: Activity) {
                // Nothing to do here
            }

            override fun onNeutralButtonClick() {
                // Nothing to do here
            }
        }

    /**
     * Handles the go-back dialog: positive saves and negative discards, each with the activity the
     * dialog reports. Neutral does nothing.
     */
    private val goBackDialogAction: GenericAlertDialogFragment.DialogActions =
        object : GenericAlertDialogFragment.DialogActions {
            override fun onPositiveButtonClick(currentActivity: Activity) {
                actionHandler.saveChanges(currentActivity)
            }

            override fun onNegativeButtonClick(currentActivity: Activity) {
                actionHandler.discardChanges(currentActivity)
            }

            override fun onNeutralButtonClick() {
                // Nothing to do here
            }
        }

    /**
     * Callbacks the host implements. Both receive the activity that the dialog reports at click
     * time.
     */
    interface SaveDialogActions {
        fun saveChanges(activity: Activity)
        fun discardChanges(activity: Activity)
    }
}
