/*
 * Shared Compose styling for sections: an 18sp font size and bottom-padding modifiers of 8dp under
 * titles and 16dp under content.
 */
package com.talsatra.android.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object SectionConstants {
    val FONT_SIZE = 18.sp
    val TITLE_BOTTOM_PADDING = Modifier.padding(bottom = 8.dp)
    val CONTENT_BOTTOM_PADDING = Modifier.padding(bottom = 16.dp)
}
