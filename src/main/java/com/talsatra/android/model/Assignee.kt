package com.talsatra.android.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

// Ignore properties that can be present in the input and do not want to be deserialized into a field
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
data class Assignee(
    val id: String? = null,
    val isUser: Boolean? = null,
    val displayName: String? = null
)
