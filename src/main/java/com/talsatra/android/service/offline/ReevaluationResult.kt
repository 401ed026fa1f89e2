package com.talsatra.android.service.offline

/**
 * Wrapper object class holding the result from processing a reevaluation offline queue request.
 *
 * @property resultType The type of response
 * @property ui the data used to render the form
 * @property action the data used to execute the action
 * @property e the exception that will account for the error response
 */
data class ReevaluationResult(
    val resultType: String?,
    val ui: String?,
    val action: String?,
    val e: Exception?
)
