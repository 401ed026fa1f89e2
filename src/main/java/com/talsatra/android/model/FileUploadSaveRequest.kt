/*
 * Serializes a file-upload save request to JSON through the mapper from Json.m(), reading fields
 * regardless of visibility. convertToString writes the current state, so setFileUploadValue must
 * run before it for the metadata list to be included.
 */
package com.talsatra.android.model

import com.talsatra.android.Json
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.core.JsonProcessingException

/**
 * Model for a FileUploadSaveRequest.
 * This is used to upload file(s) to a file upload component.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
class FileUploadSaveRequest(
    var _cId: String? = null,
    var model: Any? = null,
    var value: FileUploadSaveRequestValue? = null,
    var saveInto: List<String> ? = null,
    var uuid: String? = null,
    var blocking: Boolean? = null,
    var offlineRequestId: Int? = null,
) {

    companion object {
        /**
         * Type tag stored next to the metadata list in the request value.
         */
        private const val FILE_METADATA_LIST_TYPE = "FileMetadata?list"
    }

    @Throws(JsonProcessingException::class)
    fun convertToString(): String {
        return Json.m().writeValueAsString(this)
    }

    fun setFileUploadValue(fileMetadata: List<ReactFileMetadata>) {
        value = FileUploadSaveRequestValue(FILE_METADATA_LIST_TYPE, fileMetadata)
        // Setting files always makes the request non-blocking and overwrites any earlier blocking
        // value.
        blocking = false
    }
}
