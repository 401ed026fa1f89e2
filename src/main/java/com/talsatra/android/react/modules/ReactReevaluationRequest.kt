/*
 * A ReevaluationRequest that carries the raw save-request JSON from JavaScript in reactValue. It
 * passes databaseId, formUuid, index, componentId, state and error to the base class and fills the
 * other slots with null and false.
 */
package com.talsatra.android.react.modules

import com.talsatra.android.dui.ReevaluationRequest

open class ReactReevaluationRequest(
    formUuid: String,
    private val index: Long,
    componentId: String,
    var reactValue: String?,
    state: ReevaluationRequest.State,
    error: String? = null,
    val databaseId: Long? = null
) : ReevaluationRequest(
    databaseId,
    formUuid,
    index,
    componentId,
    null,
    null,
    null,
    state,
    null, error,
    false
) {

    override fun toString(): String {
        return "ReactReevaluationRequest(databaseId=$databaseId, formUuid=$formUuid, index=$indexValue, componentId=$componentId, reactValue=$reactValue)"
    }

    /**
     * Exposes the private index so callers such as deleteSaveRequest can read it.
     */
    val indexValue: Long
        get() = index
}
