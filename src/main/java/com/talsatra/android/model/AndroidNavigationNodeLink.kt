/*
 * Jackson model of a tab's link: a label plus three URL stub strings, all optional.
 */
package com.talsatra.android.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All fields default to null, so a link with no keys still deserializes, and unknown keys are
 * ignored.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
data class AndroidNavigationNodeLink(
    @JsonProperty("label") var label: String? = null,
    @JsonProperty("pageUrlStub") var pageUrlStub: String? = null,
    @JsonProperty("groupUrlStub") var groupUrlStub: String? = null,
    @JsonProperty("baseUrlStub") var baseUrlStub: String? = null
)
