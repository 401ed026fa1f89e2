/*
 * Describes a site page form to render; reactUi and formUrl are non-null, while the offline form
 * id and pending reevaluation list may be null.
 */
package com.talsatra.android.model

import com.talsatra.android.react.modules.ReactReevaluationRequest

data class SitePageUiData(
    val offlineFormUuid: String?,
    val reactUi: String,
    val formUrl: String,
    val notifyOfflineIncompatibility: Boolean,
    val isAction: Boolean,
    val isRecovered: Boolean,
    val pendingReevaluationRequests: List<ReactReevaluationRequest>?
)
