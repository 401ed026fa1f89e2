/*
 * Parses a JSON state string into a map from component id to upload state, then lets callers look
 * up or remove file metadata and append client errors. Parsing happens only at construction; every
 * later call reads or edits that same map in place, so convertToString reflects all earlier edits.
 */
package com.talsatra.android.model

import com.talsatra.android.Json
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import java.io.IOException
import timber.log.Timber

/**
 * Wrapper for parsing and navigating through file upload state from React components.
 */
class ReactFileUploadStateAccessor(state: String?) {

    companion object {
        /**
         * The anonymous subclass keeps the full generic map type at runtime, so Jackson builds
         * ReactFileUploadStateValue values instead of plain maps.
         */
        private val STATE_MAP_TYPE_REFERENCE = object : TypeReference<Map<String, ReactFileUploadStateValue>>() {}
        const val UPLOAD_BASE_URL = "baseURL"
        const val VALIDATE_EXTENSION = "validateExtension"

        // Upload status of file, used for state management
        const val UPLOADED_STATUS = "UPLOADED"
        const val OFFLINE_UPLOADED_STATUS = "OFFLINE_UPLOADED"

        // Refresh state properties
        const val DELETE_REQUEST = "DELETE_REQUEST"
    }

    /**
     * Field visibility ANY lets Jackson bind these properties directly, and unknown keys in a
     * component's state are skipped instead of failing the parse.
     */
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
    @JsonIgnoreProperties(ignoreUnknown = true)
    class ReactFileUploadStateValue(
        var clientErrors: Array<HashMap<String, String>>? = null,
        var fileMetadataValue: List<ReactFileMetadata>? = null,
        var isSingleFileUpload: Boolean? = null,
        var modelValue: Any? = null,
        var pickerActionIds: List<String>? = null,
        var saveRequest: Any? = null,
        var uploadLink: Map<String, Any>? = null
    )

    /**
     * Assigned once in init, either parsed or empty, so later calls never see it uninitialized.
     */
    private lateinit var stateValue: Map<String, ReactFileUploadStateValue>

    init {
        /**
         * Null or empty input skips Jackson; malformed JSON raises an IOException, which is logged
         * and leaves an empty map.
         */
        try {
            stateValue =
                if (state.isNullOrEmpty()) emptyMap() else Json.m().readValue(state, STATE_MAP_TYPE_REFERENCE)
        } catch (e: IOException) {
            Timber.e(e, "Error when parsing React FileUploadMiddleware state")
            stateValue = emptyMap()
        }
    }

    fun isEmpty() = stateValue.isEmpty()

    fun getState() = stateValue

    @Throws(JsonProcessingException::class)
    fun convertToString(): String = Json.m().writeValueAsString(stateValue)

    /**
     * Finds the metadata in the given componentId whose clientUuid matches the given one
     */
    fun getFileMetadata(componentId: String, clientUuid: String?): ReactFileMetadata? {
        // A null or empty id returns null, so entries whose clientUuid is null are never matched.
        if (clientUuid.isNullOrEmpty()) {
            return null
        }

        return stateValue[componentId]?.fileMetadataValue?.find { it.clientUuid == clientUuid }
    }

    /**
     * Finds the metadata in the given componentId by clientUuid, then removes it from the fileMetadataValue list
     */
    fun deleteFileMetadata(componentId: String, clientUuid: String?) {
        if (clientUuid.isNullOrEmpty()) return

        // Only the first match is removed, and the removal edits the stored list itself through
        // the cast to MutableList.
        stateValue[componentId]?.fileMetadataValue?.find { it.clientUuid == clientUuid }?.let {
            (stateValue[componentId]?.fileMetadataValue as MutableList<ReactFileMetadata>?)?.remove(it)
        }
    }

    fun addClientError(componentId: String, clientError: String) {
        // Unknown component ids are logged and ignored; no entry is created.
        val componentState = stateValue[componentId] ?: run {
            Timber.e("No entry for the given componentId")
            return
        }

        if (componentState.clientErrors.isNullOrEmpty()) {
            componentState.clientErrors = arrayOf(hashMapOf("message" to clientError))
        } else {
            // Arrays are fixed-size, so appending copies to a list and back: one existing error
            // becomes an array of two, each a map with a single message key.
            val existingClientErrors = componentState.clientErrors!!.toMutableList()
            existingClientErrors.add(hashMapOf("message" to clientError))
            stateValue[componentId]?.clientErrors = existingClientErrors.toTypedArray()
        }
    }

    fun getClientErrors(componentId: String) = stateValue[componentId]?.clientErrors
}
