/*
 * Exception whose message gives a form URL, a count and every form ID joined with commas.
 */
package com.talsatra.android.model

class DuplicateRecoverableActionException(
    formUrl: String,
    count: Int,
    formIds: List<String>
): Exception("Multiple recoverable instances for form were found. $formUrl: $count. Form IDs: ${formIds.joinToString()}")
