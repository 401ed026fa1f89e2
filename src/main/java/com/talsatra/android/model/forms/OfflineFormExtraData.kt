/*
 * Holds optional offline-form settings and converts them to and from a JSON string. In both
 * directions a null input yields null, and a string that fails to parse is logged and also yields
 * null instead of throwing.
 */
package com.talsatra.android.model.forms

import com.talsatra.android.Json
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import timber.log.Timber

/**
 * Extra data for offline forms
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OfflineFormExtraData(
    /** True if the offline form batches requests */
    var offlineBatchedRequestsOptimizationEnabled: Boolean? = null
) {

    companion object {

        fun toOfflineFormExtraData(extraDataString: String?): OfflineFormExtraData? {
            if (extraDataString == null) {
                return null
            }
            // The class ignores unknown JSON keys, so extra keys alone never land in this catch.
            try {
                return Json.m().readValue(extraDataString, OfflineFormExtraData::class.java)
            } catch (e: Exception) {
                Timber.e(e, "Error when retrieving OfflineFormExtraData")
                return null
            }
        }

        fun toJson(extraData: OfflineFormExtraData?): String? {
            if (extraData == null) {
                return null
            }
            return Json.writeAsString(extraData)
        }
    }
}
