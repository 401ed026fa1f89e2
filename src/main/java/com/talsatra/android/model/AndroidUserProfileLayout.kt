package com.talsatra.android.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The user profile entry of a site's header: the link to the signed-in user's record.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
data class AndroidUserProfileLayout(
    @JsonProperty("recordLink") var recordLink: AndroidRecordLink? = null
)

/**
 * A link to a record's dashboard.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
data class AndroidRecordLink(
    @JsonProperty("dashboard") var dashboard: String? = null
)
