/*
 * Shows the inflated offline_banner XML layout full-width inside Compose, tags it for UI tests,
 * and hides it once it is tapped.
 */
package com.talsatra.android.ui.compose

import android.view.LayoutInflater
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import com.talsatra.android.R

@Composable
fun OfflineBanner() {
    // The state is held in remember, so a dismissal survives recomposition but resets if the
    // composable leaves composition and comes back.
    var isVisible by remember { mutableStateOf(true) }

    if (isVisible) {
        AndroidView(
            modifier = Modifier
                .fillMaxWidth()
                .testTag(OfflineBannerTags.OFFLINE_BANNER),
            factory = { context ->
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(R.layout.offline_banner, null, false)
                view.setOnClickListener { isVisible = false }
                view
            }
        )
    }
}
