/*
 * Shared sizes for the data sync screen layout: paddings and spacers in dp, the heading in sp, a
 * plain layout weight, and a fixed tablet box.
 */
package com.talsatra.android.ui.compose.offlinedatasync

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object DataSyncScreenConstants {
    val COLUMN_PADDING = 16.dp
    val SPACER_HEIGHT = 16.dp
    val TEXT_BOTTOM_PADDING = 16.dp
    val DATA_SYNC_HEADING_FONT_SIZE = 24.sp
    val DIVIDER_VERTICAL_PADDING = 6.dp
    val SPACER_WEIGHT = 1f
    val TABLET_BOX_WIDTH = 500.dp
    val TABLET_BOX_HEIGHT = 600.dp
    val NETWORK_INFO_TEXT_PADDING = 5.dp
}
