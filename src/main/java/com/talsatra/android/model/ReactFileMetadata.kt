package com.talsatra.android.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * One file of a React file upload field as its state and save requests hold it: the id the client
 * gave the file, the server document ({"id": ...}) once uploaded, and the file's name, size,
 * extension and local uri.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
class ReactFileMetadata(
    var clientUuid: String? = null,
    var documentId: Map<String, Any?>? = null,
    var fileName: String? = null,
    var fileSizeBytes: Long? = null,
    var extension: String? = null,
    var uri: String? = null
)
