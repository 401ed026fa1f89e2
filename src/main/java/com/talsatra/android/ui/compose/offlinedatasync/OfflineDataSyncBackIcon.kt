/*
 * Draws the standard back arrow for the data sync screen, with a localized content description for
 * screen readers. It does no click handling itself.
 */
package com.talsatra.android.ui.compose.offlinedatasync

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.talsatra.android.R

@Composable
fun OfflineDataSyncBackIcon() {
    Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = stringResource(id = R.string.data_sync_screen_back_navigation_description)
    )
}
