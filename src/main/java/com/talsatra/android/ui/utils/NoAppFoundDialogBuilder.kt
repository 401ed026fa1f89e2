package com.talsatra.android.ui.utils

import android.content.res.Resources
import com.talsatra.android.R
import com.talsatra.android.ui.fragments.GenericAlertDialogFragment

/**
 * The dialog telling the user that no app on the device can take a photo (isPhoto) or pick a
 * file; the message names which.
 */
fun getDialog(isPhoto: Boolean, resources: Resources): GenericAlertDialogFragment {
    val kind = resources.getString(if (isPhoto) R.string.file_upload_button_photo else R.string.file_upload_button_generic)
    return GenericAlertDialogFragment.GenericAlertDialogFragmentBuilder(
        resources.getString(R.string.no_app_found_title),
        resources.getString(R.string.no_app_found_message, kind)
    )
        .positiveLabelButton(resources.getString(R.string.ok))
        .create()
}
