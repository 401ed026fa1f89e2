/*
 * Holds one login's account, context and token URLs, site stub and timeout flag, all nullable.
 */
package com.talsatra.android.ui.authdata

import com.talsatra.android.model.Account

data class AuthData(
    val account: Account?,
    val contextUrl: String?,
    val tokenUrl: String?,
    val currentDiscoverableSiteStub: String?,
    val isSessionTimeout: Boolean?,
)
