/*
 * Bundles an optional reevaluation result with an optional React Native callback and error map.
 */
package com.talsatra.android.model

import com.talsatra.android.service.offline.ReevaluationResult
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap

data class ExpressionError(
    val result: ReevaluationResult?,
    val callback: Callback?,
    val errorMap: ReadableMap?
)
