package com.talsatra.android.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The typed value a file upload save request carries: {"#t": type, "#v": files}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class FileUploadSaveRequestValue(
    @field:JsonProperty("#t") var type: String? = null,
    @field:JsonProperty("#v") var fileMetadataList: List<ReactFileMetadata>? = null
)
