/*
 * Holds test tags for the error details top bar, back button and share button.
 */
package com.talsatra.android.ui

object ErrorDetailsTags {
    const val TOP_BAR_TAG = "error_details_top_bar"
    const val BACK_BUTTON_TAG = "error_details_back_button"
    const val SHARE_BUTTON_TAG = "error_details_share_button"
}
