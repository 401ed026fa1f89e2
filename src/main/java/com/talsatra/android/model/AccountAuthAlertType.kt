package com.talsatra.android.model

import com.talsatra.android.R

/**
 * A confirmation the user must give before an account is signed out, and the account it is for.
 */
data class AccountAuthAlertType(val alert: Alert, val account: Account) {

    enum class Alert(val dialogTitle: Int, val dialogMessage: Int, val positiveButton: Int) {
        /** Signing out while offline: the account cannot sign in again until online. */
        SIGN_OUT_OFFLINE(R.string.signout_account_dialog_title, R.string.signout_account_dialog_message_offline, R.string.generic_sign_out_button),
        /** Signing out deletes the account's data, with its pending forms. */
        SIGN_OUT_PENDING_FORMS(R.string.signout_account_dialog_title, R.string.delete_account_pending_forms_dialog_body, R.string.generic_sign_out_button),
        /** Kiosk devices confirm every sign-out. */
        KIOSK_SIGN_OUT(R.string.kiosk_signout_confirm_title, R.string.kiosk_signout_confirm, R.string.kiosk_sign_out_button)
    }
}
