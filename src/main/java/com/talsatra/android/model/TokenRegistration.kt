/*
 * Device token, public key and project id, each nullable; Jackson ignores unknown JSON properties.
 */
package com.talsatra.android.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class TokenRegistration(
    var deviceToken: String? = null,
    var publicKey: String? = null,
    var projectId: String? = null,
)
