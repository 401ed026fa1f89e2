package com.talsatra.android.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * One file of a React file upload field as its state holds it: the id the client gave the file,
 * its name, size and upload status, and the server document once uploaded.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
class ReactFileMetadata(
    var clientUuid: String? = null,
    var name: String? = null,
    var size: Long? = null,
    var status: String? = null,
    var document: Long? = null
)
