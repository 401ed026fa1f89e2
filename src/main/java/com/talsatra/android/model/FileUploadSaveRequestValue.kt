package com.talsatra.android.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The typed value a file upload save request carries: {"#t": type, "#v": files}.
 */
class FileUploadSaveRequestValue(
    @get:JsonProperty("#t") val type: String,
    @get:JsonProperty("#v") val value: List<ReactFileMetadata>
)
