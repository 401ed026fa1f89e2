/*
 * Holds a map from integer keys to error messages, built from JSON text by fromString. Fields are
 * detected regardless of visibility, and unknown JSON properties are ignored.
 */
package com.talsatra.android.model

import com.talsatra.android.Json
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
class FileUploadErrors(var fileUploadErrors: Map<Int, String>? = null) {

    companion object {
        @JvmStatic
        fun fromString(value: String?) : FileUploadErrors {
            // Null or empty input gives an empty, non-null map without being parsed.
            if (value.isNullOrEmpty()) {
                return FileUploadErrors(emptyMap())
            }
            // Malformed JSON makes the Jackson mapper throw, and nothing here catches it.
            return Json.m().readValue(value, FileUploadErrors::class.java)
        }
    }
}
