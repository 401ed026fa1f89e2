/*
 * Test tag strings for finding data sync screen elements in Compose tests. Tests should refer to
 * these constants, because several strings do not mirror their names.
 */
package com.talsatra.android.ui.compose.offlinedatasync

object DataSyncScreenTags {
    const val SYNC_ICON_TAG = "sync_icon_tag"
    const val START_SYNC_BUTTON_TAG = "start_sync_button"
    const val START_SYNC_TEXT_TAG = "start_sync_text"
    const val DATA_SYNC_BACK_BUTTON_TAG = "data_sync_back_button"
    const val DATA_SYNC_TOP_BAR_TITLE_TAG = "data_sync_top_bar"
    const val DATA_SYNC_TABLET_BOX_TAG = "tablet_outer_box"
    const val DATA_SYNC_DIVIDER_TAG = "divider"
    const val DATA_SYNC_INTERNET_INFO_TAG = "data_sync_internet_info"
}
