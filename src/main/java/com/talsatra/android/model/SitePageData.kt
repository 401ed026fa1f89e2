/*
 * Groups the inputs for opening one site page; every field except offlineEnabled and tabPosition
 * may be null, and offlineForm defaults to null.
 */
package com.talsatra.android.model

import com.talsatra.android.database.OfflineForm
import com.facebook.react.bridge.Callback

data class SitePageData(
    val siteUrlStub: String?,
    val groupUrlStub: String?,
    val pageUrlStub: String?,
    val pageContext: Map<String, String>?,
    val offlineEnabled: Boolean,
    val refreshErrorCallback: Callback?,
    val tabPosition: Int,
    val offlineForm: OfflineForm? = null
)
