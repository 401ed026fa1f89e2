/*
 * Test tag string that identifies the offline banner in Compose tests.
 */
package com.talsatra.android.ui.compose

object OfflineBannerTags {
    const val OFFLINE_BANNER = "offline_banner"
}
