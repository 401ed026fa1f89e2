/*
 * Shared spacing and title text size for the settings sections, kept as ready-built modifiers so
 * each section applies the same values.
 */
package com.talsatra.android.ui.compose.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object StyleConstants {
    val sectionPadding: Modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
    /**
     * This padding adds space only above a title, 16dp, so the title sits apart from the content
     * before it.
     */
    val titlePadding: Modifier = Modifier.padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp)
    val preferenceSummaryTextPadding: Modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 8.dp)
    val titleFontSize = 14.sp
}
