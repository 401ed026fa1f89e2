/*
 * Test tag that InProgressView attaches to its centered Column, for UI tests.
 */
package com.talsatra.android.ui.compose.offlinedatasync

object InProgressViewTags {
    const val CIRCULAR_INDICATOR = "CircularProgressIndicator"
}
